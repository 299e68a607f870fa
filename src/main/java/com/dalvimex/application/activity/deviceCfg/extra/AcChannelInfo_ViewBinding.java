/*
 * Fills AcChannelInfo.tv_infos with the five labels in id order, and unbind releases the array and
 * refuses to run twice.
 */
package com.dalvimex.application.activity.deviceCfg.extra;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvimex.R;

public class AcChannelInfo_ViewBinding implements Unbinder {
    private AcChannelInfo target;

    @UiThread
    public AcChannelInfo_ViewBinding(AcChannelInfo target) {
        // With no root given, the activity's decor view is searched.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AcChannelInfo_ViewBinding(AcChannelInfo target, View source) {
        this.target = target;

        // Each lookup throws when a view is missing or has the wrong type, so no null reaches
        // arrayFilteringNull. The array keeps all five labels in the order given, which the
        // index-based writes in parseChannelInfo depend on.
        target.tv_infos = Utils.arrayFilteringNull(
                Utils.findRequiredViewAsType(source, R.id.a_8, "field 'tv_infos'", TextView.class),
                Utils.findRequiredViewAsType(source, R.id.a_9, "field 'tv_infos'", TextView.class),
                Utils.findRequiredViewAsType(source, R.id.a__, "field 'tv_infos'", TextView.class),
                Utils.findRequiredViewAsType(source, R.id.a_a, "field 'tv_infos'", TextView.class),
                Utils.findRequiredViewAsType(source, R.id.a_b, "field 'tv_infos'", TextView.class));
    }

    @Override
    @CallSuper
    public void unbind() {
        AcChannelInfo target = this.target;
        if (target == null) {
            // A second unbind throws, because target is cleared on the first.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tv_infos = null;
    }
}
