/*
 * Connects the fragment to its layout. The constructor finds each required view by id, stores it
 * in the fragment's public field, and attaches click listeners that forward to onViewClicked,
 * submit or agree. The four clickable views are kept in fields so unbind can detach their
 * listeners later. unbind clears every field it set and may run only once; a second call throws.
 */
package com.dalvimex.application.activity.userManage;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatCheckBox;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvimex.R;

public class Pvms506ForgetPwdByPhoneFragment_ViewBinding implements Unbinder {
  /**
   * The bound fragment; it is null after unbind, which is how a repeat unbind is detected.
   */
  private Pvms506ForgetPwdByPhoneFragment fragment;

  private View getVercodeView;
  private View registerView;
  private View submitView;
  private View agreeView;

  @UiThread
  public Pvms506ForgetPwdByPhoneFragment_ViewBinding(final Pvms506ForgetPwdByPhoneFragment target,
                                                     View source) {
    this.fragment = target;
    target.pvms506sp_area_code = Utils.findRequiredViewAsType(source, R.id.a09, "field 'pvms506sp_area_code'", Spinner.class);
    target.pvms506et_phone = Utils.findRequiredViewAsType(source, R.id.u3, "field 'pvms506et_phone'", EditText.class);
    target.pvms506etCode = Utils.findRequiredViewAsType(source, R.id.ts, "field 'pvms506etCode'", EditText.class);
    View view;
    // The code button is both a field and a click target, so it is fetched as a plain View, cast
    // for the field, and the same instance gets the listener.
    view = Utils.findRequiredView(source, R.id.rx, "field 'pvms506getVercode' and method 'onViewClicked'");
    target.pvms506getVercode = Utils.castView(view, R.id.rx, "field 'pvms506getVercode'", Button.class);
    getVercodeView = view;
    // Butter Knife's debouncing listener drops further clicks on any debounced view until the main
    // thread has run the reset posted after the first, so a double tap sends one request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.pvms506llGetVercode = Utils.findRequiredViewAsType(source, R.id.wl, "field 'pvms506llGetVercode'", LinearLayout.class);
    target.pvms506tvPhone = Utils.findRequiredViewAsType(source, R.id.a2r, "field 'pvms506tvPhone'", TextView.class);
    target.pvms506etPwd = Utils.findRequiredViewAsType(source, R.id.u2, "field 'pvms506etPwd'", EditText.class);
    target.pvms506cbEye = Utils.findRequiredViewAsType(source, R.id.sh, "field 'pvms506cbEye'", CheckBox.class);
    target.pvms506etConpwd = Utils.findRequiredViewAsType(source, R.id.tt, "field 'pvms506etConpwd'", EditText.class);
    target.pvms506cbEye1 = Utils.findRequiredViewAsType(source, R.id.si, "field 'pvms506cbEye1'", CheckBox.class);
    target.pvms506llRegister = Utils.findRequiredViewAsType(source, R.id.x5, "field 'pvms506llRegister'", LinearLayout.class);
    target.ck_agree = Utils.findRequiredViewAsType(source, R.id.ee, "field 'ck_agree'", AppCompatCheckBox.class);
    // This view has no field, only a listener, so it is looked up without a cast; it and the code
    // button both reach onViewClicked, which tells them apart by id.
    view = Utils.findRequiredView(source, R.id.ri, "method 'onViewClicked'");
    registerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.s7, "method 'submit'");
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit();
      }
    });
    view = Utils.findRequiredView(source, R.id.wy, "method 'agree'");
    agreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.agree(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    Pvms506ForgetPwdByPhoneFragment target = this.fragment;
    // A null fragment here means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.fragment = null;
    // The fragment's countdown checks the button for null before using it because these fields are
    // nulled here.
    target.pvms506sp_area_code = null;
    target.pvms506et_phone = null;
    target.pvms506etCode = null;
    target.pvms506getVercode = null;
    target.pvms506llGetVercode = null;
    target.pvms506tvPhone = null;
    target.pvms506etPwd = null;
    target.pvms506cbEye = null;
    target.pvms506etConpwd = null;
    target.pvms506cbEye1 = null;
    target.pvms506llRegister = null;
    target.ck_agree = null;

    // Detaching the listeners stops clicks on views that outlive the binding from reaching the
    // fragment.
    getVercodeView.setOnClickListener(null);
    getVercodeView = null;
    registerView.setOnClickListener(null);
    registerView = null;
    submitView.setOnClickListener(null);
    submitView = null;
    agreeView.setOnClickListener(null);
    agreeView = null;
  }
}
