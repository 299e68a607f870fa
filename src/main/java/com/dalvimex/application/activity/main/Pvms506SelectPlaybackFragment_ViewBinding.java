/*
 * Wires the playback-selection fragment's views to its fields. The constructor looks up nine views
 * by id and assigns them, and unbind sets the same fields back to null. No listeners are attached
 * here.
 */
package com.dalvimex.application.activity.main;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.RadioGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvimex.R;
import com.dalvimex.application.widget.Pvms506SimpleSwipeRefreshLayout;
import com.dalvimex.application.widget.Pvms506TimePickerView;

public class Pvms506SelectPlaybackFragment_ViewBinding implements Unbinder {
  /**
   * Becomes null on unbind, so a second unbind throws.
   */
  private Pvms506SelectPlaybackFragment target;

  @UiThread
  public Pvms506SelectPlaybackFragment_ViewBinding(Pvms506SelectPlaybackFragment target,
      View source) {
    this.target = target;

    // Each lookup is required, so a missing id or a wrong type throws at bind time, and the layout
    // and the field types must stay in step.
    target.pvms506timePickerView = Utils.findRequiredViewAsType(source, R.id.a0w, "field 'pvms506timePickerView'", Pvms506TimePickerView.class);
    target.pvms506cbox_time_start = Utils.findRequiredViewAsType(source, R.id.sn, "field 'pvms506cbox_time_start'", CheckBox.class);
    target.pvms506cbox_time_end = Utils.findRequiredViewAsType(source, R.id.sm, "field 'pvms506cbox_time_end'", CheckBox.class);
    target.pvms506rg_stream_no = Utils.findRequiredViewAsType(source, R.id.a4p, "field 'pvms506rg_stream_no'", RadioGroup.class);
    target.pvms506swipeLayout = Utils.findRequiredViewAsType(source, R.id.a0d, "field 'pvms506swipeLayout'", Pvms506SimpleSwipeRefreshLayout.class);
    target.pvms506listView = Utils.findRequiredViewAsType(source, R.id.xr, "field 'pvms506listView'", ListView.class);
    target.pvms506btnAdd = Utils.findRequiredViewAsType(source, R.id.a0b, "field 'pvms506btnAdd'", Button.class);
    target.pvms506rg_playback = Utils.findRequiredViewAsType(source, R.id.a4q, "field 'pvms506rg_playback'", RadioGroup.class);
    // Fetched as a plain View with no cast, so any view type fits this field.
    target.pvms506LayoutStream = Utils.findRequiredView(source, R.id.kk, "field 'pvms506LayoutStream'");
  }

  @Override
  @CallSuper
  public void unbind() {
    Pvms506SelectPlaybackFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the fragment's references to its views, so code that reads them
    // after unbind gets null.
    target.pvms506timePickerView = null;
    target.pvms506cbox_time_start = null;
    target.pvms506cbox_time_end = null;
    target.pvms506rg_stream_no = null;
    target.pvms506swipeLayout = null;
    target.pvms506listView = null;
    target.pvms506btnAdd = null;
    target.pvms506rg_playback = null;
    target.pvms506LayoutStream = null;
  }
}
