// Stands in for the vendor web SDK's share record (com.Player.web.response.DevShareInfo): one user a device is
// shared with, as returned by the share list of the account server.
package com.Player.web.response;

public class DevShareInfo {
    public String node_id;
    public String to_userid;
    public String share_time;

    public DevShareInfo() {
    }
}
