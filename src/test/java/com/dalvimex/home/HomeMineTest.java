/*
 * Robolectric tests of the home screen's mine tab: the user name shown, the activity each entry
 * starts, exporting logs to a mail chooser, and listing and revoking shares through AccountServer.
 * openMine builds the home activity, switches to the mine tab and returns the fragment. started
 * clicks an entry and pops the intent Robolectric recorded. Work that finishes later is waited for
 * with MainLooper.await, which repeats its check until it passes.
 */
package com.dalvimex.home;

import static com.dalvimex.MainLooper.await;
import static com.dalvimex.MainLooper.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.Player.web.response.ShareDeviceBean;
import com.Player.web.response.UserInfo;
import com.dalvimex.R;
import com.dalvimex.application.activity.MyShareActivity;
import com.dalvimex.application.activity.Pvms506AboutVersionActivity;
import com.dalvimex.application.activity.Pvms506MainHomeActivity;
import com.dalvimex.application.activity.Pvms506NativeSettingActivity;
import com.dalvimex.application.activity.feedback.AcUm1012SearchLocalDevLogActivity;
import com.dalvimex.application.activity.main.Pvms506MineFragment;
import com.dalvimex.application.activity.userManage.Pvms506UserManagerActivity;
import com.dalvimex.application.listviewadapter.MyShareAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.util.List;

import lib.app.data.log.LogUtils;
import lib.core.util.Logger;
import standin.AccountServer;

@RunWith(RobolectricTestRunner.class)
public class HomeMineTest {

    /**
     * Returns null if no fragment is tagged "mine" after the tab click.
     */
    private static Pvms506MineFragment openMine() {
        Pvms506MainHomeActivity home = Robolectric.buildActivity(Pvms506MainHomeActivity.class).setup().get();
        home.findViewById(R.id.home_tab_mine).performClick();
        idle();
        return (Pvms506MineFragment) home.getSupportFragmentManager().findFragmentByTag("mine");
    }

    /**
     * Throws NullPointerException if the click started no activity.
     */
    private static String started(Pvms506MineFragment mine, int entry) {
        mine.getView().findViewById(entry).performClick();
        idle();
        Intent next = shadowOf(mine.getActivity()).getNextStartedActivity();
        return next.getComponent().getClassName();
    }

    @Test
    public void mineShowsUserAndOpensEachEntry() {
        Application app = RuntimeEnvironment.getApplication();
        UserInfo user = new UserInfo();
        user.user_name = "alice";
        // The user is stored before the home activity is built, so the mine tab reads it when it
        // is created.
        UserInfo.setUserInfo(app, user);
        Pvms506MineFragment mine = openMine();
        assertEquals("alice", mine.pvms506tvPersonalCenter.getText().toString());
        assertEquals(MyShareActivity.class.getName(), started(mine, R.id.a4z));
        assertEquals(Pvms506UserManagerActivity.class.getName(), started(mine, R.id.zg));
        assertEquals(Pvms506NativeSettingActivity.class.getName(), started(mine, R.id.x7));
        assertEquals(Pvms506AboutVersionActivity.class.getName(), started(mine, R.id.w0));
        // wi opens a list dialog; item 1 starts the local search log screen, and item 0 mails the
        // logs in the next test.
        mine.getView().findViewById(R.id.wi).performClick();
        idle();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        idle();
        assertEquals(AcUm1012SearchLocalDevLogActivity.class.getName(),
                shadowOf(mine.getActivity()).getNextStartedActivity().getComponent().getClassName());

        Pvms506AboutVersionActivity about = Robolectric.buildActivity(Pvms506AboutVersionActivity.class).setup().get();
        // The about screen shows the version text built from the app's version.
        assertEquals("Version 1.0", ((TextView) about.findViewById(R.id.home_about_version)).getText().toString());
    }

    @Test
    public void guestSeesNoShareEntry() {
        Pvms506MineFragment mine = openMine();
        // With no stored user, the name field shows the literal "nologinuser" and the my-share row
        // is GONE.
        assertEquals("nologinuser", mine.pvms506tvPersonalCenter.getText().toString());
        assertEquals(android.view.View.GONE, mine.rl_my_share.getVisibility());
    }

    @Test
    public void logsAreZippedAndMailed() throws Exception {
        // A log line is written first so there is content to zip.
        Logger.log("home test line");
        Pvms506MineFragment mine = openMine();
        mine.getView().findViewById(R.id.wi).performClick();
        idle();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        final Intent[] chooser = new Intent[1];
        // The chooser may start only after later work, so await repeats the check until a started
        // intent shows up.
        await(() -> (chooser[0] = shadowOf(mine.getActivity()).getNextStartedActivity()) != null);
        assertNotNull(chooser[0]);
        Intent mail = chooser[0].getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertNotNull(mail.<Uri>getParcelableExtra(Intent.EXTRA_STREAM));
        // Exactly one non-empty zip must be left in the log directory.
        File[] zips = new File(LogUtils.getLogDir(mine.getContext())).listFiles((d, n) -> n.endsWith(".zip"));
        assertEquals(1, zips.length);
        assertTrue(zips[0].length() > 0);
    }

    @Test
    public void mySharesListsAndRevokes() throws Exception {
        // Server state is reset and the user logged in before the screen loads, so the list holds
        // exactly two shares.
        AccountServer.get().reset();
        assertEquals(AccountServer.OK, AccountServer.get().login("US", "alice", "alice12345", ""));
        MyShareActivity screen = Robolectric.buildActivity(MyShareActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.home_share_list);
        // rows is the adapter's own data list, so awaiting on its size sees the result of the
        // asynchronous load.
        List<ShareDeviceBean> rows = ((MyShareAdapter) list.getAdapter()).getData();
        await(() -> rows.size() == 2);
        assertEquals("bob", rows.get(0).share_to);

        // Measuring and laying out the list creates its children, so getChildAt(0) is not null.
        list.measure(1000, 2000);
        list.layout(0, 0, 1000, 2000);
        // Revoking bob's row and confirming leaves only carol, both in the list and on the server.
        list.getChildAt(0).findViewById(R.id.k9).performClick();
        idle();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> rows.size() == 1);
        assertEquals("carol", rows.get(0).share_to);
        assertEquals(1, AccountServer.get().myShares().data.size());
    }
}
