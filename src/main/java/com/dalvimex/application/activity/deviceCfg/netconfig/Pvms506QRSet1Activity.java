/*
 * Opens the inherited Wi-Fi input screen, with or without a "umid" extra, and sends the umid and
 * password from a parsed QR code to Pvms506DevPrepareActivity with ACTION_QR_SET.
 */
package com.dalvimex.application.activity.deviceCfg.netconfig;

import android.content.Context;
import android.content.Intent;

public class Pvms506QRSet1Activity extends Pvms506InPutWiFiActivity {
    public static void start(Context context) {
        Intent intent = new Intent(context, Pvms506QRSet1Activity.class);
        context.startActivity(intent);
    }

    public static void startWithUmid(Context context, String umid) {
        Intent intent = new Intent(context, Pvms506QRSet1Activity.class);
        intent.putExtra("umid", umid);
        context.startActivity(intent);
    }

    @Override
    public void onQrCodeParsed(String umid, String pwd) {
        Pvms506DevPrepareActivity.start(getActivity(), Pvms506DevPrepareActivity.ACTION_QR_SET, umid, pwd);
    }
}
