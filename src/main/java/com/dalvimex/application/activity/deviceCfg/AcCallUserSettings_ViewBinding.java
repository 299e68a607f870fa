/*
 * Connects AcCallUserSettings to its layout. The constructor finds the list view by id into the
 * target's field and routes clicks on view cs to onViewClicked, which saves the selection, through
 * a debouncing listener. unbind clears the field and listener; a second call throws, because
 * target is already null.
 */
package com.dalvimex.application.activity.deviceCfg;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvimex.R;

public class AcCallUserSettings_ViewBinding implements Unbinder {
    private AcCallUserSettings target;

    private View clickableView;

    @UiThread
    public AcCallUserSettings_ViewBinding(AcCallUserSettings target) {
        // Uses the window's decor view as the root, so the ids are searched across the whole
        // activity view tree.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AcCallUserSettings_ViewBinding(AcCallUserSettings target, View source) {
        this.target = target;

        View view;
        target.listView = Utils.findRequiredViewAsType(source, R.id.lg, "field 'listView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.cs, "method 'onViewClicked'");
        clickableView = view;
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
        AcCallUserSettings target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.listView = null;

        clickableView.setOnClickListener(null);
        clickableView = null;
    }
}
