/*
 * Connects Pvms506NativeSettingActivity to its layout. Each of the six switches is looked up once,
 * cast into its activity field and given a debouncing click listener that calls onViewClicked with
 * the view; the PTZ length label is bound as a field only, and the PTZ row and clear-cache row get
 * listeners that call clickPtz and clearCache. unbind clears every field and listener and may run
 * only once.
 */
package com.dalvimex.application.activity;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvimex.R;

import androidx.annotation.UiThread;
import androidx.annotation.CallSuper;

public class Pvms506NativeSettingActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; null means the bindings are already gone.
   */
  private Pvms506NativeSettingActivity target;

  /**
   * Each clickable view is held here so unbind can remove its listener after the activity's fields
   * are nulled; the switch ones are the same objects as the activity's switch fields.
   */
  private View viewPlayFluent;

  private View viewNoDisturb;

  private View viewAlarmSound;

  private View viewAudioNoiseReduce;

  private View viewPlayScale;

  private View viewEngineeringMode;

  private View viewClearCache;

  private View viewPtz;

  /**
   * Uses the window's decor view, so ids are searched across the whole activity layout.
   */
  @UiThread
  public Pvms506NativeSettingActivity_ViewBinding(Pvms506NativeSettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Pvms506NativeSettingActivity_ViewBinding(final Pvms506NativeSettingActivity target,
      View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the click handler: findRequiredView throws if the id is
    // missing, and castView throws if the view is not a SwitchCompat.
    view = Utils.findRequiredView(source, R.id.a0l, "field 'pvms506switch_play_fluent' and method 'onViewClicked'");
    target.pvms506switch_play_fluent = Utils.castView(view, R.id.a0l, "field 'pvms506switch_play_fluent'", SwitchCompat.class);
    viewPlayFluent = view;
    // Clicks go to onViewClicked, which tells the switches apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.a0j, "field 'pvms506switch_no_disturb' and method 'onViewClicked'");
    target.pvms506switch_no_disturb = Utils.castView(view, R.id.a0j, "field 'pvms506switch_no_disturb'", SwitchCompat.class);
    viewNoDisturb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.a0e, "field 'pvms506switch_alarm_sound' and method 'onViewClicked'");
    target.pvms506switch_alarm_sound = Utils.castView(view, R.id.a0e, "field 'pvms506switch_alarm_sound'", SwitchCompat.class);
    viewAlarmSound = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.a0g, "field 'pvms506switch_audio_noise_reduce' and method 'onViewClicked'");
    target.pvms506switch_audio_noise_reduce = Utils.castView(view, R.id.a0g, "field 'pvms506switch_audio_noise_reduce'", SwitchCompat.class);
    viewAudioNoiseReduce = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.a7o, "field 'switch_play_scale' and method 'onViewClicked'");
    target.switch_play_scale = Utils.castView(view, R.id.a7o, "field 'switch_play_scale'", SwitchCompat.class);
    viewPlayScale = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.a7n, "field 'switch_engineering_mode' and method 'onViewClicked'");
    target.switch_engineering_mode = Utils.castView(view, R.id.a7n, "field 'switch_engineering_mode'", SwitchCompat.class);
    viewEngineeringMode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The PTZ label gets no listener; the clickable PTZ row is the separate view bound next.
    target.tv_ptz_length = Utils.findRequiredViewAsType(source, R.id.a_r, "field 'tv_ptz_length'", TextView.class);
    // The PTZ and clear-cache rows are click targets only, with no activity field.
    view = Utils.findRequiredView(source, R.id.mf, "method 'clickPtz'");
    viewPtz = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickPtz();
      }
    });
    view = Utils.findRequiredView(source, R.id.lo, "method 'clearCache'");
    viewClearCache = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // clearCache takes no view, so the clicked view is not passed on.
        target.clearCache();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    Pvms506NativeSettingActivity target = this.target;
    // A second unbind throws here instead of failing on the already-nulled views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The listeners capture target, so detaching them below is what releases the activity from
    // these views.
    target.pvms506switch_play_fluent = null;
    target.pvms506switch_no_disturb = null;
    target.pvms506switch_alarm_sound = null;
    target.pvms506switch_audio_noise_reduce = null;
    target.switch_play_scale = null;
    target.switch_engineering_mode = null;
    target.tv_ptz_length = null;

    // Each stored view drops its listener and then its reference.
    viewPlayFluent.setOnClickListener(null);
    viewPlayFluent = null;
    viewNoDisturb.setOnClickListener(null);
    viewNoDisturb = null;
    viewAlarmSound.setOnClickListener(null);
    viewAlarmSound = null;
    viewAudioNoiseReduce.setOnClickListener(null);
    viewAudioNoiseReduce = null;
    viewPlayScale.setOnClickListener(null);
    viewPlayScale = null;
    viewEngineeringMode.setOnClickListener(null);
    viewEngineeringMode = null;
    viewPtz.setOnClickListener(null);
    viewPtz = null;
    viewClearCache.setOnClickListener(null);
    viewClearCache = null;
  }
}
