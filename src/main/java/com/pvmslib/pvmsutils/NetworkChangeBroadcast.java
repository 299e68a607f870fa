/*
 * Receives network changes and only logs the action, unless a hotspot setup has raised the shared
 * isConfiguring flag, in which case every change is ignored.
 */
package com.pvmslib.pvmsutils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import lib.core.util.Logger;

/**
 * Network change receiver. While a device's Wi-Fi is being set up through its hotspot
 * (isConfiguring), the network switches the setup causes are ignored and the AP screen starts no new
 * hotspot poll.
 */
public class NetworkChangeBroadcast extends BroadcastReceiver {
    /**
     * Set and read from other classes across threads; volatile makes a write visible to the
     * receiver's main-thread callback at once.
     */
    public static volatile boolean isConfiguring = false;

    @Override
    public void onReceive(Context context, Intent intent) {
        // Returns before logging, so nothing reacts to changes while setup runs.
        if (isConfiguring) return;
        Logger.log("NetworkChangeBroadcast", "network changed: " + intent.getAction());
    }
}
