/*
 * Tests of TaskRunner's share, cancel, LAN search and share-to-account calls against the
 * in-process AccountServer and DeviceStandIn singletons. Login and password-reset calls go to the
 * server directly. setUp resets both singletons before every test, because the server's logins,
 * shares and codes live in them. await turns each callback-style call into a return value: it is
 * either the result or the Integer failure code. Callers therefore compare that value either with
 * data or with an AccountServer status constant. The order of calls matters, because each login
 * changes whose devices and shares the later TaskRunner calls see.
 */
package sdk.common.web;

import com.dalvimex.MainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;


import com.Player.web.response.DevShareInfo;
import com.pvmslib.pvmsplay.Pvms506LocalDevBean;
import com.pvmslib.pvmsplay.Pvms506PlayNode;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicReference;

import sdk.common.web.callback.TaskCallback;
import standin.AccountServer;
import standin.DeviceStandIn;

/** The account server stand-in as the share, device and search screens reach it through TaskRunner. */
@RunWith(RobolectricTestRunner.class)
public class AccountTasksTest {
    /**
     * The same singleton that TaskRunner reaches, held here for direct login and getDevices calls.
     */
    private final AccountServer server = AccountServer.get();

    @Before
    public void setUp() {
        // Both are singletons, so without a reset one test's logins and cancelled shares would
        // carry into the next.
        server.reset();
        DeviceStandIn.get().reset();
    }

    /** Runs a task and waits for its callback on the main thread: the result, or the failure code. */
    private static <T> Object await(java.util.function.Consumer<TaskCallback<T, Integer>> task) throws InterruptedException {
        // Stays null until a callback fires; that null is what the wait condition checks.
        AtomicReference<Object> ref = new AtomicReference<>();
        task.accept(new TaskCallback<T, Integer>() {
            @Override
            public void onSuccess(T result) {
                // A null result is stored as "ok", because a stored null would look like no answer
                // and the wait would time out.
                ref.set(result == null ? "ok" : result);
            }

            @Override
            public void onFailure(Integer error) {
                // Failures store the Integer code, so the caller cannot tell a failure from an
                // Integer result except by its value (for example 200 against NOT_FOUND).
                ref.set(error);
            }
        });
        MainLooper.await("no answer", () -> ref.get() != null);
        return ref.get();
    }

    @Test
    @SuppressWarnings("unchecked")
    public void shareListAndCancel() throws InterruptedException {
        assertEquals(AccountServer.OK, server.login("US", "alice", "alice12345", ""));
        // The test expects alice's device DVR04CH0001A to start with exactly one share, to bob.
        List<DevShareInfo> shares = (List<DevShareInfo>) AccountTasksTest.<List<DevShareInfo>>await(cb -> TaskRunner.getShareList("DVR04CH0001A", cb));
        assertEquals(1, shares.size());
        assertEquals("bob", shares.get(0).to_userid);

        ArrayList<String> nodes = new ArrayList<>(Collections.singletonList(shares.get(0).node_id));
        // The first cancel succeeds with 200 and leaves the list empty. A second cancel of the
        // same node finds nothing and fails with NOT_FOUND.
        assertEquals(200, AccountTasksTest.<Integer>await(cb -> TaskRunner.cancelShare(nodes, "bob", cb)));
        assertEquals(0, ((List<?>) AccountTasksTest.<List<DevShareInfo>>await(cb -> TaskRunner.getShareList("DVR04CH0001A", cb))).size());
        assertEquals(AccountServer.NOT_FOUND, AccountTasksTest.<Integer>await(cb -> TaskRunner.cancelShare(nodes, "bob", cb)));

        // The LAN search marks what the account has already added.
        List<Pvms506LocalDevBean> lan = (List<Pvms506LocalDevBean>) AccountTasksTest.<List<Pvms506LocalDevBean>>await(
                cb -> TaskRunner.searchLocalDevices(RuntimeEnvironment.getApplication(), Executors.newSingleThreadExecutor(), cb));
        // The test expects two devices on the LAN, the first of which the account already has, so
        // isAdd is true for it.
        assertEquals(2, lan.size());
        assertTrue(lan.get(0).isAdd());

        // A node the account does not own cannot be shared; an unknown account is not found.
        Pvms506PlayNode mine = Pvms506PlayNode.ChangeData(server.getDevices().data.get(1));
        // "nobody" is not an account, so sharing to it fails with NOT_FOUND.
        assertEquals(AccountServer.NOT_FOUND, AccountTasksTest.<Integer>await(cb -> TaskRunner.shareToAccount(mine, "nobody", cb)));
        // After switching to bob, DVR04CH0001A is not his device, so its share list fails with
        // NOT_FOUND. The login result itself is not checked.
        server.login("US", "bob", "bob123456", "");
        assertEquals(AccountServer.NOT_FOUND, AccountTasksTest.<List<DevShareInfo>>await(cb -> TaskRunner.getShareList("DVR04CH0001A", cb)));
    }

    @Test
    public void loginAndPasswordReset() {
        assertEquals(AccountServer.WRONG_PASSWORD, server.login("US", "alice", "wrong-pass", ""));
        // An empty region is refused before the password is looked at.
        assertEquals(AccountServer.NO_REGION, server.login("", "alice", "alice12345", ""));
        // A phone number can log in as the user name when the area code is passed separately.
        assertEquals(AccountServer.OK, server.login("CN", "13800000001", "bob123456", "86"));

        assertEquals(AccountServer.OK, server.requestCode(AccountServer.BY_PHONE, "86", "13800000001", AccountServer.FOR_RESET));
        // Reads the code the server issued for this phone, so the test can use it without any
        // delivery.
        String code = server.peekCode(AccountServer.BY_PHONE, "86", "13800000001");
        // Picks a code that surely differs from the real one: "111111" if the real code is
        // "000000", else "000000".
        String wrong = code.equals("000000") ? "111111" : "000000";
        // Reset names the phone as area code plus number: "86" + "13800000001" = "8613800000001".
        assertEquals(AccountServer.WRONG_CODE, server.resetPassword(AccountServer.BY_PHONE, "8613800000001", wrong, "newpass123"));
        assertEquals(AccountServer.OK, server.resetPassword(AccountServer.BY_PHONE, "8613800000001", code, "newpass123"));
        // The same code used again after a successful reset fails, so a code works only once.
        assertEquals(AccountServer.WRONG_CODE, server.resetPassword(AccountServer.BY_PHONE, "8613800000001", code, "other12345"));
        // The "+" form with no area code must reach the same account, and only the new password
        // works.
        assertEquals(AccountServer.OK, server.login("CN", "+8613800000001", "newpass123", ""));
    }
}
