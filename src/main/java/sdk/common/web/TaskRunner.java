/*
 * Turns account-server calls and a LAN search into asynchronous tasks. Each public method wraps
 * its server call in a Call; run executes it through SdkFactory.execute and posts the Result to
 * one main-looper Handler, where a code equal to OK picks onSuccess(data) and any other code picks
 * onFailure(code). Status-only calls go through runCode. List results are converted on the worker
 * thread, and searchLocalDevices uses an executor the caller supplies and matches the found
 * devices against the account's own.
 */
package sdk.common.web;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.Player.Source.LanDevInfo;
import com.Player.web.response.DevItemInfo;
import com.Player.web.response.DevShareInfo;
import com.Player.web.response.ShareDeviceBean;
import com.pvmslib.pvmsplay.Pvms506LocalDevBean;
import com.pvmslib.pvmsplay.Pvms506PlayNode;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.RejectedExecutionException;

import base.task.sdk.SdkFactory;
import core.common.helper.ModifyDeviceTask;
import sdk.common.web.callback.TaskCallback;
import standin.AccountServer;
import support.common.request.ModifyDeviceRequest;

/**
 * Account-server and LAN tasks run off the UI thread; every callback comes on the main thread. Integer
 * results are server status codes: onSuccess(200), onFailure(code). Returned lists are mutable.
 */
public final class TaskRunner {
    /**
     * Success is judged against AccountServer's own constant; ToastUtil compares result codes
     * against it too.
     */
    public static final int OK = AccountServer.OK;

    /**
     * Every callback of this class is posted through this one Handler, so callbacks may touch
     * views directly.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private TaskRunner() {
    }

    /**
     * Server work that returns a code with typed data; it runs on the worker thread with the
     * server fetched there.
     */
    private interface Call<T> {
        AccountServer.Result<T> run(AccountServer server);
    }

    /**
     * The call and any conversion inside it run on the SdkFactory worker; only the final delivery
     * moves to the main thread.
     */
    private static <T> void run(Call<T> call, TaskCallback<T, Integer> callback) {
        SdkFactory.execute(() -> {
            // The server is looked up when the task runs, not when it is queued.
            AccountServer.Result<T> result = call.run(AccountServer.get());
            MAIN.post(() -> {
                // Data is ignored on failure, so conversions may return null together with an
                // error code, as the list methods do.
                if (result.code == OK) {
                    callback.onSuccess(result.data);
                } else {
                    callback.onFailure(result.code);
                }
            });
        });
    }

    public interface CodeCall {
        int run(AccountServer server);
    }

    /** Runs a call that answers a status code: onSuccess(200) or onFailure(code), on the main thread. */
    public static void runCode(CodeCall call, TaskCallback<Integer, Integer> callback) {
        // The int serves as both code and data: OK yields onSuccess with that same value, and any
        // other code, say 500, yields onFailure(500).
        run(server -> {
            int code = call.run(server);
            return new AccountServer.Result<>(code, code);
        }, callback);
    }

    // ---- shares ----

    /** Shares of the device devId (any of its nodes). */
    public static void getShareList(String devId, TaskCallback<List<DevShareInfo>, Integer> callback) {
        run(server -> {
            AccountServer.Result<List<AccountServer.Share>> r = server.getShareList(devId);
            // A failing code passes through unchanged with null data, which run turns into
            // onFailure(code).
            if (r.code != OK) return new AccountServer.Result<>(r.code, null);
            // Only node id, recipient and share time are copied into each DevShareInfo; its other
            // fields are not set here.
            List<DevShareInfo> list = new ArrayList<>();
            for (AccountServer.Share s : r.data) {
                DevShareInfo info = new DevShareInfo();
                info.node_id = s.nodeId;
                info.to_userid = s.toUser;
                info.share_time = s.shareTime;
                list.add(info);
            }
            return new AccountServer.Result<>(OK, list);
        }, callback);
    }

    /** Revokes the shares of these nodes to toUserId. */
    public static void cancelShare(ArrayList<String> nodeIds, String toUserId, TaskCallback<Integer, Integer> callback) {
        // The list is captured by reference, so changes made to it before the task runs are seen
        // by the server call.
        runCode(server -> server.cancelShare(nodeIds, toUserId), callback);
    }

    /** Shares the node with another account (user name, e-mail or phone). */
    public static void shareToAccount(Pvms506PlayNode node, String account, TaskCallback<Integer, Integer> callback) {
        runCode(server -> server.shareToAccount(node.node.dwNodeId, account), callback);
    }

    /** The shares the logged-in account made. */
    public static void getMyShares(TaskCallback<List<ShareDeviceBean>, Integer> callback) {
        run(server -> {
            AccountServer.Result<List<AccountServer.Share>> r = server.myShares();
            // Same failure pass-through as getShareList; on success each share becomes a
            // ShareDeviceBean with recipient, node name and node id.
            if (r.code != OK) return new AccountServer.Result<>(r.code, null);
            List<ShareDeviceBean> list = new ArrayList<>();
            for (AccountServer.Share s : r.data) {
                ShareDeviceBean bean = new ShareDeviceBean();
                bean.share_to = s.toUser;
                bean.node_name = s.nodeName;
                bean.node_id = s.nodeId;
                list.add(bean);
            }
            return new AccountServer.Result<>(OK, list);
        }, callback);
    }

