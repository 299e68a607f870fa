/*
 * Binds the alarm-timer screen's seven start-time views, seven end-time views, seven enable
 * switches and one alarm button to an AcAlarmTimer activity. The constructor looks up each view by
 * id, gives it a debounced click listener that forwards to the activity's setStartTime,
 * setEndTime, setEnable or setDeviceAlarm handler, and then fills the activity's tvStarts, tvEnds
 * and scEnables arrays from the same ids in the same row order. Because the listener fields and
 * the array entries use identical ids, the view a handler receives is the same object found at
 * that row's index in the matching array. unbind reverses all of this and may run only once per
 * binding.
 */
package com.dalvimex.application.activity.deviceCfg;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * An instance holds the activity from construction until unbind; callers keep it and call unbind
 * when the screen's views go away.
 */
public class AcAlarmTimer_ViewBinding implements Unbinder {
  /**
   * Doubles as the once-only flag for unbind: a null value means the bindings were already
   * cleared.
   */
  private AcAlarmTimer target;

  /**
   * The seven start-time views, one per row, are kept only so unbind can detach their listeners;
   * startTimeView1 is the a5f view and startTimeView7 the a5l view.
   */
  private View startTimeView1;

  private View startTimeView2;

  private View startTimeView3;

  private View startTimeView4;

  private View startTimeView5;

  private View startTimeView6;

  private View startTimeView7;

  /**
   * The end-time views follow the same scheme: rows one to seven map to ids a4s through a4y.
   */
  private View endTimeView1;

  private View endTimeView2;

  private View endTimeView3;

  private View endTimeView4;

  private View endTimeView5;

  private View endTimeView6;

  private View endTimeView7;

  /**
   * The enable switches for rows one to seven map to ids x2 through x8.
   */
  private View enableSwitchView1;

  private View enableSwitchView2;

  private View enableSwitchView3;

  private View enableSwitchView4;

  private View enableSwitchView5;

  private View enableSwitchView6;

  private View enableSwitchView7;

  /**
   * Single view for the ol id, whose click runs setDeviceAlarm.
   */
  private View deviceAlarmButton;

