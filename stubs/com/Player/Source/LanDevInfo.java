/*
 * Stand-in for the vendor SDK's LAN search result record, returned by
 * sdk.player.core.DeviceSdkClient.searchLocalDevices from the in-process device stand-in.
 */
package com.Player.Source;

public class LanDevInfo {
    public String sDevId;
    public String sDevModel;
    public String sIpaddr_1;
    public int iDevPort;
    public int usChNum;
    public String sAdapterMac_1;
}
