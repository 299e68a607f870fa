/*
 * Attaches AcCustomAudio's radio button, spinner and text field to views found under the given
 * root, and sends clicks on three other views to the activity's onClick through debouncing
 * listeners. The three clickable views are kept in fields so unbind can detach their listeners.
 * unbind also nulls the activity's view fields and may run only once.
 */
package com.dalvimex.application.activity.deviceCfg;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Spinner;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvimex.R;

/**
 * Binds AcCustomAudio's voice choice, preset spinner and text field, and routes the preview,
 * default-sound and custom-sound buttons to onClick.
 */
public class AcCustomAudio_ViewBinding implements Unbinder {
  private AcCustomAudio target;

  private View viewCr;

  private View viewCs;

  private View viewCx;

  /**
   * Uses the activity's window decor view as the root, so the layout must already be set when this
   * runs.
   */
  @UiThread
  public AcCustomAudio_ViewBinding(AcCustomAudio target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AcCustomAudio_ViewBinding(final AcCustomAudio target, View source) {
    this.target = target;

    View view;
    target.rb_voice1 = Utils.findRequiredViewAsType(source, R.id.a02, "field 'rb_voice1'", RadioButton.class);
    target.sp_user_define = Utils.findRequiredViewAsType(source, R.id.a2a, "field 'sp_user_define'", Spinner.class);
    target.tv_user_define = Utils.findRequiredViewAsType(source, R.id.a5v, "field 'tv_user_define'", EditText.class);
    // All three views share one handler, so onClick must tell them apart by the view it receives.
    view = Utils.findRequiredView(source, R.id.cr, "method 'onClick'");
    viewCr = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cs, "method 'onClick'");
    viewCs = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cx, "method 'onClick'");
    viewCx = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AcCustomAudio target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rb_voice1 = null;
    target.sp_user_define = null;
    target.tv_user_define = null;

    // Removing the listeners drops the anonymous classes, each of which holds the activity through
    // the captured target.
    viewCr.setOnClickListener(null);
    viewCr = null;
    viewCs.setOnClickListener(null);
    viewCs = null;
    viewCx.setOnClickListener(null);
    viewCx = null;
  }
}
