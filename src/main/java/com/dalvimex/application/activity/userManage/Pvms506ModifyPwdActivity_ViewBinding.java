/*
 * Connects the password-change activity's fields to the views in its layout and routes the submit
 * button's clicks to modifyPwd(). The constructor looks up every required view and stores it in
 * the target's fields. unbind() reverses this: it nulls those fields and detaches the click
 * listener, and it may run only once per binding.
 */
package com.dalvimex.application.activity.userManage;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvimex.R;

/**
 * Binds the three password fields, their eye boxes and the confirm button (modifyPwd).
 */
public class Pvms506ModifyPwdActivity_ViewBinding implements Unbinder {
  private Pvms506ModifyPwdActivity target;

  private View viewSubmit;

  @UiThread
  public Pvms506ModifyPwdActivity_ViewBinding(Pvms506ModifyPwdActivity target) {
    // The window's decor view is the search root, so any view in the activity's window can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Pvms506ModifyPwdActivity_ViewBinding(final Pvms506ModifyPwdActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view is not a CheckBox; the quoted
    // text names the field in that error.
    target.pvms506cb_eye = Utils.findRequiredViewAsType(source, R.id.sh, "field 'pvms506cb_eye'", CheckBox.class);
    target.pvms506cb_eye1 = Utils.findRequiredViewAsType(source, R.id.si, "field 'pvms506cb_eye1'", CheckBox.class);
    target.pvms506cb_eye2 = Utils.findRequiredViewAsType(source, R.id.sj, "field 'pvms506cb_eye2'", CheckBox.class);
    target.pvms506newPwd = Utils.findRequiredViewAsType(source, R.id.tz, "field 'pvms506newPwd'", EditText.class);
    target.pvms506oldPwd = Utils.findRequiredViewAsType(source, R.id.u0, "field 'pvms506oldPwd'", EditText.class);
    target.pvms506reNewPwd = Utils.findRequiredViewAsType(source, R.id.ty, "field 'pvms506reNewPwd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.s7, "method 'modifyPwd'");
    viewSubmit = view;
    // The debouncing listener ignores further clicks until the main thread resets it, so a quick
    // double tap calls modifyPwd() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.modifyPwd();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    Pvms506ModifyPwdActivity target = this.target;
    // A second call finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pvms506cb_eye = null;
    target.pvms506cb_eye1 = null;
    target.pvms506cb_eye2 = null;
    target.pvms506newPwd = null;
    target.pvms506oldPwd = null;
    target.pvms506reNewPwd = null;

    // Removing the listener drops the anonymous class's reference to the activity held by the
    // button.
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
  }
}
