/*
 * Attaches Pvms506CloudFragment to the views of its inflated layout: a VideoLayout player, a
 * Pvms506PlayBackLayout, a RecyclerView, a SmartRefreshLayout, three filter TextViews and a
 * LinearLayout tab row. The three filter views also forward clicks through a
 * DebouncingOnClickListener to the fragment's onViewClicked. They are kept in private fields so
 * unbind can detach their listeners. unbind nulls the fragment fields and may be called only once
 * per instance.
 */
package com.dalvimex.application.activity.main;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pvmslib.pvmsplay.Pvms506PlayBackLayout;
import com.dalvimex.R;
import com.dalvimex.application.widget.VideoLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import androidx.annotation.UiThread;
import androidx.annotation.CallSuper;

public class Pvms506CloudFragment_ViewBinding implements Unbinder {
  private Pvms506CloudFragment target;

  private View timeFilterView;

  private View deviceFilterView;

  private View alarmFilterView;

  @UiThread
  public Pvms506CloudFragment_ViewBinding(final Pvms506CloudFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup is required: a missing id or a view of another class throws during binding, not
    // later when the field is used.
    target.player = Utils.findRequiredViewAsType(source, R.id.y7, "field 'player'", VideoLayout.class);
    target.playLayout = Utils.findRequiredViewAsType(source, R.id.y8, "field 'playLayout'", Pvms506PlayBackLayout.class);
    target.pvms506recyclerView = Utils.findRequiredViewAsType(source, R.id.z6, "field 'pvms506recyclerView'", RecyclerView.class);
    target.pvms506srl = Utils.findRequiredViewAsType(source, R.id.a0a, "field 'pvms506srl'", SmartRefreshLayout.class);
    // The view is looked up once and then cast to TextView. The uncast reference serves as both
    // listener holder and private field, so the fragment field and the click target are the same
    // view.
    view = Utils.findRequiredView(source, R.id.a2c, "field 'pvms506tv_filte_time' and method 'onViewClicked'");
    target.pvms506tv_filte_time = Utils.castView(view, R.id.a2c, "field 'pvms506tv_filte_time'", TextView.class);
    timeFilterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.a2b, "field 'pvms506tv_filte_device' and method 'onViewClicked'");
    target.pvms506tv_filte_device = Utils.castView(view, R.id.a2b, "field 'pvms506tv_filte_device'", TextView.class);
    deviceFilterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.a2a, "field 'pvms506tv_filte_alarm' and method 'onViewClicked'");
    target.pvms506tv_filte_alarm = Utils.castView(view, R.id.a2a, "field 'pvms506tv_filte_alarm'", TextView.class);
    alarmFilterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The tab row gets no click handler here.
    target.pvms506select_tab = Utils.findRequiredViewAsType(source, R.id.zy, "field 'pvms506select_tab'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Pvms506CloudFragment target = this.target;
    // Unbinding twice throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are nulled on the local copy of target, since this.target is already cleared.
    target.player = null;
    target.playLayout = null;
    target.pvms506recyclerView = null;
    target.pvms506srl = null;
    target.pvms506tv_filte_time = null;
    target.pvms506tv_filte_device = null;
    target.pvms506tv_filte_alarm = null;
    target.pvms506select_tab = null;

    // Removing the listeners drops each filter view's reference to the fragment held through its
    // anonymous listener.
    timeFilterView.setOnClickListener(null);
    timeFilterView = null;
    deviceFilterView.setOnClickListener(null);
    deviceFilterView = null;
    alarmFilterView.setOnClickListener(null);
    alarmFilterView = null;
  }
}
