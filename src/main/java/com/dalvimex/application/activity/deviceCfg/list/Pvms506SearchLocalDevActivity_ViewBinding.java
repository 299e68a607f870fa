/*
 * Wires a Pvms506SearchLocalDevActivity to its layout. The constructor looks up the recycler view
 * and the swipe-refresh layout and stores them in the activity's fields. It then hooks two buttons
 * to the activity's onViewClicked(View), which tells them apart by the clicked view. unbind
 * reverses all of this and may run only once.
 */
package com.dalvimex.application.activity.deviceCfg.list;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvimex.R;

public class Pvms506SearchLocalDevActivity_ViewBinding implements Unbinder {
  private Pvms506SearchLocalDevActivity target;

  /**
   * Both buttons share the same handler; each view is kept so unbind can detach its listener.
   */
  private View firstClickView;

  private View secondClickView;

  @UiThread
  public Pvms506SearchLocalDevActivity_ViewBinding(Pvms506SearchLocalDevActivity target) {
    // Uses the window's decor view as the search root, so every id is looked up across the
    // activity's whole content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Pvms506SearchLocalDevActivity_ViewBinding(final Pvms506SearchLocalDevActivity target,
      View source) {
    this.target = target;

    target.pvms506mRecyclerView = Utils.findRequiredViewAsType(source, R.id.zq, "field 'pvms506mRecyclerView'", RecyclerView.class);
    target.pvms506srl = Utils.findRequiredViewAsType(source, R.id.a0a, "field 'pvms506srl'", SwipeRefreshLayout.class);
    View view;
    // findRequiredView throws if the id is absent, and the quoted text names the member in that
    // error message.
    view = Utils.findRequiredView(source, R.id.dd, "method 'onViewClicked'");
    firstClickView = view;
    // The debouncing listener ignores further taps until the main thread re-enables it, so a quick
    // double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.a2p, "method 'onViewClicked'");
    secondClickView = view;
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
    Pvms506SearchLocalDevActivity target = this.target;
    // A second unbind fails here instead of going on to touch fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the activity's view fields and the listeners drops every reference this binding
    // holds to the old view tree.
    target.pvms506mRecyclerView = null;
    target.pvms506srl = null;

    firstClickView.setOnClickListener(null);
    firstClickView = null;
    secondClickView.setOnClickListener(null);
    secondClickView = null;
  }
}
