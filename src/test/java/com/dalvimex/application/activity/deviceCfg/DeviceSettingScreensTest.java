/*
 * Drives the per-device settings screens against DeviceStandIn: image control, channel info,
 * channel audio, network config and record storage. Each test starts a screen the way its caller
 * does and waits for the first read to arrive. It then checks the shown values, taps controls, and
 * reads the device block back with read to confirm what was written. The failure tests use a wrong
 * password, a channel that does not exist, or rawReply set to an empty or cut-off body, and check
 * the toast and whether the screen finishes. Toasts are taken in order by toast, which clears each
 * one, so every expected toast must be consumed in sequence.
 */
package com.dalvimex.application.activity.deviceCfg;

import static com.dalvimex.MainLooper.idle;
import static com.dalvimex.MainLooper.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import com.dalvimex.R;
import com.dalvimex.application.activity.deviceCfg.extra.AcChannelAudio;
import com.dalvimex.application.activity.deviceCfg.extra.AcChannelInfo;
import com.dalvimex.application.devJson.DevChAudio;
import com.dalvimex.application.devJson.NetConfig;
import com.dalvimex.application.devJson.Pvms506ChannelInfoReq;
import com.pvmslib.pvmsplay.DevStorageManage;
import com.pvmslib.pvmsplay.Pvms506PlayNode;
import com.pvmslib.pvmsplay.Pvms506VideoImageInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.function.Consumer;

import standin.DeviceStandIn;

/** The per-device screens against the device stand-in, each from the start its caller uses. */
@RunWith(RobolectricTestRunner.class)
public class DeviceSettingScreensTest extends DeviceScreenSupport {

    /** The intent a launch method starts, from a plain host activity. */
    static Intent launched(Consumer<Activity> launch) {
        // The host is a bare Activity, so a launch method's startActivity is only recorded by the
        // shadow and not run. The intent returned is the one the launch method built, or null if
        // it started nothing.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        launch.accept(host);
        return shadowOf(host).getNextStartedActivity();
    }

    /**
     * The channel is passed apart from the node, so a test can ask for a channel the node lacks,
     * such as 9, while keeping valid conn params.
     */
    private Intent imageControlIntent(Pvms506PlayNode node, int channel) {
        // As the camera/DVR settings screens start it.
        return intent(Pvms506AcDevImageControl.class).putExtra("currentId", node.getConnParams())
                .putExtra("reversion", 1).putExtra("dev_ch_no", channel).putExtra("deviceName", node.getName());
    }

    /**
     * Asks for the node's own dev_ch_no, not the channel in the intent, so after the channel-9
     * test it reports the node's real channel.
     */
    private Pvms506VideoImageInfo storedImage(Pvms506PlayNode node) {
        Pvms506VideoImageInfo req = new Pvms506VideoImageInfo();
        req.setValue(new Pvms506VideoImageInfo.ValueBean().setChannel(node.getDev_ch_no()));
        return read(node.getConnParams(), req, Pvms506VideoImageInfo.class);
    }

    @Test
    public void imageControlLoadsAndWritesEachSwitch() {
        Pvms506PlayNode ch = nodes.get(2);
        Pvms506AcDevImageControl a = start(Pvms506AcDevImageControl.class, imageControlIntent(ch, 1));
        // videoImageInfo is set only once the reply is parsed; before that, the switches still
        // hold their layout defaults.
        await(() -> a.videoImageInfo != null);
        assertEquals(View.GONE, a.pvms506_ll_flip.getVisibility());
        assertEquals(View.VISIBLE, a.pvms506_ll_inversion.getVisibility());
        assertTrue(a.pvms506_switch_anti_flicker.isChecked());
        assertFalse(a.pvms506_switch_inversion.isChecked());

        // Each switch writes to the device as soon as it is clicked and toasts lq. The first toast
        // is consumed before the second click, so each assertion checks its own write.
        a.pvms506_switch_inversion.performClick();
        assertEquals(str(R.string.lq), toast());
        a.pvms506_switch_anti_flicker.performClick();
        assertEquals(str(R.string.lq), toast());
        // The read-back shows both taps took effect: inversion went from off to 1, and
        // anti-flicker, shown checked, is now stored as 2. Mirror was not touched and stays 0.
        Pvms506VideoImageInfo.ValueBean kept = storedImage(ch).getValue();
        assertEquals(1, kept.getInversion());
        assertEquals(2, kept.getAntiFlicker());
        assertEquals(0, kept.getMirror());
    }

