/*
 * Stand-in for the vendor web SDK's device-node record (one node of an account's device tree).
 * Produced by the account stand-in (standin.AccountServer) and by callers that build a node by hand
 * (the AP direct view). Conn params: see sdk.player.core.ConnParams.
 */
package com.Player.web.response;

import sdk.player.core.ConnParams;

public class DevItemInfo {
    /** node_type of a multi-channel device (the parent of its channel nodes). */
    public static final int NODE_DEVICE = 1;
    /** node_type of a playable camera/channel node. */
    public static final int NODE_CAMERA = 2;

    public int port;
    public int dev_ch_no;
    public int dev_ch_num;
    /** 0 = by IP address and port, 2 = by UMID. */
    public int conn_mode;
    public int dev_stream_no;
    public int dev_type;
    public int node_type;
    public String dev_id;
    public String ip;
    public String dev_passaword;
    public String dev_user;
    public String node_id;
    public String parent_node_id;
    public String conn_params;
    public String node_name;

    public DevItemInfo() {
    }

    public static String toConnectParams(int vendorType, String umid, String ip, int port, String user, String pwd,
                                         int chNum, int streamNo, int chNo) {
        return ConnParams.format(vendorType, umid, ip, port, user, pwd, chNum, streamNo, chNo);
    }
}
