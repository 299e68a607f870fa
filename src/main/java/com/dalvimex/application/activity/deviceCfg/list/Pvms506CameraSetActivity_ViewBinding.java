/*
 * Looks up the camera-settings views by id and sends clicks on five ids to the activity's
 * onViewClicked, matching its @OnClick list. The title and the two rows whose visibility the
 * activity toggles are also stored in activity fields. unbind, which may be called once, nulls
 * those fields and removes all five listeners.
 */
package com.dalvimex.application.activity.deviceCfg.list;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvimex.R;

public class Pvms506CameraSetActivity_ViewBinding implements Unbinder {
  /**
   * Non-null until unbind, which uses null to detect an earlier call.
   */
  private Pvms506CameraSetActivity target;

  private View pvms506ll_video_image_control;

  private View pvms506_ll_video_advance_setting;

  private View rlRename;

  private View rlAlarm;

  private View rlRemote;

  @UiThread
  public Pvms506CameraSetActivity_ViewBinding(Pvms506CameraSetActivity target) {
    // Searches the window's decor view, so setContentView must already have run, or the required
    // lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Pvms506CameraSetActivity_ViewBinding(final Pvms506CameraSetActivity target, View source) {
    this.target = target;

    View view;
    target.pvms506title = Utils.findRequiredViewAsType(source, R.id.a0x, "field 'pvms506title'", TextView.class);
    // R.id.xd and R.id.w4 serve as both fields and click sources, because updateSettingsVisibility
    // shows or hides them and onViewClicked opens their screens.
    view = Utils.findRequiredView(source, R.id.xd, "field 'pvms506ll_video_image_control' and method 'onViewClicked'");
    target.pvms506ll_video_image_control = Utils.castView(view, R.id.xd, "field 'pvms506ll_video_image_control'", LinearLayout.class);
    pvms506ll_video_image_control = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.w4, "field 'pvms506_ll_video_advance_setting' and method 'onViewClicked'");
    target.pvms506_ll_video_advance_setting = Utils.castView(view, R.id.w4, "field 'pvms506_ll_video_advance_setting'", LinearLayout.class);
    pvms506_ll_video_advance_setting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // R.id.wt, R.id.wa and R.id.xf have listeners only. rlRename, rlAlarm and rlRemote are kept
    // just so unbind can detach them.
    view = Utils.findRequiredView(source, R.id.wt, "method 'onViewClicked'");
    rlRename = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.wa, "method 'onViewClicked'");
    rlAlarm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.xf, "method 'onViewClicked'");
    rlRemote = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    Pvms506CameraSetActivity target = this.target;
    // A second call throws rather than touching listener fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pvms506title = null;
    target.pvms506ll_video_image_control = null;
    target.pvms506_ll_video_advance_setting = null;

    // Removing the listeners drops the anonymous classes that capture the activity, so the views
    // no longer keep it reachable.
    pvms506ll_video_image_control.setOnClickListener(null);
    pvms506ll_video_image_control = null;
    pvms506_ll_video_advance_setting.setOnClickListener(null);
    pvms506_ll_video_advance_setting = null;
    rlRename.setOnClickListener(null);
    rlRename = null;
    rlAlarm.setOnClickListener(null);
    rlAlarm = null;
    rlRemote.setOnClickListener(null);
    rlRemote = null;
  }
}
