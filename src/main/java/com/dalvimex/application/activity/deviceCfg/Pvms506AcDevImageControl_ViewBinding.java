/*
 * Connects Pvms506AcDevImageControl's layout views to its fields and routes clicks on its four
 * switches to onViewClicked. The constructor looks up each view by id under a root view, which is
 * the window's decor view by default. It then casts the switches and gives each one a debouncing
 * click listener. It keeps the switch views so that unbind can detach those listeners, clear the
 * activity's fields and refuse a second call.
 */
package com.dalvimex.application.activity.deviceCfg;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvimex.R;

public class Pvms506AcDevImageControl_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which then treats null as already unbound.
   */
  private Pvms506AcDevImageControl target;

  /**
   * The four switch views are kept only so that unbind can remove their click listeners.
   */
  private View pictureFlipView;

  private View mirrorFlipView;

  private View inversionView;

  private View antiFlickerView;

  @UiThread
  public Pvms506AcDevImageControl_ViewBinding(Pvms506AcDevImageControl target) {
    // Uses the activity window's decor view as the search root for all ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Pvms506AcDevImageControl_ViewBinding(final Pvms506AcDevImageControl target, View source) {
    this.target = target;

    View view;
    // The required lookups throw when an id is absent or has the wrong view type; the quoted text
    // names the field in that error.
    target.pvms506_ll_flip = Utils.findRequiredViewAsType(source, R.id.wk, "field 'pvms506_ll_flip'", LinearLayout.class);
    target.pvms506_ll_inversion = Utils.findRequiredViewAsType(source, R.id.wn, "field 'pvms506_ll_inversion'", LinearLayout.class);
    // The description names both the field and the click method, because this view fills the field
    // and also gets the listener.
    view = Utils.findRequiredView(source, R.id.a0k, "field 'pvms506switch_picture_flip' and method 'onViewClicked'");
    target.pvms506switch_picture_flip = Utils.castView(view, R.id.a0k, "field 'pvms506switch_picture_flip'", SwitchCompat.class);
    pictureFlipView = view;
    // The debouncing listener drops rapid repeat clicks before forwarding to onViewClicked, which
    // may start a save on a new thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.a0i, "field 'pvms506switch_mirror_flip' and method 'onViewClicked'");
    target.pvms506switch_mirror_flip = Utils.castView(view, R.id.a0i, "field 'pvms506switch_mirror_flip'", SwitchCompat.class);
    mirrorFlipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.a0h, "field 'pvms506_switch_inversion' and method 'onViewClicked'");
    target.pvms506_switch_inversion = Utils.castView(view, R.id.a0h, "field 'pvms506_switch_inversion'", SwitchCompat.class);
    inversionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.pvms506_ll_anti_flicker = Utils.findRequiredViewAsType(source, R.id.w1, "field 'pvms506_ll_anti_flicker'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.a0f, "field 'pvms506_switch_anti_flicker' and method 'onViewClicked'");
    target.pvms506_switch_anti_flicker = Utils.castView(view, R.id.a0f, "field 'pvms506_switch_anti_flicker'", SwitchCompat.class);
    antiFlickerView = view;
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
    Pvms506AcDevImageControl target = this.target;
    // Calling unbind a second time throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the views be released; the activity's code then must not touch them.
    target.pvms506_ll_flip = null;
    target.pvms506_ll_inversion = null;
    target.pvms506switch_picture_flip = null;
    target.pvms506switch_mirror_flip = null;
    target.pvms506_switch_inversion = null;
    target.pvms506_ll_anti_flicker = null;
    target.pvms506_switch_anti_flicker = null;

    // Removing each listener stops the views from keeping a reference to the activity through the
    // anonymous listener.
    pictureFlipView.setOnClickListener(null);
    pictureFlipView = null;
    mirrorFlipView.setOnClickListener(null);
    mirrorFlipView = null;
    inversionView.setOnClickListener(null);
    inversionView = null;
    antiFlickerView.setOnClickListener(null);
    antiFlickerView = null;
  }
}
