/*
 * Drives DeviceSdkClient calls straight against the device model held by DeviceStandIn, in the
 * shape the settings screens send them. These are JSON request bodies through callCustomFunc,
 * getDevInfo, and SdkFactory's asynchronous wrapper. setUp resets that model before every test, so
 * values one test writes are seen only by its own later reads. In these calls ret 1 marks a taken
 * request and -1 a failed one, while getDevInfo returns 0 on success. Asynchronous answers come
 * through a Handler on the main looper, which await keeps running.
 */
package base.task.sdk;

import com.dalvimex.MainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Handler;
import android.os.Looper;

import com.Player.Core.CoustomFun.Entity.DevResponse;
import com.Player.Source.DevInfo;
import com.Player.web.response.DevItemInfo;
import com.alibaba.fastjson.JSON;
import com.dalvimex.application.Pvms506MyApplication;
import com.dalvimex.application.devJson.DevSetWifiReq;
import com.pvmslib.pvmsplay.DevStorageManage;
import com.pvmslib.pvmsplay.Pvms506DevAbilityLevel;
import com.pvmslib.pvmsplay.Pvms506ReqDevAbilityLevel;
import com.pvmslib.pvmsplay.Pvms506VideoImageInfo;
import com.pvmslib.pvmsplay.RepDevAttribute;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicReference;

import sdk.common.web.callback.TaskCallback;
import sdk.player.core.DeviceSdkClient;
import standin.DeviceStandIn;

/** The device stand-in's rules as the settings screens reach them: the app's client and SdkFactory. */
@RunWith(RobolectricTestRunner.class)
public class DeviceCallsTest {
    /**
     * Built once through toConnectParams; badPwd and unknown below differ from it in the password
     * or the id and in the last argument.
     */
    static final String DVR = DevItemInfo.toConnectParams(1009, "DVR04CH0001A", "", 0, "admin", "123456", 4, 0, 2);
    private DeviceSdkClient sdk;

    @Before
    public void setUp() {
        DeviceStandIn.get().reset();
        // Taken from the Application, so the calls go through the same client instance the screens
        // use.
        sdk = ((Pvms506MyApplication) RuntimeEnvironment.getApplication()).getSdkClient();
    }

    static <T> T await(AtomicReference<T> ref) throws InterruptedException {
        // Polls while running the main looper until the callback has stored a value; if nothing is
        // ever stored, the wait fails with "no answer" after the loop's limit.
        MainLooper.await("no answer", () -> ref.get() != null);
        return ref.get();
    }

    @Test
    public void readReturnsWhatWriteStoredOnThatChannel() {
        Pvms506VideoImageInfo write = new Pvms506VideoImageInfo();
        write.setRequest_Type(1);
        Pvms506VideoImageInfo.ValueBean v = new Pvms506VideoImageInfo.ValueBean().setChannel(2);
        v.setMirror(1);
        v.setAntiFlicker(2);
        write.setValue(v);
        // Request_Type 1 writes to channel 2: mirror 1 and anti-flicker 2.
        assertEquals(1, sdk.callCustomFunc(DVR, 66051, write.toBytes()).ret);

        Pvms506VideoImageInfo read = new Pvms506VideoImageInfo();
        read.setRequest_Type(0);
        // Channel 2 is read first and shows the written values. Channel 1 then shows the write
        // stayed on its own channel: it still reports mirror 0 and anti-flicker 1.
        for (int ch : new int[]{2, 1}) {
            read.setValue(new Pvms506VideoImageInfo.ValueBean().setChannel(ch));
            Pvms506VideoImageInfo got = JSON.parseObject(sdk.callCustomFunc(DVR, 66051, read.toBytes()).responseJson, Pvms506VideoImageInfo.class);
            assertEquals(1, got.getResult());
            assertEquals(ch, got.getValue().getChannel());
            assertEquals(ch == 2 ? 1 : 0, got.getValue().getMirror());
            assertEquals(ch == 2 ? 2 : 1, got.getValue().getAntiFlicker());
        }
    }

    @Test
    public void unreachableOrUnknownFunctionFails() throws InterruptedException {
        byte[] body = new Pvms506ReqDevAbilityLevel().toBytes();
        String badPwd = DevItemInfo.toConnectParams(1009, "DVR04CH0001A", "", 0, "admin", "wrong", 4, 0, 0);
        String unknown = DevItemInfo.toConnectParams(1009, "NOSUCHDEVICE", "", 0, "admin", "123456", 4, 0, 0);
        // Three ways to get -1: a wrong password, an id the model does not know, and 66052 in
        // place of 66051.
        assertEquals(-1, sdk.callCustomFunc(badPwd, 66051, body).ret);
        assertEquals(-1, sdk.callCustomFunc(unknown, 66051, body).ret);
        assertEquals(-1, sdk.callCustomFunc(DVR, 66052, body).ret);
        assertEquals(-1, sdk.getDevInfo(badPwd, new DevInfo()));

        AtomicReference<Integer> failure = new AtomicReference<>();
        // On failure the callback gets the error code, here -1. onSuccess stores 0, so a wrong
        // success ends the wait and fails the assertion instead of timing out.
        SdkFactory.callCustomFuncAsync(sdk, badPwd, body, new Handler(Looper.getMainLooper()), new TaskCallback<DevResponse, Integer>() {
            @Override
            public void onSuccess(DevResponse result) {
                failure.set(0);
            }

            @Override
            public void onFailure(Integer error) {
                failure.set(error);
            }
        });
        assertEquals(-1, (int) await(failure));

        // The ability query of CameraSet: firmware first, then the abilities.
        DevInfo info = new DevInfo();
        // Same order as CameraSet: getDevInfo fills the version before the ability call, which
        // reports multi-alarm enabled and four channel entries.
        assertEquals(0, sdk.getDevInfo(DVR, info));
        assertTrue(info.usDevVerNo >= 535);
        Pvms506DevAbilityLevel ability = JSON.parseObject(sdk.callCustomFunc(DVR, 66051, body).responseJson, Pvms506DevAbilityLevel.class);
        assertEquals(1, ability.getValue().getEnable_Milti_Alarm());
        assertEquals(4, ability.getValue().getCh_info().length);
    }