  /**
   * Convenience form for an activity, searching from the window's decor view.
   */
  @UiThread
  public AcAlarmTimer_ViewBinding(AcAlarmTimer target) {
    // The decor view holds the content only after the activity has set its layout, so this must
    // run after that, or the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AcAlarmTimer_ViewBinding(final AcAlarmTimer target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws instead of returning null when the id is missing, and the quoted
    // text, here "method 'setStartTime'", names what needed the view in that error.
    view = Utils.findRequiredView(source, com.dalvimex.R.id.a5f, "method 'setStartTime'");
    startTimeView1 = view;
    // ButterKnife's debouncing listener ignores further clicks until its reset runs on the main
    // thread, so a quick double tap reaches setStartTime only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The clicked view itself is passed on, which is how one setStartTime handler can tell
        // which of the seven rows was tapped.
        target.setStartTime(v);
      }
    });
    view = Utils.findRequiredView(source, com.dalvimex.R.id.a5g, "method 'setStartTime'");
    startTimeView2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setStartTime(v);
      }
    });
    view = Utils.findRequiredView(source, com.dalvimex.R.id.a5h, "method 'setStartTime'");
    startTimeView3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setStartTime(v);
      }
    });
    view = Utils.findRequiredView(source, com.dalvimex.R.id.a5i, "method 'setStartTime'");
    startTimeView4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setStartTime(v);
      }
    });
    view = Utils.findRequiredView(source, com.dalvimex.R.id.a5j, "method 'setStartTime'");
    startTimeView5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setStartTime(v);
      }
    });
    view = Utils.findRequiredView(source, com.dalvimex.R.id.a5k, "method 'setStartTime'");
    startTimeView6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setStartTime(v);
      }
    });
    view = Utils.findRequiredView(source, com.dalvimex.R.id.a5l, "method 'setStartTime'");
    startTimeView7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setStartTime(v);
      }
    });
    // End-time rows repeat the start-time pattern with the a4s to a4y ids and the setEndTime
    // handler.
    view = Utils.findRequiredView(source, com.dalvimex.R.id.a4s, "method 'setEndTime'");
    endTimeView1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setEndTime(v);
      }
    });
    view = Utils.findRequiredView(source, com.dalvimex.R.id.a4t, "method 'setEndTime'");
    endTimeView2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setEndTime(v);
      }
    });
    view = Utils.findRequiredView(source, com.dalvimex.R.id.a4u, "method 'setEndTime'");
    endTimeView3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setEndTime(v);
      }
    });
    view = Utils.findRequiredView(source, com.dalvimex.R.id.a4v, "method 'setEndTime'");
    endTimeView4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setEndTime(v);
      }
    });
    view = Utils.findRequiredView(source, com.dalvimex.R.id.a4w, "method 'setEndTime'");
    endTimeView5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setEndTime(v);
      }
    });
    view = Utils.findRequiredView(source, com.dalvimex.R.id.a4x, "method 'setEndTime'");
    endTimeView6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setEndTime(v);
      }
    });
    view = Utils.findRequiredView(source, com.dalvimex.R.id.a4y, "method 'setEndTime'");
    endTimeView7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setEndTime(v);
      }
    });
    // Switch rows use ids x2 to x8; a click calls setEnable with the switch that was tapped.
    view = Utils.findRequiredView(source, com.dalvimex.R.id.x2, "method 'setEnable'");
    enableSwitchView1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // castParam turns the plain View into a SwitchCompat; if the x2 view is of another type it
        // throws an exception naming doClick as the caller and setEnable as the target, with both
        // zeros giving the parameter positions.
        target.setEnable(Utils.castParam(v, "doClick", 0, "setEnable", 0, SwitchCompat.class));
      }
    });
    view = Utils.findRequiredView(source, com.dalvimex.R.id.x3, "method 'setEnable'");
    enableSwitchView2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setEnable(Utils.castParam(v, "doClick", 0, "setEnable", 0, SwitchCompat.class));
      }
    });
    view = Utils.findRequiredView(source, com.dalvimex.R.id.x4, "method 'setEnable'");
    enableSwitchView3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setEnable(Utils.castParam(v, "doClick", 0, "setEnable", 0, SwitchCompat.class));
      }
    });
    view = Utils.findRequiredView(source, com.dalvimex.R.id.x5, "method 'setEnable'");
    enableSwitchView4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setEnable(Utils.castParam(v, "doClick", 0, "setEnable", 0, SwitchCompat.class));
      }
    });
    view = Utils.findRequiredView(source, com.dalvimex.R.id.x6, "method 'setEnable'");
    enableSwitchView5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setEnable(Utils.castParam(v, "doClick", 0, "setEnable", 0, SwitchCompat.class));
      }
    });
    view = Utils.findRequiredView(source, com.dalvimex.R.id.x7, "method 'setEnable'");
    enableSwitchView6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setEnable(Utils.castParam(v, "doClick", 0, "setEnable", 0, SwitchCompat.class));
      }
    });
    view = Utils.findRequiredView(source, com.dalvimex.R.id.x8, "method 'setEnable'");
    enableSwitchView7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setEnable(Utils.castParam(v, "doClick", 0, "setEnable", 0, SwitchCompat.class));
      }
    });
    // The alarm button's handler takes no argument, so the clicked view is not forwarded.
    view = Utils.findRequiredView(source, com.dalvimex.R.id.ol, "method 'setDeviceAlarm'");
    deviceAlarmButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setDeviceAlarm();
      }
    });
    // Built from the same seven ids as startTimeView1 to startTimeView7 in the same order, so
    // tvStarts[0] is the a5f view. Each lookup is required and throws if the view is missing or is
    // not a TextView, so nothing null reaches arrayFilteringNull and the array holds seven
    // entries.
    target.tvStarts = Utils.arrayFilteringNull(new TextView[]{Utils.findRequiredViewAsType(source, com.dalvimex.R.id.a5f, "field 'tvStarts'", TextView.class), Utils.<TextView>findRequiredViewAsType(source, com.dalvimex.R.id.a5g, "field 'tvStarts'", TextView.class), Utils.<TextView>findRequiredViewAsType(source, com.dalvimex.R.id.a5h, "field 'tvStarts'", TextView.class), Utils.<TextView>findRequiredViewAsType(source, com.dalvimex.R.id.a5i, "field 'tvStarts'", TextView.class), Utils.<TextView>findRequiredViewAsType(source, com.dalvimex.R.id.a5j, "field 'tvStarts'", TextView.class), Utils.<TextView>findRequiredViewAsType(source, com.dalvimex.R.id.a5k, "field 'tvStarts'", TextView.class), Utils.<TextView>findRequiredViewAsType(source, com.dalvimex.R.id.a5l, "field 'tvStarts'", TextView.class)});
    // Same construction for end times: tvEnds[i] is the view whose click calls setEndTime for row
    // i + 1.
    target.tvEnds = Utils.arrayFilteringNull(new TextView[]{Utils.findRequiredViewAsType(source, com.dalvimex.R.id.a4s, "field 'tvEnds'", TextView.class), Utils.<TextView>findRequiredViewAsType(source, com.dalvimex.R.id.a4t, "field 'tvEnds'", TextView.class), Utils.<TextView>findRequiredViewAsType(source, com.dalvimex.R.id.a4u, "field 'tvEnds'", TextView.class), Utils.<TextView>findRequiredViewAsType(source, com.dalvimex.R.id.a4v, "field 'tvEnds'", TextView.class), Utils.<TextView>findRequiredViewAsType(source, com.dalvimex.R.id.a4w, "field 'tvEnds'", TextView.class), Utils.<TextView>findRequiredViewAsType(source, com.dalvimex.R.id.a4x, "field 'tvEnds'", TextView.class), Utils.<TextView>findRequiredViewAsType(source, com.dalvimex.R.id.a4y, "field 'tvEnds'", TextView.class)});
    // scEnables[i] is the same SwitchCompat that is passed to setEnable when row i + 1 is clicked,
    // so handlers can find the row by matching the argument against this array.
    target.scEnables = Utils.arrayFilteringNull(new SwitchCompat[]{Utils.findRequiredViewAsType(source, com.dalvimex.R.id.x2, "field 'scEnables'", SwitchCompat.class), Utils.<SwitchCompat>findRequiredViewAsType(source, com.dalvimex.R.id.x3, "field 'scEnables'", SwitchCompat.class), Utils.<SwitchCompat>findRequiredViewAsType(source, com.dalvimex.R.id.x4, "field 'scEnables'", SwitchCompat.class), Utils.<SwitchCompat>findRequiredViewAsType(source, com.dalvimex.R.id.x5, "field 'scEnables'", SwitchCompat.class), Utils.<SwitchCompat>findRequiredViewAsType(source, com.dalvimex.R.id.x6, "field 'scEnables'", SwitchCompat.class), Utils.<SwitchCompat>findRequiredViewAsType(source, com.dalvimex.R.id.x7, "field 'scEnables'", SwitchCompat.class), Utils.<SwitchCompat>findRequiredViewAsType(source, com.dalvimex.R.id.x8, "field 'scEnables'", SwitchCompat.class)});
  }

  /**
   * Releases everything the constructor attached; it must not be called twice.
   */
  @Override
  @CallSuper
  public void unbind() {
    AcAlarmTimer target = this.target;
    // A second call finds the target already null and fails with this message rather than touching
    // views whose listeners were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The arrays are nulled on the activity so it no longer holds the views after unbinding.
    target.tvStarts = null;
    target.tvEnds = null;
    target.scEnables = null;

    // Every listener captures the target activity, so each one is removed before the field is
    // dropped; otherwise the views would keep the activity reachable.
    startTimeView1.setOnClickListener(null);
    startTimeView1 = null;
    startTimeView2.setOnClickListener(null);
    startTimeView2 = null;
    startTimeView3.setOnClickListener(null);
    startTimeView3 = null;
    startTimeView4.setOnClickListener(null);
    startTimeView4 = null;
    startTimeView5.setOnClickListener(null);
    startTimeView5 = null;
    startTimeView6.setOnClickListener(null);
    startTimeView6 = null;
    startTimeView7.setOnClickListener(null);
    startTimeView7 = null;
    endTimeView1.setOnClickListener(null);
    endTimeView1 = null;
    endTimeView2.setOnClickListener(null);
    endTimeView2 = null;
    endTimeView3.setOnClickListener(null);
    endTimeView3 = null;
    endTimeView4.setOnClickListener(null);
    endTimeView4 = null;
    endTimeView5.setOnClickListener(null);
    endTimeView5 = null;
    endTimeView6.setOnClickListener(null);
    endTimeView6 = null;
    endTimeView7.setOnClickListener(null);
    endTimeView7 = null;
    enableSwitchView1.setOnClickListener(null);
    enableSwitchView1 = null;
    enableSwitchView2.setOnClickListener(null);
    enableSwitchView2 = null;
    enableSwitchView3.setOnClickListener(null);
    enableSwitchView3 = null;
    enableSwitchView4.setOnClickListener(null);
    enableSwitchView4 = null;
    enableSwitchView5.setOnClickListener(null);
    enableSwitchView5 = null;
    enableSwitchView6.setOnClickListener(null);
    enableSwitchView6 = null;
    enableSwitchView7.setOnClickListener(null);
    enableSwitchView7 = null;
    // The alarm button is the last of the twenty-two listener views released here.
    deviceAlarmButton.setOnClickListener(null);
    deviceAlarmButton = null;
  }
}
