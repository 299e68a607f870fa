/*
 * Opens the shared waiting screen with the Wi-Fi config only; with no devType extra, the found
 * device keeps its own dev_type.
 */
package com.dalvimex.application.activity.deviceCfg.netconfig;

import android.content.Context;
import android.content.Intent;

/** The waiting step of the Bluetooth LE set-up: as the AP set-up's, for the Wi-Fi info sent over BLE. */
public class Pvms506APSet3Activity extends Pvms506APSetWaitActivity {
    public static void start(Context context, String wifiInfo) {
        context.startActivity(new Intent(context, Pvms506APSet3Activity.class).putExtra("wifiConfig", wifiInfo));
    }
}
