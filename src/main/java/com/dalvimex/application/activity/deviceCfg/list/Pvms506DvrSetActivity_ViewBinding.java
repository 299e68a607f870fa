/*
 * Connects Pvms506DvrSetActivity to its layout through ButterKnife. The constructor looks up each
 * view by id and stores thirteen of them in the activity's fields. It attaches listeners to
 * seventeen clickable rows and keeps its own reference to each of those rows. Ten rows forward
 * their clicks to target.onViewClicked and seven to target.onChannelRowClicked, always passing the
 * clicked view. Every lookup is required, so the constructor must run after the activity's content
 * view is set. unbind may run only once, because a second call throws.
 */
package com.dalvimex.application.activity.deviceCfg.list;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvimex.R;

import androidx.annotation.UiThread;
import androidx.annotation.CallSuper;

/**
 * Binds the views of Pvms506DvrSetActivity's layout to its fields and sends their clicks to
 * onViewClicked or onChannelRowClicked. unbind reverses both steps.
 */
public class Pvms506DvrSetActivity_ViewBinding implements Unbinder {
    /**
     * The activity being bound. unbind sets it to null, and that null is how a repeated unbind is
     * detected.
     */
    private Pvms506DvrSetActivity target;

    /**
     * References to the clickable rows that also have activity fields. They are kept here so that
     * unbind can detach the listeners even after it has nulled the activity's own fields.
     */
    private View pwdManagerView, rechargeView, recordStorageView, wifiView, netView, closeScreenView,
            callView, videoImageControlView, chAdvanceSettingView, devAdvanceSettingView;
    /**
     * These seven rows have no field in the activity, so these references are the only way unbind
     * can reach them to remove their listeners.
     */
    private View advancedItemView1, advancedItemView2, advancedItemView3, advancedItemView4, basicItemView1, basicItemView2,
            basicItemView3;

