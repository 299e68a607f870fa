/*
 * Connects AcCallSettings to its layout. The constructor looks up the list and radio group by id
 * into the target's fields and routes clicks on view cs to onViewClicked through a debouncing
 * listener. unbind clears those fields and the listener; calling it a second time throws, because
 * target is already null.
 */
package com.dalvimex.application.activity.deviceCfg;

import android.view.View;
import android.widget.RadioGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvimex.R;

public class AcCallSettings_ViewBinding implements Unbinder {
    private AcCallSettings target;

    private View clickableView;

    @UiThread
    public AcCallSettings_ViewBinding(AcCallSettings target) {
        // Uses the window's decor view as the root, so the ids are searched across the whole
        // activity view tree.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AcCallSettings_ViewBinding(AcCallSettings target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType fails if the id is absent or the view has another type; the
        // quoted name is used in that error.
        target.listView = Utils.findRequiredViewAsType(source, R.id.lg, "field 'listView'", RecyclerView.class);
        target.rgButton = Utils.findRequiredViewAsType(source, R.id.a4i, "field 'rgButton'", RadioGroup.class);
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
        AcCallSettings target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.listView = null;
        target.rgButton = null;

        clickableView.setOnClickListener(null);
        clickableView = null;
    }
}
