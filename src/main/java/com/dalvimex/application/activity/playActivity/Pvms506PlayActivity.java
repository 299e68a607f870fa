/*
 * Plays the nodes from the intent in playLayout and keeps the controls in step with it. initView
 * sets up the menu, presets, PTZ step and full-screen layout, then initPlay starts at node 0.
 * playLayout calls back through onPaneSelected, which reloads the title, presets and light of the
 * node now current. Tap and touch handlers change playLayout or the device, then call
 * refreshButtons, which reads talk, audio, record and stream state back from playLayout instead of
 * tracking it here. Light is read in the background with custom SDK calls, and presets live per
 * device channel in SharedPreferences, each with a snapshot file.
 */
package com.dalvimex.application.activity.playActivity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.camera.core.CameraSelector;
import androidx.camera.view.LifecycleCameraController;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.Player.Core.CoustomFun.Entity.DevResponse;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.dalvimex.R;
import com.dalvimex.application.activity.Pvms506WithBackActivity;
import com.dalvimex.application.activity.deviceCfg.list.Pvms506CameraSetActivity;
import com.dalvimex.application.activity.deviceCfg.list.Pvms506DvrSetActivity;
import com.dalvimex.application.devJson.DevLightSettings;
import com.dalvimex.application.listviewadapter.Pvms506MenuAdapter;
import com.dalvimex.application.listviewadapter.PrePointAdapter;
import com.pvmslib.pvmsplay.DevJsonBase;
import com.pvmslib.pvmsplay.DevJsonRequest;
import com.pvmslib.pvmsplay.Pvms506DevAbilityLevel;
import com.pvmslib.pvmsplay.Pvms506MenuBean;
import com.pvmslib.pvmsplay.Pvms506PlayLayout;
import com.pvmslib.pvmsplay.Pvms506PlayNode;
import com.pvmslib.pvmsplay.Pvms506ReqDevAbilityLevel;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import base.common.settings.AppSettings;
import base.task.sdk.SdkFactory;
import core.app.event.device.DeviceUpdateEvent;
import lib.sdk.common.model.PointItem;
import sdk.common.web.callback.TaskCallback;

/**
 * Live view of the nodes handed in (pages of panes in y5): talk, sound, record, snapshot, settings of
 * the device, full screen, stream choice, PTZ (press and hold), step, self check, presets and the
 * function menu. Its views are bound by Pvms506PlayActivity_ViewBinding.
 */
public class Pvms506PlayActivity extends Pvms506WithBackActivity implements Pvms506PlayLayout.OnPlayListener {
    /**
     * Name of the SharedPreferences file that holds the preset number lists.
     */
    private static final String PRESETS = "live_presets";

    /**
     * These views must be set before initView runs, because initView uses playLayout, the
     * recyclers and the seek bars at once.
     */
    public TextView title;
    public ConstraintLayout cl_parent;
    public Pvms506PlayLayout playLayout;
    public PreviewView previewView;
    public ImageButton btnTalk;
    public ImageButton btnAudio;
    public ImageButton btnRecord;
    public ImageButton btnSnap;
    public ImageView btnSetting;
    public RecyclerView recyclerMenu;
    public View layoutPtz;
    public View layout_light_lamp;
    public View layoutTalk;
    public View layoutStream;
    public RadioGroup rg_light;
    public SeekBar seekBarLight;
    public TextView tv_light_time;
    public View title_layout;
    public View ll_menu;
    public View ib_exit_full_screen;
    public ImageButton btnRecordLand;
    public ImageButton btnAudioLand;
    public ImageButton btnTalkLand;
    public RadioButton pvms506rbMainStream;
    public RadioButton pvms506rbSubStream;
    public RadioButton pvms506quality_fhd;
    public View ll_land_control_layout1;
    public View ll_land_control_layout2;
    public RecyclerView recycler_prepoint;
    public ImageButton tv_preset_edit;
    public TextView tv_warning;
    public LinearLayout ll_talk_press_land;
    public SeekBar seekPTZ;
    public TextView tv_ptz_length;
    public RadioButton rb_stream1;
    public RadioButton rb_stream2;
    public RadioButton rb_stream3;
    public Button btn_auto_check;

