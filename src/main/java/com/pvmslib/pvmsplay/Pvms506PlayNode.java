/*
 * Carries one device-tree node from the server's DevItemInfo to the player and settings screens.
 * ChangeData is the only place the private connection fields are filled: the server ids go into
 * the nested NodeInfo, and the channel, type, login and stream values are copied alongside them.
 * isCamera and isFullCamera classify the node by node_type and by its parent id. setRoute and the
 * credential setters let screens edit a node after it is built.
 */
package com.pvmslib.pvmsplay;

import com.Player.web.response.DevItemInfo;

import java.io.Serializable;

/**
 * One node of the device tree as the player and the settings screens use it: a multi-channel device
 * (parent) or a playable camera/channel. Travels between screens as a Serializable extra ("node").
 */
public class Pvms506PlayNode implements Serializable {
    private static final long serialVersionUID = 1L;

    /** Ids of the node on the server. */
    public static class NodeInfo implements Serializable {
        private static final long serialVersionUID = 1L;
        /** Device id (UMID). */
        public String sDevId;
        /**
         * Id of this node in the server's tree; dwParentNodeId of a channel node refers to its
         * device's value here.
         */
        public String dwNodeId;
        /** "0" for a top-level node. */
        public String dwParentNodeId;
    }

    /**
     * Created eagerly, so getDevId, getUmid and getParentId never dereference a null NodeInfo,
     * though its fields may still be null.
     */
    public NodeInfo node = new NodeInfo();
    /**
     * Channel number of this node on its device, copied unchanged from DevItemInfo.dev_ch_no.
     */
    public int dev_ch_no;
    /**
     * Channel count reported for the device, copied from DevItemInfo.dev_ch_num.
     */
    public int dev_ch_num;
    /** Device kind: 1 camera, 3 DVR/NVR, 8 dual-lens camera (screen calibration). */
    public int dev_type;
    /** DevItemInfo.NODE_DEVICE or NODE_CAMERA. */
    public int node_type;
    /** 2 hides the device user/password rows of the modify screen. */
    public int changeDevicePwd;
    private String name;
    private String connParams;
    private int connMode;
    private String ip;
    private int port;
    private String dev_user;
    private String dev_passaword;
    private int dev_stream_no;
    private String route;

    /**
     * Builds a fresh node field by field. Nothing is validated, so null strings in info stay null
     * here, and a null info throws NullPointerException before any field is set.
     */
    public static Pvms506PlayNode ChangeData(DevItemInfo info) {
        Pvms506PlayNode n = new Pvms506PlayNode();
        n.node.sDevId = info.dev_id;
        n.node.dwNodeId = info.node_id;
        n.node.dwParentNodeId = info.parent_node_id;
        n.dev_ch_no = info.dev_ch_no;
        n.dev_ch_num = info.dev_ch_num;
        n.dev_type = info.dev_type;
        n.node_type = info.node_type;
        n.name = info.node_name;
        n.connParams = info.conn_params;
        n.connMode = info.conn_mode;
        n.ip = info.ip;
        n.port = info.port;
        n.dev_user = info.dev_user;
        n.dev_passaword = info.dev_passaword;
        n.dev_stream_no = info.dev_stream_no;
        // route starts out as the plain node name; screens that know the full path replace it with
        // setRoute.
        n.route = info.node_name;
        return n;
    }

    public String getConnParams() {
        return connParams;
    }

    public String getDevId() {
        return node.sDevId;
    }

    /** The UMID, which is the device id. */
    public String getUmid() {
        return node.sDevId;
    }

    public String getParentId() {
        return node.dwParentNodeId;
    }

    public int getDev_ch_no() {
        return dev_ch_no;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDev_user() {
        return dev_user;
    }

    public void setDev_user(String dev_user) {
        this.dev_user = dev_user;
    }

    public String getDev_passaword() {
        return dev_passaword;
    }

    public void setDev_passaword(String dev_passaword) {
        this.dev_passaword = dev_passaword;
    }

    public int getDev_stream_no() {
        return dev_stream_no;
    }

    public void setDev_stream_no(int dev_stream_no) {
        this.dev_stream_no = dev_stream_no;
    }

    /** A playable camera node (a channel of a device or a stand-alone camera). */
    public boolean isCamera() {
        return node_type == DevItemInfo.NODE_CAMERA;
    }

    /** A stand-alone camera: a camera node with no parent device. */
    public boolean isFullCamera() {
        // A null, empty or "0" parent id all count as no parent. For example, a camera whose
        // dwParentNodeId is "0" is a full camera, while one whose parent id is "12" is a channel
        // of device 12.
        return isCamera() && (node.dwParentNodeId == null || node.dwParentNodeId.isEmpty() || "0".equals(node.dwParentNodeId));
    }

    /** 0 by IP address and port, 2 by UMID. */
    public int getConnMode() {
        return connMode;
    }

    public String getIp() {
        return ip;
    }

    public int getPort() {
        return port;
    }

    public String getRoute() {
        return route;
    }

    /** Display path of the node (e.g. its device and channel names). */
    public void setRoute(String route) {
        this.route = route;
    }
}
