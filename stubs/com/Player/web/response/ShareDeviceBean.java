// Stands in for the vendor web SDK's record of a device the current account shares
// (com.Player.web.response.ShareDeviceBean): the recipient and the device.
package com.Player.web.response;

public class ShareDeviceBean {
    public String share_to;
    public String node_name;
    public String node_id;

    public ShareDeviceBean() {
    }
}
