/*
 * Connects Pvms506MediaDetailsActivity to its layout: the constructor looks up the pager and two
 * labels by id into the activity's fields and routes clicks on the share and delete views to
 * onViewClicked through debouncing listeners. unbind reverses this once, clearing the fields and
 * the listeners.
 */
package com.dalvimex.application.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pvmslib.pvmswidget.Pvms506MediaViewPager;
import com.dalvimex.R;

import androidx.annotation.UiThread;
import androidx.annotation.CallSuper;

public class Pvms506MediaDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a second unbind is detected.
   */
  private Pvms506MediaDetailsActivity target;

  /**
   * The two click views are kept only so unbind can detach their listeners.
   */
  private View viewShare;

  private View viewDelete;

  @UiThread
  public Pvms506MediaDetailsActivity_ViewBinding(Pvms506MediaDetailsActivity target) {
    // Looks views up from the window's decor view, so the whole activity layout is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Pvms506MediaDetailsActivity_ViewBinding(final Pvms506MediaDetailsActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type; the
    // description string names the field in that error.
    target.pvms506viewPager = Utils.findRequiredViewAsType(source, R.id.a3i, "field 'pvms506viewPager'", Pvms506MediaViewPager.class);
    target.pvms506index = Utils.findRequiredViewAsType(source, R.id.a2d, "field 'pvms506index'", TextView.class);
    target.pvms506tv_name = Utils.findRequiredViewAsType(source, R.id.a2m, "field 'pvms506tv_name'", TextView.class);
    view = Utils.findRequiredView(source, R.id.vc, "method 'onViewClicked'");
    viewShare = view;
    // Both listeners pass the clicked view, and onViewClicked tells share from delete by its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.v3, "method 'onViewClicked'");
    viewDelete = view;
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
    Pvms506MediaDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pvms506viewPager = null;
    target.pvms506index = null;
    target.pvms506tv_name = null;

    viewShare.setOnClickListener(null);
    viewShare = null;
    viewDelete.setOnClickListener(null);
    viewDelete = null;
  }
}
