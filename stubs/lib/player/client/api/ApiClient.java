/*
 * Stand-in for the vendor web SDK's API client configuration (server URL, app key, region ...).
 * It only records the configuration: requests go to the in-process account stand-in (standin.AccountServer).
 */
package lib.player.client.api;

import android.os.Handler;

public class ApiClient {
    private static ApiClient instance;

    public String serverUrl;
    public String appKey;
    public String appVersion;
    public int regionCode;
    public String deviceId;
    public String phoneModel;
    public String cacheKey;
    public int cacheMode;
    public Handler messageHandler;

    public static synchronized ApiClient getInstance() {
        if (instance == null) instance = new ApiClient();
        return instance;
    }

    /** Forgets the previous configuration. */
    public void init() {
        serverUrl = null;
        appKey = null;
        appVersion = null;
        regionCode = 0;
        deviceId = null;
        phoneModel = null;
        cacheKey = null;
        cacheMode = 0;
        messageHandler = null;
    }

    public void setCacheKey(String key, int mode) {
        cacheKey = key;
        cacheMode = mode;
    }

    public void setServerConfig(String url, String appKey, String appVersion, int regionCode, String deviceId,
                                String phoneModel, String extra1, String extra2) {
        this.serverUrl = url;
        this.appKey = appKey;
        this.appVersion = appVersion;
        this.regionCode = regionCode;
        this.deviceId = deviceId;
        this.phoneModel = phoneModel;
    }

    public void setMessageHandler(Handler handler) {
        messageHandler = handler;
    }
}
