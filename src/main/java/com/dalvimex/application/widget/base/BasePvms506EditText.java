/*
 * Adds no behaviour: both constructors only pass the context, plus the attributes when inflated
 * from XML, on to the platform EditText.
 */
package com.dalvimex.application.widget.base;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/** The app's base EditText, used as an XML tag by the shared layouts. */
public class BasePvms506EditText extends EditText {
    public BasePvms506EditText(Context context) {
        super(context);
    }

    public BasePvms506EditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
