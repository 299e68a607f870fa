/*
 * Keeps a list of nodes, one stream choice per node, and the VideoCanvas panes of the visible page
 * only. showPage tears down and rebuilds the grid, so a page change, a new page size or a new node
 * list stops the old panes and starts new ones. Indexes are global node indexes, and a pane's
 * position is the node index minus page * onePageNum. Mostly horizontal flings become setPage
 * calls, and a tap on a pane calls setCurrentIndex, which reports through OnPlayListener. The
 * double-screen read is asynchronous and fills devDoubleScreen later.
 */
package com.pvmslib.pvmsplay;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.Player.Core.CoustomFun.Entity.DevResponse;
import com.alibaba.fastjson.JSON;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import base.task.sdk.SdkFactory;
import base.util.file.StorageConfig;
import media.player.widget.VideoCanvas;
import sdk.common.web.callback.TaskCallback;
import sdk.player.core.DeviceSdkClient;

/**
 * Multi-pane live player: shows the given nodes in pages of {@link #setOnePageNum} panes (a swipe
 * changes the page, a tap selects the current pane) and sends the requests of the current pane
 * (PTZ, stream, talk, audio, record, snapshot) through its VideoCanvas to the device.
 */
public class Pvms506PlayLayout extends FrameLayout {
    /** PTZ commands; 0 stops the movement in progress. */
    public static final int PTZ_STOP = 0, PTZ_UP = 9, PTZ_DOWN = 10, PTZ_LEFT = 11, PTZ_RIGHT = 12,
            PTZ_UP_LEFT = 13, PTZ_UP_RIGHT = 14, PTZ_DOWN_LEFT = 15, PTZ_DOWN_RIGHT = 16,
            PTZ_ZOOM_IN = 17, PTZ_ZOOM_OUT = 18, PTZ_SET_PRESET = 20, PTZ_CLEAR_PRESET = 21,
            PTZ_GOTO_PRESET = 22, PTZ_SELF_CHECK = 101, PTZ_AUTO = 102;

    /** Told when the current pane changes and when a pane cannot play. */
    public interface OnPlayListener {
        void onPaneSelected(int index, Pvms506PlayNode node);

        void onPlayFailed(int index, Pvms506PlayNode node);
    }

    /** Calibration view: panes show guide lines. */
    public boolean correctMode;
    /** The nodes are the two lenses of a dual-lens device: its double-screen setting is read. */
    public boolean doubleScreenMode;

    /**
     * All nodes across pages; current, streams and the listener reports all index into this list.
     */
    private final List<Pvms506PlayNode> nodes = new ArrayList<>();
    /**
     * Canvases of the visible page only, in grid order: pane i shows node page * onePageNum + i.
     */
    private final List<VideoCanvas> panes = new ArrayList<>();
    /**
     * Only the cells that hold a canvas, parallel to panes; empty grid slots are left out, so both
     * lists share indexes.
     */
    private final List<View> cells = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final GestureDetector swipe;
    /**
     * One stream per node, kept across page changes so that a rebuilt pane reopens on the stream
     * last chosen for it.
     */
    private int[] streams = new int[0];
    private int onePageNum = 1;
    private int page;
    /**
     * Global node index of the selected pane; it always lies inside the list while the list has
     * nodes, and is 0 when the list is empty.
     */
    private int current;
    private int playMode;
    private DeviceSdkClient client;
    private DevDoubleScreen devDoubleScreen;
    private OnPlayListener listener;

    public Pvms506PlayLayout(Context context) {
        this(context, null);
    }

