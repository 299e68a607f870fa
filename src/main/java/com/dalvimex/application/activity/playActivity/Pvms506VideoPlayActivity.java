/*
 * Plays a local video file in a full screen with the platform's video view. launch() puts the
 * title and path into the intent; parseIntent() reads them back and accepts only a path that names
 * an existing regular file. initView() shows the title, attaches a MediaController and starts
 * playback. The videoView field is shared with the lifecycle callbacks, which pause playback on
 * onPause and stop it on onDestroy.
 */
package com.dalvimex.application.activity.playActivity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.VideoView;

import com.dalvimex.R;
import com.dalvimex.application.activity.Pvms506WithBackActivity;

import java.io.File;

/** Plays a local video file with the platform's video view and its playback controls. */
public class Pvms506VideoPlayActivity extends Pvms506WithBackActivity {
    /**
     * Extra keys shared by launch() and parseIntent(); changing one side alone leaves title and
     * path null.
     */
    private static final String EXTRA_TITLE = "title";
    private static final String EXTRA_PATH = "path";
    private String title;
    private String path;
    private VideoView videoView;

    public static void launch(Context context, String title, String path) {
        Intent intent = new Intent(context, Pvms506VideoPlayActivity.class);
        intent.putExtra(EXTRA_TITLE, title);
        intent.putExtra(EXTRA_PATH, path);
        context.startActivity(intent);
    }

    /** A missing path or a file that is gone closes the screen. */
    @Override
    public boolean parseIntent(Intent intent) {
        title = intent.getStringExtra(EXTRA_TITLE);
        path = intent.getStringExtra(EXTRA_PATH);
        // isFile() is false for a directory or a path that does not exist, so both are rejected
        // along with a null or empty path.
        return !TextUtils.isEmpty(path) && new File(path).isFile();
    }

    @Override
    public int getLayoutId() {
        return R.layout.home_video_play;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        ((TextView) findViewById(R.id.a0x)).setText(title);
        videoView = findViewById(R.id.home_video_view);
        MediaController controller = new MediaController(this);
        controller.setAnchorView(videoView);
        videoView.setMediaController(controller);
        // Returning true marks the error as handled, so the view shows the toast instead of its
        // own error dialog.
        videoView.setOnErrorListener((mp, what, extra) -> {
            showToast(R.string.r9);
            return true;
        });
        videoView.setVideoPath(path);
        videoView.start();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // videoView is assigned only in initView(), so it can still be null when the lifecycle
        // reaches this point.
        if (videoView != null) videoView.pause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (videoView != null) videoView.stopPlayback();
    }
}
