/*
 * Stand-in for the vendor SDK's device information record, filled by
 * sdk.player.core.DeviceSdkClient.getDevInfo from the in-process device stand-in.
 */
package com.Player.Source;

public class DevInfo {
    /** Firmware version number (535 and above support the ability query). */
    public int usDevVerNo;
    public String sDevId;
    public String sDevModel;
    public int usChNum;
}
