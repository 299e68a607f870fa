/*
 * Exercises the camera and DVR settings menus and the advanced channel and device screens they
 * open. Each test starts a menu through its launch method and waits for the ability level and
 * device attribute reads. It then taps rows through open, which returns the started intent so its
 * target class and extras can be checked. Some tests also change settings and poll the device with
 * read or attribute. Pvms506DvrSetActivity.devAttribute is static, so the DVR menu and the device
 * advanced screen share it within a test. The rename test subscribes to the default EventBus to
 * collect DeviceUpdateEvent posts, and tearDown removes it.
 */
package com.dalvimex.application.activity.deviceCfg;

import static com.dalvimex.MainLooper.idle;
import static com.dalvimex.MainLooper.await;
import static com.dalvimex.application.activity.deviceCfg.DeviceSettingScreensTest.launched;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.dalvimex.R;
import com.dalvimex.application.activity.deviceCfg.extra.AcChannelAudio;
import com.dalvimex.application.activity.deviceCfg.extra.AcChannelInfo;
import com.dalvimex.application.activity.deviceCfg.list.Pvms506CameraSetActivity;
import com.dalvimex.application.activity.deviceCfg.list.Pvms506DvrSetActivity;
import com.dalvimex.application.activity.deviceCfg.multiAlarm.Pvms506AcAlertSettings;
import com.dalvimex.application.activity.playActivity.DoubleScreenCorrectActivity;
import com.dalvimex.application.bean.Pvms506SingleSelectBean;
import com.pvmslib.pvmsplay.Pvms506DevAbilityLevel;
import com.pvmslib.pvmsplay.Pvms506PlayNode;
import com.pvmslib.pvmsplay.Pvms506ShrinkFrame;
import com.pvmslib.pvmsplay.RepDevAttribute;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import core.app.event.device.DeviceUpdateEvent;
import standin.AccountServer;
import standin.DeviceStandIn;

/** The camera and DVR settings menus and the advanced screens they open. */
@RunWith(RobolectricTestRunner.class)
public class SettingsMenusTest extends DeviceScreenSupport {
    /**
     * Filled by onUpdate only while this instance is registered; only the camera rename test
     * registers it.
     */
    public final List<DeviceUpdateEvent> updates = new ArrayList<>();

    @Subscribe
    public void onUpdate(DeviceUpdateEvent e) {
        updates.add(e);
    }

