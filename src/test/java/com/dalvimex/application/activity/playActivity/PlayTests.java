/*
 * Helpers shared by the play-screen tests. node() builds a channel node through DevItemInfo and
 * Pvms506PlayNode.ChangeData, and dvr() makes nodes of one four-channel DVR. click() and rearm()
 * set ButterKnife's static debounce flag back to enabled by reflection: click() does it before
 * each tap, and each test's tearDown calls rearm().
 */
package com.dalvimex.application.activity.playActivity;


import android.view.View;

import com.Player.web.response.DevItemInfo;
import com.pvmslib.pvmsplay.Pvms506PlayNode;

import java.lang.reflect.Field;
import java.util.ArrayList;

import butterknife.internal.DebouncingOnClickListener;

/** Nodes of the stand-in's devices and waiting for the worker threads, for the play screens' tests. */
final class PlayTests {
    /** A channel node of a device, as the device list hands it over. */
    static Pvms506PlayNode node(String umid, String pwd, int chNum, int ch, String parent) {
        DevItemInfo item = new DevItemInfo();
        item.dev_id = umid;
        // node_id joins the id and the channel, for example "DVR04CH0001A-2" for channel 2, so
        // each channel of a device gets its own id.
        item.node_id = umid + "-" + ch;
        item.parent_node_id = parent;
        item.dev_ch_no = ch;
        item.dev_ch_num = chNum;
        item.node_type = DevItemInfo.NODE_CAMERA;
        item.node_name = umid + " " + ch;
        item.conn_params = DevItemInfo.toConnectParams(1009, umid, "", 0, "admin", pwd, chNum, 0, ch);
        return Pvms506PlayNode.ChangeData(item);
    }

    static ArrayList<Pvms506PlayNode> dvr(int... channels) {
        ArrayList<Pvms506PlayNode> list = new ArrayList<>();
        // All nodes share the umid DVR04CH0001A, one password, four channels and the parent dvr1.
        // Only the channel numbers come from the arguments, kept in their given order.
        for (int ch : channels) list.add(node("DVR04CH0001A", "123456", 4, ch, "dvr1"));
        return list;
    }

    /** A tap; ButterKnife's debouncer is re-armed as the next frame would (its re-arm may belong to an ended test). */
    static void click(View v) throws Exception {
        rearm();
        v.performClick();
    }

    /** Run after each test: a tap's pending re-arm dies with the test's main looper and would block later taps. */
    static void rearm() throws Exception {
        // The field is static, so setBoolean gets null as its instance; setAccessible allows the
        // write if the field is not public.
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }
}