    @Test
    public void formatEmptiesTheCard() throws InterruptedException {
        DevStorageManage format = new DevStorageManage();
        format.setRequest_Type(1);
        DevStorageManage.ValueBean v = new DevStorageManage.ValueBean();
        v.setChild(2);
        v.setEnable(1);
        format.setValue(v);
        AtomicReference<DevResponse> reply = new AtomicReference<>();
        // The failure branch wraps the error code in a DevResponse, so await also ends on failure
        // and the assertion then shows the code.
        SdkFactory.callCustomFuncAsync(sdk, DVR, format.toBytes(), new Handler(Looper.getMainLooper()), new TaskCallback<DevResponse, Integer>() {
            @Override
            public void onSuccess(DevResponse result) {
                reply.set(result);
            }

            @Override
            public void onFailure(Integer error) {
                reply.set(new DevResponse(error, "{}"));
            }
        });
        assertEquals(1, await(reply).ret);

        DevStorageManage read = new DevStorageManage();
        read.setValue(new DevStorageManage.ValueBean());
        // Reading back with an empty ValueBean shows the card after the format: remaining equals
        // size, and Child is 0.
        DevStorageManage.ValueBean now = JSON.parseObject(sdk.callCustomFunc(DVR, 66051, read.toBytes()).responseJson, DevStorageManage.class).getValue();
        assertEquals(now.Storage_Size, now.Storage_Remain);
        assertEquals(0, now.Child);
    }

    @Test
    public void standardChangeAsksRebootAndZeroLeavesValues() {
        RepDevAttribute silent = new RepDevAttribute();
        silent.setRequest_Type(1);
        RepDevAttribute.ValueBean v = new RepDevAttribute.ValueBean();
        v.silent_mode = 1;
        silent.setValue(v);
        // Setting only silent_mode answers reboot 0 and leaves the video standard at 1.
        RepDevAttribute r = JSON.parseObject(sdk.callCustomFunc(DVR, 66051, silent.toBytes()).responseJson, RepDevAttribute.class);
        assertEquals(0, r.getValue().reboot);
        assertEquals(1, r.getValue().stream.standard_ch);

        RepDevAttribute ntsc = new RepDevAttribute();
        ntsc.setRequest_Type(1);
        RepDevAttribute.ValueBean n = new RepDevAttribute.ValueBean();
        n.stream = new RepDevAttribute.VideoStream();
        n.stream.standard_ch = 2;
        ntsc.setValue(n);
        // Changing standard_ch to 2 answers reboot 1. silent_mode and standard_base are not set in
        // this request, yet the answer keeps 1 for both, so zero fields leave stored values alone.
        r = JSON.parseObject(sdk.callCustomFunc(DVR, 66051, ntsc.toBytes()).responseJson, RepDevAttribute.class);
        assertEquals(1, r.getResult());
        assertEquals(1, r.getValue().reboot);
        assertEquals(2, r.getValue().stream.standard_ch);
        assertEquals(1, r.getValue().stream.standard_base);
        assertEquals(1, r.getValue().silent_mode);
    }

    @Test
    public void apCameraJoinsTheWifiItIsGiven() {
        String ap = DevItemInfo.toConnectParams(1009, "", "172.20.120.1", 5800, "APTest", "admin123", 0, 0, 1);
        DevSetWifiReq req = new DevSetWifiReq();
        req.setValue(new DevSetWifiReq.ValueBean("HomeNet", "secret99", "0042"));
        // A fresh DeviceSdkClient sends Wi-Fi credentials together with an identifier. The model
        // then lists the camera as online under that identifier, and the app's client reaches it
        // with the parameters returned.
        assertEquals(1, new DeviceSdkClient().callCustomFunc(ap, 66051, req.toBytes()).ret);
        DevItemInfo online = DeviceStandIn.get().findOnlineByRandom("0042");
        assertEquals("APC01CH0003C", online.dev_id);
        assertEquals(0, sdk.getDevInfo(online.conn_params, new DevInfo()));

        // Now on the LAN, its log can be traced (SearchLocal's long press).
        DeviceSdkClient trace = new DeviceSdkClient();
        // A trace starts only for the camera's own address, and the first line read back is the
        // camera's boot line.
        assertFalse(trace.startLogTrace("00:00:00:00:00:00"));
        assertTrue(trace.startLogTrace("00:1a:2b:3c:4d:03"));
        assertEquals("boot: IPC-A100W in AP mode", trace.readTraceLog());
    }
}
