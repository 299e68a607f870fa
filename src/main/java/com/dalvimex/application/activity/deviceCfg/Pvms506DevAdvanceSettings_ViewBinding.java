/*
 * Binds the views of Pvms506DevAdvanceSettings by id and routes clicks on the video-standard row
 * and the silent-mode switch to its onViewClicked. The constructor fills the activity's fields,
 * and unbind later clears them and detaches both listeners.
 */
package com.dalvimex.application.activity.deviceCfg;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvimex.R;

public class Pvms506DevAdvanceSettings_ViewBinding implements Unbinder {
  private Pvms506DevAdvanceSettings target;

  /**
   * The two clickable views are kept so unbind can remove their listeners after the activity's
   * fields are cleared.
   */
  private View viewSilentMode;

  private View viewVideoStandard;

  @UiThread
  public Pvms506DevAdvanceSettings_ViewBinding(Pvms506DevAdvanceSettings target) {
    // Uses the window's decor view as the root to search for the views.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Pvms506DevAdvanceSettings_ViewBinding(final Pvms506DevAdvanceSettings target, View source) {
    this.target = target;

    // Butterknife's required lookups throw an IllegalStateException naming the field if the layout
    // lacks the id.
    target.pvms506title = Utils.findRequiredViewAsType(source, R.id.a0x, "field 'pvms506title'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.xg, "field 'pvms506_ll_video_standard' and method 'onViewClicked'");
    target.pvms506_ll_video_standard = Utils.castView(view, R.id.xg, "field 'pvms506_ll_video_standard'", LinearLayout.class);
    viewVideoStandard = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so one tap does not send the same
    // setting twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tv_standard = Utils.findRequiredViewAsType(source, R.id.a_y, "field 'tv_standard'", TextView.class);
    target.pvms506_llSilent_mode = Utils.findRequiredViewAsType(source, R.id.vv, "field 'pvms506_llSilent_mode'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.a5k, "field 'scSilentMode' and method 'onViewClicked'");
    target.scSilentMode = Utils.castView(view, R.id.a5k, "field 'scSilentMode'", SwitchCompat.class);
    viewSilentMode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    Pvms506DevAdvanceSettings target = this.target;
    // A second unbind throws, because target is set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pvms506title = null;
    target.pvms506_ll_video_standard = null;
    target.tv_standard = null;
    target.pvms506_llSilent_mode = null;
    target.scSilentMode = null;

    viewVideoStandard.setOnClickListener(null);
    viewVideoStandard = null;
    viewSilentMode.setOnClickListener(null);
    viewSilentMode = null;
  }
}
