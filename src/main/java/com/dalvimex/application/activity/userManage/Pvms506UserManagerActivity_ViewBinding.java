/*
 * Binds the account screen's three views to fields of Pvms506UserManagerActivity and connects
 * their clicks: the logout button calls logOut, and both rows call onViewClicked. Each clickable
 * view is kept in a field so unbind can detach its listener and clear the activity's fields.
 * Construction must come before any click, and unbind may run only once.
 */
package com.dalvimex.application.activity.userManage;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvimex.R;

public class Pvms506UserManagerActivity_ViewBinding implements Unbinder {
  private Pvms506UserManagerActivity target;
  private View btnLogoutView;
  private View deleteAccountView;
  private View modifyPswView;

  @UiThread
  public Pvms506UserManagerActivity_ViewBinding(Pvms506UserManagerActivity target) {
    // With no explicit root, the window's decor view is used, so the lookups cover the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Pvms506UserManagerActivity_ViewBinding(Pvms506UserManagerActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout, and the description string
    // names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.ry, "field 'btnLogout' and method 'logOut'");
    target.btnLogout = Utils.castView(view, R.id.ry, "field 'btnLogout'", Button.class);
    // The view is kept here as well as on the activity, because unbind clears the activity field
    // before it removes the listener.
    btnLogoutView = view;
    // The debouncing listener drops a click that arrives right after another one, which keeps a
    // double tap from sending two logout requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.logOut();
      }
    });
    view = Utils.findRequiredView(source, R.id.wc, "field 'pvms506_ll_delete_account' and method 'onViewClicked'");
    target.pvms506_ll_delete_account = Utils.castView(view, R.id.wc, "field 'pvms506_ll_delete_account'", LinearLayout.class);
    deleteAccountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.wu, "field 'pvms506_ll_modify_psw' and method 'onViewClicked'");
    target.pvms506_ll_modify_psw = Utils.castView(view, R.id.wu, "field 'pvms506_ll_modify_psw'", LinearLayout.class);
    modifyPswView = view;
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
    Pvms506UserManagerActivity target = this.target;
    // A second unbind hits the cleared target and throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnLogout = null;
    target.pvms506_ll_delete_account = null;
    target.pvms506_ll_modify_psw = null;

    // Listeners are removed so the detached views no longer hold the activity through these
    // anonymous classes.
    btnLogoutView.setOnClickListener(null);
    btnLogoutView = null;
    deleteAccountView.setOnClickListener(null);
    deleteAccountView = null;
    modifyPswView.setOnClickListener(null);
    modifyPswView = null;
  }
}