    /**
     * Never null or empty once parseIntent has accepted the intent.
     */
    private ArrayList<Pvms506PlayNode> nodes;
    /** Reached through the camera's own hotspot: one camera, one pane. */
    private boolean directAp;
    /**
     * True while the landscape controls are shown; set from the orientation in initView and by
     * setFullScreen.
     */
    private boolean fullScreen;
    private Pvms506MenuAdapter menuAdapter;
    /**
     * Parallel to menuAdapter's data: panel i belongs to menu entry i, so both lists are always
     * changed together.
     */
    private final List<View> menuPanels = new ArrayList<>();
    private PrePointAdapter prePointAdapter;
    private LifecycleCameraController cameraController;
    /** Light of the current channel (null: it has none or it could not be read). */
    private DevLightSettings.ValueBean light;

    public static void launch(Activity activity, ArrayList<Pvms506PlayNode> nodes, boolean directAp) {
        Intent intent = new Intent(activity, Pvms506PlayActivity.class);
        // Sent as a Serializable extra, so every node in the list must serialize.
        intent.putExtra("nodes", nodes);
        intent.putExtra("directAp", directAp);
        activity.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.live_play;
    }

    @Override
    @SuppressWarnings("unchecked")
    public boolean parseIntent(Intent intent) {
        nodes = (ArrayList<Pvms506PlayNode>) intent.getSerializableExtra("nodes");
        directAp = intent.getBooleanExtra("directAp", false);
        // A null or empty list rejects the screen, and the rest of the code relies on at least one
        // node.
        return nodes != null && !nodes.isEmpty();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        playLayout.setKeepScreenOn(true);
        playLayout.setOnPlayListener(this);
        // Paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);

        menuAdapter = new Pvms506MenuAdapter(R.layout.row_play_menu);
        recyclerMenu.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        menuAdapter.bindToRecyclerView(recyclerMenu);
        // Entries 0 to 2 are fixed; the light entry is appended as index 3 only while the current
        // channel has a light.
        addMenu(android.R.drawable.ic_menu_directions, R.string.live_menu_ptz, layoutPtz);
        addMenu(android.R.drawable.ic_menu_view, R.string.s_, layoutStream);
        addMenu(android.R.drawable.ic_btn_speak_now, R.string.live_menu_talk, layoutTalk);
        menuAdapter.setOnItemChildClickListener((adapter, view, position) -> selectMenu(position));
        // Starts on the PTZ panel and hides the others.
        selectMenu(0);

        prePointAdapter = new PrePointAdapter();
        recycler_prepoint.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        prePointAdapter.bindToRecyclerView(recycler_prepoint);
        prePointAdapter.setOnItemClickListener((adapter, view, position) -> {
            PointItem item = prePointAdapter.getData().get(position);
            // In edit mode a tap marks the preset for deletion; otherwise it moves the camera to
            // that preset number.
            if (item.isEditing()) {
                item.setSelected(!item.isSelected());
                prePointAdapter.notifyItemChanged(position);
            } else {
                playLayout.ptzControl(Pvms506PlayLayout.PTZ_GOTO_PRESET, item.getPointNumber());
            }
        });

        // Clamps the saved step to 1..6. The bar's progress is the step minus one, so a stored 9
        // becomes 6 and progress 5.
        AppSettings.ptzLength = Math.max(1, Math.min(6, AppSettings.ptzLength));
        seekPTZ.setProgress(AppSettings.ptzLength - 1);
        tv_ptz_length.setText(String.valueOf(AppSettings.ptzLength));
        seekPTZ.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Also fires for the setProgress calls in onPtzViewClicked, which keeps the shared
                // value and the label current.
                AppSettings.ptzLength = progress + 1;
                tv_ptz_length.setText(String.valueOf(AppSettings.ptzLength));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // The step is saved only when the drag ends, not on every change.
                AppSettings.save(Pvms506PlayActivity.this);
            }
        });

        // Mode 3 is off, as in setLightMode.
        findViewById(R.id.live_light_off).setOnClickListener(v -> setLightMode(3));
        seekBarLight.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Brightness is sent on release only, and not at all until a light has been read
                // for this channel.
                if (light == null) return;
                light.brightness = seekBar.getProgress();
                writeLight();
            }
        });

        // Taken from the orientation, so a screen created in landscape starts in full-screen mode.
        fullScreen = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        applyFullScreen();
        // One pane for a camera reached through its hotspot or for a single node, else pages of
        // four.
        playLayout.setOnePageNum(directAp || nodes.size() == 1 ? 1 : 4);
        playLayout.initPlay(this, nodes, 0, AppSettings.playMode);
    }

    @Override
    public void onResume() {
        super.onResume();
        // resumePlay pairs with the stopPlay in onPause; refreshButtons picks up any state that
        // changed while paused.
        playLayout.resumePlay();
        refreshButtons();
    }

    @Override
    public void onPause() {
        // The phone camera is released before playback stops, and both happen before
        // super.onPause.
        stopCameraPreview();
        playLayout.stopPlay(true, 0);
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /** A node renamed in its settings keeps its new name here. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeviceUpdate(DeviceUpdateEvent event) {
        Pvms506PlayNode changed = event.getPlayNode();
        for (Pvms506PlayNode node : nodes) {
            // Nodes match by dwNodeId, and a null id never matches. A null event node renames
            // nothing but still refreshes the title.
            if (changed != null && node.node.dwNodeId != null && node.node.dwNodeId.equals(changed.node.dwNodeId)) {
                node.setName(changed.getName());
            }
        }
        Pvms506PlayNode current = playLayout.getCurrentNode();
        if (current != null) title.setText(current.getName());
    }

    @Override
    public void onBackPressed() {
        // In full screen, back returns to portrait instead of closing the screen.
        if (fullScreen) {
            setFullScreen(false);
        } else {
            super.onBackPressed();
        }
    }

    // ---- Pvms506PlayLayout ----

    @Override
    public void onPaneSelected(int index, Pvms506PlayNode node) {
        title.setText(node.getName());
        // A warning left by the previous pane is cleared before the new node's presets and light
        // load.
        tv_warning.setVisibility(View.GONE);
        loadPresets();
        loadLight(node);
        refreshButtons();
    }

    @Override
    public void onPlayFailed(int index, Pvms506PlayNode node) {
        // Failures of panes other than the selected one are not shown.
        if (index == playLayout.getCurrentIndex()) tv_warning.setVisibility(View.VISIBLE);
    }

    // ---- handlers (Pvms506PlayActivity_ViewBinding) ----

    public void onViewClicked(View view) {
        // Every branch ends in refreshButtons, so a change made through playLayout shows in both
        // the portrait and the landscape buttons. Stream indexes run 0 to 2, and page sizes are 1,
        // 4 or 9.
        switch (view.getId()) {
            case R.id.s9:
                toggleTalk();
                break;
            case R.id.rq:
                toggleAudio();
                break;
            case R.id.ym:
                toggleRecord();
                break;
            case R.id.yn:
                snapshot();
                break;
            case R.id.s5:
                openSettings();
                break;
            case R.id.v4:
                setFullScreen(true);
                break;
            case R.id.uf:
                setFullScreen(false);
                break;
            case R.id.z2:
                playLayout.setStream(0);
                break;
            case R.id.z3:
                playLayout.setStream(1);
                break;
            case R.id.z4:
                playLayout.setStream(2);
                break;
            case R.id.yw:
                playLayout.setOnePageNum(1);
                break;
            case R.id.yx:
                playLayout.setOnePageNum(4);
                break;
            case R.id.yy:
                playLayout.setOnePageNum(9);
                break;
            case R.id.a_o:
                // The edit button's selected state is the edit flag, so this flips edit mode.
                setPresetEditing(!tv_preset_edit.isSelected());
                break;
            case R.id.a_n:
                addPreset();
                break;
            case R.id.a_m:
                deleteSelectedPresets();
                break;
            case R.id.a49:
                setLightMode(1);
                break;
            case R.id.a48:
                setLightMode(2);
                break;
            default:
                break;
        }
        refreshButtons();
    }

    public void onLandViewClick(View view) {
        // Landscape counterparts of the portrait actions; the last two cases show or hide a
        // landscape panel.
        switch (view.getId()) {
            case R.id.btn_record_land:
                toggleRecord();
                break;
            case R.id.qq:
                snapshot();
                break;
            case R.id.qr:
                toggleAudio();
                break;
            case R.id.qt:
                toggleTalk();
                break;
            case R.id.a43:
                playLayout.setStream(0);
                break;
            case R.id.a41:
                playLayout.setStream(1);
                break;
            case R.id.a42:
                playLayout.setStream(2);
                break;
            case R.id.dp:
                toggle(findViewById(R.id.live_land_streams));
                break;
            case R.id.qs:
                toggle(findViewById(R.id.live_land_ptz));
                break;
            default:
                break;
        }
        refreshButtons();
    }

    public void onPtzViewClicked(View view) {
        // No refreshButtons here, since these cases change only the PTZ panel, its step and the
        // preset strip.
        switch (view.getId()) {
            case R.id.cy:
                playLayout.ptzControl(Pvms506PlayLayout.PTZ_SELF_CHECK, AppSettings.ptzLength);
                break;
            case R.id.uz:
                // setProgress calls the bar's listener, which updates AppSettings.ptzLength; the
                // save follows here because no drag end fires.
                seekPTZ.setProgress(Math.max(0, seekPTZ.getProgress() - 1));
                AppSettings.save(this);
                break;
            case R.id.v0:
                seekPTZ.setProgress(Math.min(seekPTZ.getMax(), seekPTZ.getProgress() + 1));
                AppSettings.save(this);
                break;
            case R.id.v1:
                findViewById(R.id.live_presets).setVisibility(View.VISIBLE);
                break;
            case R.id.v2:
                setPresetEditing(false);
                // Edit mode is left first, so the strip reopens in normal mode.
                findViewById(R.id.live_presets).setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    /** Press starts the movement of the touched control, release or cancel stops it. */
    public boolean onPtzTouch(View view, MotionEvent event) {
        int cmd = ptzCommand(view.getId());
        // Only down, up and cancel matter; moves are ignored, so the camera keeps moving until
        // release.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                view.setPressed(true);
                playLayout.ptzControl(cmd, AppSettings.ptzLength);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                view.setPressed(false);
                // Stop is also sent on cancel, so an interrupted gesture does not leave the camera
                // moving.
                playLayout.ptzControl(Pvms506PlayLayout.PTZ_STOP, AppSettings.ptzLength);
                break;
            default:
                break;
        }
        // Returning true consumes the down event, which is needed to receive the up or cancel that
        // stops the movement.
        return true;
    }

    private static int ptzCommand(int id) {
        // Portrait and landscape controls share commands through pairs of ids, and an id not
        // listed gives PTZ_AUTO.
        switch (id) {
            case R.id.yl:
            case R.id.a40:
                return Pvms506PlayLayout.PTZ_UP;
            case R.id.yi:
            case R.id.a3s:
                return Pvms506PlayLayout.PTZ_DOWN;
            case R.id.yj:
            case R.id.a3r:
                return Pvms506PlayLayout.PTZ_LEFT;
            case R.id.yk:
            case R.id.a3z:
                return Pvms506PlayLayout.PTZ_RIGHT;
            case R.id.yd:
                return Pvms506PlayLayout.PTZ_UP_LEFT;
            case R.id.yg:
                return Pvms506PlayLayout.PTZ_UP_RIGHT;
            case R.id.yc:
                return Pvms506PlayLayout.PTZ_DOWN_LEFT;
            case R.id.yf:
                return Pvms506PlayLayout.PTZ_DOWN_RIGHT;
            case R.id.yb:
            case R.id.dh:
                return Pvms506PlayLayout.PTZ_ZOOM_IN;
            case R.id.ye:
            case R.id.di:
                return Pvms506PlayLayout.PTZ_ZOOM_OUT;
            default:
                return Pvms506PlayLayout.PTZ_AUTO;
        }
    }

    // ---- actions ----

    private void toggleTalk() {
        // Turning talk on starts the phone camera only after playLayout reports success; turning
        // it off stops the camera at once.
        if (playLayout.isTalking()) {
            playLayout.setTalk(false, null);
            stopCameraPreview();
        } else {
            playLayout.setTalk(true, done(this::startCameraPreview));
        }
    }

    private void toggleAudio() {
        // Asks for the opposite of the current state; the buttons change when the callback
        // refreshes them.
        playLayout.setAudio(!playLayout.isAudioOn(), done(null));
    }

    private void toggleRecord() {
        if (playLayout.isRecording()) {
            // Stopping reports the saved path through saved(), while starting only refreshes the
            // buttons.
            playLayout.stopRecord(saved());
        } else {
            playLayout.startRecord(done(null));
        }
    }

    private void snapshot() {
        playLayout.snapshot(saved());
    }

    /** A camera opens the camera settings, a channel of a multi-channel device the DVR settings. */
    private void openSettings() {
        Pvms506PlayNode node = playLayout.getCurrentNode();
        // Nothing happens while no pane holds a node.
        if (node == null) return;
        if (node.isFullCamera()) {
            Pvms506CameraSetActivity.launch(this, node);
        } else {
            Pvms506DvrSetActivity.launch(this, node);
        }
    }

    private void setFullScreen(boolean on) {
        fullScreen = on;
        // The orientation is forced, so full screen stays landscape until it is turned off.
        setRequestedOrientation(on ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        applyFullScreen();
    }

    /** Full screen: the player fills the screen with the landscape controls over it. */
    private void applyFullScreen() {
        // Portrait views and landscape views always get opposite visibilities.
        int portrait = fullScreen ? View.GONE : View.VISIBLE;
        int land = fullScreen ? View.VISIBLE : View.GONE;
        title_layout.setVisibility(portrait);
        btnSetting.setVisibility(portrait);
        findViewById(R.id.live_tool_bar).setVisibility(portrait);
        ll_menu.setVisibility(portrait);
        ib_exit_full_screen.setVisibility(land);
        ll_land_control_layout1.setVisibility(land);
        ll_land_control_layout2.setVisibility(land);
        View video = findViewById(R.id.live_video);
        ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) video.getLayoutParams();
        // In portrait the video keeps a 16:9 ratio below the a0z view. In full screen the ratio is
        // dropped and the video is pinned to the parent's top and bottom.
        lp.dimensionRatio = fullScreen ? null : "16:9";
        lp.topToBottom = fullScreen ? ConstraintLayout.LayoutParams.UNSET : R.id.a0z;
        lp.topToTop = fullScreen ? ConstraintLayout.LayoutParams.PARENT_ID : ConstraintLayout.LayoutParams.UNSET;
        lp.bottomToBottom = fullScreen ? ConstraintLayout.LayoutParams.PARENT_ID : ConstraintLayout.LayoutParams.UNSET;
        // setLayoutParams makes the edited constraints take effect.
        video.setLayoutParams(lp);
        refreshButtons();
    }

    private void refreshButtons() {
        // State comes from playLayout each time, so the portrait and landscape copies of a button
        // always agree.
        boolean talking = playLayout.isTalking();
        btnTalk.setSelected(talking);
        btnTalkLand.setSelected(talking);
        btnAudio.setSelected(playLayout.isAudioOn());
        btnAudioLand.setSelected(playLayout.isAudioOn());
        btnRecord.setSelected(playLayout.isRecording());
        btnRecordLand.setSelected(playLayout.isRecording());
        // The phone camera view shows only during talk, and the landscape talk bar only during
        // talk in full screen.
        previewView.setVisibility(talking ? View.VISIBLE : View.GONE);
        ll_talk_press_land.setVisibility(talking && fullScreen ? View.VISIBLE : View.GONE);
        int stream = playLayout.getStream();
        // Two radio sets mirror the same stream index, one per layout.
        rb_stream1.setChecked(stream == 0);
        rb_stream2.setChecked(stream == 1);
        rb_stream3.setChecked(stream == 2);
        pvms506rbMainStream.setChecked(stream == 0);
        pvms506rbSubStream.setChecked(stream == 1);
        pvms506quality_fhd.setChecked(stream == 2);
    }

    /** The phone camera's picture during two-way talk (when the camera may be used). */
    private void startCameraPreview() {
        // A running controller or a missing camera permission ends here; no permission request is
        // made.
        if (cameraController != null
                || ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        cameraController = new LifecycleCameraController(this);
        cameraController.setCameraSelector(CameraSelector.DEFAULT_FRONT_CAMERA);
        // Binding to this activity's lifecycle lets CameraX start and stop the camera with the
        // activity.
        cameraController.bindToLifecycle(this);
        previewView.setController(cameraController);
    }

    private void stopCameraPreview() {
        // Does nothing when no preview runs, so onPause and toggleTalk can both call it.
        if (cameraController == null) return;
        cameraController.unbind();
        previewView.setController(null);
        cameraController = null;
    }

    private static void toggle(View view) {
        view.setVisibility(view.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }

    // ---- menu ----

    private void addMenu(int icon, int text, View panel) {
        // The entry and its panel are appended together to keep both lists aligned.
        menuAdapter.getData().add(new Pvms506MenuBean(icon, getString(text)));
        menuPanels.add(panel);
        menuAdapter.notifyDataSetChanged();
    }

    /** Selects menu entry position and shows its panel. */
    private void selectMenu(int position) {
        // A position past the end selects nothing and hides every panel.
        for (int i = 0; i < menuPanels.size(); i++) {
            menuAdapter.getData().get(i).setSelected(i == position);
            menuPanels.get(i).setVisibility(i == position ? View.VISIBLE : View.GONE);
        }
        menuAdapter.notifyDataSetChanged();
    }

    // ---- light (DevLightSettings of the channel; the menu offers it where the abilities say so) ----

    private void loadLight(Pvms506PlayNode node) {
        // Clearing first keeps the previous channel's light from being shown or written while the
        // new one loads.
        light = null;
        showLightMenu(false);
        SdkFactory.execute(() -> {
            String conn = node.getConnParams();
            // The ability reply decides whether this channel has a light, and a missing or
            // rejected reply counts as none.
            Pvms506DevAbilityLevel ability = reply(SdkFactory.getDeviceSdk().callCustomFunc(conn, SdkFactory.FUNC_CUSTOM,
                    new Pvms506ReqDevAbilityLevel().toBytes()), Pvms506DevAbilityLevel.class);
            Pvms506DevAbilityLevel.ValueBean v = ability == null ? null : ability.getValue();
            List<Integer> conf = v == null ? null : v.getLight_Conf();
            // A light comes either from Lamp_Light 1 or from the channel's entry in Light_Conf.
            // Channel 2 with [0, 0, 1] has one, but with a two-entry list it has none.
            boolean hasLight = v != null && (v.getLamp_Light() == 1
                    || (conf != null && conf.size() > node.getDev_ch_no() && conf.get(node.getDev_ch_no()) == 1));
            DevLightSettings read = new DevLightSettings();
            read.setRequest_Type(DevJsonRequest.READ);
            read.setValue(new DevLightSettings.ValueBean());
            read.getValue().channel = node.getDev_ch_no();
            // Only channels with a light are read; otherwise got stays null and the light menu
            // stays hidden.
            DevLightSettings got = hasLight ? reply(SdkFactory.getDeviceSdk().callCustomFunc(conn, SdkFactory.FUNC_CUSTOM, read.toBytes()),
                    DevLightSettings.class) : null;
            runOnUiThread(() -> {
                // A reply for a node that is no longer current is dropped, so switching panes
                // quickly cannot show the wrong light.
                if (isFinishing() || node != playLayout.getCurrentNode() || got == null || got.getValue() == null) return;
                light = got.getValue();
                showLight();
                showLightMenu(true);
            });
        });
    }

    /** The reply as type when the device answered with Result 1, else null. */
    private static <T extends DevJsonBase> T reply(DevResponse response, Class<T> type) {
        // ret -1 counts as a failed call.
        if (response == null || response.ret == -1) return null;
        try {
            T reply = JSON.parseObject(response.responseJson, type);
            // A parsed reply whose Result is not 1 is treated like no reply, as is JSON that fails
            // to parse.
            return reply != null && reply.getResult() == 1 ? reply : null;
        } catch (JSONException e) {
            return null;
        }
    }

    private void showLight() {
        // Modes other than 1 and 2 check the off button.
        rg_light.check(light.mode == 1 ? R.id.a49 : light.mode == 2 ? R.id.a48 : R.id.live_light_off);
        seekBarLight.setProgress(light.brightness);
        // The label is formatted from light_time and brightness.
        tv_light_time.setText(getString(R.string.live_light_time, light.light_time, light.brightness));
    }

    /** mode 1 auto, 2 always on, 3 off. */
    private void setLightMode(int mode) {
        if (light == null) return;
        light.mode = mode;
        writeLight();
    }

    private void writeLight() {
        DevLightSettings write = new DevLightSettings();
        write.setRequest_Type(DevJsonRequest.WRITE);
        // The whole light bean is written, carrying the field just changed.
        write.setValue(light);
        Pvms506PlayNode node = playLayout.getCurrentNode();
        // node is captured now, so replies for it are ignored once another pane is current.
        SdkFactory.callCustomFuncAsync(SdkFactory.getDeviceSdk(), node.getConnParams(), write.toBytes(), handler,
                new TaskCallback<DevResponse, Integer>() {
                    @Override
                    public void onSuccess(DevResponse response) {
                        DevLightSettings got = reply(response, DevLightSettings.class);
                        // A rejected reply only shows the error toast, and light keeps the value
                        // set before sending.
                        if (got == null) {
                            showToast(R.string.r9);
                        } else if (light != null && got.getValue() != null && node == playLayout.getCurrentNode()) {
                            // The values the device sends back replace the local ones and redraw
                            // the controls.
                            light = got.getValue();
                            showLight();
                        }
                    }

                    @Override
                    public void onFailure(Integer code) {
                        showToast(R.string.r9);
                    }
                });
    }

    private void showLightMenu(boolean show) {
        // Adds only when absent and removes only when present, so repeated calls change nothing.
        int index = menuPanels.indexOf(layout_light_lamp);
        if (show && index < 0) {
            addMenu(android.R.drawable.ic_menu_day, R.string.live_menu_light, layout_light_lamp);
        } else if (!show && index >= 0) {
            // If the light panel is open, entry 0 is selected before removal, while the indexes
            // still match.
            if (layout_light_lamp.getVisibility() == View.VISIBLE) selectMenu(0);
            menuPanels.remove(index);
            menuAdapter.getData().remove(index);
            menuAdapter.notifyDataSetChanged();
        }
    }

    // ---- presets (numbers kept per channel; the picture is taken when a preset is saved) ----

    private SharedPreferences presetStore() {
        return getSharedPreferences(PRESETS, Context.MODE_PRIVATE);
    }

    private static String presetKey(Pvms506PlayNode node) {
        // Device id and channel number joined: abc and 0 give abc_0, so every channel has its own
        // list.
        return node.getDevId() + "_" + node.getDev_ch_no();
    }

    private File presetImage(Pvms506PlayNode node, int number) {
        // For that key and preset 3, the picture is presets/abc_0_p3.jpg under the app's files
        // folder.
        return new File(getFilesDir(), "presets/" + presetKey(node) + "_p" + number + ".jpg");
    }

    private void loadPresets() {
        Pvms506PlayNode node = playLayout.getCurrentNode();
        List<PointItem> items = new ArrayList<>();
        // Stored as a comma list such as 1,2,5. An empty or missing value splits into nothing,
        // giving no items.
        String saved = node == null ? "" : presetStore().getString(presetKey(node), "");
        for (String n : TextUtils.split(saved, ",")) {
            int number = Integer.parseInt(n);
            File image = presetImage(node, number);
            // A preset without a picture file gets an empty path.
            items.add(new PointItem(number, image.exists() ? image.getPath() : ""));
        }
        // replaceData swaps in the new node's list, so the previous pane's presets disappear.
        prePointAdapter.replaceData(items);
        // Reloading always leaves edit mode.
        setPresetEditing(false);
    }

    private void storePresets() {
        List<String> numbers = new ArrayList<>();
        // The adapter's order becomes the stored order.
        for (PointItem item : prePointAdapter.getData()) numbers.add(String.valueOf(item.getPointNumber()));
        presetStore().edit().putString(presetKey(playLayout.getCurrentNode()), TextUtils.join(",", numbers)).apply();
    }

    private void setPresetEditing(boolean editing) {
        tv_preset_edit.setSelected(editing);
        for (PointItem item : prePointAdapter.getData()) {
            item.setEditing(editing);
            // Entering or leaving edit mode clears every deletion mark.
            item.setSelected(false);
        }
        prePointAdapter.notifyDataSetChanged();
    }

    /** Saves the current position as the lowest free preset number, with a picture of it. */
    private void addPreset() {
        Pvms506PlayNode node = playLayout.getCurrentNode();
        if (node == null) return;
        int number = 1;
        // The scan restarts after each bump, so with presets 1, 2 and 4 the number becomes 3.
        for (boolean used = true; used; ) {
            used = false;
            for (PointItem item : prePointAdapter.getData()) {
                if (item.getPointNumber() == number) {
                    used = true;
                    number++;
                    break;
                }
            }
        }
        // The device stores the position first; the number is then added and saved before the
        // picture exists.
        playLayout.ptzControl(Pvms506PlayLayout.PTZ_SET_PRESET, number);
        prePointAdapter.getData().add(new PointItem(number, ""));
        storePresets();
        // Both outcomes reload the list, unless another pane is current by then. The reload
        // redraws the list and picks up the picture path if the snapshot was written.
        playLayout.snapshot(presetImage(node, number).getPath(), new TaskCallback<String, Integer>() {
            @Override
            public void onSuccess(String path) {
                if (node == playLayout.getCurrentNode()) loadPresets();
            }

            @Override
            public void onFailure(Integer code) {
                if (node == playLayout.getCurrentNode()) loadPresets();
            }
        });
    }

    private void deleteSelectedPresets() {
        Pvms506PlayNode node = playLayout.getCurrentNode();
        List<PointItem> kept = new ArrayList<>();
        for (PointItem item : prePointAdapter.getData()) {
            // Only items marked in edit mode are cleared on the device and lose their picture; the
            // others keep their order.
            if (item.isEditing() && item.isSelected()) {
                playLayout.ptzControl(Pvms506PlayLayout.PTZ_CLEAR_PRESET, item.getPointNumber());
                presetImage(node, item.getPointNumber()).delete();
            } else {
                kept.add(item);
            }
        }
        prePointAdapter.replaceData(kept);
        // The kept numbers overwrite the stored list for the current node.
        storePresets();
        setPresetEditing(false);
    }

    // ---- callbacks ----

    private <T> TaskCallback<T, Integer> done(Runnable then) {
        return new TaskCallback<T, Integer>() {
            @Override
            public void onSuccess(T result) {
                if (then != null) then.run();
                refreshButtons();
            }

            @Override
            public void onFailure(Integer code) {
                showToast(R.string.r9);
                refreshButtons();
            }
        };
    }

    private TaskCallback<String, Integer> saved() {
        return new TaskCallback<String, Integer>() {
            @Override
            public void onSuccess(String path) {
                // The saved file's path is shown in the toast.
                showToast(getString(R.string.live_saved, path));
                refreshButtons();
            }

            @Override
            public void onFailure(Integer code) {
                showToast(R.string.r9);
                refreshButtons();
            }
        };
    }
}
