/*
 * Robolectric tests that start each alarm-related screen with its caller's extras, act on its
 * views, then read what the device keeps through the app's SDK client. This checks saved values
 * apart from the screen. Most editors read the static AcMultiAlarmSettings.multiChannelAlarm,
 * which openSettings loads, so tests open settings before starting an editor directly. Clicks idle
 * the main looper on both sides and background replies are awaited, so posted work runs before
 * assertions. The drawing editors map touches between pixels and an 8192-unit grid by the view's
 * width and height.
 */
package com.dalvimex.application.activity.deviceCfg;

import static com.dalvimex.MainLooper.idle;
import static com.dalvimex.MainLooper.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.PointF;
import android.os.Looper;
import android.os.SystemClock;
import android.speech.tts.TextToSpeech;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.Player.Core.CoustomFun.Entity.DevResponse;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dalvimex.R;
import com.dalvimex.application.activity.deviceCfg.multiAlarm.AcAlarmRepeater;
import com.dalvimex.application.activity.deviceCfg.multiAlarm.AcDrawArea;
import com.dalvimex.application.activity.deviceCfg.multiAlarm.AcDrawLines;
import com.dalvimex.application.activity.deviceCfg.multiAlarm.AcMultiAlarmSettings;
import com.dalvimex.application.activity.deviceCfg.multiAlarm.Pvms506AcAlarmMotionDetect;
import com.dalvimex.application.activity.deviceCfg.multiAlarm.Pvms506AcAlertSettings;
import com.pvmslib.pvmsentity.AuthResponse;
import com.pvmslib.pvmsplay.Pvms506PlayNode;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import base.util.file.StorageConfig;
import lib.base.util.AppConfig;
import standin.AccountServer;

/** Alarm, schedule and alarm-sound screens, each started as its caller starts it. */
@RunWith(RobolectricTestRunner.class)
public class AlarmScreensTest extends DeviceScreenSupport {
    /** Channel 2 of alice's DVR, a multi-alarm device. */
    private Pvms506PlayNode ch() {
        // Index 2 of the node list from DeviceScreenSupport; replyRules swaps that entry, so ch()
        // returns whatever is stored there at call time.
        return nodes.get(2);
    }

    /** AcMultiAlarmSettings with the extras of the camera settings' alarm row, loaded (or failed). */
    private AcMultiAlarmSettings openSettings(Pvms506PlayNode n) {
        AcMultiAlarmSettings s = start(AcMultiAlarmSettings.class, intent(AcMultiAlarmSettings.class)
                .putExtra("currentId", n.getConnParams()).putExtra("sDevId", n.node.sDevId)
                .putExtra("dwNodeId", n.node.dwNodeId).putExtra("deviceName", n.getName()));
        // A toast also ends the wait, so the refused load in replyRules returns here instead of
        // timing out.
        await(() -> AcMultiAlarmSettings.multiChannelAlarm != null || ShadowToast.getLatestToast() != null);
        return s;
    }

    /** The area editor as the settings' lr row opens it, laid out at w x h and loaded. */
    private AcDrawArea openArea(int w, int h) {
        AcMultiAlarmSettings s = openSettings(ch());
        // Starts the editor from the intent that the lr row produced, so it gets exactly the
        // extras the settings screen puts in.
        AcDrawArea a = start(AcDrawArea.class, click(s, R.id.lr));
        layoutAndLoad(a.drawAreaView, w, h);
        return a;
    }

    private static Intent click(Activity a, int id) {
        // Idling first runs pending posts so the view is ready, and idling after lets the click's
        // own posts run. Returns null when nothing was started.
        idle();
        a.findViewById(id).performClick();
        idle();
        return shadowOf(a).getNextStartedActivity();
    }

    /** The Value the device keeps for an Operation and the node's channel. */
    private JSONObject device(Pvms506PlayNode n, int op, String channelKey) {
        // A read request (Request_Type 0) naming the node's device channel; the channel key is
        // spelled differently between operations, hence the parameter.
        String body = "{\"Operation\":" + op + ",\"Request_Type\":0,\"Value\":{\"" + channelKey + "\":" + n.getDev_ch_no() + "}}";
        return JSON.parseObject(app.getSdkClient().callCustomFunc(n.getConnParams(), 66051, body.getBytes()).responseJson).getJSONObject("Value");
    }

