/*
 * Runs the app-wide setup once per process, in order: context, saved settings (which also set the
 * server address), storage folders, logging, then the shared device SDK client. It keeps that
 * client and the current list of play nodes so screens can reach them through the Application
 * object; setPlayNodes replaces the list reference rather than its contents.
 */
package com.dalvimex.application;

import android.app.Application;

import com.pvmslib.pvmsplay.Pvms506PlayNode;

import java.util.ArrayList;
import java.util.List;

import base.common.settings.AppSettings;
import base.task.sdk.SdkFactory;
import base.util.file.StorageConfig;
import lib.app.config.LogConfig;
import lib.core.util.AppContext;
import sdk.player.core.DeviceSdkClient;

public class Pvms506MyApplication extends Application {
    private DeviceSdkClient sdkClient;
    private List<Pvms506PlayNode> playNodes = new ArrayList<>();

    @Override
    public void onCreate() {
        super.onCreate();
        AppContext.set(this);
        AppSettings.load(this);
        StorageConfig.init(this);
        LogConfig.init(this);
        sdkClient = SdkFactory.getDeviceSdk();
        sdkClient.init();
    }

    public DeviceSdkClient getSdkClient() {
        return sdkClient;
    }

    public List<Pvms506PlayNode> getPlayNodes() {
        return playNodes;
    }

    public void setPlayNodes(ArrayList<Pvms506PlayNode> nodes) {
        playNodes = nodes;
    }
}
