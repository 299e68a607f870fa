/*
 * Robolectric tests of Pvms506PlayActivity, started the way production code starts it: launch() is
 * called from a blank host activity, and the activity is built from the intent that call recorded.
 * Each test resets DeviceStandIn and DeviceMediaStandIn, then opens DVR or camera channel nodes
 * made by PlayTests. It taps controls and waits until DeviceMediaStandIn's request log holds the
 * expected request text, or until a view, file or toast shows the result. Taps go through
 * PlayTests.click so the ButterKnife debouncer is re-armed, and tearDown re-arms it once more.
 */
package com.dalvimex.application.activity.playActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.dalvimex.MainLooper.await;
import static com.dalvimex.application.activity.playActivity.PlayTests.dvr;
import static com.dalvimex.application.activity.playActivity.PlayTests.node;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.dalvimex.R;
import com.dalvimex.application.activity.deviceCfg.list.Pvms506CameraSetActivity;
import com.dalvimex.application.activity.deviceCfg.list.Pvms506DvrSetActivity;
import com.dalvimex.application.devJson.DevLightSettings;
import com.pvmslib.pvmsplay.Pvms506PlayNode;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import base.task.sdk.SdkFactory;
import base.util.file.StorageConfig;
import media.player.widget.VideoCanvas;
import standin.DeviceMediaStandIn;
import standin.DeviceStandIn;

/** Live view started as Pvms506APSet2Activity starts it: launch(activity, nodes, directAp). */
@RunWith(RobolectricTestRunner.class)
public class LiveViewTest {
    /**
     * A blank activity used only as the caller of launch(), so the started intent can be read from
     * its shadow.
     */
    private Activity host;

    @After
    public void tearDown() throws Exception {
        PlayTests.rearm();
    }

