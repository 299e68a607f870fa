/*
 * Lets the user draw a polygon alarm area over a channel snapshot and sends it to the device.
 * start passes the play node in the intent. initView shows the snapshot as a background and, when
 * AcMultiAlarmSettings.multiChannelAlarm is set, schedules loadTripWire to turn the stored device
 * coordinates into view points. The direction dialog edits the frame's area direction in memory.
 * Submit converts the drawn vertices back into device coordinates, writes them into the frame and
 * sends the whole multiChannelAlarm to the device on a worker thread, closing the page when the
 * reply's result is 1.
 */
package com.dalvimex.application.activity.deviceCfg.multiAlarm;

import android.app.AlertDialog;

import com.google.gson.Gson;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.PointF;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.Player.Core.CoustomFun.Entity.DevResponse;
import com.alibaba.fastjson.JSON;
import com.pvmslib.pvmsplay.DevJsonRequest;
import com.pvmslib.pvmsplay.Pvms506PlayNode;
import com.dalvimex.R;
import com.dalvimex.application.Pvms506MyApplication;
import com.dalvimex.application.activity.Pvms506WithBackActivity;
import com.dalvimex.application.devJson.MultiChannelAlarm;
import com.dalvimex.application.devJson.Pvms506ChannelInfoRep;
import com.dalvimex.application.widget.DrawAreaView;

