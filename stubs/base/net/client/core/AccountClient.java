/*
 * Stand-in for the vendor web SDK's account client: forwards to the in-process account server stand-in
 * (standin.AccountServer) off the calling thread and answers through the caller's Handler.
 */
package base.net.client.core;

import android.os.Handler;
import android.os.Message;

import com.Player.web.response.ResponseCommon;

import standin.AccountServer;

public class AccountClient {
    private static AccountClient instance;

    public static synchronized AccountClient getInstance() {
        if (instance == null) instance = new AccountClient();
        return instance;
    }

    /**
     * Ends the server session. On success the Handler gets obj = ResponseCommon with h.e 200; on failure
     * obj = null and what = the status code. (type: 1 = by the user; not otherwise used.)
     */
    public void logout(int type, Handler handler) {
        new Thread(() -> {
            int code = AccountServer.get().logout();
            Message msg = code == AccountServer.OK
                    ? Message.obtain(handler, code, new ResponseCommon(code))
                    : Message.obtain(handler, code);
            handler.sendMessage(msg);
        }, "AccountClient-logout").start();
    }

    /** True when the current account signs in through a third party (no password of its own here). */
    public boolean isThirdPartyLogin() {
        return AccountServer.get().isThirdPartyLogin();
    }
}
