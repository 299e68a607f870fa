/*
 * Adds no behaviour; the context-only constructor serves code and the context-and-attributes one
 * serves inflation from layout XML.
 */
package com.dalvimex.application.widget.base;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/** The app's base TextView, used as an XML tag by the shared layouts. */
public class BasePvms506TextView extends TextView {
    public BasePvms506TextView(Context context) {
        super(context);
    }

    public BasePvms506TextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
