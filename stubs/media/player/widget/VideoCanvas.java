/*
 * Stand-in for the vendor player's video canvas (media.player.widget.VideoCanvas), whose decoder and
 * renderer no registry serves. It draws a solid placeholder frame instead of video and hands every
 * request (play, PTZ, talk, audio, record, snapshot, double screen) to sdk.player.core.DeviceSdkClient,
 * so the device stand-in sees it. Requests run in order on the canvas's own worker thread; callbacks
 * come on the main thread. Snapshots and recordings are placeholder files at the paths given.
 */
package media.player.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

import com.pvmslib.pvmsplay.DevDoubleScreen;
import com.pvmslib.pvmsplay.DevJsonRequest;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import sdk.common.web.callback.TaskCallback;
import sdk.player.core.DeviceSdkClient;

public class VideoCanvas extends View {
    private static final ExecutorService WORKER = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "video-canvas");
        t.setDaemon(true);
        return t;
    });

    private final Handler main = new Handler(Looper.getMainLooper());
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private DeviceSdkClient client;
    private String connParams;
    private String label = "";
    private int stream;
    private volatile boolean playing, talking, audioOn;
    private int session;
    private volatile String recordPath;
    private boolean guideLines;

    public VideoCanvas(Context context) {
        super(context);
    }

    public VideoCanvas(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The channel this canvas shows (conn params with the channel) and the client that reaches it. */
    public void setSource(DeviceSdkClient client, String connParams, String label) {
        this.client = client;
        this.connParams = connParams;
        this.label = label == null ? "" : label;
        invalidate();
    }

    public String getConnParams() {
        return connParams;
    }

    /** Draws calibration guide lines over the frame (double-screen correction). */
    public void setGuideLines(boolean show) {
        guideLines = show;
        invalidate();
    }

    public boolean isPlaying() {
        return playing;
    }

    public boolean isTalking() {
        return talking;
    }

    public boolean isAudioOn() {
        return audioOn;
    }

    public boolean isRecording() {
        return recordPath != null;
    }

    /** The file being recorded, or null. */
    public String getRecordPath() {
        return recordPath;
    }

    public int getStream() {
        return stream;
    }

    /**
     * Opens the live stream (0 main, 1 sub, 2 third); onFailure(-1) when the device cannot be reached.
     * The canvas counts as playing from the request on until the device refuses it.
     */
    public void play(int stream, TaskCallback<Integer, Integer> callback) {
        this.stream = stream;
        int opened = ++session;
        playing = client != null;
        run(() -> client.startRealPlay(connParams, stream), ret -> {
            if (opened != session) return;
            playing = ret == 0;
            invalidate();
        }, callback);
    }

    /** Closes the stream and whatever runs on it (talk, audio, recording). */
    public void stop() {
        if (client == null || !playing) return;
        if (recordPath != null) stopRecord(null);
        if (talking) stopTalk(null);
        if (audioOn) closeAudio(null);
        session++;
        playing = false;
        invalidate();
        WORKER.execute(() -> client.stopRealPlay(connParams));
    }

    /** cmd 0 stops the movement started by the previous command; param is the step/speed. */
    public void ptzControl(int cmd, int param, TaskCallback<Integer, Integer> callback) {
        run(() -> client.ptzControl(connParams, cmd, param), null, callback);
    }

    public void startTalk(TaskCallback<Integer, Integer> callback) {
        run(() -> client.startTalk(connParams), ret -> talking = ret == 0, callback);
    }

    public void stopTalk(TaskCallback<Integer, Integer> callback) {
        talking = false;
        run(() -> client.stopTalk(connParams), null, callback);
    }

    public void openAudio(TaskCallback<Integer, Integer> callback) {
        run(() -> client.openAudio(connParams), ret -> audioOn = ret == 0, callback);
    }

    public void closeAudio(TaskCallback<Integer, Integer> callback) {
        audioOn = false;
        run(() -> client.closeAudio(connParams), null, callback);
    }

    /** Records the stream into the file at path (a placeholder file here). */
    public void startRecord(String path, TaskCallback<Integer, Integer> callback) {
        run(() -> {
            int ret = client.startRecord(connParams);
            if (ret == 0 && !write(path, ("recording of " + label + " stream " + stream + "\n").getBytes(StandardCharsets.UTF_8))) {
                client.stopRecord(connParams);
                ret = -1;
            }
            return ret;
        }, ret -> recordPath = ret == 0 ? path : null, callback);
    }

    public void stopRecord(TaskCallback<Integer, Integer> callback) {
        recordPath = null;
        run(() -> client.stopRecord(connParams), null, callback);
    }

    /** Writes the current frame as a JPEG file at path. */
    public void snapshot(String path, TaskCallback<Integer, Integer> callback) {
        int w = Math.max(getWidth(), 320), h = Math.max(getHeight(), 180);
        Bitmap frame = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        draw(new Canvas(frame));
        run(() -> {
            int ret = client.snapshot(connParams);
            if (ret != 0) return ret;
            File file = new File(path);
            if (file.getParentFile() != null) file.getParentFile().mkdirs();
            try (OutputStream out = new FileOutputStream(file)) {
                return frame.compress(Bitmap.CompressFormat.JPEG, 90, out) ? 0 : -1;
            } catch (IOException e) {
                return -1;
            }
        }, null, callback);
    }

    /** Writes the device's double-screen setting (DevDoubleScreen, Request_Type 1). */
    public void setDoubleScreen(DevDoubleScreen.ValueBean value, TaskCallback<Integer, Integer> callback) {
        DevDoubleScreen request = new DevDoubleScreen();
        request.setRequest_Type(DevJsonRequest.WRITE);
        request.setValue(value);
        run(() -> {
            com.Player.Core.CoustomFun.Entity.DevResponse r = client.callCustomFunc(connParams, DeviceSdkClient.FUNC_CUSTOM, request.toBytes());
            if (r == null || r.ret == -1) return -1;
            DevDoubleScreen reply = com.alibaba.fastjson.JSON.parseObject(r.responseJson, DevDoubleScreen.class);
            return reply != null && reply.getResult() == 1 ? 0 : reply == null ? -1 : reply.getResult();
        }, null, callback);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawColor(playing ? Color.rgb(40, 70, 90) : Color.BLACK);
        paint.setColor(Color.WHITE);
        paint.setTextSize(Math.max(12, getHeight() / 12f));
        canvas.drawText(label, 12, paint.getTextSize() + 8, paint);
        if (guideLines) {
            paint.setStrokeWidth(2);
            canvas.drawLine(getWidth() / 2f, 0, getWidth() / 2f, getHeight(), paint);
            canvas.drawLine(0, getHeight() / 2f, getWidth(), getHeight() / 2f, paint);
        }
    }

    private static boolean write(String path, byte[] bytes) {
        File file = new File(path);
        if (file.getParentFile() != null) file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            out.write(bytes);
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    private interface Call {
        int run();
    }

    private interface Done {
        void on(int ret);
    }

    /** Runs call on the worker; ret 0 → onSuccess(0), else onFailure(ret), both on the main thread. */
    private void run(Call call, Done done, TaskCallback<Integer, Integer> callback) {
        if (client == null) {
            if (callback != null) main.post(() -> callback.onFailure(-1));
            return;
        }
        WORKER.execute(() -> {
            int ret = call.run();
            main.post(() -> {
                if (done != null) done.on(ret);
                if (callback == null) return;
                if (ret == 0) callback.onSuccess(ret);
                else callback.onFailure(ret);
            });
        });
    }
}
