/*
 * Drives the call-group, share-list and modify-device screens under Robolectric, using the nodes,
 * app and helpers inherited from DeviceScreenSupport, and checks both what each screen shows and
 * what it writes back. Each test opens a screen the way its caller does. It then waits on the main
 * looper with await or idle, taps views, and reads results from the screen's fields, from
 * AccountServer or from the device's CallUserSettings. The events list fills only while this
 * instance is registered on the default EventBus, which only the modify-device test does, and
 * tearDown removes that registration after every test.
 */
package com.dalvimex.application.activity.deviceCfg;

import static com.dalvimex.MainLooper.idle;
import static com.dalvimex.MainLooper.await;
import static com.dalvimex.application.activity.deviceCfg.DeviceSettingScreensTest.launched;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Parcel;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.dalvimex.R;
import com.dalvimex.application.activity.deviceCfg.list.ShareDevActivity;
import com.dalvimex.application.activity.deviceCfg.netconfig.Pvms506ModifyDeviceActivity;
import com.pvmslib.pvmsplay.CallUserSettings;
import com.pvmslib.pvmsplay.Pvms506PlayNode;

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

import standin.AccountServer;
import support.app.bus.event.DeviceListChangedEvent;

/** Call groups, shares and the device record on the server, each from the start its caller uses. */
@RunWith(RobolectricTestRunner.class)
public class ShareAndDeviceScreensTest extends DeviceScreenSupport {
    /**
     * Collects every DeviceListChangedEvent posted while this instance is subscribed; the
     * modify-device test counts the entries to see that save and delete each post exactly one.
     */
    public final List<Object> events = new ArrayList<>();

    @Subscribe
    public void onEvent(DeviceListChangedEvent e) {
        events.add(e);
    }

