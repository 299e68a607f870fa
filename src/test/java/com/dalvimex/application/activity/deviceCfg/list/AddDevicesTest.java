/*
 * Exercises the LAN search screen and the add-device screen, each opened from a plain host
 * activity through its static start method, with DeviceStandIn answering for the network and
 * AccountServer holding the account. setUp resets both and logs in, so every test begins from the
 * same devices and the same signed-in user. Tests use awaitAdvancing while the search refreshes or
 * the add call runs, then check the adapter, the intents the screens start and the server's device
 * list. Two tests start a device log trace with a long press and check that it is mailed, or that
 * it stops, when the screen is left.
 */
package com.dalvimex.application.activity.deviceCfg.list;

import static com.dalvimex.application.activity.deviceCfg.netconfig.NetworkSetupTest.click;
import static com.dalvimex.application.activity.deviceCfg.netconfig.NetworkSetupTest.host;
import static com.dalvimex.application.activity.deviceCfg.netconfig.NetworkSetupTest.open;
import static com.dalvimex.MainLooper.awaitAdvancing;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.dalvimex.R;
import com.dalvimex.application.listviewadapter.Pvms506LocalDevAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.util.Map;

import sdk.player.core.ConnParams;
import standin.AccountServer;
import standin.DeviceStandIn;

/** LAN search and the add screen, each from its own start. */
@RunWith(RobolectricTestRunner.class)
public class AddDevicesTest {
    @Before
    public void setUp() {
        DeviceStandIn.get().reset();
        AccountServer.get().reset();
        // The add tests write to this account, so the login must succeed first.
        assertEquals(AccountServer.OK, AccountServer.get().login("US", "bob", "bob123456", ""));
    }

    private static boolean onServer(String devId) {
        // Matches on dev_id, which is the P2P id after a P2P add and "ip:port" after an address
        // add.
        return AccountServer.get().getDevices().data.stream().anyMatch(d -> devId.equals(d.dev_id));
    }

