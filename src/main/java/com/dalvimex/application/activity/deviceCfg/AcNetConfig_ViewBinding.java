/*
 * Connects AcNetConfig to its layout. It finds each annotated view under a root view, stores it in
 * the matching activity field, and routes clicks on the save button to onViewClicked. unbind()
 * reverses all of this once; a second call throws.
 */
package com.dalvimex.application.activity.deviceCfg;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvimex.R;

public class AcNetConfig_ViewBinding implements Unbinder {
    private AcNetConfig target;

    private View clickView;

    @UiThread
    public AcNetConfig_ViewBinding(AcNetConfig target) {
        // With no explicit root, the activity's whole decor view is searched.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AcNetConfig_ViewBinding(final AcNetConfig target, View source) {
        this.target = target;


        // Each lookup throws if the id is missing or the view has a different type, so the layout
        // must contain all seven views.
        target.tv_ip = Utils.findRequiredViewAsType(source, R.id.a_c, "field 'tv_ip'", EditText.class);
        target.tv_mask = Utils.findRequiredViewAsType(source, R.id.a_f, "field 'tv_mask'", EditText.class);
        target.tv_gate_way = Utils.findRequiredViewAsType(source, R.id.a_3, "field 'tv_gate_way'", EditText.class);
        target.tv_dns = Utils.findRequiredViewAsType(source, R.id.a9o, "field 'tv_dns'", EditText.class);
        target.tv_dns1 = Utils.findRequiredViewAsType(source, R.id.a9p, "field 'tv_dns1'", EditText.class);
        target.tv_mac = Utils.findRequiredViewAsType(source, R.id.a_e, "field 'tv_mac'", TextView.class);
        target.sw_dhcp = Utils.findRequiredViewAsType(source, R.id.a7m, "field 'sw_dhcp'", SwitchCompat.class);


        View view;
        view = Utils.findRequiredView(source, R.id.a03, "method 'onViewClicked'");
        clickView = view;
        // Butter Knife's debouncing listener drops a quick repeat click, so one burst of taps
        // starts only one save.
        clickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        AcNetConfig target = this.target;
        // Clearing target first makes any later unbind fail right away.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tv_ip = null;
        target.tv_mask = null;
        target.tv_gate_way = null;
        target.tv_dns = null;
        target.tv_dns1 = null;
        target.tv_mac = null;
        target.sw_dhcp = null;

        // Removing the listener drops the lambda's reference to the activity along with the field.
        clickView.setOnClickListener(null);
        clickView = null;
    }
}
