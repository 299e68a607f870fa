/*
 * Shows a title, the app name and a version line built from AppInfo.getVersionName and the
 * home_version format string; launch starts it from any context.
 */
package com.dalvimex.application.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.dalvimex.R;

import lib.core.util.AppInfo;

/** The app's name and version. */
public class Pvms506AboutVersionActivity extends Pvms506WithBackActivity {

    public static void launch(Context context) {
        context.startActivity(new Intent(context, Pvms506AboutVersionActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.home_about;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        ((TextView) findViewById(R.id.a0x)).setText(R.string.home_about);
        ((TextView) findViewById(R.id.home_about_name)).setText(R.string.c1);
        ((TextView) findViewById(R.id.home_about_version)).setText(getString(R.string.home_version, AppInfo.getVersionName(this)));
    }
}
