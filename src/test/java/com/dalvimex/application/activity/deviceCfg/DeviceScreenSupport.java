/*
 * Sets up the shared state for the device screen tests, which run under Robolectric. Before each
 * test it resets both servers and logs in the test account. It then gives the account's user info
 * to the application and turns every listed device item into a play node for the app. Subclasses
 * start activities with start, wait for toasts with toast, and read back what a device stores with
 * read. After each test the main looper is drained.
 */
package com.dalvimex.application.activity.deviceCfg;

import static com.dalvimex.MainLooper.idle;
import static com.dalvimex.MainLooper.await;

import android.app.Activity;
import android.content.Intent;

import com.Player.web.response.DevItemInfo;
import com.Player.web.response.UserInfo;
import com.alibaba.fastjson.JSON;
import com.dalvimex.application.Pvms506MyApplication;
import com.pvmslib.pvmsplay.DevJsonBase;
import com.pvmslib.pvmsplay.Pvms506PlayNode;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.function.Consumer;

import standin.AccountServer;
import standin.DeviceStandIn;

/** Shared set-up of the device screen tests: alice logged in, her nodes in the app, fresh devices. */
public abstract class DeviceScreenSupport {
    /**
     * The running application, cast to the app's own class; it is assigned in setUpDevices, so it
     * is null in field initializers.
     */
    protected Pvms506MyApplication app;
    /** alice's nodes: 0 the 4-channel DVR, 1..4 its channels, 5 the camera. */
    protected ArrayList<Pvms506PlayNode> nodes = new ArrayList<>();

    @Before
    public void setUpDevices() {
        // Both servers are reset before the login so that no edit from an earlier test (a rename,
        // a rawReply, a stored block) is seen by this one.
        DeviceStandIn.get().reset();
        AccountServer.get().reset();
        AccountServer.get().login("US", "alice", "alice12345", "");
        app = (Pvms506MyApplication) RuntimeEnvironment.getApplication();
        // The account's user info is put into the app, so screens that read it see the logged-in
        // user.
        UserInfo.setUserInfo(app, AccountServer.get().getUserInfo());
        // Nodes are added in the server's listing order, so nodes.get(i) and
        // getDevices().data.get(i) always describe the same device; variant depends on this.
        for (DevItemInfo item : AccountServer.get().getDevices().data) nodes.add(Pvms506PlayNode.ChangeData(item));
        app.setPlayNodes(nodes);
    }

    /** Lets ButterKnife's click debouncer re-enable clicks (its flag is static) before the next test. */
    @After
    public void drainMainLooper() {
        idle();
    }

    protected static <T extends Activity> T start(Class<T> cls, Intent intent) {
        // setup() takes the activity through create, start and resume, so the returned screen has
        // its views bound and has begun its first device read.
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    protected Intent intent(Class<?> cls) {
        return new Intent(app, cls);
    }

    /** Waits for the next toast and returns its text. */
    protected static String toast() {
        // Blocks until some toast exists. The reset below clears it, so the next call waits for a
        // new toast and does not return this one again.
        await(() -> ShadowToast.getLatestToast() != null);
        String text = ShadowToast.getTextOfLatestToast();
        ShadowToast.reset();
        return text;
    }

    protected String str(int res) {
        return app.getString(res);
    }

    /** Reads a device block directly (what the device now keeps). */
    protected <T extends DevJsonBase> T read(String connParams, DevJsonBase request, Class<T> type) {
        // Goes through the same SDK client the screens use, with the request's own bytes, and
        // parses responseJson into the given type; the block returned is what the device holds
        // now.
        return JSON.parseObject(app.getSdkClient().callCustomFunc(connParams, 66051, request.toBytes()).responseJson, type);
    }

    /** conn params of a node with a wrong password: the device refuses it (ret -1). */
    protected static String badLogin(Pvms506PlayNode node) {
        // Replaces everything from pwd= up to the next ampersand. For example "id=7&pwd=abc&ch=1"
        // becomes "id=7&pwd=wrong&ch=1". A string with no pwd= field comes back unchanged.
        return node.getConnParams().replaceAll("pwd=[^&]*", "pwd=wrong");
    }

    /** alice's node i as the server lists it, edited first (e.g. a wrong password or channel). */
    protected Pvms506PlayNode variant(int i, Consumer<DevItemInfo> edit) {
        DevItemInfo item = AccountServer.get().getDevices().data.get(i);
        // The node is built after the edit so that it carries the edited field; the nodes list
        // already given to the app keeps the values it was loaded with.
        edit.accept(item);
        return Pvms506PlayNode.ChangeData(item);
    }
}
