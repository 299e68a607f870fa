/*
 * Stand-in for the vendor SDK's reply to a custom device function (no registry serves that SDK).
 * Filled by sdk.player.core.DeviceSdkClient from the in-process device stand-in (standin.DeviceStandIn).
 */
package com.Player.Core.CoustomFun.Entity;

public class DevResponse {
    /** 1 = the device answered; -1 = transport failure (unknown device, bad credentials, unknown function code). */
    public int ret;
    /** The device's JSON answer; a JSON object ("{}" when ret is -1) unless a test sets DeviceStandIn.rawReply. */
    public String responseJson;

    public DevResponse() {
    }

    public DevResponse(int ret, String responseJson) {
        this.ret = ret;
        this.responseJson = responseJson;
    }
}
