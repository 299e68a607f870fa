/*
 * Binds the registration screen's pager, two tab toggles and server button to
 * Pvms506UserRegisterActivity, and sends each of the three clickable views to the activity's
 * onViewClicked, which tells them apart by id. The clickable views are kept in fields so unbind
 * can remove their listeners after clearing the activity's fields. Unbind is allowed only once.
 */
package com.dalvimex.application.activity.userManage;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvimex.R;

public class Pvms506UserRegisterActivity_ViewBinding implements Unbinder {
  private Pvms506UserRegisterActivity target;
  private View phoneView;
  private View emailView;
  private View serverBtnView;

  @UiThread
  public Pvms506UserRegisterActivity_ViewBinding(Pvms506UserRegisterActivity target) {
    // Uses the window's decor view as the root, so every id is looked up in the full activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Pvms506UserRegisterActivity_ViewBinding(Pvms506UserRegisterActivity target, View source) {
    this.target = target;

    View view;
    // The pager has no click handler, so it is only cast and assigned and needs no field of its
    // own for unbind.
    target.pvms506mViewPager = Utils.findRequiredViewAsType(source, R.id.a3i, "field 'pvms506mViewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.a2r, "field 'pvms506tv_phone' and method 'onViewClicked'");
    target.pvms506tv_phone = Utils.castView(view, R.id.a2r, "field 'pvms506tv_phone'", TextView.class);
    phoneView = view;
    // All three listeners pass the clicked view on, and onViewClicked switches on its id. A new
    // clickable id needs both a binding here and a case there.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.a2_, "field 'pvms506tv_email' and method 'onViewClicked'");
    target.pvms506tv_email = Utils.castView(view, R.id.a2_, "field 'pvms506tv_email'", TextView.class);
    emailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.a01, "field 'pvms506_server_btn' and method 'onViewClicked'");
    target.pvms506_server_btn = Utils.castView(view, R.id.a01, "field 'pvms506_server_btn'", Button.class);
    serverBtnView = view;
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
    Pvms506UserRegisterActivity target = this.target;
    // A second unbind finds the target already null and throws instead of clearing anything twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pvms506mViewPager = null;
    target.pvms506tv_phone = null;
    target.pvms506tv_email = null;
    target.pvms506_server_btn = null;

    // Each listener is detached before its reference is dropped, so the views stop calling into
    // the activity.
    phoneView.setOnClickListener(null);
    phoneView = null;
    emailView.setOnClickListener(null);
    emailView = null;
    serverBtnView.setOnClickListener(null);
    serverBtnView = null;
  }
}
