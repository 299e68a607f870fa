/*
 * Shows two camera streams in portrait for double-screen correction, lets the user nudge the
 * camera with hold-to-move PTZ arrows, and on confirm sends an enabled double-screen setting
 * through the second video canvas. The node list arrives in the launching intent and is read in
 * parseIntent, which the play setup in initView then depends on. Playback follows the activity
 * lifecycle: it resumes in onResume and stops in onPause. A successful apply closes the screen
 * with RESULT_OK after a two-second pause, while cancel closes it without setting a result.
 */
package com.dalvimex.application.activity.playActivity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTouch;

import com.pvmslib.pvmsplay.DevDoubleScreen;
import com.pvmslib.pvmsplay.Pvms506PlayLayout;
import com.pvmslib.pvmsplay.Pvms506PlayNode;
import com.dalvimex.R;
import com.dalvimex.application.activity.Pvms506WithBackActivity;

import base.common.settings.AppSettings;
import sdk.common.web.callback.TaskCallback;
import media.player.widget.VideoCanvas;

import java.util.ArrayList;
import java.util.List;

/**
 * 双画面校正
 */
public class DoubleScreenCorrectActivity extends Pvms506WithBackActivity {
    @BindView(R.id.y5)
    public Pvms506PlayLayout playLayout;

    @BindView(R.id.d1)
    public Button btn_correct;
    @BindView(R.id.d2)
    public Button btn_correct_cancel;

    /**
     * Devices to play, taken from the intent and handed to the layout by initPlayLayout.
     */
    private List<Pvms506PlayNode> nodes;

    /**
     * Hides the loading indicator of the given activity; the failure path of the apply callback
     * uses it.
     */
    public static void dismissProgress(DoubleScreenCorrectActivity activity) {
        activity.hideLoading();
    }

    /**
     * Does the same as dismissProgress; the success path calls it just before setting the result
     * and finishing.
     */
    public static void dismissProgressBeforeFinish(DoubleScreenCorrectActivity activity) {
        activity.hideLoading();
    }

    @Override
    public boolean parseIntent(Intent intent) {
        // A missing "nodes" extra gives null, and the method then returns false.
        nodes = (ArrayList) intent.getSerializableExtra("nodes");
        return nodes != null;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        playLayout.setKeepScreenOn(true);
        // Both flags are set before initPlayLayout, so they already hold when initPlay runs.
        playLayout.correctMode = true;
        playLayout.doubleScreenMode = true;

        initPlayLayout();
    }

    public void initPlayLayout() {
        // Starts at node index 0 with the app-wide play mode, then limits one page to two nodes so
        // the pair shows together.
        playLayout.initPlay(DoubleScreenCorrectActivity.this, nodes, 0, AppSettings.playMode);
        playLayout.setOnePageNum(2);
    }

    @OnTouch({R.id.yl, R.id.yk, R.id.yi, R.id.yj})
    public boolean onPtzTouch(View view, MotionEvent event) {
        // Each arrow sends its direction at step 6. Returning false leaves the touch to the view's
        // own handling as well.
        switch (view.getId()) {
            case R.id.yh:
                handlePtzEvent(event, Pvms506PlayLayout.PTZ_AUTO, 6);
                return true;
            case R.id.yi:
                handlePtzEvent(event, Pvms506PlayLayout.PTZ_DOWN, 6);
                break;
            case R.id.yj:
                handlePtzEvent(event, Pvms506PlayLayout.PTZ_LEFT, 6);
                break;
            case R.id.yk:
                handlePtzEvent(event, Pvms506PlayLayout.PTZ_RIGHT, 6);
                break;
            case R.id.yl:
                handlePtzEvent(event, Pvms506PlayLayout.PTZ_UP, 6);
                break;
        }
        return false;
    }


    /**
     * A press sends the given code; release or cancel sends 0 with the same step, so movement
     * lasts only while the button is held.
     */
    public void handlePtzEvent(MotionEvent event, int cmd, int step) {
        // Moves and all other actions send nothing, so a press gives one start command and a
        // release or cancel gives one stop.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                playLayout.ptzControl(cmd, step);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                playLayout.ptzControl(Pvms506PlayLayout.PTZ_STOP, step);
                break;
        }
    }

    @Override
    public void onResume() {
        // Resumes playback on each return to the foreground, pairing with stopPlay in onPause.
        playLayout.resumePlay();
        super.onResume();
    }

    @Override
    public int getLayoutId() {
        return R.layout.f3;
    }

    @OnClick({R.id.d1, R.id.d2})
    public void onClick(View v) {
        if (v.getId() == R.id.d1) {
            // The indicator stays up until the device answers, or until the early exit below hides
            // it.
            showLoading(getString(R.string.u3));
            DevDoubleScreen devDoubleScreen = playLayout.getDevDoubleScreen();
            if (devDoubleScreen != null && devDoubleScreen.getValue() != null) {
                // Enable=1 and Type=1 form the setting that is sent; the current value is only
                // checked for presence and is not reused.
                DevDoubleScreen.ValueBean valueBean = new DevDoubleScreen.ValueBean();
                valueBean.Enable = 1;
                valueBean.Type = 1;
                VideoCanvas uiVideoCanvas = playLayout.getSecondVideoCanvas();
                if (uiVideoCanvas != null) {
                    uiVideoCanvas.setDoubleScreen(valueBean, new TaskCallback<Integer, Integer>() {
                        @Override
                        public void onFailure(Integer integer) {
                            // Failure only hides loading, so the screen stays open for another
                            // try.
                            dismissProgress(DoubleScreenCorrectActivity.this);
                        }

                        @Override
                        public void onSuccess(Integer integer) {
                            // Waits 2000 ms on the view's message queue, then hides loading,
                            // returns RESULT_OK and finishes.
                            btn_correct_cancel.postDelayed(() -> {
                                dismissProgressBeforeFinish(DoubleScreenCorrectActivity.this);
                                setResult(RESULT_OK);
                                finish();
                            }, 2000);
                        }
                    });
                    // Skips the toast below; the callback finishes the flow.
                    return;
                }
            }
            // No double-screen value or no second canvas: nothing is sent.
            hideLoading();
            showToast(R.string.r9);

        } else if (v.getId() == R.id.d2) {
            // Cancel closes without calling setResult, so the caller sees the default canceled
            // result.
            finish();
        }
    }

    @Override
    public void onPause() {
        // Stops playback whenever the activity leaves the foreground, so streams do not run while
        // it is hidden.
        playLayout.stopPlay(true, 0);
        super.onPause();
    }
}