    @Test
    public void channelInfoShowsTheFirmwareFields() {
        AcChannelInfo a = start(AcChannelInfo.class, launched(h -> AcChannelInfo.start(h, nodes.get(1))));
        // Waits until the last of the five text views has text, then compares all five against the
        // device's firmware block in order.
        await(() -> a.tv_infos[4].length() > 0);
        String[] want = {"V5.4.0", "R2", "2024-03-18", "DVR04CH0001A", "DVR-4104"};
        for (int i = 0; i < 5; i++) assertEquals(want[i], a.tv_infos[i].getText().toString());
    }

    @Test
    public void channelAudioLoadsChangesAndSaves() {
        Pvms506PlayNode ch = nodes.get(1);
        AcChannelAudio a = start(AcChannelAudio.class, launched(h -> AcChannelAudio.start(h, ch)));
        await(() -> a.audioValue != null);
        // The loaded encode mode 2 is shown as the label DevChAudio.AudioMode gives for 2, not as
        // the number.
        assertEquals(DevChAudio.AudioMode.getAudioMode(a, 2).toString(), a.tv_audio_mode.getText().toString());
        assertEquals(50, a.seekbar_audio_in.getProgress());
        assertEquals("60", a.tv_audio_out.getText().toString());

        // The lk row opens a list dialog. Picking item 1 ends up stored as encode_mode 3, so the
        // list position is not the stored value.
        a.findViewById(R.id.lk).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        a.seekbar_audio_out.setProgress(25);
        // Drains the seek bar's posted work so the new output volume is in place before the save
        // click reads it.
        idle();
        a.findViewById(R.id.ro).performClick();
        assertEquals(str(R.string.lq), toast());
        Pvms506ChannelInfoReq req = new Pvms506ChannelInfoReq();
        // Builds the channel-0 audio read the screen itself sends, with operation 133, so the
        // check sees the block the save wrote.
        req.setOperation(133);
        Pvms506ChannelInfoReq.ValueBean v = new Pvms506ChannelInfoReq.ValueBean();
        v.setChannel(0);
        req.setValue(v);
        DevChAudio.ValueBean kept = read(ch.getConnParams(), req, DevChAudio.class).getValue();
        assertEquals(3, kept.encode_mode);
        assertEquals(25, kept.volume_out);
        // volume_in stays at the loaded 50, which shows the save writes back unchanged fields
        // together with the changed ones.
        assertEquals(50, kept.volume_in);
    }

    @Test
    public void netConfigRefusesAnInvalidAddressAndSavesAValidOne() {
        String dvr = nodes.get(0).getConnParams();
        // This screen takes the raw conn params under currentId, not a node.
        AcNetConfig a = start(AcNetConfig.class, intent(AcNetConfig.class).putExtra("currentId", dvr));
        await(() -> a.netValue != null);
        assertTrue(a.sw_dhcp.isChecked());
        assertFalse(a.tv_ip.isEnabled());
        assertEquals("192.168.1.64", a.tv_ip.getText().toString());
        assertEquals("00:1A:2B:3C:4D:01", a.tv_mac.getText().toString());

        a.sw_dhcp.performClick();
        a.tv_gate_way.setText("192.168.1.300");
        a.findViewById(R.id.a03).performClick();
        assertEquals(str(R.string.ew), a.tv_gate_way.getError().toString());
        assertNull(a.tv_ip.getError());
        assertFalse(a.isFinishing());

        a.tv_gate_way.setText("192.168.1.254");
        // Idling lets the click debouncer re-enable clicks after the failed save; without it the
        // second save click would be ignored.
        idle();
        a.findViewById(R.id.a03).performClick();
        await(a::isFinishing);
        // A NetConfig with no value set reads the whole network block; it should now show DHCP off
        // and the gateway that was entered.
        NetConfig.ValueBean kept = read(dvr, new NetConfig(), NetConfig.class).getValue();
        assertEquals(0, kept.getNet_DHCP());
        assertEquals("192.168.1.254", kept.getNet_Gateway());
    }

