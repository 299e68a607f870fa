/*
 * Lets the user place several trip-wire lines, each with a direction, over a channel snapshot and
 * sends them to the device. initView loads the snapshot background and schedules loadLines, which
 * turns the frame's stored line data into LineItems for the view and creates default line settings
 * when none exist. The number dialog chooses which line is being edited, and the direction dialog
 * sets that line's direction in the view. Submit converts every line back to device coordinates,
 * writes them into the frame and sends the whole AcMultiAlarmSettings.multiChannelAlarm to the
 * device on a worker thread.
 */
package com.dalvimex.application.activity.deviceCfg.multiAlarm;

import android.annotation.SuppressLint;
import android.app.AlertDialog;

import com.google.gson.Gson;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.PointF;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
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
import com.dalvimex.application.widget.DrawLinesView;

import sdk.player.core.DeviceSdkClient;
import base.task.sdk.SdkFactory;
import base.util.file.ImageUtil;
import base.util.file.StorageConfig;
import base.widget.draw.model.LineItem;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class AcDrawLines extends Pvms506WithBackActivity {
    @BindView(R.id.gn)
    public DrawLinesView drawLinesView;
    @BindView(R.id.gm)
    public ImageView drawAreaBackground;
    /**
     * Shows the selected line as a 1-based number; its label is rebuilt wherever selectedNum
     * changes.
     */
    @BindView(R.id.sa)
    public Button btnNum;

    public Pvms506MyApplication app;
    public Pvms506PlayNode playNode;
    /**
     * Trip-wire settings taken from AcMultiAlarmSettings.multiChannelAlarm in initView; while this
     * is null, loading and submitting do nothing.
     */
    public MultiChannelAlarm.TripWireEnable tripWire;
    public String connParams;

    /**
     * 进入此页面
     *
     * @param context
     * @param playNode
     */
    public static void start(Context context, Pvms506PlayNode playNode) {
        Intent intent = new Intent(context, AcDrawLines.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("node", playNode);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.aa;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        app = (Pvms506MyApplication) getApplicationContext();
        super.initView(savedInstanceState);
        playNode = (Pvms506PlayNode) getIntent().getSerializableExtra("node");
        if (playNode != null) {
            connParams = playNode.getConnParams();
            // The first snapshot in the parent node's folder whose name ends in "_" plus the channel
            // number and ".jpg" is used; listFiles gives no fixed order.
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
        if (AcMultiAlarmSettings.multiChannelAlarm != null) {
            tripWire = AcMultiAlarmSettings.multiChannelAlarm.getValue().getTripWire();
            // Lines are scaled by the view's width and height, which are zero before layout, so
            // loading is posted 100 ms later.
            drawLinesView.postDelayed(this::loadLines, 100);
        }
    }

    /**
     * 加载该通道的拌线数据
     */
    @SuppressLint("SetTextI18n")
    public void loadLines() {
        if (tripWire == null) {
            return;
        }

        MultiChannelAlarm.TripWirePicFrame frame = tripWire.getPicFrame();
        // This runs before the frame check, so the label is set even when there is no picture
        // frame.
        btnNum.setText(getString(R.string.xm) + "(" + (selectedNum + 1) + ")");
        if (frame != null) {
            //若为空则 创建对象并且默认值为 4
            if (frame.Line == null) {
                frame.Line = new MultiChannelAlarm.TripWireLine();
                frame.Line.MaxNumber = 4;
            }

            //为空的数组 则创建默认
            if (frame.Line.Coord == null) {
                // The default array holds four null entries even when an existing MaxNumber
                // differs; slots beyond its length are handled as empty below.
                frame.Line.Coord = new MultiChannelAlarm.TripWireLineData[4];
            }
            MultiChannelAlarm.TripWireLineData[] points = frame.Line.Coord;
            // One LineItem is built per slot up to MaxNumber, whatever the array length. For
            // example, MaxNumber 4 with two stored entries gives items 0 and 1 from the data and
            // items 2 and 3 with no start or end.
            List<LineItem> list = new ArrayList<>(frame.Line.MaxNumber);

            for (int i = 0; i < frame.Line.MaxNumber; i++) {
                LineItem item = new LineItem();
                item.index = i;
                if (i < points.length) {
                    // A null entry still adds an item, with only its index assigned here.
                    if (points[i] != null) {
                        if (points[i].isNull()) {//虽然不为空,但是是空数据
                            item.start = null;
                            item.end = null;
                        } else {
                            item.direction = points[i].Direction;

                            // Stored values in the 0–8192 device range are scaled to view pixels;
                            // e.g. StartX 2048 on a 1024-wide view gives x = 256.
                            item.start = new PointF(
                                    points[i].StartX * drawLinesView.getWidth() / coordScale,
                                    points[i].StartY * drawLinesView.getHeight() / coordScale);

                            item.end = new PointF(
                                    points[i].EndX * drawLinesView.getWidth() / coordScale,
                                    points[i].EndY * drawLinesView.getHeight() / coordScale);
                        }
                    }
                } else {
                    item.start = null;
                    item.end = null;
                }
                list.add(item);
            }

            drawLinesView.setLines(list);
        }
    }

    /**
     * Full scale of the device coordinate system, shared by loading and submitting.
     */
    public final float coordScale = 8192f;
    //选中是第几条线
    public int selectedNum = 0;

    /**
     * 选择哪根线
     */

    @SuppressLint("SetTextI18n")
    public void showNumDialog() {
        if (AcMultiAlarmSettings.multiChannelAlarm == null) return;

        if (AcMultiAlarmSettings.multiChannelAlarm.getValue().getTripWire() == null ||
                AcMultiAlarmSettings.multiChannelAlarm.getValue().getTripWire().getPicFrame() == null
        ) {
            return;
        }

        MultiChannelAlarm.TripWirePicFrame picFrame = AcMultiAlarmSettings.multiChannelAlarm.getValue().getTripWire().getPicFrame();
        // The dialog is offered only for a frame with a positive Type and a Line with at least one
        // slot. Items are labelled "1" to MaxNumber, so MaxNumber 4 gives 1 to 4.
        if (picFrame.Type <= 0 || picFrame.Line == null || picFrame.Line.MaxNumber <= 0) {
            return;
        }
        String[] sArray = new String[picFrame.Line.MaxNumber];
        for (int i = 0; i < picFrame.Line.MaxNumber; i++) {
            sArray[i] = String.valueOf(i + 1);
        }
        new AlertDialog.Builder(this)
                .setTitle(R.string.xm)
                .setSingleChoiceItems(sArray, selectedNum, (di, position) -> {
                    // The list position becomes selectedNum directly, and the view and button
                    // label are updated before the dialog closes.
                    selectedNum = position;
                    drawLinesView.setSelectedNum(selectedNum);
                    btnNum.setText(getString(R.string.xm) + "(" + (selectedNum + 1) + ")");
                    di.cancel();
                })
                .setNegativeButton(R.string.qy, null)
                .show();
    }

    /**
     * 选择方向数字
     */
    public void showLineDirectionDialog() {
        if (AcMultiAlarmSettings.multiChannelAlarm == null) return;

        if (AcMultiAlarmSettings.multiChannelAlarm.getValue().getTripWire() == null ||
                AcMultiAlarmSettings.multiChannelAlarm.getValue().getTripWire().getPicFrame() == null
        ) {
            return;
        }

        MultiChannelAlarm.TripWirePicFrame picFrame = AcMultiAlarmSettings.multiChannelAlarm.getValue().getTripWire().getPicFrame();
        // The selected index must fall inside the stored Coord array, so with a two-entry array
        // the third and fourth lines cannot get a direction here.
        if (picFrame.Type <= 0 || picFrame.Line == null || picFrame.Line.Coord == null || selectedNum >= picFrame.Line.Coord.length) {
            return;
        }
        String[] sArray = getResources().getStringArray(R.array.v);
        if (sArray != null) {
            new AlertDialog.Builder(this)
                    .setTitle(R.string.xl)
                    .setSingleChoiceItems(sArray, drawLinesView.getSelectedDirection() - 1, (di, position) -> {
                        onDirectionSelected(di, position);
                    })
                    .setNegativeButton(R.string.qy, null)
                    .show();
        }

    }

    /**
     * Stores the direction only in the view; it reaches the frame on submit through each
     * LineItem's direction.
     */
    private void onDirectionSelected(DialogInterface di, int position) {
        drawLinesView.setSelectedDirection(position + 1);
        di.cancel();
    }

    @OnClick({R.id.ru, R.id.s2, R.id.s3, R.id.s4, R.id.sa})
    public void onClick(View view) {
        if (view.getId() == R.id.sa) {
            showNumDialog();
        } else if (view.getId() == R.id.ru) {
            showLineDirectionDialog();
        } else if (view.getId() == R.id.s3) {//撤销
            drawLinesView.undoLine();
        } else if (view.getId() == R.id.s2) {//清除
            // Clearing also sets selectedNum and the button label back to the first line.
            selectedNum = 0;
            btnNum.setText(getString(R.string.xm) + "(" + (selectedNum + 1) + ")");
            drawLinesView.clearLines();
        } else if (view.getId() == R.id.s4) {//提交到设备
            if (TextUtils.isEmpty(connParams)) {
                return;
            }
            if (AcMultiAlarmSettings.multiChannelAlarm == null || tripWire == null) {
                return;
            }

            List<LineItem> lines = drawLinesView.getLines();
            MultiChannelAlarm.TripWirePicFrame frame = tripWire.getPicFrame();
            if (frame == null || frame.Line == null) {
                return;
            }

            // One data entry is built per line in the view, keeping its index. An empty line gets
            // only Index, and its coordinates and Direction keep the new object's defaults.
            MultiChannelAlarm.TripWireLineData[] data = new MultiChannelAlarm.TripWireLineData[lines.size()];
            for (int i = 0; i < lines.size(); i++) {
                LineItem line = lines.get(i);
                MultiChannelAlarm.TripWireLineData d = new MultiChannelAlarm.TripWireLineData();
                d.Index = lines.get(i).index;
                if (!line.isEmpty()) {
                    // Pixels are scaled back to device units and truncated by the cast; e.g. x 256
                    // on a 1024-wide view becomes 2048.
                    d.StartX = (int) (lines.get(i).start.x * coordScale / drawLinesView.getWidth());
                    d.StartY = (int) (lines.get(i).start.y * coordScale / drawLinesView.getHeight());

                    d.EndX = (int) (lines.get(i).end.x * coordScale / drawLinesView.getWidth());
                    d.EndY = (int) (lines.get(i).end.y * coordScale / drawLinesView.getHeight());

                    d.Direction = lines.get(i).direction;
                }
                data[i] = d;
            }
            // The frame's line array is replaced as a whole, so its length now follows the number
            // of lines in the view.
            frame.Line.Coord = data;

            showLoading();
            new Thread() {
                @Override
                public void run() {
                    DeviceSdkClient deviceSdkClient = app.getSdkClient();
                    // The whole shared multiChannelAlarm is marked as a write and serialized on
                    // this worker thread, so the other alarm settings it holds are sent along with
                    // the lines.
                    AcMultiAlarmSettings.multiChannelAlarm.setRequest_Type(DevJsonRequest.WRITE);
                    String inputJson = new Gson().toJson(AcMultiAlarmSettings.multiChannelAlarm);
                    DevResponse devResponse = deviceSdkClient.callCustomFunc(connParams, SdkFactory.FUNC_CUSTOM, inputJson.getBytes());

                    runOnUiThread(() -> {
                        hideLoading();
                    });

                    // A null response or ret -1 shows an error toast. A reply with result 1 closes
                    // the page. Any other reply leaves the page open with only the loading
                    // indicator hidden.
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
