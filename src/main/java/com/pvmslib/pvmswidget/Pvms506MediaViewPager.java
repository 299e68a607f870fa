/*
 * ViewPager for the media viewer that wraps both touch entry points and turns an
 * IllegalArgumentException from the base class into "not handled" instead of a crash.
 */
package com.pvmslib.pvmswidget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * Pager of the media viewer. A zoomed image keeps multi-touch gestures to itself, which can leave
 * the pager with a pointer index that no longer exists; that exception is swallowed here.
 */
public class Pvms506MediaViewPager extends ViewPager {
    public Pvms506MediaViewPager(Context context) {
        super(context);
    }

    public Pvms506MediaViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning false on the exception means the pager does not take over the gesture, and the
        // child keeps the event.
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Same guard for touches the pager already owns; the failed event is dropped as
        // unconsumed.
        try {
            return super.onTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            return false;
        }
    }
}
