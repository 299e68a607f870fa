/*
 * Binds ShareDevActivity's list view and its add button, sending the button's debounced click to
 * onViewClicked(). unbind undoes both and throws if it is called twice.
 */
package com.dalvimex.application.activity.deviceCfg.list;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvimex.R;

public class ShareDevActivity_ViewBinding implements Unbinder {
  private ShareDevActivity target;

  private View shareView;

  @UiThread
  public ShareDevActivity_ViewBinding(ShareDevActivity target) {
    // Uses the window's decor view as the search root for both ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShareDevActivity_ViewBinding(final ShareDevActivity target, View source) {
    this.target = target;

    // Throws if R.id.a4e is missing or is not a RecyclerView; the quoted text names the field in
    // that message.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.a4e, "field 'recyclerView'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.b4, "method 'onViewClicked'");
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ShareDevActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;

    // Removing the listener releases the anonymous class that holds the activity.
    shareView.setOnClickListener(null);
    shareView = null;
  }
}
