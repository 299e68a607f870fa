/*
 * Lets the user choose or type an alarm message, play it through Android text to speech, and set
 * it as the alarm sound on one device channel. initData starts a voice-data check, and only a
 * passing result in onActivityResult creates the tts engine that play and save rely on. Saving
 * synthesizes the text to a WAV file in the app's files directory, uses ffmpeg to convert it to an
 * 8 kHz mono A-law file, uploads that with OssUploader, and sends the returned URL and the file
 * length to the device through callCustomFunc on a background task. The default button instead
 * asks the device to use its built-in sound. The device work depends on playNode and app, both set
 * in initView.
 */
package com.dalvimex.application.activity.deviceCfg;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.Player.Core.CoustomFun.Entity.DevResponse;
import com.alibaba.fastjson.JSON;
import com.pvmslib.pvmsentity.AuthResponse;
import com.pvmslib.pvmsplay.Pvms506PlayNode;
import com.dalvimex.R;
import com.dalvimex.application.Pvms506MyApplication;
import com.dalvimex.application.activity.Pvms506WithBackActivity;
import com.dalvimex.application.devJson.DevSetAlarmAudio;
import com.video.h264.TsCustomMakeMP4;

import lib.base.util.AppConfig;
import sdk.common.web.callback.TaskCallback;
import base.task.sdk.SdkFactory;
import lib.oss.upload.OssUploader;
import sdk.player.core.DeviceSdkClient;
import lib.core.util.Logger;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class AcCustomAudio extends Pvms506WithBackActivity {

  /**
   * Request code used by requestTtsCheck; onActivityResult acts only on results carrying this
   * value.
   */
  private static final int CHECK_TTS_REQUEST_CODE = 11;

  private String devId;

  /**
   * Read from the "node" intent extra in initView; it supplies the umid, the channel number and
   * the connection parameters used by every device call and by the converted file's name.
   */
  public Pvms506PlayNode playNode;

  private Pvms506MyApplication app;

  /**
   * Stays null until the voice-data check passes, and every use checks for null first.
   */
  private TextToSpeech tts = null;

  @BindView(R.id.a02)
  public RadioButton rb_voice1;

  /**
   * When its last item is selected, the text field becomes editable; any other item copies its
   * text into the field.
   */
  @BindView(R.id.a2a)
  public Spinner sp_user_define;

  @BindView(R.id.a5v)
  public EditText tv_user_define;

  /**
   * Handles the three buttons: cr speaks the text, cs restores the device's default sound, and cx
   * saves the text as a custom alarm sound.
   */
  @OnClick({R.id.cr, R.id.cs, R.id.cx})
  public void onClick(View v) {
    if (v.getId() == R.id.cr) {
      // An empty field stops playback early with the gy message.
      String sText = tv_user_define.getText().toString();
      if (TextUtils.isEmpty(sText)) {
        showToast(getString(R.string.gy));
        return;
      }
      speakText(sText);
    } else if (v.getId() == R.id.cs) {
      selectDefaultAudio();
    } else if (v.getId() == R.id.cx) {
      String sText = tv_user_define.getText().toString();
      if (TextUtils.isEmpty(sText)) {
        // Same empty check as for playback, shown through a direct Toast call with the same gy
        // message.
        Toast.makeText(this, R.string.gy, Toast
            .LENGTH_SHORT)
            .show();
        return;
      }
      // Without an engine nothing can be synthesized, so saving stops here with the l7 message.
      if (tts == null) {
        showToast(R.string.l7);
        return;
      }
      // The time pattern uses hyphens instead of colons, so each save gets a new WAV name with no
      // colons in it.
      SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH-mm-ss");
      String filePath = getFilesDir() + "/"  + format.format(new Date()) + ".wav";
      // The converted name is fixed per device and channel, so each save overwrites it. For
      // example, umid "ABC" on channel 0 gives "D01_ABC_1_audio.g711a", because the channel is
      // shown one-based.
      String g711FileName = "D01_" + playNode.getUmid()
          + "_" + (playNode.getDev_ch_no() + 1) + "_audio.g711a";
      String g711FilePath = getFilesDir() + "/" + g711FileName;
      File g711File = new File(g711FilePath);
      // Removing the old file lets the exists check in the conversion's onDone report on this
      // run's output rather than a leftover from an earlier save.
      if (g711File.exists()) {
        g711File.delete();
      }
      //合成到文件
      String utteranceId = String.valueOf(System.currentTimeMillis());
      Logger.log("ProgressListener", "wav file name=" + filePath);
      // The listener is replaced on every save, so only the most recent synthesis drives the
      // conversion and upload.
      tts.setOnUtteranceProgressListener(new UtteranceProgressListener() {

        @Override
        public void onStart(String utteranceId) {
          Logger.log("ProgressListener", utteranceId + " onStart ");
        }

        @Override
        public void onDone(String utteranceId) {
          Logger.log("ProgressListener", utteranceId + " onDone ");
          //waves 转g711a
          String[] commands = {"ffmpeg", "-i", filePath,
                               "-acodec", "pcm_alaw", "-f", "alaw", "-ac", "1"
              , "-ar", "8000", "-ab", "16k", g711FilePath};
          // This listener is static and shared, so it must be set before ffmpegExecute runs;
          // onDestroy clears it.
          TsCustomMakeMP4.setOnCmdExecListener(new TsCustomMakeMP4.OnCmdExecListener() {
            @Override
            public void onFailed() {
              // On failure only the WAV is deleted, and the user sees no message.
              Logger.log("OnCmdExecListener", "ffmpegExecute failed ");
              File file = new File(filePath);
              file.delete();
            }

            @Override
            public void onProgress(float percent) {
            }

            @Override
            public void onDone() {
              Logger.log("OnCmdExecListener", "ffmpegExecute onDone ");
              // The WAV is only an intermediate file, so it is deleted once conversion ends.
              File file = new File(filePath);
              file.delete();
              File g711File = new File(g711FilePath);
              if (g711File.exists()) {
                Logger.log("OnCmdExecListener", "g711a file=" + g711File.getPath());
                // Upload is moved to the UI thread because uploadAudioToOss starts by showing the
                // loading indicator.
                runOnUiThread(() -> uploadAudioToOss(g711File.getPath()));
              } else {
                runOnUiThread(() -> showMessageOnUi(AcCustomAudio.this, "Save file failed"));
              }
            }
          });
          TsCustomMakeMP4.ffmpegExecute(commands);
        }

        @Override
        public void onError(String utteranceId) {
          showErrorRes(AcCustomAudio.this, R.string.l7);
          Logger.log("ProgressListener", utteranceId + " onError ");
        }
      });
      // The synthesizeToFile overload that takes a File needs API 21, so older devices only get
      // the l7 message.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) { // api 21
        tts.synthesizeToFile(sText, null, new File(filePath), utteranceId);
      } else {
        showToast(R.string.l7);
      }
    }
  }

  @Override
  public int getLayoutId() {
    return R.layout.alarm_custom_audio;
  }

  @Override
  public void initView(Bundle savedInstanceState) {
    // app is set before super.initView, so it is already available when the base class's setup
    // runs.
    app = (Pvms506MyApplication) getApplicationContext();
    super.initView(savedInstanceState);
    devId = getIntent().getStringExtra("sDevId");
    playNode = (Pvms506PlayNode) getIntent().getSerializableExtra("node");
    sp_user_define.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override
      public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
        // Compares the selected position with the last index. With three items, position 2 enables
        // typing and shows that item as a hint, while position 0 or 1 locks the field and puts the
        // item's text into it.
        if (sp_user_define.getAdapter().getCount() - 1 == i) {
          tv_user_define.setEnabled(true);
          tv_user_define.setHint(sp_user_define.getSelectedItem().toString());
        } else {
          tv_user_define.setEnabled(false);
          tv_user_define.setText(sp_user_define.getSelectedItem().toString());
        }
      }

      @Override
      public void onNothingSelected(AdapterView<?> adapterView) {

      }
    });
  }

  @Override
  public void initData() {
    super.initData();
    // The engine is created only after the data check returns in onActivityResult, so tts stays
    // null until then, and play and save only say that text to speech is not available.
    requestTtsCheck();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // The conversion listener is static and would keep this screen reachable.
    TsCustomMakeMP4.setOnCmdExecListener(null);
    if (tts != null) {
      tts.stop();
      tts.shutdown();
    }
  }

  @Override
  public void onActivityResult(int requestCode, int code, Intent data) {
    super.onActivityResult(requestCode, code, data);
    // Results with other request codes fall through here and are handled only by the superclass.
    if (requestCode == CHECK_TTS_REQUEST_CODE) {   //可用语言的检查结果
      if (code == TextToSpeech.Engine.CHECK_VOICE_DATA_PASS) {
        // The engine is created only after the check passes; if it then fails to start, the screen
        // shows l7 and closes.
        tts = new TextToSpeech(AcCustomAudio.this, status -> {
          if (status == TextToSpeech.SUCCESS) {
            /* 语言跟TTS引擎是否有效的验证 */
            tts.setLanguage(Locale.US);
            // The second setLanguage call is the one that stays in effect, so speech uses
            // Locale.CHINA whenever the engine supports it.
            tts.setLanguage(Locale.CHINA);
          } else {
            showToast(getString(R.string.l7));
            finish();
          }
        });
      } else { //没安装的话需要安装
        // If the voice data is missing, the install screen opens and tts stays null for the rest
        // of this screen's life.
        Intent installData = new Intent();
        installData.setAction("android.speech.tts.engine.INSTALL_TTS_DATA");
        startActivity(installData);
      }
    }
  }

  private void requestTtsCheck() {
    Intent checkData = new Intent();
    checkData.setAction("android.speech.tts.engine.CHECK_TTS_DATA");
    startActivityForResult(checkData, CHECK_TTS_REQUEST_CODE);
  }

  private void speakText(String sText) {
    if (tts == null) {
      showToast(R.string.l7);
      return;
    }
    // A checked rb_voice1 halves the pitch to 0.5. QUEUE_FLUSH drops anything still being spoken,
    // so repeated taps restart playback instead of queuing it.
    tts.setPitch(rb_voice1.isChecked() ? 0.5f : 1f);
    tts.setSpeechRate(1.0f);
    tts.speak(sText, TextToSpeech.QUEUE_FLUSH, null);
  }

  /**
   * Sends default_type 1 for the node's channel on an SdkFactory worker and hands the response
   * back to the UI thread; the loading indicator stays up until then.
   */
  public void selectDefaultAudio() {
    showLoading();
    SdkFactory.execute(() -> {
      DevSetAlarmAudio defaultAudio = new DevSetAlarmAudio();
      DevSetAlarmAudio.ValueBean valueBean = new DevSetAlarmAudio.ValueBean();
      valueBean.setDefault_type(1);
      valueBean.setChannel(playNode.getDev_ch_no());
      defaultAudio.setValue(valueBean);
      DevResponse p2pResponse = app.getSdkClient().callCustomFunc(playNode.getConnParams(),
          SdkFactory.FUNC_CUSTOM,
          defaultAudio.toBytes());
      runOnUiThread(() -> onDefaultAudioResponse(p2pResponse));
    });
  }

  private void onDefaultAudioResponse(DevResponse p2pResponse) {
    hideLoading();
    // Only a null response or a ret of -1 counts as failure; any other ret value, including other
    // negatives, shows the jh success message.
    if (p2pResponse == null || p2pResponse.ret == -1) {
      showToast(R.string.r9);
    } else {
      showToast(R.string.jh);
      Logger.log("CallCustomFunc", "CallCustomFunc:" + p2pResponse.responseJson);
    }
  }

  /**
   * Needs a loaded auth response with oss_cfg and an existing file; without any of these it stops
   * with the n7 message before uploading.
   */
  public void uploadAudioToOss(String path) {
    showLoading();
    File file = new File(path);
    if (AppConfig.authResponse == null
        || AppConfig.authResponse.oss_cfg == null
        || !file.exists()) {
      Logger.log("soundFile", "uploadFile failed！！");
      hideLoading();
      showToast(R.string.n7);
      return;
    }
    AuthResponse.OssCfg ossCfg = AppConfig.authResponse.oss_cfg;
    // The endpoint always gets the plain http scheme added in front of the configured host.
    String endPoint = "http://" + ossCfg.end_point;
    OssUploader.init(this, ossCfg.platform_id, endPoint);
    // The object key is the file name under tmp/audio/, for example
    // "tmp/audio/D01_ABC_1_audio.g711a".
    String objectKey = "tmp/audio/" + file.getName();
    //返回下载地址 上传成功之后回调公网url地址
    OssUploader.upload(ossCfg.bucket, objectKey, path,
        new TaskCallback<String, Boolean>() {
          @Override
          public void onSuccess(String url) {
            Logger.log("soundFile", "url=" + url);
            runOnUiThread(() -> {
              dismissLoadingOnResult(AcCustomAudio.this);
              if (!TextUtils.isEmpty(url)) {
                sendCustomAudio(file, url);
              } else {
                showEmptyUrlFailure(AcCustomAudio.this, R.string.n7);
              }
            });
          }

          @Override
          public void onFailure(Boolean t) {
            runOnUiThread(() -> {
              dismissLoadingOnFailure(AcCustomAudio.this);
              showUploadFailure(AcCustomAudio.this, R.string.n7);
            });
          }

        });
  }

  /**
   * These static helpers each forward one UI action to the given activity.
   */
  private static void dismissLoadingOnResult(AcCustomAudio acCustomAudio) {
    acCustomAudio.hideLoading();
  }

  private static void dismissLoadingOnFailure(AcCustomAudio acCustomAudio) {
    acCustomAudio.hideLoading();
  }

  private static void showUploadFailure(AcCustomAudio acCustomAudio, int resId) {
    acCustomAudio.showToast(resId);
  }

  private static void showEmptyUrlFailure(AcCustomAudio acCustomAudio, int resId) {
    acCustomAudio.showToast(resId);
  }

  private static void showMessageOnUi(AcCustomAudio acCustomAudio, String message) {
    acCustomAudio.showToast(message);
  }

  private static void showErrorRes(AcCustomAudio acCustomAudio, int resId) {
    acCustomAudio.showToast(resId);
  }

  /**
   * Sends default_type 2 with an audio description of code 2, 16 bits and 8000 Hz, plus the
   * uploaded URL and the file's byte length from file.length().
   */
  public void sendCustomAudio(File file, String ossPath) {
    showLoading();
    SdkFactory.execute(() -> {
      DevSetAlarmAudio customAudio = new DevSetAlarmAudio();
      DevSetAlarmAudio.ValueBean valueBean = new DevSetAlarmAudio.ValueBean();
      valueBean.setDefault_type(2);
      DevSetAlarmAudio.AlarmAudio audio = new DevSetAlarmAudio.AlarmAudio();
      audio.audio_code = 2;
      audio.audio_bit = 16;
      audio.audio_sample = 8000;
      valueBean.setAlarm_audio(audio);
      valueBean.setChannel(playNode.getDev_ch_no());
      valueBean.file_url = ossPath;
      valueBean.setFile_len(file.length());
      customAudio.setValue(valueBean);
      DeviceSdkClient sdkClient = app.getSdkClient();
      // The request is sent as the bytes of toString's JSON, while the default path uses toBytes.
      String jsonStr = customAudio.toString();
      Logger.log("CallCustomFunc", "CallCustomFunc:" + jsonStr);
      DevResponse response = sdkClient.callCustomFunc(
          playNode.getConnParams(),
          SdkFactory.FUNC_CUSTOM,
          jsonStr.getBytes());
      runOnUiThread(() -> onAlarmAudioResponse(response));
    });
  }

  private void onAlarmAudioResponse(DevResponse p2pResponse) {
    hideLoading();
    // Transport failures end silently here, apart from hiding the loading indicator.
    if (p2pResponse == null || p2pResponse.ret == -1) {
      return;
    }
    Logger.log("CallCustomFunc", "CallCustomFunc response:" + p2pResponse.responseJson);
    DevSetAlarmAudio reply = JSON.parseObject(p2pResponse.responseJson,
        DevSetAlarmAudio.class);
    // Success is shown only when the device's reply parses with result 1; any other result shows
    // nothing.
    if (reply != null && reply.getResult() == 1) {
      showToast(R.string.jh);
    }
  }
}
