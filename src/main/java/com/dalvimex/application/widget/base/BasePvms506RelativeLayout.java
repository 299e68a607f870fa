/*
 * Adds nothing to RelativeLayout; the two-argument constructor is the one layout inflation calls,
 * so XML attributes reach the platform class unchanged.
 */
package com.dalvimex.application.widget.base;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/** The app's base RelativeLayout, used as an XML tag by the shared layouts. */
public class BasePvms506RelativeLayout extends RelativeLayout {
    public BasePvms506RelativeLayout(Context context) {
        super(context);
    }

    public BasePvms506RelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
