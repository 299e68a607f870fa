/*
 * Connects AcChannelAudio's three labels and two seek bars to their views by id, and routes clicks
 * on ro and lk to onViewClicked. unbind clears those fields and listeners and then refuses to run
 * a second time.
 */
package com.dalvimex.application.activity.deviceCfg.extra;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatSeekBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvimex.R;

public class AcChannelAudio_ViewBinding implements Unbinder {
    private AcChannelAudio target;
    /**
     * Both click views are kept so that unbind can detach their listeners.
     */
    private View saveView;
    private View audioModeView;

    @UiThread
    public AcChannelAudio_ViewBinding(AcChannelAudio target) {
        // With no root given, the activity's decor view is searched.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AcChannelAudio_ViewBinding(final AcChannelAudio target, View source) {
        this.target = target;

        // Each lookup throws when the id is missing or the view has another type, so every field
        // is non-null once the constructor returns.
        target.tv_audio_mode = Utils.findRequiredViewAsType(source, R.id.a9a, "field 'tv_audio_mode'", TextView.class);
        target.tv_audio_out = Utils.findRequiredViewAsType(source, R.id.a9b, "field 'tv_audio_out'", TextView.class);
        target.seekbar_audio_out = Utils.findRequiredViewAsType(source, R.id.a65, "field 'seekbar_audio_out'", AppCompatSeekBar.class);
        target.tv_audio_in = Utils.findRequiredViewAsType(source, R.id.a9_, "field 'tv_audio_in'", TextView.class);
        target.seekbar_audio_in = Utils.findRequiredViewAsType(source, R.id.a64, "field 'seekbar_audio_in'", AppCompatSeekBar.class);
        View view;
        view = Utils.findRequiredView(source, R.id.ro, "method 'onViewClicked'");
        saveView = view;
        // The debouncing listener ignores a second click that arrives before clicks are re-enabled
        // on the main thread, so one tap cannot run onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.lk, "method 'onViewClicked'");
        audioModeView = view;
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
        AcChannelAudio target = this.target;
        if (target == null) {
            // A second unbind throws, because target is cleared on the first.
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the fields are nulled, so a failure part-way still marks the bindings as
        // gone.
        this.target = null;

        target.tv_audio_mode = null;
        target.tv_audio_out = null;
        target.seekbar_audio_out = null;
        target.tv_audio_in = null;
        target.seekbar_audio_in = null;

        // Removing the listeners stops them from calling the activity after unbind.
        saveView.setOnClickListener(null);
        saveView = null;
        audioModeView.setOnClickListener(null);
        audioModeView = null;
    }
}