    public Pvms506PlayLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        swipe = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float vx, float vy) {
                // A fling counts only when the horizontal speed is at least twice the vertical
                // one: vx 800 with vy 300 passes (800 >= 600), but vy 500 does not. e1 can be null
                // when the down event was not seen.
                if (e1 == null || Math.abs(vx) < Math.abs(vy) * 2) return false;
                // Moving left (end x smaller than start x) goes to the next page and moving right
                // to the previous one; setPage rejects a page out of range, and the fling is then
                // not consumed.
                return setPage(page + (e2.getX() < e1.getX() ? 1 : -1));
            }
        });
    }

    /**
     * Shows nodes from startIndex on (its page) and plays the panes. playMode is the renderer's
     * mode; the stand-in canvas has one mode and only keeps it.
     */
    public void initPlay(Activity activity, List<Pvms506PlayNode> nodes, int startIndex, int playMode) {
        // Stops the old page's panes before the node list changes, since those panes still play
        // the old nodes.
        stopPlay(true, 0);
        this.nodes.clear();
        if (nodes != null) this.nodes.addAll(nodes);
        this.playMode = playMode;
        client = SdkFactory.getDeviceSdk();
        streams = new int[this.nodes.size()];
        for (int i = 0; i < streams.length; i++) {
            // Clamps each node's stream number into 0..2; for example 5 becomes 2 and -1 becomes
            // 0.
            streams[i] = Math.max(0, Math.min(2, this.nodes.get(i).getDev_stream_no()));
        }
        // Clamps startIndex into the list: with 7 nodes a start of 9 becomes 6, and an empty list
        // gives 0.
        current = Math.max(0, Math.min(startIndex, this.nodes.size() - 1));
        // Example: current 5 with 4 panes per page gives page 1, which shows nodes 4 to 7.
        page = current / onePageNum;
        showPage();
        // Runs only for a non-empty list because the read uses the first node's connection;
        // devDoubleScreen keeps its previous value until the reply or the failure arrives.
        if (doubleScreenMode && !this.nodes.isEmpty()) loadDoubleScreen();
    }

    public void setOnPlayListener(OnPlayListener listener) {
        this.listener = listener;
    }

    /** Panes per page (1, 2, 4, 9 ...); the page holding the current pane is shown. */
    public void setOnePageNum(int num) {
        // Values below 1 become 1, which also keeps every page division from dividing by zero.
        onePageNum = Math.max(1, num);
        // The page is recomputed from current, so the selected node stays visible; for example,
        // current 5 at 9 per page lands on page 0.
        page = current / onePageNum;
        showPage();
    }

    public int getOnePageNum() {
        return onePageNum;
    }

    public int getPageCount() {
        // Ceiling division: 10 nodes at 4 per page give (10 + 3) / 4 = 3 pages, and no nodes give
        // 0.
        return (nodes.size() + onePageNum - 1) / onePageNum;
    }

    public int getPage() {
        return page;
    }

    /** Shows page p (its first pane becomes current); false when there is no such page. */
    public boolean setPage(int p) {
        // Also false for the page already shown, so a fling there neither rebuilds the grid nor
        // restarts the panes.
        if (p < 0 || p >= getPageCount() || p == page) return false;
        page = p;
        current = p * onePageNum;
        showPage();
        return true;
    }

    public int getCurrentIndex() {
        return current;
    }

    public Pvms506PlayNode getCurrentNode() {
        return nodes.isEmpty() ? null : nodes.get(current);
    }

    /** Makes node index current (showing its page when needed). */
    public void setCurrentIndex(int index) {
        if (index < 0 || index >= nodes.size()) return;
        current = index;
        // Only a node on another page forces a rebuild; on the same page only the highlight and
        // the listener change, and playback keeps running.
        if (index / onePageNum != page) {
            page = index / onePageNum;
            showPage();
        } else {
            markCurrent();
        }
    }

    public VideoCanvas getCurrentVideoCanvas() {
        // Turns the global index into a position on the page: current 6 on page 1 at 4 per page
        // gives pane 2. Null when that slot holds no canvas.
        int i = current - page * onePageNum;
        return i >= 0 && i < panes.size() ? panes.get(i) : null;
    }

    /** The second pane of the page (the other lens in double-screen mode), or null. */
    public VideoCanvas getSecondVideoCanvas() {
        return panes.size() > 1 ? panes.get(1) : null;
    }

    /** The device's double-screen setting, once read (doubleScreenMode); null before or on failure. */
    public DevDoubleScreen getDevDoubleScreen() {
        return devDoubleScreen;
    }

    /** Plays every pane of the page that is not playing. */
    public void resumePlay() {
        for (int i = 0; i < panes.size(); i++) {
            if (!panes.get(i).isPlaying()) play(i);
        }
    }

    /** Stops every pane of the page (all), or only the pane of node index. */
    public void stopPlay(boolean all, int index) {
        for (int i = 0; i < panes.size(); i++) {
            // Only panes of the visible page are checked, so an index on another page matches no
            // pane and stops nothing.
            if (all || page * onePageNum + i == index) panes.get(i).stop();
        }
    }

    /** Sends a PTZ command to the current pane; cmd 0 stops; param is the step. */
    public void ptzControl(int cmd, int param) {
        VideoCanvas canvas = getCurrentVideoCanvas();
        if (canvas != null) canvas.ptzControl(cmd, param, null);
    }

    /** Stream of the current pane: 0 main, 1 sub, 2 third (FHD). */
    public int getStream() {
        return nodes.isEmpty() ? 0 : streams[current];
    }

    /** Reopens the current pane on stream (0 main, 1 sub, 2 third). */
    public void setStream(int stream) {
        VideoCanvas canvas = getCurrentVideoCanvas();
        // Asking for the stream already in use returns early instead of restarting the pane.
        if (canvas == null || stream == streams[current]) return;
        streams[current] = stream;
        canvas.stop();
        play(current - page * onePageNum);
    }

    public boolean isTalking() {
        VideoCanvas canvas = getCurrentVideoCanvas();
        return canvas != null && canvas.isTalking();
    }

    public void setTalk(boolean on, TaskCallback<Integer, Integer> callback) {
        VideoCanvas canvas = getCurrentVideoCanvas();
        if (canvas == null) return;
        // The callback goes straight to the canvas; when no canvas is current nothing happens and
        // the callback is never called.
        if (on) canvas.startTalk(callback);
        else canvas.stopTalk(callback);
    }

    public boolean isAudioOn() {
        VideoCanvas canvas = getCurrentVideoCanvas();
        return canvas != null && canvas.isAudioOn();
    }

    public void setAudio(boolean on, TaskCallback<Integer, Integer> callback) {
        VideoCanvas canvas = getCurrentVideoCanvas();
        if (canvas == null) return;
        if (on) canvas.openAudio(callback);
        else canvas.closeAudio(callback);
    }

    public boolean isRecording() {
        VideoCanvas canvas = getCurrentVideoCanvas();
        return canvas != null && canvas.isRecording();
    }

    /** Starts recording the current pane into the device's video folder; onSuccess(file path). */
    public void startRecord(TaskCallback<String, Integer> callback) {
        VideoCanvas canvas = getCurrentVideoCanvas();
        if (canvas == null) return;
        // The folder and the file name come from the current node, so the recording belongs to
        // whichever pane is selected at the moment of the call.
        String path = mediaPath(StorageConfig.getVideoDir(), ".mp4");
        canvas.startRecord(path, withPath(path, callback));
    }

    /** Ends the recording of the current pane; onSuccess(file path). */
    public void stopRecord(TaskCallback<String, Integer> callback) {
        VideoCanvas canvas = getCurrentVideoCanvas();
        if (canvas == null || !canvas.isRecording()) return;
        // Read before stopping, so the path reported on success is the one the canvas was
        // recording to.
        String path = canvas.getRecordPath();
        canvas.stopRecord(withPath(path, callback));
    }

    /**
     * Saves a picture of the current pane in StorageConfig.getImageDir() + dwParentNodeId + "/", its
     * name ending "_" + channel number (read back by the alarm area screens); onSuccess(file path).
     */
    public void snapshot(TaskCallback<String, Integer> callback) {
        snapshot(mediaPath(StorageConfig.getImageDir(), ".jpg"), callback);
    }

    /** Saves a picture of the current pane at path; onSuccess(path). */
    public void snapshot(String path, TaskCallback<String, Integer> callback) {
        VideoCanvas canvas = getCurrentVideoCanvas();
        if (canvas != null) canvas.snapshot(path, withPath(path, callback));
    }

    /**
     * Adapts the canvas's integer result: success reports the known file path instead of the
     * return code, and failure passes the code through. A null callback is ignored.
     */
    private static TaskCallback<Integer, Integer> withPath(String path, TaskCallback<String, Integer> callback) {
        return new TaskCallback<Integer, Integer>() {
            @Override
            public void onSuccess(Integer ret) {
                if (callback != null) callback.onSuccess(path);
            }

            @Override
            public void onFailure(Integer ret) {
                if (callback != null) callback.onFailure(ret);
            }
        };
    }

    private String mediaPath(String root, String ext) {
        Pvms506PlayNode node = nodes.get(current);
        // The name is the 14-digit local time stamp, an underscore and the channel number; for
        // example, a snapshot of channel 3 ends in _3.jpg.
        String name = new SimpleDateFormat("yyyyMMddHHmmss", Locale.US).format(new Date()) + "_" + node.getDev_ch_no() + ext;
        // The parent node id becomes a sub-folder of root, with the slash added here, so root must
        // end with its own separator.
        return new File(root + node.node.dwParentNodeId + "/", name).getPath();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Intercepting lets a horizontal fling over a pane turn into a page change before the
        // canvas takes the touch; once the detector consumes an event, the child receives a
        // cancel.
        return swipe.onTouchEvent(ev) || super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return swipe.onTouchEvent(ev) || super.onTouchEvent(ev);
    }

    /** Rebuilds the grid of the current page and plays its panes. */
    private void showPage() {
        // Every old canvas is stopped before its views are dropped, so no stream keeps running for
        // a pane that is no longer shown.
        for (VideoCanvas canvas : panes) canvas.stop();
        panes.clear();
        cells.clear();
        removeAllViews();
        if (nodes.isEmpty()) return;
        // Columns are the rounded-up square root and rows the ceiling of panes over columns: 4
        // gives 2 x 2, 6 gives 3 x 2 and 9 gives 3 x 3.
        int cols = (int) Math.ceil(Math.sqrt(onePageNum));
        int rows = (onePageNum + cols - 1) / cols;
        LinearLayout grid = new LinearLayout(getContext());
        grid.setOrientation(LinearLayout.VERTICAL);
        // About one density-independent pixel of padding, never less than one pixel; the gap it
        // leaves is where the highlight colour shows.
        int pad = Math.max(1, Math.round(getResources().getDisplayMetrics().density));
        for (int r = 0; r < rows; r++) {
            LinearLayout row = new LinearLayout(getContext());
            for (int c = 0; c < cols; c++) {
                int index = page * onePageNum + r * cols + c;
                FrameLayout cell = new FrameLayout(getContext());
                cell.setPadding(pad, pad, pad, pad);
                // Slots past the page size or past the last node stay empty cells, so a partial
                // last page keeps the same grid: 6 nodes on page 1 at 4 per page fill 2 of the 4
                // slots.
                if (r * cols + c < onePageNum && index < nodes.size()) {
                    VideoCanvas canvas = new VideoCanvas(getContext());
                    Pvms506PlayNode node = nodes.get(index);
                    canvas.setSource(client, node.getConnParams(), node.getName());
                    canvas.setGuideLines(correctMode);
                    // index is the global node index captured for this cell, so a tap selects that
                    // node directly.
                    canvas.setOnClickListener(v -> setCurrentIndex(index));
                    cell.addView(canvas, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
                    panes.add(canvas);
                    cells.add(cell);
                }
                row.addView(cell, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
            }
            grid.addView(row, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        }
        addView(grid, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // The highlight and the listener run before playback starts, so the listener hears of the
        // new current node even if playing fails later.
        markCurrent();
        resumePlay();
    }

    private void markCurrent() {
        for (int i = 0; i < cells.size(); i++) {
            // No highlight when the page holds only one pane; otherwise the current node's cell
            // gets the highlight colour and the others are cleared.
            boolean selected = page * onePageNum + i == current && cells.size() > 1;
            cells.get(i).setBackgroundColor(selected ? Color.rgb(255, 160, 0) : Color.TRANSPARENT);
        }
        if (listener != null && !nodes.isEmpty()) listener.onPaneSelected(current, nodes.get(current));
    }

    private void play(int paneIndex) {
        int index = page * onePageNum + paneIndex;
        VideoCanvas canvas = panes.get(paneIndex);
        canvas.play(streams[index], new TaskCallback<Integer, Integer>() {
            @Override
            public void onSuccess(Integer ret) {
            }

            @Override
            public void onFailure(Integer ret) {
                // A failure from a canvas that a page rebuild has since removed is dropped, so old
                // panes never report.
                if (listener != null && panes.contains(canvas)) listener.onPlayFailed(index, nodes.get(index));
            }
        });
    }

    /** Reads the double-screen setting of the device of the first node (device-wide). */
    private void loadDoubleScreen() {
        DevDoubleScreen request = new DevDoubleScreen();
        request.setRequest_Type(DevJsonRequest.READ);
        SdkFactory.callCustomFuncAsync(client, nodes.get(0).getConnParams(), request.toBytes(), handler,
                new TaskCallback<DevResponse, Integer>() {
                    @Override
                    public void onSuccess(DevResponse response) {
                        DevDoubleScreen reply = JSON.parseObject(response.responseJson, DevDoubleScreen.class);
                        // A null parse or any Result other than 1 leaves devDoubleScreen null, the
                        // same as a failed call.
                        devDoubleScreen = reply != null && reply.getResult() == 1 ? reply : null;
                    }

                    @Override
                    public void onFailure(Integer code) {
                        devDoubleScreen = null;
                    }
                });
    }
}
