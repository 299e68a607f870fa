/*
 * Looks up the add-device screen's views by id in a root view, stores them in the target
 * activity's fields, and sends clicks on five of them to the activity's onViewClicked. The
 * constructor does all the lookups and wiring in one pass. The object keeps the target and each
 * clickable view so that unbind can later remove every listener and null every field. Call unbind
 * only once per binding, because a second call throws.
 */
package com.dalvimex.application.activity.deviceCfg.list;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvimex.R;

public class Pvms506AddDeviceActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity from construction until unbind. When it is null the bindings are cleared,
   * and unbind relies on that to reject a second call.
   */
  private Pvms506AddDeviceActivity target;

  /**
   * This and the other four View fields exist only so that unbind can detach the click listeners.
   * Each one holds a view whose clicks go to target.onViewClicked.
   */
  private View pvms506rbP2p;

  private View pvms506rbIpAddress;

  private View btScan;

  private View btnSearch;

  private View clickOnlyView;

  @UiThread
  public Pvms506AddDeviceActivity_ViewBinding(Pvms506AddDeviceActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set.
    // Otherwise Utils.findRequiredView throws when an id is not found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Pvms506AddDeviceActivity_ViewBinding(final Pvms506AddDeviceActivity target, View source) {
    this.target = target;

    View view;
    // The quoted description only appears in the exception message when the id is missing from the
    // layout.
    target.etDevName = Utils.findRequiredViewAsType(source, R.id.tv, "field 'etDevName'", EditText.class);
    // Bound as a plain View with no cast, so any view type at R.id.a4j is accepted.
    target.rg_connect_mode = Utils.findRequiredView(source, R.id.a4j, "field 'rg_connect_mode'");
    view = Utils.findRequiredView(source, R.id.z1, "field 'pvms506rbP2p' and method 'onViewClicked'");
    // castView checks that the view found at R.id.z1 is a RadioButton before assigning it, and
    // throws if it is some other type.
    target.pvms506rbP2p = Utils.castView(view, R.id.z1, "field 'pvms506rbP2p'", RadioButton.class);
    pvms506rbP2p = view;
    // DebouncingOnClickListener ignores a repeat click that arrives while the previous one is
    // still being handled, so a double tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.yv, "field 'pvms506rbIpAddress' and method 'onViewClicked'");
    target.pvms506rbIpAddress = Utils.castView(view, R.id.yv, "field 'pvms506rbIpAddress'", RadioButton.class);
    pvms506rbIpAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etUmid = Utils.findRequiredViewAsType(source, R.id.u4, "field 'etUmid'", EditText.class);
    target.llUmid = Utils.findRequiredViewAsType(source, R.id.xc, "field 'llUmid'", LinearLayout.class);
    target.etIpAddress = Utils.findRequiredViewAsType(source, R.id.tx, "field 'etIpAddress'", EditText.class);
    target.etPort = Utils.findRequiredViewAsType(source, R.id.u1, "field 'etPort'", EditText.class);
    target.llIpPort = Utils.findRequiredViewAsType(source, R.id.wo, "field 'llIpPort'", LinearLayout.class);
    target.etUname = Utils.findRequiredViewAsType(source, R.id.u5, "field 'etUname'", EditText.class);
    target.etPwd = Utils.findRequiredViewAsType(source, R.id.u2, "field 'etPwd'", EditText.class);
    target.tvStream = Utils.findRequiredViewAsType(source, R.id.a2z, "field 'tvStream'", TextView.class);
    target.pvms506_default_password = Utils.findRequiredViewAsType(source, R.id.t5, "field 'pvms506_default_password'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl, "field 'btScan' and method 'onViewClicked'");
    target.btScan = Utils.castView(view, R.id.rl, "field 'btScan'", ImageView.class);
    btScan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rh, "field 'btnSearch' and method 'onViewClicked'");
    target.btnSearch = Utils.castView(view, R.id.rh, "field 'btnSearch'", Button.class);
    btnSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Only the RecyclerView reference is set here; its adapter and layout manager are not set in
    // this class.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.a4e, "field 'recyclerView'", RecyclerView.class);
    // R.id.rf has a click handler but no matching activity field, so clickOnlyView is its only
    // reference and exists solely for unbind.
    view = Utils.findRequiredView(source, R.id.rf, "method 'onViewClicked'");
    clickOnlyView = view;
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
    Pvms506AddDeviceActivity target = this.target;
    // This guard makes a second unbind call fail instead of dereferencing listener fields that
    // were already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared before any other work, so a later call sees the cleared state even if
    // the remaining steps are partly done.
    this.target = null;

    target.etDevName = null;
    target.rg_connect_mode = null;
    target.pvms506rbP2p = null;
    target.pvms506rbIpAddress = null;
    target.etUmid = null;
    target.llUmid = null;
    target.etIpAddress = null;
    target.etPort = null;
    target.llIpPort = null;
    target.etUname = null;
    target.etPwd = null;
    target.tvStream = null;
    target.pvms506_default_password = null;
    target.btScan = null;
    target.btnSearch = null;
    target.recyclerView = null;

    // The anonymous listeners capture the activity, so removing them stops the views from keeping
    // it reachable after unbind.
    pvms506rbP2p.setOnClickListener(null);
    pvms506rbP2p = null;
    pvms506rbIpAddress.setOnClickListener(null);
    pvms506rbIpAddress = null;
    btScan.setOnClickListener(null);
    btScan = null;
    btnSearch.setOnClickListener(null);
    btnSearch = null;
    clickOnlyView.setOnClickListener(null);
    clickOnlyView = null;
  }
}
