/*
 * Connects the login activity to its layout. The constructor finds eight views for the activity's
 * fields and attaches debounced click listeners to nine more: jh and ji go to onProtocolClicked
 * and the rest to onViewClicked. ButterKnife's Utils throws when an id is not in the layout, and
 * the message names the field or method. unbind undoes the binding once: it nulls the fields,
 * removes each listener and drops the stored views.
 */
package com.dalvimex.application.activity.userManage;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatCheckBox;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvimex.R;

public class Pvms506UserLoginActivity_ViewBinding implements Unbinder {
  /**
   * Set to null in unbind; a null value marks the binding as released.
   */
  private Pvms506UserLoginActivity target;

  /**
   * Each clickable view is kept so that unbind can detach its listener later.
   */
  private View viewLoginType;

  private View viewLogin;

  private View viewRegister;

  private View viewForgetPwd;

  private View viewGuestLogin;

  private View viewAgreement;

  private View viewApConfig;

  private View viewPrivacyPolicy;

  private View viewUserAgreement;

  @UiThread
  public Pvms506UserLoginActivity_ViewBinding(Pvms506UserLoginActivity target) {
    // Uses the window's decor view as the root, so the content layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Pvms506UserLoginActivity_ViewBinding(final Pvms506UserLoginActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType also casts, and it fails with a message naming the field when the
    // view has another type.
    target.pvms506loginUsername = Utils.findRequiredViewAsType(source, R.id.xm, "field 'pvms506loginUsername'", EditText.class);
    target.pvms506loginPassword = Utils.findRequiredViewAsType(source, R.id.xl, "field 'pvms506loginPassword'", EditText.class);
    target.pvms506cbEye = Utils.findRequiredViewAsType(source, R.id.sh, "field 'pvms506cbEye'", CheckBox.class);
    target.pvms506tv_login_type = Utils.findRequiredViewAsType(source, R.id.a2k, "field 'pvms506tv_login_type'", TextView.class);
    target.pvms506ll_login_type = Utils.findRequiredView(source, R.id.wq, "field 'pvms506ll_login_type'");
    target.ll_protocol = Utils.findRequiredView(source, R.id.j3, "field 'll_protocol'");
    target.ck_agree = Utils.findRequiredViewAsType(source, R.id.ee, "field 'ck_agree'", AppCompatCheckBox.class);
    target.pvms506_server_btn = Utils.findRequiredViewAsType(source, R.id.a01, "field 'pvms506_server_btn'", Button.class);
    view = Utils.findRequiredView(source, R.id.v7, "method 'onViewClicked'");
    viewLoginType = view;
    // DebouncingOnClickListener ignores clicks that arrive before the main thread has handled the
    // previous one, so a quick double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rn, "method 'onViewClicked'");
    viewLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.z7, "method 'onViewClicked'");
    viewRegister = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.u9, "method 'onViewClicked'");
    viewForgetPwd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.r0, "method 'onViewClicked'");
    viewGuestLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.a3l, "method 'onViewClicked'");
    viewAgreement = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.vz, "method 'onViewClicked'");
    viewApConfig = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Only jh and ji route to onProtocolClicked; all others go to onViewClicked.
    view = Utils.findRequiredView(source, R.id.jh, "method 'onProtocolClicked'");
    viewPrivacyPolicy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onProtocolClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ji, "method 'onProtocolClicked'");
    viewUserAgreement = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onProtocolClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    Pvms506UserLoginActivity target = this.target;
    // A second call throws, because target is already null after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pvms506loginUsername = null;
    target.pvms506loginPassword = null;
    target.pvms506cbEye = null;
    target.pvms506tv_login_type = null;
    target.pvms506ll_login_type = null;
    target.ll_protocol = null;
    target.ck_agree = null;
    target.pvms506_server_btn = null;

    // Removing the listeners means these views no longer point to the activity through the
    // anonymous classes.
    viewLoginType.setOnClickListener(null);
    viewLoginType = null;
    viewLogin.setOnClickListener(null);
    viewLogin = null;
    viewRegister.setOnClickListener(null);
    viewRegister = null;
    viewForgetPwd.setOnClickListener(null);
    viewForgetPwd = null;
    viewGuestLogin.setOnClickListener(null);
    viewGuestLogin = null;
    viewAgreement.setOnClickListener(null);
    viewAgreement = null;
    viewApConfig.setOnClickListener(null);
    viewApConfig = null;
    viewPrivacyPolicy.setOnClickListener(null);
    viewPrivacyPolicy = null;
    viewUserAgreement.setOnClickListener(null);
    viewUserAgreement = null;
  }
}
