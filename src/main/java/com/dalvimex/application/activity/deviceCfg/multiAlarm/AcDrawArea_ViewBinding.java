/*
 * Connects AcDrawArea to its layout. Both constructors look up the drawing view and the background
 * image by id and store them in the activity's fields. They then attach debounced click listeners
 * to four buttons, all of which call the activity's onClick, which tells the buttons apart by view
 * id. unbind undoes this by clearing the fields and listeners, and it can be called only once.
 */
package com.dalvimex.application.activity.deviceCfg.multiAlarm;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvimex.R;
import com.dalvimex.application.widget.DrawAreaView;

import androidx.annotation.UiThread;
import androidx.annotation.CallSuper;

public class AcDrawArea_ViewBinding implements Unbinder {
  private AcDrawArea target;

  private View viewSubmit;

  private View viewDirection;

  private View viewUndo;

  private View viewClear;

  @UiThread
  public AcDrawArea_ViewBinding(AcDrawArea target) {
    // Without an explicit root view, lookups search the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AcDrawArea_ViewBinding(final AcDrawArea target, View source) {
    this.target = target;

    View view;
    target.drawAreaView = Utils.findRequiredViewAsType(source, R.id.gn, "field 'drawAreaView'", DrawAreaView.class);
    target.drawAreaBackground = Utils.findRequiredViewAsType(source, R.id.gm, "field 'drawAreaBackground'", ImageView.class);
    // Each button view is kept in a field so that unbind can remove its listener later.
    view = Utils.findRequiredView(source, R.id.ru, "method 'onClick'");
    viewDirection = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.s2, "method 'onClick'");
    viewClear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.s3, "method 'onClick'");
    viewUndo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.s4, "method 'onClick'");
    viewSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AcDrawArea target = this.target;
    // A second unbind fails here because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.drawAreaView = null;
    target.drawAreaBackground = null;

    // Listeners are removed before the references are dropped, so the buttons no longer call into
    // the released activity.
    viewDirection.setOnClickListener(null);
    viewDirection = null;
    viewClear.setOnClickListener(null);
    viewClear = null;
    viewUndo.setOnClickListener(null);
    viewUndo = null;
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
  }
}