    @Test
    public void lanSearchListsDevicesAndAddOpensPrefilledAddScreen() throws InterruptedException {
        Activity host = host();
        // 3 is passed as the device type and comes back unchanged as the "devType" extra of the
        // add intent.
        Pvms506SearchLocalDevActivity.start(host, 3);
        Pvms506SearchLocalDevActivity search = open(Pvms506SearchLocalDevActivity.class, shadowOf(host).getNextStartedActivity());
        Pvms506LocalDevAdapter adapter = Pvms506SearchLocalDevActivity.getLocalDevAdapter(search);
        // The search is over when the swipe refresh stops spinning, and it finds two devices on
        // the LAN.
        awaitAdvancing(() -> !search.pvms506srl.isRefreshing());
        assertEquals(2, adapter.getData().size());

        // R.id.uc on row 1 opens the add screen prefilled from that search result and finishes the
        // search.
        search.pvms506mRecyclerView.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.uc).performClick();
        Intent add = shadowOf(search).getNextStartedActivity();
        assertEquals(3, add.getIntExtra("devType", 0));
        Pvms506AddDeviceActivity screen = open(Pvms506AddDeviceActivity.class, add);
        assertEquals("IPC01CH0002B", screen.etUmid.getText().toString());
        assertEquals("IPC-H200", screen.etDevName.getText().toString());
        assertEquals("192.168.1.65", screen.etIpAddress.getText().toString());
        assertTrue(search.isFinishing());
    }

    @Test
    public void lanSearchOffTheNetworkEmptiesTheList() throws InterruptedException {
        Activity host = host();
        Pvms506SearchLocalDevActivity.start(host, 3);
        Pvms506SearchLocalDevActivity search = open(Pvms506SearchLocalDevActivity.class, shadowOf(host).getNextStartedActivity());
        Pvms506LocalDevAdapter adapter = Pvms506SearchLocalDevActivity.getLocalDevAdapter(search);
        awaitAdvancing(() -> !search.pvms506srl.isRefreshing());
        assertEquals(2, adapter.getData().size());

        // Once the phone is off the LAN, a refresh finds nothing.
        DeviceStandIn.get().setPhoneOnLan(false);
        click(search, R.id.dd);
        awaitAdvancing(() -> !search.pvms506srl.isRefreshing());
        assertTrue(adapter.getData().isEmpty());
        // With no data the adapter still reports one item, its empty-view row.
        assertEquals(1, adapter.getItemCount());
        // measure(0, 0) passes an UNSPECIFIED spec of size 0, and the layout then creates that
        // row, whose first child holds the empty text.
        search.pvms506mRecyclerView.measure(0, 0);
        search.pvms506mRecyclerView.layout(0, 0, 800, 1600);
        TextView empty = (TextView) ((ViewGroup) search.pvms506mRecyclerView.getChildAt(0)).getChildAt(0);
        assertEquals(search.getString(R.string.lists_empty), empty.getText().toString());
    }

    @Test
    public void addByP2pIdAndByIpPortSavesOnServer() throws InterruptedException {
        Activity host = host();
        Pvms506AddDeviceActivity.start(host, "IPC01CH0002B", "cam12345");
        Pvms506AddDeviceActivity p2p = open(Pvms506AddDeviceActivity.class, shadowOf(host).getNextStartedActivity());
        click(p2p, R.id.rf);
        // The first tap, with no name entered, is refused with R.string.uy.
        assertEquals(p2p.getString(R.string.uy), ShadowToast.getTextOfLatestToast());
        p2p.etDevName.setText("Porch");
        click(p2p, R.id.rf);
        // The screen finishes only after the server has accepted the device.
        awaitAdvancing(p2p::isFinishing);
        assertTrue(onServer("IPC01CH0002B"));

        Pvms506AddDeviceActivity ip = open(Pvms506AddDeviceActivity.class, new Intent(host, Pvms506AddDeviceActivity.class));
        // After R.id.yv the screen is filled with an address, a password in R.id.u2 and, on the
        // second try, a port.
        click(ip, R.id.yv);
        ip.etDevName.setText("Recorder");
        ip.etIpAddress.setText("192.168.1.64");
        ((EditText) ip.findViewById(R.id.u2)).setText("123456");
        click(ip, R.id.rf);
        // Without a port the add is refused with network_add_port_invalid and the screen stays
        // open.
        assertEquals(ip.getString(R.string.network_add_port_invalid), ShadowToast.getTextOfLatestToast());
        assertFalse(ip.isFinishing());
        ip.etPort.setText("34567");
        click(ip, R.id.rf);
        awaitAdvancing(ip::isFinishing);
        assertTrue(onServer("192.168.1.64:34567"));
    }

    @Test
    public void deviceLogTraceIsWrittenAndMailedOnLeave() throws Exception {
        Activity host = host();
        Pvms506SearchLocalDevActivity.start(host, 3);
        Pvms506SearchLocalDevActivity search = open(Pvms506SearchLocalDevActivity.class, shadowOf(host).getNextStartedActivity());
        awaitAdvancing(() -> !search.pvms506srl.isRefreshing());
        // A long press on row 0, then the confirmation, starts the trace; the test waits until
        // recording is set and a log path exists.
        search.pvms506mRecyclerView.findViewHolderForAdapterPosition(0).itemView.performLongClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        awaitAdvancing(() -> search.recording && Pvms506SearchLocalDevActivity.getLogFilePath(search) != null);
        File log = new File(Pvms506SearchLocalDevActivity.getLogFilePath(search));

        // Back asks whether to send the log, and accepting it starts an activity whose
        // EXTRA_INTENT holds the mail.
        search.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent mail = shadowOf(search).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        // The subject ends with the traced device's id, and exactly one file is attached.
        assertTrue(mail.getStringExtra(Intent.EXTRA_SUBJECT).endsWith("DVR04CH0001A"));
        assertEquals(1, mail.getParcelableArrayListExtra(Intent.EXTRA_STREAM).size());
        // The log is written off the main thread, so its length is polled.
        awaitAdvancing(() -> log.length() > 0);
        // Clears FileProvider's cache so that later tests get roots for their own directories.
        forgetFileProviderRoots();
    }

    @Test
    public void leavingTheSearchEndsTheDeviceLogTrace() throws Exception {
        ActivityController<Pvms506SearchLocalDevActivity> screen = Robolectric.buildActivity(Pvms506SearchLocalDevActivity.class,
                new Intent(host(), Pvms506SearchLocalDevActivity.class)).setup();
        Pvms506SearchLocalDevActivity search = screen.get();
        awaitAdvancing(() -> !search.pvms506srl.isRefreshing());
        search.pvms506mRecyclerView.findViewHolderForAdapterPosition(0).itemView.performLongClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        awaitAdvancing(() -> search.recording && Pvms506SearchLocalDevActivity.getLogFilePath(search) != null);
        File log = new File(Pvms506SearchLocalDevActivity.getLogFilePath(search));
        awaitAdvancing(() -> log.length() > 0);

        search.pvms506mRecyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.uc).performClick();
        // Tapping the row, then pausing, stopping and destroying the screen, is what ends the
        // trace.
        screen.pause().stop().destroy();
        Thread.sleep(1000); // a few poll rounds for the log thread to see the flag and end
        long written = log.length();
        // The DVR logs one more line, which an ended trace no longer writes.
        DeviceStandIn.get().call(ConnParams.format(1009, "DVR04CH0001A", "", 0, "admin", "123456", 4, 0, 0), DeviceStandIn.FUNC_CUSTOM, "{}".getBytes());
        Thread.sleep(500);
        // An unchanged length proves the ended trace wrote nothing more.
        assertEquals(written, log.length());
    }

    /** FileProvider keeps the roots of the first app it served for the whole run; later tests have other dirs. */
    static void forgetFileProviderRoots() throws ReflectiveOperationException {
        // Reads the private static sCache map by reflection, so the method throws a
        // ReflectiveOperationException if that field is absent; clearing the map makes
        // FileProvider load its roots again.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }
}
