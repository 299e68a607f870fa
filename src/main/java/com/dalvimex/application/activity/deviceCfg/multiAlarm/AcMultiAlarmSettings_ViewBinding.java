/*
 * Wires click handling for the ten clickable views of an AcMultiAlarmSettings activity. No view is
 * stored on the target. Two views call target.setClick and eight call target.setTimer, each
 * through a debouncing listener. The target therefore tells the shared handlers apart by the View
 * passed in. Each view is kept in its own field so unbind can detach its listener, and unbind
 * works only once.
 */
package com.dalvimex.application.activity.deviceCfg.multiAlarm;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvimex.R;

public class AcMultiAlarmSettings_ViewBinding implements Unbinder {
  private AcMultiAlarmSettings target;

  /**
   * Each field below holds one bound view only so unbind can clear its listener later.
   */
  private View viewLr;

  private View viewM2;

  private View viewMu;

  private View viewM3;

  private View viewM9;

  private View viewM0;

  private View viewLy;

  private View viewLt;

  private View viewLi;

  private View viewLw;

  @UiThread
  public AcMultiAlarmSettings_ViewBinding(AcMultiAlarmSettings target) {
    // The decor view is the search root, so every id must exist somewhere in the activity's window
    // or the lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AcMultiAlarmSettings_ViewBinding(final AcMultiAlarmSettings target, View source) {
    this.target = target;

    View view;
    // The lr and m2 views share setClick, so setClick receives the clicked view to tell which of
    // the two fired.
    view = Utils.findRequiredView(source, R.id.lr, "method 'setClick'");
    viewLr = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.m2, "method 'setClick'");
    viewM2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setClick(p0);
      }
    });
    // The eight views from mu through lw all share setTimer, so any change to one id's behaviour
    // belongs in setTimer's check of the view id.
    view = Utils.findRequiredView(source, R.id.mu, "method 'setTimer'");
    viewMu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setTimer(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.m3, "method 'setTimer'");
    viewM3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setTimer(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.m9, "method 'setTimer'");
    viewM9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setTimer(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.m0, "method 'setTimer'");
    viewM0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setTimer(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ly, "method 'setTimer'");
    viewLy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setTimer(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lt, "method 'setTimer'");
    viewLt = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setTimer(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.li, "method 'setTimer'");
    viewLi = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setTimer(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lw, "method 'setTimer'");
    viewLw = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setTimer(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AcMultiAlarmSettings target = this.target;
    // Clearing target first makes any later call throw, so listeners are never detached twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping each listener releases the target the anonymous listeners captured.
    viewLr.setOnClickListener(null);
    viewLr = null;
    viewM2.setOnClickListener(null);
    viewM2 = null;
    viewMu.setOnClickListener(null);
    viewMu = null;
    viewM3.setOnClickListener(null);
    viewM3 = null;
    viewM9.setOnClickListener(null);
    viewM9 = null;
    viewM0.setOnClickListener(null);
    viewM0 = null;
    viewLy.setOnClickListener(null);
    viewLy = null;
    viewLt.setOnClickListener(null);
    viewLt = null;
    viewLi.setOnClickListener(null);
    viewLi = null;
    viewLw.setOnClickListener(null);
    viewLw = null;
  }
}