    private JSONObject frame() {
        return device(ch(), 112, "Channel").getJSONObject("TripWire").getJSONObject("PicFrame");
    }

    private static void drag(View v, float x0, float y0, float x1, float y1) {
        long t = SystemClock.uptimeMillis();
        // No move events are sent: equal start and end points make a tap, different ones a
        // straight stroke.
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x0, y0, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_UP, x1, y1, 0));
    }

    /** Lays the overlay out at w x h before the screen's delayed load runs. */
    private static void layoutAndLoad(View overlay, int w, int h) {
        // The overlay needs its size before the screen's delayed load, which scales grid
        // coordinates by it; 150 ms of looper time lets that load run.
        overlay.layout(0, 0, w, h);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(150));
    }

    @Test
    public void multiAlarmSettingsLoadsTheChannelAndEachRowOpensItsEditor() {
        AcMultiAlarmSettings s = openSettings(ch());
        assertEquals(1, AcMultiAlarmSettings.multiChannelAlarm.getValue().getChannel());
        Intent area = click(s, R.id.lr);
        assertEquals(AcDrawArea.class.getName(), area.getComponent().getClassName());
        assertEquals(ch().node.dwNodeId, ((Pvms506PlayNode) area.getSerializableExtra("node")).node.dwNodeId);
        // The lr row picks its editor from PicFrame.Type on the static model: as loaded it opens
        // AcDrawArea, and with Type 2 it opens AcDrawLines.
        AcMultiAlarmSettings.multiChannelAlarm.getValue().getTripWire().getPicFrame().Type = 2;
        assertEquals(AcDrawLines.class.getName(), click(s, R.id.lr).getComponent().getClassName());
        assertEquals(AcAlarmRepeater.class.getName(), click(s, R.id.m2).getComponent().getClassName());
        assertEquals(AcAlarmTimer.TYPE_HUMAN, click(s, R.id.m9).getStringExtra("alarmType"));
        assertEquals(AcAlarmTimer.TYPE_TRIPWIRE, click(s, R.id.lw).getStringExtra("alarmType"));
    }

    @Test
    public void drawAreaUndoSubmitReloadAndTooFewPoints() {
        AcDrawArea a = openArea(1080, 720);
        // The seed square (1024..7168 on the 8192 grid) in pixels.
        assertEquals(new PointF(135, 90), a.drawAreaView.getVertices().get(0));
        // 1024 of 8192 is one eighth: 1080/8 = 135 and 720/8 = 90 for the first corner, and 7168,
        // seven eighths, gives 945 and 630 here.
        assertEquals(new PointF(945, 630), a.drawAreaView.getVertices().get(2));
        click(a, R.id.s2);
        // At 1080 x 720 the first four taps become 4096,2048, 6144,6144, 2048,4096 and 1024,1024.
        // The expected Coord holds only those: none of the seed and not the fifth tap.
        for (float[] p : new float[][]{{540, 180}, {810, 540}, {270, 360}, {135, 90}, {1000, 700}}) drag(a.drawAreaView, p[0], p[1], p[0], p[1]);
        click(a, R.id.s3);
        click(a, R.id.s4);
        await(a::isFinishing);
        assertEquals(4, frame().getJSONObject("Area").getIntValue("Count"));
        assertEquals("[[4096,2048],[6144,6144],[2048,4096],[1024,1024]]", frame().getJSONObject("Area").getString("Coord"));

        AcDrawArea again = openArea(1080, 720);
        assertEquals(4, again.drawAreaView.getVertices().size());
        assertEquals(new PointF(540, 180), again.drawAreaView.getVertices().get(0));
        // Three points are sent as they are, but a load treats fewer than four as no area.
        click(again, R.id.s2);
        // Taps at 100,100, 300,200 and 500,300 are stored with Count 3.
        for (int i = 0; i < 3; i++) drag(again.drawAreaView, 100 + 200 * i, 100 + 100 * i, 100 + 200 * i, 100 + 100 * i);
        click(again, R.id.s4);
        await(again::isFinishing);
        assertEquals(3, frame().getJSONObject("Area").getIntValue("Count"));
        assertTrue(openArea(1080, 720).drawAreaView.getVertices().isEmpty());
    }

    @Test
    public void coordinatesScaleToTheViewAndTruncateBack() {
        AcDrawArea a = openArea(800, 450);
        // At 800 x 450 the seed corner 1024 maps to 800/8 = 100 and 450/8 = 56.25, and 7168 to 700
        // and 393.75, so pixel fractions are kept.
        assertEquals(new PointF(100, 56.25f), a.drawAreaView.getVertices().get(0));
        assertEquals(new PointF(700, 393.75f), a.drawAreaView.getVertices().get(2));
        // The four seed points stay here, so this tap is read back at Coord index 4.
        drag(a.drawAreaView, 333, 111, 333, 111);
        click(a, R.id.s4);
        await(a::isFinishing);
        // 333 px of 800 is 3409.92 on the grid and 111 px of 450 is 2020.69: both truncated.
        assertEquals("[3409,2020]", frame().getJSONObject("Area").getJSONArray("Coord").getString(4));
    }

    @Test
    public void drawAreaTakesOnlyItsOwnChannelsSnapshot() throws Exception {
        // Snapshots are looked up in the image directory named by the node's parent node id.
        File dir = new File(StorageConfig.getImageDir() + ch().node.dwParentNodeId);
        dir.mkdirs();
        Files.write(new File(dir, "20240318101500_11.jpg").toPath(), new byte[]{1});
        // A file whose name ends in _11 does not count as this channel's, so no drawable is set;
        // adding one that ends in _1 gives one.
        assertNull(openArea(1080, 720).drawAreaBackground.getDrawable());
        Files.write(new File(dir, "20240318101600_1.jpg").toPath(), new byte[]{1});
        assertNotNull(openArea(1080, 720).drawAreaBackground.getDrawable());
    }

    /** Clicks the button, then the dialog's item. */
    private static void choose(Activity a, int button, int item) {
        click(a, button);
        // Picks by position in the latest AlertDialog, then idles so the choice's posts run.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
        idle();
    }

    @Test
    public void drawLinesWithDirectionsUndoClearSubmit() {
        openSettings(ch());
        AcDrawLines l = start(AcDrawLines.class, new Intent(app, AcDrawLines.class).putExtra("node", ch()));
        layoutAndLoad(l.drawLinesView, 1080, 720);
        // The seed line starts at grid 1024,4096: 1080/8 = 135 and 720/2 = 360.
        assertEquals(new PointF(135, 360), l.drawLinesView.getLines().get(0).start);
        click(l, R.id.s2);
        // 270,180 to 810,180 maps to 2048,2048 to 6144,2048, and with ru item 1 it is saved with
        // Direction 2.
        drag(l.drawLinesView, 270, 180, 810, 180);
        choose(l, R.id.ru, 1);
        choose(l, R.id.sa, 1);
        // 135,540 to 945,540 maps to 1024,6144 to 7168,6144, and ru item 2 gives Direction 3.
        drag(l.drawLinesView, 135, 540, 945, 540);
        choose(l, R.id.ru, 2);
        drag(l.drawLinesView, 0, 0, 500, 500);
        click(l, R.id.s3);
        click(l, R.id.s4);
        await(l::isFinishing);
        JSONObject first = frame().getJSONObject("Line").getJSONArray("Coord").getJSONObject(0);
        JSONObject second = frame().getJSONObject("Line").getJSONArray("Coord").getJSONObject(1);
        assertEquals("2048,2048,6144,2048,2", first.getString("StartX") + "," + first.get("StartY") + "," + first.get("EndX") + "," + first.get("EndY") + "," + first.get("Direction"));
        assertEquals("1024,6144,7168,6144,3", second.getString("StartX") + "," + second.get("StartY") + "," + second.get("EndX") + "," + second.get("EndY") + "," + second.get("Direction"));
        // The third stroke, followed by the s3 click, is read back as an entry with EndX 0.
        assertEquals(0, frame().getJSONObject("Line").getJSONArray("Coord").getJSONObject(2).getIntValue("EndX"));
    }

    @Test
    public void repeaterShowsTheThreeOutputsAndSaves() {
        openSettings(ch());
        AcAlarmRepeater r = start(AcAlarmRepeater.class, new Intent(app, AcAlarmRepeater.class).putExtra("node", ch()));
        // As loaded, output 0 is on and output 1 off. Turning 1 on and saving gives Repeater
        // 1,1,2, with the third value unchanged.
        assertTrue(r.scEnables[0].isChecked());
        assertFalse(r.scEnables[1].isChecked());
        r.scEnables[1].performClick();
        click(r, R.id.s4);
        await(r::isFinishing);
        assertEquals("[1,1,2]", device(ch(), 112, "Channel").getJSONObject("Human").getString("Repeater"));
    }

    private static void pickTime(View label, int hour, int minute) {
        idle();
        label.performClick();
        // The label click opens a TimePickerDialog; updateTime and then the positive button
        // deliver the chosen time as a user's pick would.
        TimePickerDialog d = (TimePickerDialog) ShadowDialog.getLatestDialog();
        d.updateTime(hour, minute);
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void alarmTimerEditsADayRefusesAnEmptySpanAndSaves() {
        AcAlarmTimer t = start(AcAlarmTimer.class, click(openSettings(ch()), R.id.mu));
        // Index 5 starts at 08:00 and disabled, so the later click on its switch is read back as
        // Enable 1.
        assertEquals("08:00", t.tvStarts[5].getText().toString());
        assertFalse(t.scEnables[5].isChecked());
        pickTime(t.tvStarts[0], 9, 30);
        // An end of 9:00 before the 9:30 start is refused with a toast on saving.
        pickTime(t.tvEnds[0], 9, 0);
        click(t, R.id.ol);
        assertEquals(str(R.string.alarm_timer_invalid), toast());
        pickTime(t.tvEnds[0], 18, 0);
        click(t, t.scEnables[5].getId());
        click(t, R.id.ol);
        await(t::isFinishing);
        JSONObject human = device(ch(), 112, "Channel").getJSONObject("Human");
        JSONObject monday = human.getJSONArray("Timer").getJSONObject(0);
        // Times are minutes from midnight: 9:30 is 570 and 18:00 is 1080. Day 0 is the first Timer
        // entry, and afterwards the static model holds the same End.
        assertEquals("570-1080-1", monday.get("Start") + "-" + monday.get("End") + "-" + monday.get("Enable"));
        assertEquals(1, human.getJSONArray("Timer").getJSONObject(5).getIntValue("Enable"));
        assertEquals(1080, AcMultiAlarmSettings.multiChannelAlarm.getValue().getHuman().getTimer()[0].End);
    }

    @Test
    public void alertSettingsForACameraWithoutMultiAlarmPicksASensorAndSaves() {
        Pvms506PlayNode cam = nodes.get(5);
        Pvms506AcAlertSettings a = start(Pvms506AcAlertSettings.class, intent(Pvms506AcAlertSettings.class)
                .putExtra("currentId", cam.getConnParams()).putExtra("sDevId", cam.node.sDevId)
                .putExtra("dwNodeId", cam.node.dwNodeId).putExtra("deviceName", cam.getName()));
        TextView sensor = a.findViewById(R.id.alarm_alert_sensor);
        // The screen loads the device's alert settings in the background, and the label reading
        // Sensor 1 marks that load as done.
        await(() -> "Sensor 1".equals(sensor.getText().toString()));
        a.findViewById(R.id.alarm_alert_sensor_row).performClick();
        Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(cam.getConnParams(), pick.getStringExtra("currentId"));

        Pvms506AcAlarmMotionDetect m = start(Pvms506AcAlarmMotionDetect.class, pick);
        ((ListView) m.findViewById(R.id.lg)).performItemClick(null, 2, 2);
        // Clicking row position 2 ends the picker with RESULT_OK. The test hands that result back
        // itself, since results do not travel between activities here, and the label then reads
        // Sensor 3.
        assertEquals(Activity.RESULT_OK, shadowOf(m).getResultCode());
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, shadowOf(m).getResultIntent());
        assertEquals("Sensor 3", sensor.getText().toString());

        a.findViewById(R.id.alarm_alert_enable).performClick();
        a.findViewById(R.id.alarm_alert_save).performClick();
        // Read back through device(), the save stored Sensor 3 and, after the enable click, Enable
        // 2.
        assertEquals(str(R.string.lq), toast());
        assertEquals(3, device(cam, 111, "channel").getIntValue("Sensor"));
        assertEquals(2, device(cam, 111, "channel").getIntValue("Enable"));
        assertEquals(AcCustomAudio.class.getName(), click(a, R.id.alarm_alert_sound).getComponent().getClassName());
    }

    @Test
    public void videoPlanShowsTheDaysRowsAndSavesAToggle() {
        Pvms506PlayNode n = ch();
        // Unlike the alarm screens, the plan screen takes the parent node id and the channel
        // number.
        Pvms506VideoPlanActivity p = start(Pvms506VideoPlanActivity.class, intent(Pvms506VideoPlanActivity.class)
                .putExtra("currentId", n.getConnParams()).putExtra("dwNodeId", n.node.dwParentNodeId).putExtra("iChNo", n.getDev_ch_no()));
        await(() -> p.adapter.getData().size() == 1);
        RecyclerView rv = p.findViewById(R.id.alarm_plan_list);
        // RecyclerView creates rows only during layout, so it is measured and laid out by hand
        // before its first child is read.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1500, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1500);
        View row = rv.getChildAt(0);
        assertEquals("00:00-24:00", ((TextView) row.findViewById(R.id.a31)).getText().toString());
        assertEquals(View.GONE, row.findViewById(R.id.sf).getVisibility());
        row.findViewById(R.id.sk).performClick();
        click(p, R.id.alarm_plan_save);
        assertEquals(str(R.string.lq), toast());
        JSONObject sunday = device(n, 110, "channel").getJSONObject("plan").getJSONArray("week_sect").getJSONObject(0);
        assertEquals(0, sunday.getJSONArray("schedule").getJSONObject(0).getIntValue("ena_general"));
        // After the sk toggle, the first schedule of the first week_sect has ena_general 0, while
        // ena_inputalarm reads -1.
        assertEquals(-1, sunday.getJSONArray("schedule").getJSONObject(0).getIntValue("ena_inputalarm"));
    }

    @Test
    public void customAlarmSoundPreviewDefaultAndUpload() throws Exception {
        Pvms506PlayNode n = ch();
        AcCustomAudio c = start(AcCustomAudio.class, intent(AcCustomAudio.class).putExtra("sDevId", n.node.sDevId).putExtra("node", n));
        c.tv_user_define.setText("");
        click(c, R.id.cr);
        assertEquals(str(R.string.gy), toast());

        AppConfig.authResponse = JSON.parseObject(AccountServer.get().getAuthJson(), AuthResponse.class);
        // Once AppConfig.authResponse is filled, the activity the screen started for result is
        // answered with code 1.
        shadowOf(c).receiveResult(shadowOf(c).getNextStartedActivityForResult().intent, 1, null);
        c.tv_user_define.setText("Leave now");
        // The shadow engine writes text, not audio: the test writes the WAV and reports the utterance done.
        System.setProperty("robolectric.enableShadowTtsSynthesisToFileCallbackSuppression", "true");
        try {
            click(c, R.id.cx);
        } finally {
            System.clearProperty("robolectric.enableShadowTtsSynthesisToFileCallbackSuppression");
        }
        TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
        // The WAV goes to the very file the screen asked the engine to synthesize into, and onDone
        // with an utterance id completes it.
        Files.write(shadowOf(tts).getLastSynthesizeToFile().toPath(), wav(16000, 3200));
        shadowOf(tts).getUtteranceProgressListener().onDone("u1");
        assertEquals(str(R.string.jh), toast());
        // The converted file is named from the device id and kept in the app's files dir. The
        // device holds its name in file_url, its length of 1600 bytes and default_type 2.
        File g711 = new File(c.getFilesDir(), "D01_DVR04CH0001A_2_audio.g711a");
        JSONObject kept = device(n, 106, "channel");
        assertEquals("http://oss.example.com/alarm-audio/tmp/audio/" + g711.getName(), kept.getString("file_url"));
        assertEquals(1600, g711.length());
        assertEquals(g711.length(), kept.getLongValue("file_len"));
        assertEquals(2, kept.getIntValue("default_type"));

        // The cs click then sets default_type 1 on the device.
        click(c, R.id.cs);
        assertEquals(str(R.string.jh), toast());
        assertEquals(1, device(n, 106, "channel").getIntValue("default_type"));
    }

    @Test
    public void customAlarmSoundBeforeTheEngineIsReadySaysSo() {
        Pvms506PlayNode n = ch();
        AcCustomAudio c = start(AcCustomAudio.class, intent(AcCustomAudio.class).putExtra("sDevId", n.node.sDevId).putExtra("node", n));
        c.tv_user_define.setText("Leave now");
        // With the engine not yet ready, both the cr and the cx click end in the same toast.
        click(c, R.id.cr);
        assertEquals(str(R.string.l7), toast());
        click(c, R.id.cx);
        assertEquals(str(R.string.l7), toast());
    }

    /** A mono 16-bit PCM WAV (a tone). */
    private static byte[] wav(int rate, int samples) {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        // Each header value is written as four little-endian bytes. With 3200 samples the data
        // holds 6400 bytes, and the second value is 36 + 6400 = 6436.
        int[] header = {0x46464952, 36 + samples * 2, 0x45564157, 0x20746d66, 16, 0x00010001, rate, rate * 2, 0x00100002, 0x61746164, samples * 2};
        for (int v : header) for (int i = 0; i < 4; i++) b.write(v >> (8 * i));
        for (int i = 0; i < samples; i++) {
            // Amplitude 8000 stays inside signed 16 bits; the two writes store the low byte, then
            // the high byte.
            int s = (int) (8000 * Math.sin(i / 5.0));
            b.write(s);
            b.write(s >> 8);
        }
        return b.toByteArray();
    }

    @Test
    public void replyRules() {
        // parseReply gives null for a failed call (ret -1) and for Result 0, and the model only
        // for Result 1. parseResult gives -1 for a failed call and otherwise the Result value.
        assertNull(AcMultiAlarmSettings.parseReply(new DevResponse(-1, "{}")));
        assertNull(AcMultiAlarmSettings.parseReply(new DevResponse(1, "{\"Result\":0,\"Value\":{\"Channel\":1}}")));
        assertEquals(1, AcMultiAlarmSettings.parseReply(new DevResponse(1, "{\"Result\":1,\"Value\":{\"Channel\":1}}")).getValue().getChannel());
        assertEquals(-1, AcMultiAlarmSettings.parseResult(new DevResponse(-1, "{}")));
        assertEquals(0, AcMultiAlarmSettings.parseResult(new DevResponse(1, "{\"Result\":0}")));

        // A device that refuses the login: nothing loads and the rows open nothing.
        Pvms506PlayNode good = ch();
        // The same node with conn_params replaced through badLogin, stored at index 2 so that ch()
        // and the screens use it.
        Pvms506PlayNode refused = variant(2, i -> i.conn_params = badLogin(good));
        nodes.set(2, refused);
        AcMultiAlarmSettings s = openSettings(refused);
        assertEquals(str(R.string.hl), toast());
        // With no model loaded, the lr row starts nothing and shows the same toast.
        assertNull(click(s, R.id.lr));
        assertEquals(str(R.string.hl), toast());

        // A submit the device does not take leaves the editor open with r0.
        nodes.set(2, good);
        openSettings(good);
        // Settings were loaded with the good node, so the editor has its model, but it submits to
        // the refused one.
        AcDrawArea a = start(AcDrawArea.class, new Intent(app, AcDrawArea.class).putExtra("node", refused));
        layoutAndLoad(a.drawAreaView, 1080, 720);
        click(a, R.id.s4);
        assertEquals(str(R.string.r0), toast());
        assertFalse(a.isFinishing());
    }
}