import sdk.player.core.DeviceSdkClient;
import base.task.sdk.SdkFactory;
import base.util.file.ImageUtil;
import base.util.file.StorageConfig;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class AcDrawArea extends Pvms506WithBackActivity {
    @BindView(R.id.gn)
    public DrawAreaView drawAreaView;
    @BindView(R.id.gm)
    public ImageView drawAreaBackground;

    public Pvms506MyApplication app;
    public Pvms506PlayNode playNode;
    /**
     * Trip-wire settings taken from AcMultiAlarmSettings.multiChannelAlarm in initView; while this
     * is null, loadTripWire returns at once and submit does nothing.
     */
    public MultiChannelAlarm.TripWireEnable tripWire;
    /**
     * Connection string from the play node; submit returns early when it is null or empty.
     */
    public String connParams;

    /**
     * 进入此页面
     *
     * @param context
     * @param playNode
     */
    public static void start(Context context, Pvms506PlayNode playNode) {
        // The node travels as a Serializable extra under the key "node", which initView reads back
        // with the same key.
        Intent intent = new Intent(context, AcDrawArea.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("node", playNode);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.a_;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        app = (Pvms506MyApplication) getApplicationContext();
        super.initView(savedInstanceState);
        playNode = (Pvms506PlayNode) getIntent().getSerializableExtra("node");
        if (playNode != null) {
            connParams = playNode.getConnParams();
            // Images are looked up per parent node. Within that folder, the first snapshot whose name
            // ends in "_" plus the channel number and ".jpg" is used, and listFiles gives no fixed
            // order.
            String path = StorageConfig.getImageDir() + playNode.node.dwParentNodeId + "/";
            File f = new File(path);
            if (f.exists()) {
                File[] files = f.listFiles();
                if (files != null) {
                    String filePath = null;
                    for (int i = 0; i < files.length; i++) {
                        String name = files[i].toString();
                        if (files[i].getName().endsWith("_" + playNode.getDev_ch_no() + ".jpg")) {
                            filePath = name;
                            break;
                        }
                    }
                    if (!TextUtils.isEmpty(filePath)) {
                        drawAreaBackground.setImageBitmap(ImageUtil.decodeFile(filePath));
                    }
                }
            }
        }
        // Loading scales points by the view's width and height, which are zero before layout, so
        // it is posted 100 ms later instead of run here.
        if (AcMultiAlarmSettings.multiChannelAlarm != null) {
            tripWire = AcMultiAlarmSettings.multiChannelAlarm.getValue().getTripWire();
            drawAreaView.postDelayed(this::loadTripWire, 100);
        }
    }

    /**
     * 加载该通道的拌线数据
     */
    public void loadTripWire() {
        if (tripWire == null) {
            return;
        }
        MultiChannelAlarm.TripWirePicFrame frame = tripWire.getPicFrame();
        if (frame != null) {
            MultiChannelAlarm.TripWireArea tripWireArea = frame.Area;
            if (tripWireArea != null) {
                int[][] points = tripWireArea.Coord;
                // Three or fewer stored points count as no area, so the view is cleared and
                // nothing is drawn.
                if (points == null || points.length <= 3) {
                    drawAreaView.clearVertices();
                    return;
                }
                List<PointF> list = new ArrayList<>(frame.Area.Count);
                // Each stored pair is scaled from the 0–8192 device range to view pixels; e.g.
                // (4096, 2048) on an 800×600 view becomes (400, 150). A pair without exactly two
                // values ends loading and leaves the view as it was.
                for (int i = 0; i < points.length; i++) {
                    if (points[i].length != 2) {
                        return;
                    }
                    list.add(new PointF(points[i][0] * drawAreaView.getWidth() / coordScale, points[i][1] * drawAreaView.getHeight() / coordScale));
                }
                drawAreaView.setVertex(list);
            } else {
                // With no stored area, a new one with Direction 1 is put on the frame, so the
                // direction dialog has a positive value to preselect and submit finds frame.Area
                // non-null.
                frame.Area = new MultiChannelAlarm.TripWireArea();
                frame.Area.Direction = 1;
                drawAreaView.clearVertices();
            }
        }
    }

    /**
     * Full scale of the device coordinate system, used both when loading stored points and when
     * converting drawn vertices for submit.
     */
    public final float coordScale = 8192f;

    /**
     * 选择方向数字
     */
    public void showDirectionDialog() {
        if (AcMultiAlarmSettings.multiChannelAlarm == null) return;

        if (AcMultiAlarmSettings.multiChannelAlarm.getValue().getTripWire() == null ||
                AcMultiAlarmSettings.multiChannelAlarm.getValue().getTripWire().getPicFrame() == null
        ) {
            return;
        }

        MultiChannelAlarm.TripWirePicFrame picFrame = AcMultiAlarmSettings.multiChannelAlarm.getValue().getTripWire().getPicFrame();
        // The dialog is offered only for a frame with a positive Type, an area and a positive
        // Direction.
        if (picFrame.Type <= 0 || picFrame.Area == null || picFrame.Area.Direction <= 0) {
            return;
        }

        String[] sArray = getResources().getStringArray(R.array.w);
        if (sArray != null) {
            new AlertDialog.Builder(this)
                    .setTitle(R.string.xl)
                    .setSingleChoiceItems(sArray, picFrame.Area.Direction - 1, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface di, int position) {
                            // Direction is 1-based while list positions are 0-based: Direction 2
                            // preselects the second item, and picking the first item stores 1. The
                            // change stays in memory until submit sends it.
                            picFrame.Area.Direction = position + 1;
                            di.cancel();
                        }
                    })
                    .setNegativeButton(R.string.qy, null)
                    .show();
        }

    }

    @OnClick({R.id.ru, R.id.s2, R.id.s3, R.id.s4})
    public void onClick(View view) {
        // Undo and clear change only the view; nothing reaches the device until the submit button
        // is pressed.
        if (view.getId() == R.id.ru) {
            showDirectionDialog();
        } else if (view.getId() == R.id.s3) {//撤销
            drawAreaView.undoVertex();
        } else if (view.getId() == R.id.s2) {//清除
            drawAreaView.clearVertices();
        } else if (view.getId() == R.id.s4) {//提交到设备
            if (TextUtils.isEmpty(connParams)) {
                return;
            }
            if (AcMultiAlarmSettings.multiChannelAlarm == null || tripWire == null) {
                return;
            }
            List<PointF> pointFList = drawAreaView.getVertices();
            MultiChannelAlarm.TripWirePicFrame frame = tripWire.getPicFrame();
            if (frame == null || frame.Area == null) {
                return;
            }

            // Each vertex is scaled back to device units and truncated by the cast; e.g. (400,
            // 150) on an 800×600 view becomes (4096, 2048).
            int[][] rect = new int[pointFList.size()][2];//先转这个
            for (int i = 0; i < pointFList.size(); i++) {
                rect[i] = new int[]{(int) (pointFList.get(i).x * coordScale / drawAreaView.getWidth()), (int) (pointFList.get(i).y * coordScale / drawAreaView.getHeight())};
            }
            frame.Area.Coord = rect;
            // Count is kept equal to the number of pairs written to Coord.
            frame.Area.Count = pointFList.size();
            showLoading();
            new Thread() {
                @Override
                public void run() {
                    DeviceSdkClient deviceSdkClient = app.getSdkClient();
                    // The whole shared multiChannelAlarm is marked as a write and serialized, so
                    // the other alarm settings it holds are sent along with the new area.
                    AcMultiAlarmSettings.multiChannelAlarm.setRequest_Type(DevJsonRequest.WRITE);
                    String inputJson = new Gson().toJson(AcMultiAlarmSettings.multiChannelAlarm);
                    DevResponse devResponse = deviceSdkClient.callCustomFunc(connParams, SdkFactory.FUNC_CUSTOM, inputJson.getBytes());

                    runOnUiThread(() -> {
                        hideLoading();
                    });

                    // A null response or ret -1 shows an error toast. A parsed reply with result 1
                    // closes the page. Any other reply only hides the loading indicator, and the
                    // page stays open.
                    if (devResponse == null || devResponse.ret == -1) {
                        runOnUiThread(() -> {
                            showToast(R.string.r0);
                        });
                    } else {
                        Pvms506ChannelInfoRep rep = JSON.parseObject(devResponse.responseJson, Pvms506ChannelInfoRep.class);
                        if (rep != null && rep.getResult() == 1) {
                            runOnUiThread(() -> {
                                finish();
                            });
                        }
                    }

                    super.run();
                }
            }.start();


        }
    }
}
