/*
 * Asks the system to join a given Wi-Fi network. On Android 10 and later it issues a network
 * request built from a WifiNetworkSpecifier and binds the process to the network once it becomes
 * available. On older versions it adds a WifiConfiguration through WifiManager and enables it.
 * attach must run first, because connect does nothing while no context is held.
 */
package core.app.common.util;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.net.wifi.WifiNetworkSpecifier;
import android.os.Build;
import android.text.TextUtils;

/**
 * Joins a Wi-Fi network (a device hotspot) and binds the process to it, so the app's traffic goes to
 * the device even though the hotspot has no internet. The caller unbinds with
 * ConnectivityManager.bindProcessToNetwork(null).
 */
public class WifiHelper {
    /**
     * Application context, so the helper does not keep the Activity alive after attach.
     */
    private Context context;
    /**
     * The single live request; kept so a new connect can unregister the previous one.
     */
    private ConnectivityManager.NetworkCallback networkCallback;

    public void attach(Activity activity) {
        context = activity.getApplicationContext();
    }

    public void connect(String ssid, String pwd) {
        // Silently does nothing without attach or with an empty SSID.
        if (context == null || TextUtils.isEmpty(ssid)) return;
        ConnectivityManager connManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            WifiNetworkSpecifier.Builder specifier = new WifiNetworkSpecifier.Builder().setSsid(ssid);
            if (!TextUtils.isEmpty(pwd)) specifier.setWpa2Passphrase(pwd);
            // The request drops NET_CAPABILITY_INTERNET, so a hotspot without internet access
            // still matches.
            NetworkRequest request = new NetworkRequest.Builder()
                    .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
                    .removeCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                    .setNetworkSpecifier(specifier.build())
                    .build();
            // Unregistering first releases the previous request, so repeated connect calls do not
            // pile up callbacks.
            if (networkCallback != null) {
                connManager.unregisterNetworkCallback(networkCallback);
            }
            networkCallback = new ConnectivityManager.NetworkCallback() {
                @Override
                public void onAvailable(Network network) {
                    // Routes all of this process's sockets over the hotspot until the caller
                    // unbinds.
                    connManager.bindProcessToNetwork(network);
                }
            };
            connManager.requestNetwork(request, networkCallback);
        } else {
            WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            WifiConfiguration config = new WifiConfiguration();
            // WifiConfiguration expects a plain SSID and key wrapped in double quotes, e.g. MyCam
            // becomes "MyCam".
            config.SSID = "\"" + ssid + "\"";
            if (TextUtils.isEmpty(pwd)) {
                // An empty password means an open network, with no key management.
                config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
            } else {
                config.preSharedKey = "\"" + pwd + "\"";
            }
            // addNetwork returns -1 on failure, in which case nothing is enabled.
            int id = wifiManager.addNetwork(config);
            if (id != -1) {
                // Passing true also disables the other configured networks, so the phone moves to
                // this one.
                wifiManager.enableNetwork(id, true);
                wifiManager.reconnect();
            }
        }
    }
}
