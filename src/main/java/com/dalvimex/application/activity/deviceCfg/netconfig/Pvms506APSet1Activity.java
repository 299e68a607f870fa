/*
 * Reuses the Wi-Fi input screen for AP setup. It hands the entered SSID and password, plus the
 * devType from launch (default 1), to the device-prepare screen in AP mode, then closes.
 */
package com.dalvimex.application.activity.deviceCfg.netconfig;

import android.content.Context;
import android.content.Intent;

public class Pvms506APSet1Activity extends Pvms506InPutWiFiActivity {


    public static void launch(Context context, int devType) {
		context.startActivity(
				new Intent(context, Pvms506APSet1Activity.class)
						.putExtra("devType", devType));
	}

    @Override
	public void onWifiCredentialsEntered(String wifiSsid, String wifiPassword) {
		int devType = getIntent().getIntExtra("devType", 1);
		Pvms506DevPrepareActivity.launch(getActivity(), Pvms506DevPrepareActivity.ACTION_AP_SET, wifiSsid, wifiPassword, devType);
		finish();
	}
}
