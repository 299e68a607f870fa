/*
 * Binds the settings activity's views with ButterKnife, routes their clicks to its onViewClicked
 * method and releases them in unbind. The constructor looks up each view by id and stores it on
 * the activity's public fields. For the seven clickable views it also keeps the view in a private
 * field, so that unbind can detach the listener later. The title, the shrink-frame row and the
 * standard label are bound without a listener; shrink-frame taps come from the switch itself.
 * unbind works once: afterwards target is null and a second call throws.
 */
package com.dalvimex.application.activity.deviceCfg;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvimex.R;

public class Pvms506ChAdvanceSettings_ViewBinding implements Unbinder {

    /**
     * These clickable views are kept here only so that unbind can remove their listeners.
     */
    private View calibrationView;

    private View shrinkFrameView;

    private View videoStandardView;

    private View channelInfoView;

    private View channelAudioView;

    private View rtmpView;

    private View lightSettingView;

    /**
     * The activity whose fields are filled; unbind sets it to null, which marks the bindings as
     * cleared.
     */
    private Pvms506ChAdvanceSettings target;

    @UiThread
    public Pvms506ChAdvanceSettings_ViewBinding(Pvms506ChAdvanceSettings target) {
        // Uses the window's decor view as the root for lookups, so the content view must already
        // be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public Pvms506ChAdvanceSettings_ViewBinding(final Pvms506ChAdvanceSettings target, View source) {
        this.target = target;

        // Each required lookup throws, naming the field, if the id is missing from the layout, so
        // the layout must contain every bound id.
        target.pvms506title = Utils.findRequiredViewAsType(source, R.id.a0x, "field 'pvms506title'", TextView.class);
        
        View view;
        
        view = Utils.findRequiredView(source, R.id.xe, "field 'pvms506_ll_video_light_setting' and method 'onViewClicked'");
        target.pvms506_ll_video_light_setting = Utils.castView(view, R.id.xe, "field 'pvms506_ll_video_light_setting'", LinearLayout.class);
        lightSettingView = view;
        // DebouncingOnClickListener filters rapid repeated taps before forwarding to
        // onViewClicked; each clickable view below uses the same pattern.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        
        // The shrink-frame row itself gets no listener; its taps are handled by the switch bound
        // below.
        target.pvms506_llShrinkFrame = Utils.findRequiredViewAsType(source, R.id.vu, "field 'pvms506_llShrinkFrame'", LinearLayout.class);
        
        view = Utils.findRequiredView(source, R.id.x6, "field 'pvms506_ll_rtmp' and method 'onViewClicked'");
        target.pvms506_ll_rtmp = Utils.castView(view, R.id.x6, "field 'pvms506_ll_rtmp'", LinearLayout.class);
        rtmpView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        
        view = Utils.findRequiredView(source, R.id.w2, "field 'pvms506_ll_calibration' and method 'onViewClicked'");
        target.pvms506_ll_calibration = Utils.castView(view, R.id.w2, "field 'pvms506_ll_calibration'", LinearLayout.class);
        calibrationView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        
        view = Utils.findRequiredView(source, R.id.a5j, "field 'scShrinkFrame' and method 'onViewClicked'");
        // A switch toggles its own checked state before its click listener runs, so onViewClicked
        // already sees the new state.
        target.scShrinkFrame = Utils.castView(view, R.id.a5j, "field 'scShrinkFrame'", SwitchCompat.class);
        shrinkFrameView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        
        view = Utils.findRequiredView(source, R.id.xg, "field 'pvms506_ll_video_standard' and method 'onViewClicked'");
        target.pvms506_ll_video_standard = Utils.castView(view, R.id.xg, "field 'pvms506_ll_video_standard'", LinearLayout.class);
        videoStandardView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        
        // The standard label is written by the activity but is not clickable.
        target.tv_standard = Utils.findRequiredViewAsType(source, R.id.a_y, "field 'tv_standard'", TextView.class);
        
        view = Utils.findRequiredView(source, R.id.w8, "field 'pvms506_ll_channel_info' and method 'onViewClicked'");
        target.pvms506_ll_channel_info = Utils.castView(view, R.id.w8, "field 'pvms506_ll_channel_info'", LinearLayout.class);
        channelInfoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        
        view = Utils.findRequiredView(source, R.id.w6, "field 'pvms506_ll_channel_audio' and method 'onViewClicked'");
        target.pvms506_ll_channel_audio = Utils.castView(view, R.id.w6, "field 'pvms506_ll_channel_audio'", LinearLayout.class);
        channelAudioView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copying target to a local lets the method clear the field first and still null out the
        // activity's views.
        Pvms506ChAdvanceSettings target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.pvms506title = null;
        target.pvms506_ll_video_light_setting = null;
        target.pvms506_llShrinkFrame = null;
        target.pvms506_ll_rtmp = null;
        target.pvms506_ll_calibration = null;
        target.scShrinkFrame = null;
        target.pvms506_ll_video_standard = null;
        target.tv_standard = null;
        target.pvms506_ll_channel_info = null;
        target.pvms506_ll_channel_audio = null;

        // Listeners are removed before the references are dropped, so these views no longer call
        // back into the activity.
        lightSettingView.setOnClickListener(null);
        lightSettingView = null;
        rtmpView.setOnClickListener(null);
        rtmpView = null;
        calibrationView.setOnClickListener(null);
        calibrationView = null;
        shrinkFrameView.setOnClickListener(null);
        shrinkFrameView = null;
        videoStandardView.setOnClickListener(null);
        videoStandardView = null;
        channelInfoView.setOnClickListener(null);
        channelInfoView = null;
        channelAudioView.setOnClickListener(null);
        channelAudioView = null;
    }
}
