/*
 * Connects AcAlarmRepeater to its views. The save button's debounced click goes to setDeviceAlarm.
 * The three switches are collected into scEnables in the id order a14, a15, a16, the order the
 * activity maps onto repeater indexes 0 to 2. unbind clears the array and the listener and throws
 * on a second call.
 */
package com.dalvimex.application.activity.deviceCfg.multiAlarm;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvimex.R;

public class AcAlarmRepeater_ViewBinding implements Unbinder {
  private AcAlarmRepeater target;

  private View setAlarmView;

  @UiThread
  public AcAlarmRepeater_ViewBinding(AcAlarmRepeater target) {
    // Searches the activity's window decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AcAlarmRepeater_ViewBinding(final AcAlarmRepeater target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.s4, "method 'setDeviceAlarm'");
    setAlarmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setDeviceAlarm();
      }
    });
    // Each lookup throws if its switch is missing, so the null filter never drops an entry and the
    // array always holds three switches.
    target.scEnables = Utils.arrayFilteringNull(Utils.findRequiredViewAsType(source, R.id.a14, "field 'scEnables'", SwitchCompat.class), Utils.findRequiredViewAsType(source, R.id.a15, "field 'scEnables'", SwitchCompat.class), Utils.findRequiredViewAsType(source, R.id.a16, "field 'scEnables'", SwitchCompat.class));
  }

  @Override
  @CallSuper
  public void unbind() {
    AcAlarmRepeater target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.scEnables = null;

    // Removing the listener releases the anonymous class that holds the activity.
    setAlarmView.setOnClickListener(null);
    setAlarmView = null;
  }
}
