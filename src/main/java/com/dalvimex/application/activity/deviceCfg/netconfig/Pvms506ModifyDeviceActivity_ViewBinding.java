/*
 * Binds the activity's fields and click handlers to views in a layout, in the form ButterKnife
 * generates. The constructor finds each view by id under the source view and assigns it to the
 * activity's public field. It also gives the stream label, the save button and the delete control
 * one debounced listener each, and every listener forwards to onViewClicked. The one-argument
 * constructor uses the window's decor view as the root. unbind clears all of those fields and
 * detaches the three listeners; a second call throws.
 */
package com.dalvimex.application.activity.deviceCfg.netconfig;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvimex.R;

public class Pvms506ModifyDeviceActivity_ViewBinding implements Unbinder {
    private Pvms506ModifyDeviceActivity target;

    /**
     * The three clickable views are kept here only so unbind can remove their listeners.
     */
    private View tvStreamView;
    private View btSaveView;
    private View deleteView;


    @UiThread
    public Pvms506ModifyDeviceActivity_ViewBinding(Pvms506ModifyDeviceActivity target) {
        // Searches from the decor view, so it works only after the content view holding these ids
        // has been set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public Pvms506ModifyDeviceActivity_ViewBinding(final Pvms506ModifyDeviceActivity target, View source) {
        this.target = target;

        // Reused for each view that is both a field and a click source, so it is found once and
        // then cast.
        View view;
        // findRequiredViewAsType throws if the id is missing or the view has another type; the
        // quoted text names the field in that error.
        target.pvms506etDevName = Utils.findRequiredViewAsType(source, R.id.tv, "field 'pvms506etDevName'", EditText.class);
        target.pvms506etUmid = Utils.findRequiredViewAsType(source, R.id.u4, "field 'pvms506etUmid'", EditText.class);
        target.pvms506llUmid = Utils.findRequiredViewAsType(source, R.id.xc, "field 'pvms506llUmid'", LinearLayout.class);
        target.pvms506etUname = Utils.findRequiredViewAsType(source, R.id.u5, "field 'pvms506etUname'", EditText.class);
        target.pvms506etPwd = Utils.findRequiredViewAsType(source, R.id.u2, "field 'pvms506etPwd'", EditText.class);
        view = Utils.findRequiredView(source, R.id.a2z, "field 'pvms506tvStream' and method 'onViewClicked'");
        target.pvms506tvStream = Utils.castView(view, R.id.a2z, "field 'pvms506tvStream'", TextView.class);
        tvStreamView = view;
        // The debouncing listener ignores taps that come in quick succession, so a double tap
        // cannot open two dialogs or send two save requests.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.pvms506channel1 = Utils.findRequiredViewAsType(source, R.id.sr, "field 'pvms506channel1'", TextView.class);
        target.pvms506channel4 = Utils.findRequiredViewAsType(source, R.id.sw, "field 'pvms506channel4'", TextView.class);
        target.pvms506channel8 = Utils.findRequiredViewAsType(source, R.id.sy, "field 'pvms506channel8'", TextView.class);
        target.pvms506channel9 = Utils.findRequiredViewAsType(source, R.id.sz, "field 'pvms506channel9'", TextView.class);
        target.pvms506channel16 = Utils.findRequiredViewAsType(source, R.id.st, "field 'pvms506channel16'", TextView.class);
        target.pvms506channel25 = Utils.findRequiredViewAsType(source, R.id.su, "field 'pvms506channel25'", TextView.class);
        target.pvms506channel36 = Utils.findRequiredViewAsType(source, R.id.sv, "field 'pvms506channel36'", TextView.class);
        target.pvms506channel64 = Utils.findRequiredViewAsType(source, R.id.sx, "field 'pvms506channel64'", TextView.class);
        target.pvms506channel128 = Utils.findRequiredViewAsType(source, R.id.ss, "field 'pvms506channel128'", TextView.class);
        target.pvms506llChannel = Utils.findRequiredViewAsType(source, R.id.w5, "field 'pvms506llChannel'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.rk, "field 'pvms506btSave' and method 'onViewClicked'");
        target.pvms506btSave = Utils.castView(view, R.id.rk, "field 'pvms506btSave'", Button.class);
        btSaveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.pvms506rlUname = Utils.findRequiredViewAsType(source, R.id.zn, "field 'pvms506rlUname'", RelativeLayout.class);
        target.pvms506rlPwd = Utils.findRequiredViewAsType(source, R.id.zi, "field 'pvms506rlPwd'", RelativeLayout.class);
        target.pvms506rlStream = Utils.findRequiredViewAsType(source, R.id.zl, "field 'pvms506rlStream'", RelativeLayout.class);
        target.pvms506llIpPort = Utils.findRequiredViewAsType(source, R.id.wo, "field 'pvms506llIpPort'", LinearLayout.class);
        target.pvms506etIp = Utils.findRequiredViewAsType(source, R.id.tx, "field 'pvms506etIp'", EditText.class);
        target.pvms506etPort = Utils.findRequiredViewAsType(source, R.id.u1, "field 'pvms506etPort'", EditText.class);
        // The delete control is bound only to the handler; the activity holds no field for it.
        view = Utils.findRequiredView(source, R.id.rt, "method 'onViewClicked'");
        deleteView = view;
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
        Pvms506ModifyDeviceActivity target = this.target;
        // Using target as a marker makes a second unbind fail loudly instead of dereferencing
        // cleared views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so a call made partway through still sees the bindings as
        // gone.
        this.target = null;

        target.pvms506etDevName = null;
        target.pvms506etUmid = null;
        target.pvms506llUmid = null;
        target.pvms506etUname = null;
        target.pvms506etPwd = null;
        target.pvms506tvStream = null;
        target.pvms506channel1 = null;
        target.pvms506channel4 = null;
        target.pvms506channel8 = null;
        target.pvms506channel9 = null;
        target.pvms506channel16 = null;
        target.pvms506channel25 = null;
        target.pvms506channel36 = null;
        target.pvms506channel64 = null;
        target.pvms506channel128 = null;
        target.pvms506llChannel = null;
        target.pvms506btSave = null;
        target.pvms506rlUname = null;
        target.pvms506rlPwd = null;
        target.pvms506rlStream = null;
        target.pvms506llIpPort = null;
        target.pvms506etIp = null;
        target.pvms506etPort = null;


        // The listeners hold the activity through target, so removing them lets the activity be
        // released with its views.
        tvStreamView.setOnClickListener(null);
        tvStreamView = null;
        btSaveView.setOnClickListener(null);
        btSaveView = null;
        deleteView.setOnClickListener(null);
        deleteView = null;

    }
}
