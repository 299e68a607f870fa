/*
 * Robolectric tests for DoubleScreenCorrectActivity, which is opened with sibling channel nodes in
 * its "nodes" extra. Before each test, DeviceStandIn and DeviceMediaStandIn are reset. After each
 * test, the click debouncer is re-armed. Each test opens the screen and waits until the layout has
 * read the device's double-screen setting. It then taps correct or cancel and checks the result
 * twice: on the activity (finishing, result code) and by reading the setting back from the device
 * SDK.
 */
package com.dalvimex.application.activity.playActivity;

import static com.dalvimex.MainLooper.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.dalvimex.R;
import com.pvmslib.pvmsplay.DevDoubleScreen;
import com.pvmslib.pvmsplay.Pvms506PlayNode;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;

import base.task.sdk.SdkFactory;
import standin.DeviceMediaStandIn;
import standin.DeviceStandIn;

/** Calibration started as Pvms506ChAdvanceSettings starts it: the sibling channels under "nodes". */
@RunWith(RobolectricTestRunner.class)
public class DoubleScreenTest {
    @After
    public void tearDown() throws Exception {
        // The debouncer flag is static, so every test in the JVM shares it; resetting it here
        // keeps this test's last tap from swallowing the next test's first tap.
        PlayTests.rearm();
    }

    @Before
    public void setUp() {
        // Both singletons are reset so that requests and device state recorded by an earlier test
        // are not seen here.
        DeviceStandIn.get().reset();
        DeviceMediaStandIn.get().reset();
    }

    /**
     * setup() drives the activity through create, start and resume, so its views and layout exist
     * before the test touches them.
     */
    private static DoubleScreenCorrectActivity open(ArrayList<Pvms506PlayNode> siblings) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DoubleScreenCorrectActivity.class);
        intent.putExtra("nodes", siblings);
        return Robolectric.buildActivity(DoubleScreenCorrectActivity.class, intent).setup().get();
    }

    /**
     * Two nodes, channels 0 and 1, of one two-channel device under the same parent. Each call
     * returns new objects, so the tests call lenses() again just to name a node for stored().
     */
    private static ArrayList<Pvms506PlayNode> lenses() {
        ArrayList<Pvms506PlayNode> list = new ArrayList<>();
        for (int ch = 0; ch < 2; ch++) list.add(PlayTests.node("IPC01CH0002B", "cam12345", 1, ch, "cam2"));
        return list;
    }

    /**
     * An empty DevDoubleScreen is serialised as the request body and sent with the node's
     * connection parameters through the SDK's custom-function call. The JSON answer is parsed back
     * into a DevDoubleScreen, and its value is returned.
     */
    private static DevDoubleScreen.ValueBean stored(Pvms506PlayNode node) {
        DevDoubleScreen read = new DevDoubleScreen();
        return JSON.parseObject(SdkFactory.getDeviceSdk().callCustomFunc(node.getConnParams(), 66051, read.toBytes()).responseJson,
                DevDoubleScreen.class).getValue();
    }

    @Test
    public void correctSendsTheSettingAndCloses() throws Exception {
        DoubleScreenCorrectActivity a = open(lenses());
        // Two siblings give one page of two panes.
        assertEquals(2, a.playLayout.getOnePageNum());
        // The tap comes only after the layout holds the device's setting, because the test expects
        // that tap to write the setting back.
        await("setting read", () -> a.playLayout.getDevDoubleScreen() != null);
        PlayTests.click(a.btn_correct);
        // Polls the device until channel 0's stored setting shows Enable 1, then checks that Type
        // was written as 1 as well.
        await("sent", () -> stored(lenses().get(0)).Enable == 1);
        assertEquals(1, stored(lenses().get(0)).Type);
        await("closed", () -> {
            // Each poll moves the main looper clock forward by 100 ms, so a finish the activity
            // posts with a delay can run; a plain idle would not advance the clock.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return a.isFinishing();
        });
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
    }

    @Test
    public void cancelClosesWithoutSending() throws Exception {
        DoubleScreenCorrectActivity a = open(lenses());
        await("setting read", () -> a.playLayout.getDevDoubleScreen() != null);
        PlayTests.click(a.btn_correct_cancel);
        // Finishing happens within the click itself, with no looper idle. The stored Enable is
        // still 0, which shows that nothing was sent.
        assertTrue(a.isFinishing());
        assertEquals(0, stored(lenses().get(0)).Enable);
    }

    @Test
    public void deviceWithoutDoubleScreenStaysOpenWithMessage() throws Exception {
        DoubleScreenCorrectActivity a = open(PlayTests.dvr(0, 1));
        // The setting never arrives for a DVR channel, so there is no condition to await. A short
        // sleep lets the background read answer, and an idle runs its posted callbacks before the
        // tap.
        Thread.sleep(100);
        shadowOf(Looper.getMainLooper()).idle();
        PlayTests.click(a.btn_correct);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.r9), ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());
    }
}