    @After
    public void tearDown() {
        // Only some tests register, so the check keeps tearDown from unregistering an instance
        // that was never registered, and keeps a finished test's instance from receiving later
        // events.
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this);
    }

    /** Clicks row id of the screen and returns the intent it started. */
    private static Intent open(Activity screen, int id) {
        // The idle comes first so the click debouncer re-enables clicks after the previous tap.
        // The non-null check makes a failure point to the row whose click started nothing.
        idle();
        screen.findViewById(id).performClick();
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertNotNull(next);
        return next;
    }

    private RepDevAttribute.ValueBean attribute(Pvms506PlayNode node) {
        RepDevAttribute req = new RepDevAttribute();
        req.setValue(new RepDevAttribute.ValueBean());
        return read(node.getConnParams(), req, RepDevAttribute.class).getValue();
    }

    @Test
    public void cameraSettingsShowsAllowedRowsRenamesAndOpensEachRow() {
        EventBus.getDefault().register(this);
        Pvms506PlayNode cam = nodes.get(5);
        Pvms506CameraSetActivity a = start(Pvms506CameraSetActivity.class, launched(h -> Pvms506CameraSetActivity.launch(h, cam)));
        // Row visibility follows the ability level; the idle applies any work posted after it
        // arrives, before the rows are checked.
        await(() -> a.abilityLevel != null);
        idle();
        assertEquals(View.VISIBLE, a.pvms506ll_video_image_control.getVisibility());
        assertEquals(View.VISIBLE, a.pvms506_ll_video_advance_setting.getVisibility());

        a.findViewById(R.id.wt).performClick();
        AlertDialog rename = ShadowAlertDialog.getLatestAlertDialog();
        EditText name = findEdit(rename.getWindow().getDecorView());
        assertEquals("Garden camera", name.getText().toString());
        // An empty name is refused with toast uy and changes nothing. The idle lets the debouncer
        // accept the second rename click.
        name.setText("");
        rename.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals(str(R.string.uy), toast());
        idle();
        a.findViewById(R.id.wt).performClick();
        rename = ShadowAlertDialog.getLatestAlertDialog();
        findEdit(rename.getWindow().getDecorView()).setText("Porch");
        rename.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // A valid rename toasts frame_done, updates the title, posts one DeviceUpdateEvent with
        // the new name, and changes the account server's listing for node 5.
        assertEquals(str(R.string.frame_done), toast());
        assertEquals("Porch", a.pvms506title.getText().toString());
        assertEquals("Porch", updates.get(0).getPlayNode().getName());
        assertEquals("Porch", AccountServer.get().getDevices().data.get(5).node_name);

        Intent alarm = open(a, R.id.wa);
        assertEquals(Pvms506AcAlertSettings.class.getName(), alarm.getComponent().getClassName());
        assertEquals(cam.getConnParams(), alarm.getStringExtra("currentId"));
        Intent image = open(a, R.id.xd);
        assertEquals(Pvms506AcDevImageControl.class.getName(), image.getComponent().getClassName());
        // The camera menu opens image control with reversion 0, where the imageControlIntent
        // helper in the other test uses 1.
        assertEquals(0, image.getIntExtra("reversion", -1));
        Intent advance = open(a, R.id.w4);
        assertNotNull(start(Pvms506ChAdvanceSettings.class, advance).node);
        assertEquals(Pvms506VideoPlanActivity.class.getName(), open(a, R.id.xf).getComponent().getClassName());
    }

    /**
     * Searches the view tree depth first and returns the first EditText found, or null when there
     * is none.
     */
    private static EditText findEdit(View v) {
        if (v instanceof EditText) return (EditText) v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            EditText e = findEdit(((ViewGroup) v).getChildAt(i));
            if (e != null) return e;
        }
        return null;
    }

    private Pvms506DvrSetActivity openDvr(Pvms506PlayNode channel) {
        Pvms506DvrSetActivity a = start(Pvms506DvrSetActivity.class, launched(h -> Pvms506DvrSetActivity.launch(h, channel)));
        // Both values load in the background; rows and their extras depend on them, so the test
        // waits for the static attribute and the screen's ability level together.
        await(() -> Pvms506DvrSetActivity.devAttribute != null && a.abilityLevel != null);
        return a;
    }

    @Test
    public void dvrSettingsRowsOpenTheirScreens() {
        Pvms506PlayNode ch1 = nodes.get(1);
        Pvms506DvrSetActivity a = openDvr(ch1);
        assertEquals("Shop DVR", a.pvms506title.getText().toString());
        assertEquals(View.GONE, a.pvms506_ll_wifi.getVisibility());
        assertEquals(1, Pvms506DvrSetActivity.devAttribute.getValue().stream.standard_ch);

        Intent storage = open(a, R.id.x1);
        assertEquals(ch1.getConnParams(), storage.getStringExtra("currentId"));
        assertNotNull(storage.getSerializableExtra("devAbilityLevel"));
        assertEquals(AcNetConfig.class.getName(), open(a, R.id.wv).getComponent().getClassName());
        assertNotNull(open(a, R.id.w3).getSerializableExtra("playNode"));
        assertEquals(ch1.getConnParams(), open(a, R.id.xd).getStringExtra("currentId"));
        assertNotNull(open(a, R.id.w4).getSerializableExtra("node"));
        assertEquals(Pvms506DevAdvanceSettings.class.getName(), open(a, R.id.wd).getComponent().getClassName());

        // The channel row picks another channel of the device.
        Intent pick = open(a, R.id.w5);
        // Value 2 is a raw channel. The label shows d6 followed by 3, one-based, with that
        // channel's name. Later rows then use nodes.get(3)'s conn params, because channel n is
        // node n+1 in the list.
        Pvms506SingleSelectBean third = new Pvms506SingleSelectBean();
        third.setValue(2);
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("SelectChannel", third));
        assertEquals(str(R.string.d6) + 3, a.tv_channel.getText().toString());
        assertEquals("Stock room", a.tv_channel_name.getText().toString());
        assertEquals(nodes.get(3).getConnParams(), open(a, R.id.wv).getStringExtra("currentId"));
    }

    @Test
    public void channelAdvancedReadsAndWritesItsSettings() {
        // With dev_type changed to 8, the advanced screen shows the light, calibration and video
        // standard rows checked below.
        Pvms506PlayNode dualLens = variant(1, item -> item.dev_type = 8);
        Pvms506ChAdvanceSettings a = start(Pvms506ChAdvanceSettings.class, open(openDvr(dualLens), R.id.w4));
        await(() -> a.shrinkFrame != null);
        assertEquals(View.VISIBLE, a.pvms506_ll_video_light_setting.getVisibility());
        assertEquals(View.VISIBLE, a.pvms506_ll_calibration.getVisibility());
        assertEquals(View.VISIBLE, a.pvms506_ll_video_standard.getVisibility());
        assertEquals("PAL", a.tv_standard.getText().toString());
        assertFalse(a.scShrinkFrame.isChecked());

        // The shrink-frame tap writes enable 1. The read uses a ValueBean of (0, 0), and the test
        // polls until the device reports the change.
        a.scShrinkFrame.performClick();
        Pvms506ShrinkFrame req = new Pvms506ShrinkFrame();
        req.setValue(new Pvms506ShrinkFrame.ValueBean(0, 0));
        await(() -> read(dualLens.getConnParams(), req, Pvms506ShrinkFrame.class).getValue().enable == 1);
        idle();
        a.pvms506_ll_video_standard.performClick();
        // Picking item 1 writes standard_ch 2, and the screen then shows a dialog with message ga;
        // waiting for that message marks the end of the save.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        await(() -> str(R.string.ga).equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage())));
        assertEquals(2, attribute(dualLens).stream.standard_ch);

        assertEquals(AcChannelInfo.class.getName(), open(a, R.id.w8).getComponent().getClassName());
        assertEquals(AcChannelAudio.class.getName(), open(a, R.id.w6).getComponent().getClassName());
        assertEquals(AcDevLightSettings.class.getName(), open(a, R.id.xe).getComponent().getClassName());
        assertEquals(AcRtmpSettings.class.getName(), open(a, R.id.x6).getComponent().getClassName());
        Intent calibrate = open(a, R.id.w2);
        assertEquals(DoubleScreenCorrectActivity.class.getName(), calibrate.getComponent().getClassName());
        // The calibration screen gets a list of four nodes under nodes.
        assertEquals(4, ((List<?>) calibrate.getSerializableExtra("nodes")).size());
    }

    @Test
    public void channelAdvancedStartedForAChannelShowsAndOpensThatChannelsLight() {
        Pvms506PlayNode third = nodes.get(3);
        // The ability block is edited only in memory before it is passed in, so the device keeps
        // its own. Only index 2 is 1, which matches channel 2 of nodes.get(3), so the light row
        // shows and its intent carries dev_ch_no 2.
        Pvms506DevAbilityLevel ability = read(third.getConnParams(), new Pvms506DevAbilityLevel(), Pvms506DevAbilityLevel.class);
        ability.getValue().setLight_Conf(Arrays.asList(0, 0, 1, 0));
        Pvms506ChAdvanceSettings a = start(Pvms506ChAdvanceSettings.class, launched(h -> Pvms506ChAdvanceSettings.start(h, third, ability)));
        assertEquals(View.VISIBLE, a.pvms506_ll_video_light_setting.getVisibility());
        Intent light = open(a, R.id.xe);
        assertEquals(third.getConnParams(), light.getStringExtra("pvms506deviceId"));
        assertEquals(2, light.getIntExtra("dev_ch_no", -1));
    }

    @Test
    public void channelAdvancedUndoesAShrinkFrameTapWhenTheReadFailed() {
        Pvms506DevAbilityLevel ability = read(nodes.get(0).getConnParams(), new Pvms506DevAbilityLevel(), Pvms506DevAbilityLevel.class);
        // The ability block comes from a good read, but the node has a wrong password, so the
        // screen's own read fails. The test waits for the loading dialog to close first.
        Pvms506PlayNode refused = variant(1, item -> item.conn_params = badLogin(nodes.get(1)));
        Pvms506ChAdvanceSettings a = start(Pvms506ChAdvanceSettings.class, launched(h -> Pvms506ChAdvanceSettings.start(h, refused, ability)));
        Dialog loading = ShadowDialog.getLatestDialog();
        await(() -> !loading.isShowing());
        a.scShrinkFrame.performClick();
        // Tapping after the failed read is undone: the switch goes back to unchecked and no
        // loading dialog reappears.
        assertFalse(a.scShrinkFrame.isChecked());
        assertFalse(loading.isShowing());
    }

    @Test
    public void advancedScreensTakeAnEmptyReply() {
        Pvms506DvrSetActivity dvr = openDvr(nodes.get(1));
        // rawReply is set only after the DVR menu loaded, so only the advanced screens get empty
        // replies. The test passes once their dialogs close without a crash.
        DeviceStandIn.get().rawReply = "";
        start(Pvms506ChAdvanceSettings.class, open(dvr, R.id.w4));
        Dialog reading = ShadowDialog.getLatestDialog();
        await(() -> !reading.isShowing());
        Pvms506DevAdvanceSettings a = start(Pvms506DevAdvanceSettings.class, open(dvr, R.id.wd));
        a.scSilentMode.performClick();
        Dialog saving = ShadowDialog.getLatestDialog();
        await(() -> !saving.isShowing());
    }

    @Test
    public void deviceAdvancedWritesStandardAndSilentMode() {
        Pvms506PlayNode ch1 = nodes.get(1);
        Pvms506DevAdvanceSettings a = start(Pvms506DevAdvanceSettings.class, open(openDvr(ch1), R.id.wd));
        assertEquals("PAL", a.tv_standard.getText().toString());
        assertEquals(View.VISIBLE, a.pvms506_llSilent_mode.getVisibility());
        assertFalse(a.scSilentMode.isChecked());

        a.scSilentMode.performClick();
        // The silent-mode save updates both the shared static devAttribute and the device, and
        // both are checked.
        await(() -> Pvms506DvrSetActivity.devAttribute.getValue().silent_mode == 1);
        assertEquals(1, attribute(ch1).silent_mode);
        idle();
        a.pvms506_ll_video_standard.performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        // Picking item 1 stores standard_base 2 on the device, and the label changes from PAL to
        // NTSC.
        await(() -> attribute(ch1).stream.standard_base == 2);
        assertEquals("NTSC", a.tv_standard.getText().toString());
    }
}
