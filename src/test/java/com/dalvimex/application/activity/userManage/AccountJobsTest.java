/*
 * Robolectric tests that walk the account screens end to end: start-up with a region choice,
 * login, guest login, and registration and password reset by email or phone. They also cover
 * password change, log out and account deletion. Each test resets AccountServer and saves the
 * United States region, and afterwards the default locale is restored because the phone tests
 * switch it to China. Screens are built from the intents that earlier screens started, and fields
 * are typed by id. Results are checked by waiting for toasts, started activities, saved settings
 * or the state AccountServer holds.
 */
package com.dalvimex.application.activity.userManage;

import static com.dalvimex.MainLooper.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.Player.web.response.UserInfo;
import com.cretin.tools.select.view.SelectView;
import com.dalvimex.R;
import com.dalvimex.application.activity.Pvms506MainHomeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Locale;

import base.common.settings.AppSettings;
import lib.base.util.AppConfig;
import standin.AccountServer;

/** The account jobs, from the app's start (launcher) to the home screen, against the account stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Kept so that tearDown can restore the JVM's locale after a test switches it.
     */
    private final Locale locale = Locale.getDefault();

    @Before
    public void setUp() {
        AccountServer.get().reset();
        // Every test starts with a saved region, so the login screen has a server to use. The
        // start-up test clears it to reach the region picker.
        AppSettings.saveServer(app, "United States", "US");
    }

    @After
    public void tearDown() {
        Locale.setDefault(locale);
    }

    // ---- helpers ----

    private static Intent awaitStarted(Activity from, Class<?> cls) throws Exception {
        // A one-element array lets the lambda keep the intent it polled, since a lambda can only
        // capture effectively final locals. Each poll takes the next started intent until one
        // appears.
        Intent[] started = new Intent[1];
        await(() -> (started[0] = shadowOf(from).getNextStartedActivity()) != null);
        assertEquals(cls.getName(), started[0].getComponent().getClassName());
        return started[0];
    }

    private static void awaitToast(int resId) throws Exception {
        String text = RuntimeEnvironment.getApplication().getString(resId);
        // Only the latest toast is compared. An earlier toast with the same text still satisfies
        // the wait if no later toast replaced it.
        await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    private static void type(View root, int id, String text) {
        ((TextView) root.findViewById(id)).setText(text);
    }

    private static void click(View root, int id) {
        root.findViewById(id).performClick();
        // Idles the main looper after the tap so that work the click posted runs before the next
        // step.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Pvms506UserLoginActivity launch() {
        // The launcher intent supplies the action and categories, while the class is named
        // explicitly. The cast then expects the login screen to be what the launcher starts.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        return (Pvms506UserLoginActivity) Robolectric.buildActivity(Pvms506UserLoginActivity.class, launch).setup().get();
    }

    /** Logs in on the login screen started by intent; returns the login screen. */
    private Activity login(Intent intent, String user, String pwd) throws Exception {
        // A null user or password leaves that field as the screen filled it from the intent; the
        // logins after register and reset rely on this.
        Activity login = Robolectric.buildActivity(Pvms506UserLoginActivity.class, intent).setup().get();
        View root = login.getWindow().getDecorView();
        if (user != null) type(root, R.id.xm, user);
        if (pwd != null) type(root, R.id.xl, pwd);
        click(root, R.id.rn);
        return login;
    }

    /** Logs in (fields prefilled from the intent where user is null) and expects the home screen. */
    private void loggedIn(Intent intent, String user, String pwd) throws Exception {
        awaitStarted(login(intent, user, pwd), Pvms506MainHomeActivity.class);
    }

    private static View page(FragmentActivity host, Class<? extends Fragment> cls) throws Exception {
        // Idles first so the pager has attached its fragments. The first fragment of the requested
        // class gives its root view; if none is found, the test fails and names the class.
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment f : host.getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f)) return f.getView();
        }
        throw new AssertionError(cls.getSimpleName() + " not shown");
    }

    /** Asks for a code on the page and waits until the screen has its answer (countdown running). */
    private static String requestCode(View page, int channel, String area, String target) throws Exception {
        // rx becoming disabled marks the countdown start, meaning the server has answered. Only
        // then is the code peeked from AccountServer for the given channel, area and target.
        click(page, R.id.rx);
        await(() -> !page.findViewById(R.id.rx).isEnabled());
        return AccountServer.get().peekCode(channel, area, target);
    }

    private static void newPassword(View page, String code, String pwd, String repeat) {
        // ts takes the code, u2 the new password and tt its repeat; the register and reset pages
        // share these ids.
        type(page, R.id.ts, code);
        type(page, R.id.u2, pwd);
        type(page, R.id.tt, repeat);
    }

    // ---- jobs ----

    @Test
    public void startOpensLoginAndRegionPickerFetchesServerInfo() throws Exception {
        // Clearing the saved region and pay server makes the login screen ask for a region first.
        // The pay server is later expected to be filled in once the picker's result is applied.
        AppSettings.saveServer(app, "", "");
        AppConfig.payServer = "";
        Pvms506UserLoginActivity login = launch();
        for (int unused : new int[]{R.id.a00, R.id.a09, R.id.ra, R.id.a1r}) assertEquals(View.GONE, login.findViewById(unused).getVisibility());
        // The picker was started for a result, so its intent comes from the result queue and the
        // picker is built from it.
        Intent pick = shadowOf(login).getNextStartedActivityForResult().intent;
        Activity picker = Robolectric.buildActivity(SelectCountryActivity.class, pick).setup().get();
        // The country list is the first child of SelectView's second child, so this path depends
        // on SelectView's own layout.
        ListView list = (ListView) ((android.view.ViewGroup) ((SelectView) picker.findViewById(R.id.ec)).getChildAt(1)).getChildAt(0);
        await(() -> list.getAdapter().getCount() > 0);
        int row = 0;
        while (!"United States".equals(String.valueOf(((TextView) list.getAdapter().getView(row, null, list)).getText()))) row++;
        list.performItemClick(null, row, row);
        assertTrue(picker.isFinishing());
        // The picker's result is handed to the login screen by hand, using the intent the picker
        // set before finishing.
        shadowOf(login).receiveResult(pick, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        await(() -> "pay-us.example.com:8443".equals(AppConfig.payServer));
        assertEquals("US", AppSettings.regionCode);
        assertEquals("United States", ((Button) login.findViewById(R.id.a01)).getText().toString());
    }

    @Test
    public void loginRefusesEmptyFieldsAndWrongPasswordThenOpensHome() throws Exception {
        // An empty user and then an empty password each give their own toast. A wrong password
        // gives a toast carrying AccountServer's error code and opens nothing. Only a correct
        // login reaches home and stores the user name, the profile and the storage configuration.
        login(new Intent(), "", "x");
        awaitToast(R.string.ik);
        login(new Intent(), "alice", "");
        awaitToast(R.string.pn);
        Activity wrong = login(new Intent(), "alice", "wrong-password");
        // Matches the numeric error code inside the toast, so changes to the message wording do
        // not affect this check.
        await(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).contains("" + AccountServer.WRONG_PASSWORD));
        assertNull(shadowOf(wrong).getNextStartedActivity());
        loggedIn(new Intent(), "alice", "alice12345");
        assertEquals("alice", AppSettings.lastUserName);
        assertEquals("alice", UserInfo.getUserInfo(app).getFullName());
        assertNotNull(AppConfig.authResponse.oss_cfg.bucket);
    }

    @Test
    public void guestLoginOpensHome() throws Exception {
        Pvms506UserLoginActivity login = launch();
        click(login.getWindow().getDecorView(), R.id.r0);
        awaitStarted(login, Pvms506MainHomeActivity.class);
        assertTrue(UserInfo.getUserInfo(app).guest);
    }

    @Test
    public void registerByEmailThenLogIn() throws Exception {
        Pvms506UserLoginActivity login = launch();
        click(login.getWindow().getDecorView(), R.id.z7);
        Intent intent = awaitStarted(login, Pvms506UserRegisterActivity.class);
        FragmentActivity register = Robolectric.buildActivity(Pvms506UserRegisterActivity.class, intent).setup().get();
        View page = page(register, Pvms506RegisterByAccountFragment.class);
        // An address without a domain ending is refused with gq.
        type(page, R.id.tw, "dave@example");
        click(page, R.id.rx);
        awaitToast(R.string.gq);
        type(page, R.id.tw, "dave@example.com");
        String code = requestCode(page, 2, "", "dave@example.com");
        // Submits in order: with no code (iq), a too-short password (g9), a repeat that differs
        // (sq), and the ee box unticked (rt). Registration goes through only after ee is ticked.
        newPassword(page, "", "dave12345", "dave12345");
        click(page, R.id.s7);
        awaitToast(R.string.iq);
        newPassword(page, code, "dave123", "dave123");
        click(page, R.id.s7);
        awaitToast(R.string.g9);
        newPassword(page, code, "dave12345", "dave12346");
        click(page, R.id.s7);
        awaitToast(R.string.sq);
        newPassword(page, code, "dave12345", "dave12345");
        click(page, R.id.s7);
        awaitToast(R.string.rt);
        ((CheckBox) page.findViewById(R.id.ee)).setChecked(true);
        click(page, R.id.s7);
        // Registration returns to the login screen with the fields already filled, so passing null
        // logs in with those values.
        loggedIn(awaitStarted(register, Pvms506UserLoginActivity.class), null, null);
    }

    @Test
    public void registerByPhoneInChinaThenLogIn() throws Exception {
        // The phone page is used only under the China locale; tearDown restores the previous one.
        Locale.setDefault(Locale.CHINA);
        FragmentActivity register = Robolectric.buildActivity(Pvms506UserRegisterActivity.class).setup().get();
        View page = page(register, Pvms506RegisterByPhoneFragment.class);
        // A number starting with 2 is refused with p5; the number starting with 1 is then used to
        // request the code.
        type(page, R.id.u3, "23900000002");
        click(page, R.id.rx);
        awaitToast(R.string.p5);
        type(page, R.id.u3, "13900000002");
        newPassword(page, requestCode(page, 1, "86", "13900000002"), "phone1234", "phone1234");
        ((CheckBox) page.findViewById(R.id.ee)).setChecked(true);
        click(page, R.id.s7);
        loggedIn(awaitStarted(register, Pvms506UserLoginActivity.class), null, null);
    }

    @Test
    public void forgotPasswordByEmailRefusesWrongCodeThenLogsIn() throws Exception {
        Activity login = launch();
        click(login.getWindow().getDecorView(), R.id.u9);
        Intent intent = awaitStarted(login, Pvms506ForgetPwdActivity.class);
        ActivityController<Pvms506ForgetPwdActivity> screen = Robolectric.buildActivity(Pvms506ForgetPwdActivity.class, intent).setup();
        FragmentActivity forget = screen.get();
        View page = page(forget, Pvms506ForgetPwdByAccountFragment.class);
        type(page, R.id.tw, "alice@example.com");
        String code = requestCode(page, 2, "", "alice@example.com");
        // Picks a code that differs from the real one: if the sent code is 000000 it uses 111111,
        // otherwise 000000.
        newPassword(page, code.equals("000000") ? "111111" : "000000", "newalice123", "newalice123");
        click(page, R.id.rv);
        awaitToast(R.string.ws);
        newPassword(page, code, "newalice123", "newalice123");
        click(page, R.id.rv);
        loggedIn(awaitStarted(forget, Pvms506UserLoginActivity.class), null, null);
        screen.destroy(); // ends the code countdown
    }

    @Test
    public void forgotPasswordAnsweredAfterTheScreenClosedOpensNothing() throws Exception {
        ActivityController<Pvms506ForgetPwdActivity> screen = Robolectric.buildActivity(Pvms506ForgetPwdActivity.class).setup();
        View page = page(screen.get(), Pvms506ForgetPwdByAccountFragment.class);
        type(page, R.id.tw, "alice@example.com");
        newPassword(page, requestCode(page, 2, "", "alice@example.com"), "newalice123", "newalice123");
        // performClick is called directly, not through click(), so the looper is not idled and the
        // answer cannot be handled before the screen is destroyed.
        page.findViewById(R.id.rv).performClick();
        screen.pause().stop().destroy(); // the user leaves before the answer
        // Waits until the server has applied the new password, then idles so that any late
        // callback runs; the destroyed screen must start nothing.
        await(() -> AccountServer.get().login("US", "alice", "newalice123", "") == AccountServer.OK);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(screen.get()).getNextStartedActivity());
    }

    @Test
    public void withoutPhoneSupportASwipeBackKeepsTheAccountPage() {
        // Both pager screens are checked. Swiping to page 0 must leave page 1 current, and the a2r
        // and a2_ views must stay hidden.
        for (Class<? extends FragmentActivity> cls : Arrays.asList(Pvms506ForgetPwdActivity.class, Pvms506UserRegisterActivity.class)) {
            FragmentActivity screen = Robolectric.buildActivity(cls).setup().get();
            ViewPager pager = screen.findViewById(R.id.a3i);
            pager.setCurrentItem(0, true);
            shadowOf(Looper.getMainLooper()).idle();
            // The class name is the assert message, so a failure names the screen that let the
            // swipe through.
            assertEquals(cls.getSimpleName(), 1, pager.getCurrentItem());
            assertEquals(View.GONE, screen.findViewById(R.id.a2r).getVisibility());
            assertEquals(View.GONE, screen.findViewById(R.id.a2_).getVisibility());
        }
    }

    @Test
    public void forgotPasswordByPhoneInChinaThenLogsIn() throws Exception {
        Locale.setDefault(Locale.CHINA);
        ActivityController<Pvms506ForgetPwdActivity> screen = Robolectric.buildActivity(Pvms506ForgetPwdActivity.class).setup();
        FragmentActivity forget = screen.get();
        View page = page(forget, Pvms506ForgetPwdByPhoneFragment.class);
        type(page, R.id.u3, "13800000001");
        click(page, R.id.ri);
        awaitToast(R.string.rt);
        ((CheckBox) page.findViewById(R.id.ee)).setChecked(true);
        click(page, R.id.ri);
        newPassword(page, requestCode(page, 1, "86", "13800000001"), "newbob1234", "newbob1234");
        click(page, R.id.s7);
        loggedIn(awaitStarted(forget, Pvms506UserLoginActivity.class), null, null);
        screen.destroy(); // ends the code countdown
    }

    @Test
    public void modifyPasswordChecksOldLengthAndRepeat() throws Exception {
        loggedIn(new Intent(), "alice", "alice12345");
        Activity modify = Robolectric.buildActivity(Pvms506ModifyPwdActivity.class).setup().get();
        View root = modify.getWindow().getDecorView();
        // Each row gives old, new and repeat passwords. The rows fail in turn on a wrong old
        // password (o2), a too-short new one (g9) and a repeat that differs (sq), matching the
        // order of messages.
        String[][] cases = {{"bad", "alice54321", "alice54321"}, {"alice12345", "short", "short"},
                {"alice12345", "alice54321", "alice54322"}};
        int[] messages = {R.string.o2, R.string.g9, R.string.sq};
        for (int i = 0; i < cases.length; i++) {
            type(root, R.id.u0, cases[i][0]);
            type(root, R.id.tz, cases[i][1]);
            type(root, R.id.ty, cases[i][2]);
            click(root, R.id.s7);
            awaitToast(messages[i]);
        }
        // After the last row, the old and new fields are already valid, so correcting only the
        // repeat lets the form pass. The screen closes, and both the saved password and
        // AccountServer accept the new one.
        type(root, R.id.ty, "alice54321");
        click(root, R.id.s7);
        await(modify::isFinishing);
        assertEquals("alice54321", AppSettings.password);
        assertEquals(AccountServer.OK, AccountServer.get().login("US", "alice", "alice54321", ""));
    }

    @Test
    public void logOutReturnsToLoginAndClearsSession() throws Exception {
        loggedIn(new Intent(), "alice", "alice12345");
        Activity manager = Robolectric.buildActivity(Pvms506UserManagerActivity.class).setup().get();
        click(manager.getWindow().getDecorView(), R.id.ry);
        Intent back = awaitStarted(manager, Pvms506UserLoginActivity.class);
        // The login screen starts with FLAG_ACTIVITY_CLEAR_TASK so earlier screens are removed.
        // The saved user name, the user info and the server session are all cleared.
        assertTrue((back.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertEquals("", AppSettings.lastUserName);
        assertNull(UserInfo.getUserInfo(app));
        assertTrue(!AccountServer.get().isLoggedIn());
    }

    @Test
    public void deleteAccountAfterConfirmation() throws Exception {
        loggedIn(new Intent(), "bob", "bob123456");
        Activity manager = Robolectric.buildActivity(Pvms506UserManagerActivity.class).setup().get();
        click(manager.getWindow().getDecorView(), R.id.wc);
        Intent intent = awaitStarted(manager, Pvms506UnRegisterActivity.class);
        Activity unregister = Robolectric.buildActivity(Pvms506UnRegisterActivity.class, intent).setup().get();
        type(unregister.getWindow().getDecorView(), R.id.u2, "bob123456");
        click(unregister.getWindow().getDecorView(), R.id.s7);
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        awaitStarted(unregister, Pvms506UserLoginActivity.class);
        assertEquals(AccountServer.NOT_FOUND, AccountServer.get().login("US", "bob", "bob123456", ""));
        assertNull(UserInfo.getUserInfo(app));
    }
}
