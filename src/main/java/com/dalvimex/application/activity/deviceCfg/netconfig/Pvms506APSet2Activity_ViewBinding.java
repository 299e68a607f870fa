/*
 * Connects Pvms506APSet2Activity to its layout: the one-argument constructor uses the window's
 * decor view as the root, and the other looks up tv_current_wifi and two clickable views. Both
 * clickable views forward their taps to onViewClicked through a debouncing listener. unbind undoes
 * this once, clearing the field and both listeners so the views no longer reach the activity.
 */
package com.dalvimex.application.activity.deviceCfg.netconfig;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvimex.R;

public class Pvms506APSet2Activity_ViewBinding implements Unbinder {
  private Pvms506APSet2Activity target;

  private View viewrm;

  private View viewrj;

  @UiThread
  public Pvms506APSet2Activity_ViewBinding(Pvms506APSet2Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Pvms506APSet2Activity_ViewBinding(final Pvms506APSet2Activity target, View source) {
    this.target = target;

    View view;
    target.tv_current_wifi = Utils.findRequiredViewAsType(source, R.id.a25, "field 'tv_current_wifi'", TextView.class);
    // Required lookups throw when the id is absent from source, so both ids must exist in the
    // activity's view tree.
    view = Utils.findRequiredView(source, R.id.rm, "method 'onViewClicked'");
    viewrm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rj, "method 'onViewClicked'");
    viewrj = view;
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
    Pvms506APSet2Activity target = this.target;
    // A second unbind finds target already null and throws, so the binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_current_wifi = null;

    viewrm.setOnClickListener(null);
    viewrm = null;
    viewrj.setOnClickListener(null);
    viewrj = null;
  }
}
