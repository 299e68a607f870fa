/*
 * Attaches AcRecordStorageManage's title, record switch, record-mode boxes, storage texts, stream
 * row, format button and tip to views under the given root. Each clickable view gets a debouncing
 * listener that calls onViewClicked. Every clickable view is also kept in a private field, because
 * unbind must detach its listener after the activity's own fields are nulled. Binding happens
 * once, in the constructor; unbind reverses it and may be called only once.
 */
package com.dalvimex.application.activity.deviceCfg;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvimex.R;

/**
 * Binds the record and storage views and routes the two record-mode boxes, the format button, the
 * stream row and the record switch to onViewClicked.
 */
public class AcRecordStorageManage_ViewBinding implements Unbinder {
  private AcRecordStorageManage target;

  private View recordEventView;

  private View recordAllDayView;

  private View formatView;

  private View streamView;

  private View recordSwitchView;

  /**
   * The decor view is the root, so the activity's content view must be set before this constructor
   * runs.
   */
  @UiThread
  public AcRecordStorageManage_ViewBinding(AcRecordStorageManage target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AcRecordStorageManage_ViewBinding(final AcRecordStorageManage target, View source) {
    this.target = target;

    View view;
    target.pvms506title = Utils.findRequiredViewAsType(source, R.id.a0x, "field 'pvms506title'", TextView.class);
    // Each clickable view is looked up once and used three ways: cast into the activity field,
    // stored for unbind, and given the listener.
    view = Utils.findRequiredView(source, R.id.a7p, "field 'switch_record' and method 'onViewClicked'");
    target.switch_record = Utils.castView(view, R.id.a7p, "field 'switch_record'", SwitchCompat.class);
    recordSwitchView = view;
    // onViewClicked receives the clicked view, so it must tell the five sources apart by the view
    // itself.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a click handler are looked up and cast in a single call.
    target.pvms506_ll_record_mod = Utils.findRequiredViewAsType(source, R.id.x0, "field 'pvms506_ll_record_mod'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.eg, "field 'ck_record_event' and method 'onViewClicked'");
    target.ck_record_event = Utils.castView(view, R.id.eg, "field 'ck_record_event'", AppCompatCheckBox.class);
    recordEventView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ef, "field 'ck_record_all_day' and method 'onViewClicked'");
    target.ck_record_all_day = Utils.castView(view, R.id.ef, "field 'ck_record_all_day'", AppCompatCheckBox.class);
    recordAllDayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Required lookups fail when an id is absent from the layout, and the quoted text names the
    // field in that error.
    target.tv_storage_volume_total = Utils.findRequiredViewAsType(source, R.id.aab, "field 'tv_storage_volume_total'", TextView.class);
    target.tv_storage_volume_remain = Utils.findRequiredViewAsType(source, R.id.aa_, "field 'tv_storage_volume_remain'", TextView.class);
    target.pvms506_tv_stream = Utils.findRequiredViewAsType(source, R.id.a2z, "field 'pvms506_tv_stream'", TextView.class);
    view = Utils.findRequiredView(source, R.id.x3, "field 'pvms506_ll_record_storage_manage_stream' and method 'onViewClicked'");
    target.pvms506_ll_record_storage_manage_stream = Utils.castView(view, R.id.x3, "field 'pvms506_ll_record_storage_manage_stream'", LinearLayout.class);
    streamView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The field and the listener are set on the same view object, so the activity's btn_format is
    // the view that triggers onViewClicked.
    view = Utils.findRequiredView(source, R.id.d6, "field 'btn_format' and method 'onViewClicked'");
    target.btn_format = Utils.castView(view, R.id.d6, "field 'btn_format'", Button.class);
    formatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_format_tip = Utils.findRequiredViewAsType(source, R.id.a_2, "field 'tv_format_tip'", TextView.class);
    target.rl_record_storage_remain = Utils.findRequiredViewAsType(source, R.id.a51, "field 'rl_record_storage_remain'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AcRecordStorageManage target = this.target;
    // Calling unbind twice throws, since the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the activity's references are cleared here; the views themselves stay in the layout.
    target.pvms506title = null;
    target.switch_record = null;
    target.pvms506_ll_record_mod = null;
    target.ck_record_event = null;
    target.ck_record_all_day = null;
    target.tv_storage_volume_total = null;
    target.tv_storage_volume_remain = null;
    target.pvms506_tv_stream = null;
    target.pvms506_ll_record_storage_manage_stream = null;
    target.btn_format = null;
    target.tv_format_tip = null;
    target.rl_record_storage_remain = null;

    // Clearing the listeners drops the anonymous classes, each of which holds the activity through
    // the captured target.
    recordSwitchView.setOnClickListener(null);
    recordSwitchView = null;
    recordEventView.setOnClickListener(null);
    recordEventView = null;
    recordAllDayView.setOnClickListener(null);
    recordAllDayView = null;
    streamView.setOnClickListener(null);
    streamView = null;
    formatView.setOnClickListener(null);
    formatView = null;
  }
}