    @After
    public void tearDown() {
        // The isRegistered guard skips unregistering for the tests that never registered.
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this);
    }

    /** Lays the list out and clicks view id of row pos. */
    private static void clickRow(RecyclerView rv, int pos, int id) {
        // Without an exact measure and layout the RecyclerView has no size and binds no view
        // holders, so findViewHolderForAdapterPosition would return null; an 800 by 1600 pixel
        // frame gives room for the rows these tests reach.
        rv.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 800, 1600);
        rv.findViewHolderForAdapterPosition(pos).itemView.findViewById(id).performClick();
        // Runs the main-looper work the click posted, so the caller's assertions see its effects.
        idle();
    }

    private List<String> group(int i) {
        // The empty request and its class go to read, which returns the current CallUserSettings
        // of the node at index 1; element i of push_rela_group is the group whose user_list comes
        // back, 0 for the R.id.a44 tab and 1 for R.id.a45, as savingOneCallGroupKeepsTheOther
        // shows.
        CallUserSettings req = new CallUserSettings();
        return read(nodes.get(1).getConnParams(), req, CallUserSettings.class).getValue().push_rela_group[i].user_list;
    }

    @Test
    public void callGroupsShowSharedMembersAndTheEditorSavesAGroup() {
        // The DVR settings screen passes its channel as "playNode".
        AcCallSettings calls = start(AcCallSettings.class, intent(AcCallSettings.class).putExtra("playNode", nodes.get(1)));
        // shareInfos turns non-null once the screen has loaded, and only then are the two group
        // lists compared.
        await(() -> calls.shareInfos != null);
        assertEquals(Arrays.asList("alice", "bob"), calls.groupOneUsers);
        assertEquals(Arrays.asList("alice"), calls.groupTwoUsers);

        calls.findViewById(R.id.cs).performClick();
        Intent editor = shadowOf(calls).getNextStartedActivityForResult().intent;
        AcCallUserSettings edit = start(AcCallUserSettings.class, editor);
        // Waits until the editor holds more than two rows before it checks or toggles rows 0 and
        // 1.
        await(() -> edit.listView.getAdapter().getItemCount() > 2);
        AcCallUserSettings.UserNameAdapter rows = (AcCallUserSettings.UserNameAdapter) edit.listView.getAdapter();
        // Both members of the first group start checked, so the click on row 1 unchecks the second
        // member.
        assertTrue(rows.getData().get(0).checked && rows.getData().get(1).checked);
        clickRow(edit.listView, 1, R.id.k5);
        edit.findViewById(R.id.cs).performClick();
        assertEquals(str(R.string.lq), toast());
        assertEquals(Activity.RESULT_OK, shadowOf(edit).getResultCode());
        // After the save, group 0 keeps only its first member, and group 1, which already held
        // only that member, is unchanged.
        assertEquals(Arrays.asList("alice"), group(0));
        assertEquals(Arrays.asList("alice"), group(1));

        // Handing the editor's result back to the calling screen is what updates groupOneUsers,
        // without a reload.
        shadowOf(calls).receiveResult(editor, Activity.RESULT_OK, shadowOf(edit).getResultIntent());
        assertEquals(Arrays.asList("alice"), calls.groupOneUsers);
    }

    /** The intent as it reaches the other screen on a device: a parcelled copy. */
    private static Intent parcelled(Intent intent) {
        // A write to a Parcel and a read from position 0 give a new Intent with fresh extras, so
        // the receiving screen never shares objects with the sender's Intent.
        Parcel parcel = Parcel.obtain();
        intent.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Intent copy = Intent.CREATOR.createFromParcel(parcel);
        // The copy is already built from the parcel's bytes, so the parcel can go back to its
        // pool.
        parcel.recycle();
        return copy;
    }

    /** Opens the editor of group tab (toggling row first when it is at least 0), saves and hands the result back. */
    private void saveGroup(AcCallSettings calls, int tab, int row) {
        // The checked tab decides which group the editor opens for.
        calls.rgButton.check(tab);
        calls.findViewById(R.id.cs).performClick();
        Intent editor = shadowOf(calls).getNextStartedActivityForResult().intent;
        AcCallUserSettings edit = start(AcCallUserSettings.class, parcelled(editor));
        await(() -> edit.listView.getAdapter().getItemCount() > 2);
        // A negative row saves the group exactly as it was loaded.
        if (row >= 0) clickRow(edit.listView, row, R.id.k5);
        edit.findViewById(R.id.cs).performClick();
        assertEquals(str(R.string.lq), toast());
        // The result is parcelled as well, so the calling screen reads it as it would on a device.
        shadowOf(calls).receiveResult(editor, Activity.RESULT_OK, parcelled(shadowOf(edit).getResultIntent()));
    }

    @Test
    public void savingOneCallGroupKeepsTheOther() {
        AcCallSettings calls = start(AcCallSettings.class, intent(AcCallSettings.class).putExtra("playNode", nodes.get(1)));
        await(() -> calls.shareInfos != null);
        // Toggling row 1 on the second tab adds the second member to group 1, which held only the
        // first.
        saveGroup(calls, R.id.a45, 1);
        assertEquals(Arrays.asList("alice", "bob"), group(1));
        // Re-saving the first group unchanged must not overwrite the second group just saved, so
        // both groups end up with both members.
        saveGroup(calls, R.id.a44, -1);
        assertEquals(Arrays.asList("alice", "bob"), group(0));
        assertEquals(Arrays.asList("alice", "bob"), group(1));
    }

    @Test
    public void aDeviceWithOneCallGroupOpensNoEditorForASecond() {
        String oneGroup = "{\"Operation\":105,\"Request_Type\":1,\"Value\":{\"push_rela_group\":[{\"user_list\":[\"alice\"]}]}}";
        // Writes a push_rela_group with a single entry to the device through the SDK's custom
        // call, so the screen then loads a device that has only a first group.
        app.getSdkClient().callCustomFunc(nodes.get(1).getConnParams(), 66051, oneGroup.getBytes());
        AcCallSettings calls = start(AcCallSettings.class, intent(AcCallSettings.class).putExtra("playNode", nodes.get(1)));
        await(() -> calls.shareInfos != null);
        assertEquals(Arrays.asList("alice"), calls.groupOneUsers);
        calls.rgButton.check(R.id.a45);
        calls.findViewById(R.id.cs).performClick();
        // Selecting the second tab on such a device starts no editor.
        assertNull(shadowOf(calls).getNextStartedActivityForResult());
    }

    @Test
    public void callGroupsWithoutANodeStopLoading() {
        // Without the "playNode" extra the screen has no channel to query, and the test only
        // requires that its loading dialog closes.
        start(AcCallSettings.class, intent(AcCallSettings.class));
        // Taken right after start, before any other dialog can become the latest.
        Dialog loading = ShadowDialog.getLatestDialog();
        await(() -> !loading.isShowing());
    }

    @Test
    public void shareListRevokesAndOpensAddShare() {
        Pvms506PlayNode dvr = nodes.get(0);
        ShareDevActivity share = start(ShareDevActivity.class, launched(h -> ShareDevActivity.launch(h, dvr)));
        RecyclerView rv = share.recyclerView;
        await(() -> rv.getAdapter().getItemCount() == 1);
        // R.id.k9 on the single row asks to revoke that share, and nothing changes until the
        // confirmation is accepted.
        clickRow(rv, 0, R.id.k9);
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(str(R.string.f8), shadowOf(ask).getMessage().toString());
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals(str(R.string.frame_done), toast());
        // Revoking empties both the adapter and the server's share list for that device.
        assertEquals(0, rv.getAdapter().getItemCount());
        assertTrue(AccountServer.get().getShareList(dvr.getDevId()).data.isEmpty());

        share.findViewById(R.id.b4).performClick();
        AccountShareActivity add = start(AccountShareActivity.class, shadowOf(share).getNextStartedActivity());
        EditText account = add.findViewById(R.id.device_share_account);
        add.findViewById(R.id.device_share_submit).performClick();
        // An empty account sets an error on the field and creates no share.
        assertNotNull(account.getError());
        account.setText("carol@example.com");
        add.findViewById(R.id.device_share_submit).performClick();
        assertEquals(str(R.string.frame_done), toast());
        assertTrue(add.isFinishing());
        // The share is recorded under the user name, not the full address that was typed.
        assertEquals("carol", AccountServer.get().getShareList(dvr.getDevId()).data.get(0).toUser);
    }

    @Test
    public void modifyDeviceRenameKeepsTheSubStream() {
        Pvms506ModifyDeviceActivity a = start(Pvms506ModifyDeviceActivity.class, launched(h -> Pvms506ModifyDeviceActivity.start(h, nodes.get(0))));
        a.pvms506etDevName.setText("Back office");
        a.pvms506btSave.performClick();
        assertEquals(str(R.string.frame_done), toast());
        Pvms506PlayNode saved = variant(0, item -> { });
        assertEquals("Back office", saved.getName());
        // Renaming alone leaves the stream number at 1, so save does not reset a field the user
        // left untouched.
        assertEquals(1, saved.getDev_stream_no());
    }

    @Test
    public void modifyDeviceSavesOnTheServerAndDeleteAsksFirst() {
        // Registered only in this test, so events counts this test's posts alone.
        EventBus.getDefault().register(this);
        Pvms506ModifyDeviceActivity a = start(Pvms506ModifyDeviceActivity.class, launched(h -> Pvms506ModifyDeviceActivity.start(h, nodes.get(0))));
        assertEquals("Shop DVR", a.pvms506etDevName.getText().toString());
        assertEquals(str(R.string.sa), a.pvms506tvStream.getText().toString());
        assertTrue(a.pvms506channel4.isActivated());
        a.pvms506etDevName.setText("Back office");
        a.pvms506etPwd.setText("654321");
        a.pvms506tvStream.performClick();
        idle();
        // Picking item 0 of the stream dialog switches the label to R.string.rb and, after the
        // save, sets the record's stream number to 0.
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(0);
        assertEquals(str(R.string.rb), a.pvms506tvStream.getText().toString());
        idle();
        a.pvms506btSave.performClick();
        assertEquals(str(R.string.frame_done), toast());
        assertTrue(a.isFinishing());
        // The save posts exactly one DeviceListChangedEvent.
        assertEquals(1, events.size());
        Pvms506PlayNode saved = variant(0, item -> { });
        assertEquals("Back office", saved.getName());
        assertEquals("654321", saved.getDev_passaword());
        assertEquals(0, saved.getDev_stream_no());

        // Node 5 is opened as a second screen to test deletion on a device other than the one just
        // edited.
        Pvms506ModifyDeviceActivity del = start(Pvms506ModifyDeviceActivity.class, launched(h -> Pvms506ModifyDeviceActivity.start(h, nodes.get(5))));
        del.findViewById(R.id.rt).performClick();
        androidx.appcompat.app.AlertDialog ask = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        // The tap on R.id.rt only shows a confirmation, and the screen stays open until its
        // positive button is pressed.
        assertFalse(del.isFinishing());
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals(str(R.string.frame_done), toast());
        assertTrue(del.isFinishing());
        // The delete posts the second event and leaves five devices on the server.
        assertEquals(2, events.size());
        assertEquals(5, AccountServer.get().getDevices().data.size());
    }
}
