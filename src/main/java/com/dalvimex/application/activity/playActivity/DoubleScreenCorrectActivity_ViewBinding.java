/*
 * Wires DoubleScreenCorrectActivity's views and handlers using ButterKnife. The constructor looks
 * up the play layout and the two buttons into the activity's fields, routes clicks on both buttons
 * to its onClick, and routes touches on four PTZ arrows to onPtzTouch. Every view that gets a
 * listener is kept here so unbind can detach it later. unbind clears the activity's fields and all
 * the listeners, and it may run only once per binding, since a second call throws.
 */
package com.dalvimex.application.activity.playActivity;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pvmslib.pvmsplay.Pvms506PlayLayout;
import com.dalvimex.R;

import androidx.annotation.UiThread;
import androidx.annotation.CallSuper;

/**
 * View绑定
 */
public class DoubleScreenCorrectActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and nulled by unbind; null marks the binding as already cleared.
     */
    private DoubleScreenCorrectActivity activityTarget;

    /**
     * Views that received listeners, kept only so that unbind can remove those listeners.
     */
    private View correctButtonView;
    private View cancelButtonView;
    private View ptzView1;
    private View ptzView2;
    private View ptzView3;
    private View ptzView4;

    @UiThread
    public DoubleScreenCorrectActivity_ViewBinding(DoubleScreenCorrectActivity target) {
        // Binds against the window's decor view, so every id is searched across the whole activity
        // layout.
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Silences the lint check on touch listeners that never call performClick, which applies to
     * the four arrow listeners below.
     */
    @SuppressLint("ClickableViewAccessibility")
    @UiThread
    public DoubleScreenCorrectActivity_ViewBinding(final DoubleScreenCorrectActivity target, View source) {
        this.activityTarget = target;

        // The required lookups throw IllegalStateException naming the field or method when an id
        // is missing, so a layout that lacks one of these views fails here rather than later.
        target.playLayout = Utils.findRequiredViewAsType(source, R.id.y5, "field 'playLayout'", Pvms506PlayLayout.class);
        View correctButton = Utils.findRequiredView(source, R.id.d1, "field 'btn_correct' and method 'onClick'");
        target.btn_correct = Utils.castView(correctButton, R.id.d1, "field 'btn_correct'", Button.class);
        this.correctButtonView = correctButton;
        // DebouncingOnClickListener ignores further clicks until the main thread has handled the
        // first, so a double tap on apply reaches onClick once.
        correctButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        View cancelButton = Utils.findRequiredView(source, R.id.d2, "field 'btn_correct_cancel' and method 'onClick'");
        target.btn_correct_cancel = Utils.castView(cancelButton, R.id.d2, "field 'btn_correct_cancel'", Button.class);
        this.cancelButtonView = cancelButton;
        cancelButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        // The four arrows get plain touch listeners that pass every action through, so onPtzTouch
        // sees both press and release; its return value is passed straight back as the listener's
        // result.
        View ptzButton1 = Utils.findRequiredView(source, R.id.yl, "method 'onPtzTouch'");
        this.ptzView1 = ptzButton1;
        ptzButton1.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return target.onPtzTouch(v, event);
            }
        });
        View ptzButton2 = Utils.findRequiredView(source, R.id.yk, "method 'onPtzTouch'");
        this.ptzView2 = ptzButton2;
        ptzButton2.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return target.onPtzTouch(v, event);
            }
        });
        View ptzButton3 = Utils.findRequiredView(source, R.id.yi, "method 'onPtzTouch'");
        this.ptzView3 = ptzButton3;
        ptzButton3.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return target.onPtzTouch(v, event);
            }
        });
        View ptzButton4 = Utils.findRequiredView(source, R.id.yj, "method 'onPtzTouch'");
        this.ptzView4 = ptzButton4;
        ptzButton4.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return target.onPtzTouch(v, event);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        DoubleScreenCorrectActivity target = this.activityTarget;
        // Guards against a second unbind: the target is nulled just below, so a repeat call
        // throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.activityTarget = null;

        // Clears the activity's bound fields so they no longer point at the views.
        target.playLayout = null;
        target.btn_correct = null;
        target.btn_correct_cancel = null;

        // Removes each listener before dropping the view, so the listeners can no longer reach the
        // activity.
        this.correctButtonView.setOnClickListener(null);
        this.correctButtonView = null;
        this.cancelButtonView.setOnClickListener(null);
        this.cancelButtonView = null;
        this.ptzView1.setOnTouchListener(null);
        this.ptzView1 = null;
        this.ptzView2.setOnTouchListener(null);
        this.ptzView2 = null;
        this.ptzView3.setOnTouchListener(null);
        this.ptzView3 = null;
        this.ptzView4.setOnTouchListener(null);
        this.ptzView4 = null;
    }
}