    private DevStorageManage.ValueBean storage(String connParams) {
        return read(connParams, new DevStorageManage(), DevStorageManage.class).getValue();
    }

    @Test
    public void recordStorageLoadsSavesAndFormats() {
        Pvms506PlayNode dvr = nodes.get(0);
        String id = dvr.getConnParams();
        AcRecordStorageManage a = start(AcRecordStorageManage.class, launched(h -> AcRecordStorageManage.startRecordStorage(h, dvr)));
        await(() -> a.storageManage != null);
        assertTrue(a.switch_record.isChecked());
        assertTrue(a.ck_record_all_day.isChecked());
        assertEquals("Main stream", a.pvms506_tv_stream.getText().toString());
        // The remaining share comes from the device's size and free values, shown to one decimal
        // place.
        assertEquals("33.6%", a.tv_storage_volume_remain.getText().toString());

        // Each change here saves at once. The test polls the device until the new value shows,
        // then idles so the debouncer lets the next tap through.
        a.ck_record_event.performClick();
        await(() -> storage(id).getStorage_Type() == 1);
        idle();
        a.pvms506_ll_record_storage_manage_stream.performClick();
        // Item 2 of the stream list is stored as stream type 255, so again the position is not the
        // stored value.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
        await(() -> storage(id).getStream_Type() == 255);
        idle();
        a.switch_record.performClick();
        await(() -> storage(id).getEnable() == 0);
        // With recording off, the record-mode row is hidden.
        assertEquals(View.GONE, a.pvms506_ll_record_mod.getVisibility());

        idle();
        // A format asks for confirmation with message u7. On the positive button it toasts ta and
        // finishes, and the device then reports Storage_Remain equal to Storage_Size.
        a.btn_format.performClick();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(str(R.string.u7), shadowOf(confirm).getMessage().toString());
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals(str(R.string.ta), toast());
        assertTrue(a.isFinishing());
        assertEquals(storage(id).Storage_Size, storage(id).Storage_Remain);
    }

    @Test
    public void aFormatTheDeviceRefusesIsNotReportedDone() {
        // Before the screen opens, Storage_State 2 is written straight into the device through the
        // same custom call; with that state the format is refused, so the screen shows r9 and
        // stays open.
        String abnormalCard = "{\"Operation\":103,\"Request_Type\":1,\"Value\":{\"Storage_State\":2}}";
        app.getSdkClient().callCustomFunc(nodes.get(0).getConnParams(), 66051, abnormalCard.getBytes());
        AcRecordStorageManage a = start(AcRecordStorageManage.class, launched(h -> AcRecordStorageManage.startRecordStorage(h, nodes.get(0))));
        await(() -> a.storageManage != null);
        a.btn_format.performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals(str(R.string.r9), toast());
        assertFalse(a.isFinishing());
    }

