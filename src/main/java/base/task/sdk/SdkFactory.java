/*
 * Owns the process-wide DeviceSdkClient and a daemon thread pool on which blocking device calls
 * run. getDeviceSdk creates and initialises the client lazily under the class lock, so every
 * caller shares one instance. callCustomFuncAsync runs a custom request on the pool and posts the
 * outcome through a Handler, sending a null reply or ret -1 to onFailure and any other reply to
 * onSuccess.
 */
package base.task.sdk;

import android.os.Handler;

import com.Player.Core.CoustomFun.Entity.DevResponse;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

import sdk.common.web.callback.TaskCallback;
import sdk.player.core.DeviceSdkClient;

/** The app's one device SDK client and the shared background executor for blocking device calls. */
public final class SdkFactory {
    /** Function code of the devices' JSON custom requests. */
    public static final int FUNC_CUSTOM = DeviceSdkClient.FUNC_CUSTOM;

    /**
     * Numbers the worker threads, e.g. sdk-worker-1, sdk-worker-2.
     */
    private static final AtomicInteger COUNT = new AtomicInteger();
    /**
     * A cached pool adds a thread for each blocked call running at once and reuses idle threads;
     * the threads are daemons, so they do not keep the JVM alive.
     */
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "sdk-worker-" + COUNT.incrementAndGet());
        t.setDaemon(true);
        return t;
    });
    private static DeviceSdkClient deviceSdk;

    private SdkFactory() {
    }

    /** Runs a task off the UI thread. */
    public static void execute(Runnable task) {
        EXECUTOR.execute(task);
    }

    /** The app-wide client (the one the Application holds), created and initialised on first use. */
    public static synchronized DeviceSdkClient getDeviceSdk() {
        // The method is synchronized, so two first callers cannot create two clients.
        if (deviceSdk == null) {
            deviceSdk = new DeviceSdkClient();
            deviceSdk.init();
        }
        return deviceSdk;
    }

    /**
     * Sends body with function 66051 on the executor and answers on handler's thread: onSuccess(reply) when
     * the device answered, onFailure(ret) (-1) when it could not be reached. The reply's Result is the
     * caller's to check.
     */
    public static void callCustomFuncAsync(DeviceSdkClient sdk, String connParams, byte[] body, Handler handler,
                                           TaskCallback<DevResponse, Integer> callback) {
        execute(() -> {
            DevResponse response = sdk.callCustomFunc(connParams, FUNC_CUSTOM, body);
            handler.post(() -> {
                // A null reply is reported as -1, the same code as a device that could not be
                // reached.
                if (response == null || response.ret == -1) {
                    callback.onFailure(response == null ? -1 : response.ret);
                } else {
                    callback.onSuccess(response);
                }
            });
        });
    }
}
