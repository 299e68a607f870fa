/*
 * Robolectric tests of the native settings screen that drive it only through clicks on its
 * switches, its list dialog and its confirm dialog. They then check the results in storage, not
 * just on screen. AppSettings' static fields are shared by the screen and the test. The first test
 * therefore overwrites them in memory and calls AppSettings.load before it reopens the activity,
 * so what it sees must have been saved. The second test seeds a stored user, saved login flags and
 * a cache file, confirms the clearing dialog, and expects all of them gone and the process killed.
 */
package com.dalvimex.home;

import static com.dalvimex.MainLooper.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.DialogInterface;
import android.os.Process;

import com.Player.web.response.UserInfo;
import com.dalvimex.application.activity.Pvms506NativeSettingActivity;
import com.dalvimex.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowProcess;

import java.io.File;

import base.common.settings.AppSettings;

@RunWith(RobolectricTestRunner.class)
public class NativeSettingTest {
    /**
     * setup() drives the activity through create, start, resume and visible, so its views are
     * bound and showing. Each call builds a fresh instance, so a second screen keeps nothing in
     * its fields from the first.
     */
    private static Pvms506NativeSettingActivity open() {
        return Robolectric.buildActivity(Pvms506NativeSettingActivity.class).setup().get();
    }

    @Test
    public void switchesAndPtzStepPersist() {
        Application app = RuntimeEnvironment.getApplication();
        Pvms506NativeSettingActivity screen = open();
        // The switch must start unchecked so that the later checked state can only come from this
        // click.
        assertFalse(screen.pvms506switch_no_disturb.isChecked());
        screen.pvms506switch_no_disturb.performClick();
        idle();
        screen.switch_engineering_mode.performClick();
        idle();
        screen.findViewById(R.id.mf).performClick();
        idle();
        // clickOnItem takes a zero-based index, so 4 is the fifth entry, which the test expects to
        // show as a PTZ step of "5".
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(4);
        idle();
        assertEquals("5", screen.tv_ptz_length.getText().toString());

        // Forget the values in memory, read them back as the app does at start, reopen the screen.
        AppSettings.noDisturb = false;
        AppSettings.engineeringMode = false;
        // 1 differs from the 5 chosen above, so reading 5 after load can only come from what was
        // saved.
        AppSettings.ptzLength = 1;
        AppSettings.load(app);
        Pvms506NativeSettingActivity again = open();
        assertTrue(again.pvms506switch_no_disturb.isChecked());
        assertTrue(again.switch_engineering_mode.isChecked());
        // Play-fluent was never clicked, so it must still be off after the reload; load must not
        // switch on settings that were left alone.
        assertFalse(again.pvms506switch_play_fluent.isChecked());
        assertEquals("5", again.tv_ptz_length.getText().toString());
    }

    @Test
    public void clearCacheForgetsTheAccount() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        UserInfo user = new UserInfo();
        user.user_name = "alice";
        // The user is stored before the screen opens, so clearing the cache must actively remove
        // it.
        UserInfo.setUserInfo(app, user);
        AppSettings.lastUserName = "alice";
        AppSettings.autoLogin = true;
        AppSettings.save(app);
        File cached = new File(app.getCacheDir(), "thumbs/x.jpg");
        cached.getParentFile().mkdirs();
        // createNewFile returns true only when it made the file, so the file did not exist before
        // this test created it.
        assertTrue(cached.createNewFile());

        Pvms506NativeSettingActivity screen = open();
        screen.findViewById(R.id.lo).performClick();
        idle();
        // Nothing is cleared until the positive button of the confirm dialog is pressed.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertFalse(cached.exists());
        assertNull(UserInfo.getUserInfo(app));
        // ShadowProcess records killProcess calls instead of ending the test JVM, so the test can
        // check that the screen killed its own process.
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
        // Reloading from storage means the checks see what was persisted, not just fields changed
        // in memory; the user name is expected to be "" after clearing, not null.
        AppSettings.load(app);
        assertEquals("", AppSettings.lastUserName);
        assertFalse(AppSettings.autoLogin);
    }
}