    @Test
    public void failedRepliesShowTheirMessage() {
        Pvms506PlayNode ch = nodes.get(1);
        // ret -1 (the device refuses the login): the read fails with r9, or with the code.
        start(AcNetConfig.class, intent(AcNetConfig.class).putExtra("currentId", badLogin(ch)));
        assertEquals(str(R.string.r9), toast());
        // AcChannelInfo.start takes a node and not a string, so the wrong password is carried by a
        // node built with variant.
        Pvms506PlayNode refused = variant(1, item -> item.conn_params = badLogin(ch));
        AcChannelInfo a = start(AcChannelInfo.class, launched(h -> AcChannelInfo.start(h, refused)));
        assertEquals(str(R.string.r9), toast());
        assertTrue(a.isFinishing());
        start(AcRecordStorageManage.class, intent(AcRecordStorageManage.class).putExtra("currentId", badLogin(ch)));
        // Unlike the other screens, the storage screen adds the device's return code in
        // parentheses, so -1 gives r9 followed by " (-1)".
        assertEquals(str(R.string.r9) + " (-1)", toast());

        // Result 0 (channel 9 does not exist): nothing is shown and the switches stay inert.
        Pvms506AcDevImageControl img = start(Pvms506AcDevImageControl.class, imageControlIntent(ch, 9));
        assertEquals(str(R.string.r9), toast());
        // After the failed load the mirror switch writes nothing, so the node's channel keeps
        // mirror 0.
        img.pvms506switch_mirror_flip.performClick();
        idle();
        assertEquals(0, storedImage(ch).getValue().getMirror());
        // The audio screen gets channel 9 through a node whose dev_ch_no was edited, because its
        // start method takes only a node.
        AcChannelAudio audio = start(AcChannelAudio.class, launched(h -> AcChannelAudio.start(h, variant(1, item -> item.dev_ch_no = 9))));
        assertEquals(str(R.string.r9), toast());
        assertTrue(audio.isFinishing());
    }

    /** Waits until the storage screen has handled a reply with this body. */
    private static void awaitStorageReply(String body) {
        // The storage screen logs each reply under tag Pvms506 as getRecordStorage:, then the
        // body, then three spaces and 1. Because the test checks no toast here, this exact log
        // line is the only sign the reply was handled.
        await(() -> ShadowLog.getLogsForTag("Pvms506").stream().anyMatch(l -> l.msg.equals("getRecordStorage:" + body + "   1")));
    }

    @Test
    public void emptyRepliesFailWithoutACrash() {
        // The device answers (ret 1) with no body, or with an empty object.
        DeviceStandIn.get().rawReply = "";
        start(AcNetConfig.class, intent(AcNetConfig.class).putExtra("currentId", nodes.get(0).getConnParams()));
        assertEquals(str(R.string.r9), toast());
        AcChannelInfo info = start(AcChannelInfo.class, launched(h -> AcChannelInfo.start(h, nodes.get(1))));
        assertEquals(str(R.string.r9), toast());
        assertTrue(info.isFinishing());
        AcChannelAudio audio = start(AcChannelAudio.class, launched(h -> AcChannelAudio.start(h, nodes.get(1))));
        assertEquals(str(R.string.r9), toast());
        assertTrue(audio.isFinishing());
        start(AcRecordStorageManage.class, launched(h -> AcRecordStorageManage.startRecordStorage(h, nodes.get(0))));
        awaitStorageReply("");
        // An empty object must not crash the screen either: tapping the record switch afterwards
        // leaves the storage screen open.
        DeviceStandIn.get().rawReply = "{}";
        AcRecordStorageManage storage = start(AcRecordStorageManage.class, launched(h -> AcRecordStorageManage.startRecordStorage(h, nodes.get(0))));
        awaitStorageReply("{}");
        storage.switch_record.performClick();
        idle();
        assertFalse(storage.isFinishing());
    }

    @Test
    public void aMalformedSaveReplyShowsSaveFailed() {
        AcChannelAudio audio = start(AcChannelAudio.class, launched(h -> AcChannelAudio.start(h, nodes.get(1))));
        await(() -> audio.audioValue != null);
        // rawReply is set only after the load finished, so the load succeeds and only the save
        // gets cut-off JSON, which must show lm.
        DeviceStandIn.get().rawReply = "{\"Result\":";
        audio.findViewById(R.id.ro).performClick();
        assertEquals(str(R.string.lm), toast());
    }
}
