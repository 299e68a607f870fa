/*
 * Builds two equally wide, zero-padded number wheels, hours 0 to 23 and minutes 0 to 59, and
 * converts between their values and one minute-of-day count.
 */
package com.dalvimex.application.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

/** Time-of-day picker (hour and minute wheels) used for the start and end of a time span. */
public class Pvms506TimePickerView extends LinearLayout {
    private final NumberPicker hourPicker;
    private final NumberPicker minutePicker;

    public Pvms506TimePickerView(Context context) {
        this(context, null);
    }

    public Pvms506TimePickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        hourPicker = wheel(context, 23);
        minutePicker = wheel(context, 59);
    }

    private NumberPicker wheel(Context context, int max) {
        NumberPicker picker = new NumberPicker(context);
        picker.setMinValue(0);
        picker.setMaxValue(max);
        // Shows each value as two digits with a fixed US locale, so 7 shows as 07 whatever the
        // device language is.
        picker.setFormatter(value -> String.format(java.util.Locale.US, "%02d", value));
        addView(picker, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        return picker;
    }

    /** The picked time as minutes of the day (0..1439). */
    public int getMinuteOfDay() {
        return hourPicker.getValue() * 60 + minutePicker.getValue();
    }

    public void setMinuteOfDay(int minutes) {
        // Example: 605 gives hour 10 and minute 5, and 1440 wraps back to hour 0 and minute 0
        // because of the modulo 24.
        hourPicker.setValue(minutes / 60 % 24);
        minutePicker.setValue(minutes % 60);
    }
}