    /**
     * Uses the window's decor view as the search root, so ids anywhere in the activity's window
     * are found. Calling this before setContentView makes the first required lookup fail.
     */
    @UiThread
    public Pvms506DvrSetActivity_ViewBinding(Pvms506DvrSetActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Binds in a fixed order: the title, seven rows for onViewClicked, three rows for
     * onChannelRowClicked, two channel text views, four more channel rows and three more
     * onViewClicked rows. Any missing id or wrong view type throws, and no listener is left half
     * attached to a later row.
     */
    @UiThread
    public Pvms506DvrSetActivity_ViewBinding(final Pvms506DvrSetActivity target, View source) {
        this.target = target;

        // The quoted description is used only in the exception message when the id is missing or
        // the view is not a TextView.
        target.pvms506title = Utils.findRequiredViewAsType(source, R.id.a0x, "field 'pvms506title'", TextView.class);
        View view;
        // The local view is reused for every clickable row in the same four steps: look the row
        // up, cast it into the activity field, remember it in a holder field, and attach a
        // listener. castView throws if the row is not a LinearLayout.
        view = Utils.findRequiredView(source, R.id.wz, "field 'pvms506_ll_pwd_manager' and method 'onViewClicked'");
        target.pvms506_ll_pwd_manager = Utils.castView(view, R.id.wz, "field 'pvms506_ll_pwd_manager'", LinearLayout.class);
        pwdManagerView = view;
        // The debouncing listener drops a click that arrives while another click is still being
        // handled. Each anonymous listener captures target, so the activity stays reachable until
        // unbind removes it.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.vw, "field 'pvms506_ll_4g_recharge' and method 'onViewClicked'");
        target.pvms506_ll_4g_recharge = Utils.castView(view, R.id.vw, "field 'pvms506_ll_4g_recharge'", LinearLayout.class);
        rechargeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.x1, "field 'pvms506_ll_record_storage' and method 'onViewClicked'");
        target.pvms506_ll_record_storage = Utils.castView(view, R.id.x1, "field 'pvms506_ll_record_storage'", LinearLayout.class);
        recordStorageView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.xj, "field 'pvms506_ll_wifi' and method 'onViewClicked'");
        target.pvms506_ll_wifi = Utils.castView(view, R.id.xj, "field 'pvms506_ll_wifi'", LinearLayout.class);
        wifiView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.wv, "field 'pvms506_ll_net' and method 'onViewClicked'");
        target.pvms506_ll_net = Utils.castView(view, R.id.wv, "field 'pvms506_ll_net'", LinearLayout.class);
        netView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.w_, "field 'pvms506_ll_close_screen' and method 'onViewClicked'");
        target.pvms506_ll_close_screen = Utils.castView(view, R.id.w_, "field 'pvms506_ll_close_screen'", LinearLayout.class);
        closeScreenView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.w3, "field 'pvms506_ll_call' and method 'onViewClicked'");
        target.pvms506_ll_call = Utils.castView(view, R.id.w3, "field 'pvms506_ll_call'", LinearLayout.class);
        callView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // From here on, clicks go to onChannelRowClicked instead of onViewClicked. Both handlers
        // receive the clicked view and must branch on its id.
        view = Utils.findRequiredView(source, R.id.xd, "field 'pvms506ll_video_image_control' and method 'onChannelRowClicked'");
        // The field name here lacks the underscore after pvms506 that the other row fields use. It
        // has to match the activity's field exactly.
        target.pvms506ll_video_image_control = Utils.castView(view, R.id.xd, "field 'pvms506ll_video_image_control'", LinearLayout.class);
        videoImageControlView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onChannelRowClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.w4, "field 'pvms506_ll_ch_advance_setting' and method 'onChannelRowClicked'");
        target.pvms506_ll_ch_advance_setting = Utils.castView(view, R.id.w4, "field 'pvms506_ll_ch_advance_setting'", LinearLayout.class);
        chAdvanceSettingView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onChannelRowClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.wd, "field 'pvms506_ll_dev_advance_setting' and method 'onChannelRowClicked'");
        target.pvms506_ll_dev_advance_setting = Utils.castView(view, R.id.wd, "field 'pvms506_ll_dev_advance_setting'", LinearLayout.class);
        devAdvanceSettingView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onChannelRowClicked(p0);
            }
        });
        // These two text views only display channel data. They get no listener and therefore have
        // no holder field here.
        target.tv_channel = Utils.findRequiredViewAsType(source, R.id.a9d, "field 'tv_channel'", TextView.class);
        target.tv_channel_name = Utils.findRequiredViewAsType(source, R.id.a9e, "field 'tv_channel_name'", TextView.class);
        // The description names only a method, because this row has no activity field.
        // advancedItemView1 is its only reference.
        view = Utils.findRequiredView(source, R.id.wt, "method 'onChannelRowClicked'");
        advancedItemView1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onChannelRowClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.wa, "method 'onChannelRowClicked'");
        advancedItemView2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onChannelRowClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.xf, "method 'onChannelRowClicked'");
        advancedItemView3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onChannelRowClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.w5, "method 'onChannelRowClicked'");
        advancedItemView4 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onChannelRowClicked(p0);
            }
        });
        // The last three items go back to onViewClicked, not onChannelRowClicked.
        view = Utils.findRequiredView(source, R.id.xa, "method 'onViewClicked'");
        basicItemView1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.we, "method 'onViewClicked'");
        basicItemView2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.wf, "method 'onViewClicked'");
        basicItemView3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        Pvms506DvrSetActivity target = this.target;
        // For example, calling unbind twice makes the second call throw here with nothing cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls every activity field this binding set, so the activity no longer holds the views.
        // Handlers that read these fields later will see null.
        target.pvms506title = null;
        target.pvms506_ll_pwd_manager = null;
        target.pvms506_ll_4g_recharge = null;
        target.pvms506_ll_record_storage = null;
        target.pvms506_ll_wifi = null;
        target.pvms506_ll_net = null;
        target.pvms506_ll_close_screen = null;
        target.pvms506_ll_call = null;
        target.pvms506ll_video_image_control = null;
        target.pvms506_ll_ch_advance_setting = null;
        target.pvms506_ll_dev_advance_setting = null;
        target.tv_channel = null;
        target.tv_channel_name = null;

        // Removing each listener drops the listener's captured reference to the activity. Every
        // holder is non-null here because the constructor either assigned all seventeen or threw.
        pwdManagerView.setOnClickListener(null);
        pwdManagerView = null;
        rechargeView.setOnClickListener(null);
        rechargeView = null;
        recordStorageView.setOnClickListener(null);
        recordStorageView = null;
        wifiView.setOnClickListener(null);
        wifiView = null;
        netView.setOnClickListener(null);
        netView = null;
        closeScreenView.setOnClickListener(null);
        closeScreenView = null;
        callView.setOnClickListener(null);
        callView = null;
        videoImageControlView.setOnClickListener(null);
        videoImageControlView = null;
        chAdvanceSettingView.setOnClickListener(null);
        chAdvanceSettingView = null;
        devAdvanceSettingView.setOnClickListener(null);
        devAdvanceSettingView = null;
        advancedItemView1.setOnClickListener(null);
        advancedItemView1 = null;
        advancedItemView2.setOnClickListener(null);
        advancedItemView2 = null;
        advancedItemView3.setOnClickListener(null);
        advancedItemView3 = null;
        advancedItemView4.setOnClickListener(null);
        advancedItemView4 = null;
        basicItemView1.setOnClickListener(null);
        basicItemView1 = null;
        basicItemView2.setOnClickListener(null);
        basicItemView2 = null;
        basicItemView3.setOnClickListener(null);
        basicItemView3 = null;
    }
}
