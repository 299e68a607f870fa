/*
 * Attaches Pvms506AlbumFragment to the views of its inflated layout and routes their clicks. The
 * constructor looks up each required view by id, assigns the fragment's public fields, and gives
 * five clickable views a DebouncingOnClickListener that forwards to onViewClicked. Those clickable
 * views are also kept in private fields so unbind can detach their listeners later. Construct once
 * after inflation; unbind then clears the fragment fields and listeners and may run only once.
 */
package com.dalvimex.application.activity.main;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.CommonTabLayout;
import com.dalvimex.R;

import androidx.annotation.UiThread;
import androidx.annotation.CallSuper;

public class Pvms506AlbumFragment_ViewBinding implements Unbinder {
  private Pvms506AlbumFragment target;

  private View editView;

  private View filterView;

  private View actionView;

  private View sortView;

  private View showTabsView;

  @UiThread
  public Pvms506AlbumFragment_ViewBinding(final Pvms506AlbumFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the layout; the quoted text names the field
    // or method in that error message.
    target.pvms506mViewPager = Utils.findRequiredViewAsType(source, R.id.a3i, "field 'pvms506mViewPager'", ViewPager.class);
    target.pvms506mTabLayout = Utils.findRequiredViewAsType(source, R.id.a0n, "field 'pvms506mTabLayout'", CommonTabLayout.class);
    target.pvms506rl_menu_local_media = Utils.findRequiredView(source, R.id.zf, "field 'pvms506rl_menu_local_media'");
    // The edit view is both a fragment field and a click target, so it is stored in both places.
    view = Utils.findRequiredView(source, R.id.ue, "field 'pvms506ib_edit' and method 'onViewClicked'");
    target.pvms506ib_edit = view;
    editView = view;
    // The debouncing listener ignores clicks that follow another too closely, so a quick double
    // tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.pvms506fl_tab = Utils.findRequiredView(source, R.id.u7, "field 'pvms506fl_tab'");
    // This view and the next three get only a click handler and no fragment field; they exist here
    // just so unbind can remove their listeners.
    view = Utils.findRequiredView(source, R.id.tg, "method 'onViewClicked'");
    filterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.te, "method 'onViewClicked'");
    actionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.th, "method 'onViewClicked'");
    sortView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.td, "method 'onViewClicked'");
    showTabsView = view;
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
    Pvms506AlbumFragment target = this.target;
    // A second unbind fails here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pvms506mViewPager = null;
    target.pvms506mTabLayout = null;
    target.pvms506rl_menu_local_media = null;
    target.pvms506ib_edit = null;
    target.pvms506fl_tab = null;

    // Removing the listeners drops each view's reference to the fragment held through the
    // anonymous listener.
    editView.setOnClickListener(null);
    editView = null;
    filterView.setOnClickListener(null);
    filterView = null;
    actionView.setOnClickListener(null);
    actionView = null;
    sortView.setOnClickListener(null);
    sortView = null;
    showTabsView.setOnClickListener(null);
    showTabsView = null;
  }
}
