/*
 * Binds the views of an AcDrawLines activity and routes its clicks. The constructor looks up each
 * required view by id in the source tree and stores three of them on the target's fields. It also
 * gives five views debouncing click listeners that call target.onClick. The five views are kept
 * here so unbind can detach those listeners. unbind also clears the target's fields, and it may
 * run only once per binding.
 */
package com.dalvimex.application.activity.deviceCfg.multiAlarm;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvimex.R;
import com.dalvimex.application.widget.DrawLinesView;

public class AcDrawLines_ViewBinding implements Unbinder {
  private AcDrawLines target;

  /**
   * One field per clickable view, held only so unbind can remove its listener; btnNum's view is
   * also the target's button field.
   */
  private View viewBtnNum;

  private View viewRu;

  private View viewS2;

  private View viewS3;

  private View viewS4;

  @UiThread
  public AcDrawLines_ViewBinding(AcDrawLines target) {
    // Uses the window's decor view as the search root, so the ids are looked up across the
    // activity's whole content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AcDrawLines_ViewBinding(final AcDrawLines target, View source) {
    this.target = target;

    View view;
    target.drawLinesView = Utils.findRequiredViewAsType(source, R.id.gn, "field 'drawLinesView'", DrawLinesView.class);
    target.drawAreaBackground = Utils.findRequiredViewAsType(source, R.id.gm, "field 'drawAreaBackground'", ImageView.class);
    // The btnNum view is looked up once and serves both as the target's button field and as a
    // click source.
    view = Utils.findRequiredView(source, R.id.sa, "field 'btnNum' and method 'onClick'");
    target.btnNum = Utils.castView(view, R.id.sa, "field 'btnNum'", Button.class);
    viewBtnNum = view;
    // The debouncing listener drops rapid repeat clicks, and each anonymous listener captures the
    // target until unbind removes it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ru, "method 'onClick'");
    viewRu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.s2, "method 'onClick'");
    viewS2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.s3, "method 'onClick'");
    viewS3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.s4, "method 'onClick'");
    viewS4 = view;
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
    AcDrawLines target = this.target;
    // this.target is cleared first, so a second unbind finds null and throws instead of touching
    // already-cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.drawLinesView = null;
    target.drawAreaBackground = null;
    target.btnNum = null;

    // Removing the listeners drops the views' references to the target, which each listener
    // captured.
    viewBtnNum.setOnClickListener(null);
    viewBtnNum = null;
    viewRu.setOnClickListener(null);
    viewRu = null;
    viewS2.setOnClickListener(null);
    viewS2 = null;
    viewS3.setOnClickListener(null);
    viewS3 = null;
    viewS4.setOnClickListener(null);
    viewS4 = null;
  }
}
