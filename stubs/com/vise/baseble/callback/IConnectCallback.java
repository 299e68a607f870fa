/*
 * Stands in for ViseBle's connect callback (com.vise.baseble.callback.IConnectCallback).
 */
package com.vise.baseble.callback;

import com.vise.baseble.core.DeviceMirror;

public interface IConnectCallback {
    void onConnectSuccess(DeviceMirror deviceMirror);

    void onConnectFailure(String reason);

    /** isActive: the app itself closed the link. */
    void onDisconnect(boolean isActive);
}