    @Before
    public void setUp() {
        DeviceStandIn.get().reset();
        DeviceMediaStandIn.get().reset();
        // A fresh host per test keeps its started-intent queue empty, so start() picks up the
        // intent launched by this test.
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private Pvms506PlayActivity open(ArrayList<Pvms506PlayNode> nodes) {
        return start(nodes).get();
    }

    /**
     * launch() builds the intent as production code does, and the activity is built from that
     * recorded intent. The controller is returned so that a test can later apply a configuration
     * change to the same instance.
     */
    private ActivityController<Pvms506PlayActivity> start(ArrayList<Pvms506PlayNode> nodes) {
        Pvms506PlayActivity.launch(host, nodes, false);
        Intent started = shadowOf(host).getNextStartedActivity();
        return Robolectric.buildActivity(Pvms506PlayActivity.class, started).setup();
    }

    static void awaitRequest(String request) throws InterruptedException {
        // Waits until the log contains this exact request text, such as "DVR04CH0001A ch0 play
        // stream 0". The order among other logged requests is not checked.
        await(request, () -> DeviceMediaStandIn.get().requests().contains(request));
    }

    private static void click(Activity a, int id) throws Exception {
        PlayTests.click(a.findViewById(id));
    }

    private static void touch(View v, int action) {
        // Builds one event at (1, 1) with no meta state and dispatches it straight to the view.
        // This lets a press and a release be sent separately to a hold-to-move control.
        v.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, 1, 1, 0));
    }

    /**
     * Counts VideoCanvas views under v, depth first. A VideoCanvas counts as one and is not
     * searched further, and any other leaf counts zero. For example, two canvases inside nested
     * groups give 2.
     */
    private static int panes(View v) {
        if (v instanceof VideoCanvas) return 1;
        int n = 0;
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) n += panes(((android.view.ViewGroup) v).getChildAt(i));
        }
        return n;
    }

    @Test
    public void recordButtonKeepsPinnedId() {
        // Pins the generated resource id of btn_record_land to a fixed value, so renumbered
        // resources make this test fail.
        assertEquals(2131296418, R.id.btn_record_land);
    }

    @Test
    public void opensPanesAndEachControlReachesTheDevice() throws Exception {
        Pvms506PlayActivity a = open(dvr(0, 1));
        // Two DVR channels give two video panes, and each channel is asked to play stream 0.
        assertEquals(2, panes(a.playLayout));
        awaitRequest("DVR04CH0001A ch0 play stream 0");
        awaitRequest("DVR04CH0001A ch1 play stream 0");

        // Every control acts on channel 0, the first pane. Its effect is confirmed by the matching
        // request text in the log, awaited one control at a time.
        click(a, R.id.s9);
        awaitRequest("DVR04CH0001A ch0 talk start");
        await("talk shown", () -> a.btnTalk.isSelected() && a.previewView.getVisibility() == View.VISIBLE);
        click(a, R.id.rq);
        awaitRequest("DVR04CH0001A ch0 audio on");
        click(a, R.id.ym);
        awaitRequest("DVR04CH0001A ch0 record start");
        click(a, R.id.z3);
        awaitRequest("DVR04CH0001A ch0 play stream 1");

        click(a, R.id.yn);
        awaitRequest("DVR04CH0001A ch0 snapshot");
        // The snapshot must appear as the only file in the image directory under the node's parent
        // id, dvr1, with a name ending in _0.jpg.
        File dir = new File(StorageConfig.getImageDir() + "dvr1/");
        await("picture file", () -> dir.list() != null && dir.list().length == 1);
        assertTrue(dir.list()[0].endsWith("_0.jpg"));

        // Pressing sends a PTZ move with step 3 and releasing sends stop, so the move lasts only
        // while the view is held.
        touch(a.findViewById(R.id.yl), MotionEvent.ACTION_DOWN);
        awaitRequest("DVR04CH0001A ch0 ptz 9 step 3");
        touch(a.findViewById(R.id.yl), MotionEvent.ACTION_UP);
        awaitRequest("DVR04CH0001A ch0 ptz stop");

        // The menu must list four entries before a48 is tapped. The light setting is then read
        // back from the device with DevLightSettings until its mode is 2.
        await("light offered", () -> a.recyclerMenu.getAdapter().getItemCount() == 4);
        click(a, R.id.a48);
        DevLightSettings read = new DevLightSettings();
        read.setValue(new DevLightSettings.ValueBean());
        await("light always on", () -> JSON.parseObject(SdkFactory.getDeviceSdk().callCustomFunc(a.playLayout.getCurrentNode().getConnParams(),
                66051, read.toBytes()).responseJson, DevLightSettings.class).getValue().mode == 2);

        // After v4, the title bar is hidden and the landscape controls are shown; tapping uf then
        // brings the menu back into view.
        click(a, R.id.v4);
        assertEquals(View.GONE, a.title_layout.getVisibility());
        assertEquals(View.VISIBLE, a.ll_land_control_layout1.getVisibility());
        click(a, R.id.uf);
        assertEquals(View.VISIBLE, a.ll_menu.getVisibility());
    }

    @Test
    public void talkWithCameraGrantedShowsThePhoneCamera() throws Exception {
        // The camera permission is granted before the screen opens. Talking must still start on
        // the device, and the activity must not finish.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        Pvms506PlayActivity a = open(dvr(0));
        awaitRequest("DVR04CH0001A ch0 play stream 0");
        click(a, R.id.s9);
        awaitRequest("DVR04CH0001A ch0 talk start");
        await("talk shown", () -> a.btnTalk.isSelected());
        // Runs the work that starting talk posted to the main thread, so the asserts see the state
        // after it.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(DeviceMediaStandIn.get().channel("DVR04CH0001A", 0).talking);
        assertFalse(a.isFinishing());
    }

    @Test
    public void fullScreenKeepsTheRecordingRunning() throws Exception {
        // The controller is kept so that the landscape configuration is delivered to the same
        // activity that is recording.
        ActivityController<Pvms506PlayActivity> controller = start(dvr(0));
        Pvms506PlayActivity a = controller.get();
        awaitRequest("DVR04CH0001A ch0 play stream 0");
        click(a, R.id.ym);
        awaitRequest("DVR04CH0001A ch0 record start");
        await("recording", () -> a.btnRecord.isSelected());
        click(a, R.id.v4);
        Configuration land = new Configuration(a.getResources().getConfiguration());
        land.orientation = Configuration.ORIENTATION_LANDSCAPE;
        controller.configurationChange(land);
        // Recording must still be active on the device after the switch to full screen and the
        // orientation change.
        assertTrue(DeviceMediaStandIn.get().channel("DVR04CH0001A", 0).recording);

        click(a, R.id.btn_record_land);
        awaitRequest("DVR04CH0001A ch0 record stop");
        // live_saved formatted with an empty argument gives the message's fixed prefix. The rest
        // of the toast is taken as the saved file's path, which must be an existing file.
        String saved = a.getString(R.string.live_saved, "");
        await("saved", () -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith(saved));
        assertTrue(new File(ShadowToast.getTextOfLatestToast().substring(saved.length())).isFile());
    }

    @Test
    public void settingsOpenTheDeviceKindsScreen() throws Exception {
        // Channel 2 of the DVR opens the DVR settings screen and passes the node under "node". A
        // one-channel camera node opens the camera settings screen.
        Pvms506PlayActivity dvr = open(dvr(2));
        click(dvr, R.id.s5);
        Intent next = shadowOf(dvr).getNextStartedActivity();
        assertEquals(Pvms506DvrSetActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(2, ((Pvms506PlayNode) next.getSerializableExtra("node")).getDev_ch_no());

        Pvms506PlayActivity cam = open(new ArrayList<>(Arrays.asList(node("IPC01CH0002B", "cam12345", 1, 0, "0"))));
        click(cam, R.id.s5);
        assertEquals(Pvms506CameraSetActivity.class.getName(), shadowOf(cam).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void unreachableChannelShowsWarningAndRefusesControls() throws Exception {
        // Uses a password different from the one dvr() uses, so the channel is expected to show
        // the warning rather than connect.
        ArrayList<Pvms506PlayNode> nodes = new ArrayList<>(Arrays.asList(node("DVR04CH0001A", "wrong", 4, 0, "dvr1")));
        Pvms506PlayActivity a = open(nodes);
        await("warning", () -> a.tv_warning.getVisibility() == View.VISIBLE);
        click(a, R.id.s9);
        // No request is awaited because none should come. A short sleep and an idle give a refused
        // tap time to show any effect before the asserts.
        Thread.sleep(50);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(a.btnTalk.isSelected());
        assertTrue(DeviceMediaStandIn.get().requests().isEmpty());
    }
}
