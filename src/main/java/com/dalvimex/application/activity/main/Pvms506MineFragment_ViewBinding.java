/*
 * Binds the mine fragment's views to its fields and its click handling. The constructor looks up
 * the name label and the share row by id, and attaches a debouncing listener to each of five rows,
 * all forwarding to onViewClicked. It keeps references to those rows so that unbind can detach
 * their listeners and set the fragment's fields back to null. unbind works once; a second call
 * throws.
 */
package com.dalvimex.application.activity.main;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvimex.R;

public class Pvms506MineFragment_ViewBinding implements Unbinder {
  /**
   * Becomes null on unbind and serves as the marker that the bindings are already cleared.
   */
  private Pvms506MineFragment target;

  /**
   * The row views are kept only so that unbind can remove their listeners.
   */
  private View viewMyShare;

  private View viewUserManager;

  private View viewNativeSetting;

  private View viewLog;

  private View viewAbout;

  @UiThread
  public Pvms506MineFragment_ViewBinding(final Pvms506MineFragment target, View source) {
    this.target = target;

    View view;
    target.pvms506tvPersonalCenter = Utils.findRequiredViewAsType(source, R.id.a2q, "field 'pvms506tvPersonalCenter'", TextView.class);
    // The share row is both a field and a click source, so a single lookup serves both, and
    // castView checks that it is a LinearLayout.
    view = Utils.findRequiredView(source, R.id.a4z, "field 'rl_my_share' and method 'onViewClicked'");
    target.rl_my_share = Utils.castView(view, R.id.a4z, "field 'rl_my_share'", LinearLayout.class);
    viewMyShare = view;
    // The debouncing listener filters rapid repeat taps before passing the view on to
    // onViewClicked, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.zg, "method 'onViewClicked'");
    viewUserManager = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.x7, "method 'onViewClicked'");
    viewNativeSetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.wi, "method 'onViewClicked'");
    viewLog = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.w0, "method 'onViewClicked'");
    viewAbout = view;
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
    Pvms506MineFragment target = this.target;
    // A second unbind fails here instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pvms506tvPersonalCenter = null;
    target.rl_my_share = null;

    // Listeners are removed before the references are dropped, so these views no longer call into
    // the fragment.
    viewMyShare.setOnClickListener(null);
    viewMyShare = null;
    viewUserManager.setOnClickListener(null);
    viewUserManager = null;
    viewNativeSetting.setOnClickListener(null);
    viewNativeSetting = null;
    viewLog.setOnClickListener(null);
    viewLog = null;
    viewAbout.setOnClickListener(null);
    viewAbout = null;
  }
}