    // ---- devices ----

    /** Adds a device (dev_id = UMID, name, conn_mode, ip, port, user, password, channel count, stream, type). */
    public static void addDevice(DevItemInfo item, TaskCallback<Integer, Integer> callback) {
        // Only the status code of the server's result is used; any data it carries is dropped.
        runCode(server -> server.addDevice(item).code, callback);
    }

    /** Renames the task's node. */
    public static void execute(ModifyDeviceTask task, TaskCallback<Integer, Integer> callback) {
        // Node and name are read from the task on the worker thread, so the task must be complete
        // before this call and left unchanged until it ends.
        runCode(server -> server.renameDevice(task.getPlayNode().node.dwNodeId, task.getDeviceName()), callback);
    }

    /** Saves the node's name, device user, password and stream. */
    public static void modifyDevice(ModifyDeviceRequest request, TaskCallback<Integer, Integer> callback) {
        // The node is taken from the request now, while its name, user, password and stream are
        // read only when the task runs.
        Pvms506PlayNode n = request.getNode();
        runCode(server -> server.modifyDevice(n.node.dwNodeId, n.getName(), n.getDev_user(), n.getDev_passaword(),
                n.getDev_stream_no()), callback);
    }

    /** Removes the node's device (with its channels and shares) from the account. */
    public static void deleteDevice(Pvms506PlayNode node, TaskCallback<Integer, Integer> callback) {
        runCode(server -> server.deleteDevice(node.node.dwNodeId), callback);
    }

    /**
     * LAN search on the given executor; each result says whether the device is already on the account
     * (isAdd). onFailure(-1) when the executor no longer takes tasks.
     */
    public static void searchLocalDevices(Context context, ExecutorService executor,
                                          TaskCallback<List<Pvms506LocalDevBean>, Integer> callback) {
        try {
            // Runs on the caller's executor rather than SdkFactory's, so the caller controls its
            // lifetime and concurrency.
            executor.execute(() -> {
                // Upper-cased ids of the account's devices make the match case-insensitive:
                // account id abc123 marks a LAN device ABC123 as added.
                Set<String> added = new HashSet<>();
                AccountServer.Result<List<DevItemInfo>> mine = AccountServer.get().getDevices();
                // If the account list cannot be fetched the search still runs, and every device
                // reports isAdd false.
                if (mine.code == OK) {
                    for (DevItemInfo item : mine.data) added.add(item.dev_id.toUpperCase(Locale.ROOT));
                }
                List<Pvms506LocalDevBean> list = new ArrayList<>();
                // One bean per LAN device, copying id, model, first address, port, channel count
                // and MAC.
                for (LanDevInfo dev : SdkFactory.getDeviceSdk().searchLocalDevices()) {
                    Pvms506LocalDevBean bean = new Pvms506LocalDevBean();
                    bean.setsDevId(dev.sDevId);
                    bean.setsDevModel(dev.sDevModel);
                    bean.setsIpaddr_1(dev.sIpaddr_1);
                    bean.setiDevPort(dev.iDevPort);
                    bean.setUsChNum(dev.usChNum);
                    bean.sAdapterMac_1 = dev.sAdapterMac_1;
                    bean.setAdd(added.contains(dev.sDevId.toUpperCase(Locale.ROOT)));
                    list.add(bean);
                }
                // The search always ends in onSuccess, possibly with an empty list; onFailure
                // comes only from the rejection below.
                MAIN.post(() -> callback.onSuccess(list));
            });
        } catch (RejectedExecutionException e) {
            // execute throws this synchronously when the executor is shut down or cannot take the
            // task; the failure still arrives on the main thread.
            MAIN.post(() -> callback.onFailure(-1));
        }
    }

    // ---- account ----

    /** Sends a code for a new account by SMS (type 1, phone + area code without '+') or e-mail (type 2). */
    public static void requestRegisterCode(int type, String areaCode, String account, TaskCallback<Integer, Integer> callback) {
        // FOR_REGISTER marks the code as meant for account creation; register then submits it with
        // the same type, area code and account.
        runCode(server -> server.requestCode(type, areaCode, account, AccountServer.FOR_REGISTER), callback);
    }

    /** Creates an account for the phone (type 1) or e-mail (type 2) with the code it received. */
    public static void register(int type, String areaCode, String account, String code, String password,
                                TaskCallback<Integer, Integer> callback) {
        runCode(server -> server.register(type, areaCode, account, code, password), callback);
    }

    /** Deletes the logged-in account (confirmed by its password). */
    public static void unregister(String password, TaskCallback<Integer, Integer> callback) {
        runCode(server -> server.deleteAccount(password), callback);
    }
}
