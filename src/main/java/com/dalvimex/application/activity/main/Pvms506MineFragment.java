/*
 * Shows the user's personal-center page: it fills a name label from the session, hides the share
 * row for guests, and routes taps on five rows to other screens or to a log dialog. Sharing logs
 * runs on a background thread, which deletes older zip archives in the log directory and zips the
 * folder holding the device log. It then returns to the UI thread to build an email intent,
 * attaching the archive through a URI that getShareUri picks by API level. versionName is set in
 * refreshPersonalInfo and read later for the email subject, so the subject carries the text null
 * if no refresh has succeeded yet. The static helpers let other classes trigger the same private
 * actions.
 */
package com.dalvimex.application.activity.main;

import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalvimex.R;
import com.dalvimex.application.activity.MyShareActivity;
import com.dalvimex.application.activity.Pvms506AboutVersionActivity;
import com.dalvimex.application.activity.Pvms506NativeSettingActivity;
import com.dalvimex.application.activity.feedback.AcUm1012SearchLocalDevLogActivity;
import com.dalvimex.application.activity.userManage.Pvms506UserManagerActivity;

import lib.app.account.session.UserSession;
import lib.app.config.LogConfig;
import lib.app.data.log.LogUtils;
import lib.core.base.BaseFragment;
import lib.core.util.AppContext;
import lib.core.util.AppInfo;
import lib.core.util.Logger;
import lib.tools.common.io.ZipUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * 我
 */
public class Pvms506MineFragment extends BaseFragment {

    /**
     * Name label, assigned by Pvms506MineFragment_ViewBinding and set back to null on unbind, so
     * it is only usable between bind and unbind.
     */
    @BindView(R.id.a2q)
    public TextView pvms506tvPersonalCenter;
    /**
     * Share row, hidden for guests; it is also one of the rows whose taps reach onViewClicked.
     */
    @BindView(R.id.a4z)
    public LinearLayout rl_my_share;
    /**
     * Cached on each refresh and read by sendFeedbackEmail for the subject line.
     */
    private String versionName;

    @Override
    public void refreshPersonalInfo() {
        super.refreshPersonalInfo();
        // A failed version lookup is only printed, so versionName keeps its earlier value and the
        // label below is still set.
        try {
            versionName = AppInfo.getVersionName(getActivity());
            Logger.log("versionName:" + versionName);
        } catch (Exception e) {
            e.printStackTrace();
        }

        pvms506tvPersonalCenter.setText(UserSession.getInstance().getUser().getFullName());
        // Guest sessions get the share row removed from the layout (GONE, so it takes no space).
        if (UserSession.getInstance().isGuest()) {
            rl_my_share.setVisibility(View.GONE);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.dj;
    }


    /**
     * Every id listed here gets a listener in the binding class that calls this method, so the
     * list and the cases below must stay in step.
     */
    @OnClick({R.id.a4z, R.id.zg, R.id.x7, R.id.wi, R.id.w0})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.a4z://我的分享
                MyShareActivity.launch(getActivity());
                break;
            case R.id.zg://用户管理
                Pvms506UserManagerActivity.start(getActivity());
                break;
            case R.id.x7://本地设置
                Pvms506NativeSettingActivity.launch(getActivity());
                break;

            case R.id.wi://日志查看

                // Two-item chooser: index 0 zips and shares the logs, index 1 opens the local
                // device log screen, and any other index does nothing.
                final AlertDialog dialog = new AlertDialog.Builder(getActivity())
                        .setTitle(R.string.on)
                        .setItems(new String[]{getString(R.string.ux), getString(R.string.uu)}, new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                if (which == 0) {
                                    zipAndShareLog();
                                } else if (which == 1) {
                                    openLocalDevLogActivity();
                                }
                            }
                        })
                        .create();
                dialog.show();


                break;
            case R.id.w0://关于
                Pvms506AboutVersionActivity.launch(getActivity());
                break;
        }
    }


    /**
     * 打开本地日志activity
     */
    private void openLocalDevLogActivity() {
        startActivity(new Intent(getActivity(), AcUm1012SearchLocalDevLogActivity.class));
    }

    /**
     * 打包日志
     */
    private void zipAndShareLog() {
        // Deleting and zipping files run off the UI thread, and results come back through
        // runOnUiThread so the chooser is started on the UI thread.
        new Thread() {
            @Override
            public void run() {
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd-HHmmss");
                String path = LogUtils.getLogDir(getContext()); //log下载位置
                String destPath = path + "/LOG_" + sdf.format(new Date()) + ".zip";
                final File dir = new File(path);
                // listFiles returns null when the directory is missing or unreadable, and the
                // cleanup is then skipped.
                File[] files = dir.listFiles();
                if (files != null) {
                    for (File zipFile : files) {
                        String name = zipFile.getName();
                        // Earlier archives are removed so they do not pile up across shares; a
                        // failed delete is ignored.
                        if (name.endsWith(".zip")) { //删除原有的日志压缩包
                            zipFile.delete();
                        }
                    }
                }
                // The zip source is the folder holding the device log file; if that file is
                // absent, an empty path is passed on and the size check below decides the outcome.
                String logDir = "";
                File file = new File(LogConfig.getDevLogPath());
                if (file.exists()) {
                    logDir = file.getParent();
                }
                ZipUtils.zip(AppContext.get(), logDir, destPath, null); //压缩
                File zipFile = new File(destPath);
                // A missing or zero-length archive counts as failure, and the email is then sent
                // with no attachment.
                if (zipFile.exists() && zipFile.length() > 0) {
                    // Checked on the worker thread after zipping; if the user has left the page,
                    // no dialog appears and the archive stays in the log folder.
                    if (isVisible() && getActivity() != null) {
                        getActivity().runOnUiThread(() -> sendFeedback(zipFile));
                    }
                } else {

                    // Same guard as above: the chooser opens on the UI thread, and only while the
                    // fragment is attached.
                    if (isVisible() && getActivity() != null) {
                        getActivity().runOnUiThread(() -> sendFeedback(null));
                    }
                }
            }

            // Lets the anonymous Thread reach the fragment's private email method through the
            // static helper.
            private void sendFeedback(File zipFile) {
                sendFeedbackFromThread(Pvms506MineFragment.this, zipFile);
            }

        }.start();
    }

    /**
     * Returns null when srcFile does not exist or cannot be copied. Otherwise the URI form depends on the API level: a
     * MediaStore copy on Q and later, a FileProvider URI from N, and a file URI below N.
     */
    public Uri getShareUri(File srcFile) {
        // A missing source gives null, which the caller treats as nothing to attach.
        if (!srcFile.exists()) {
            return null;
        }
        Uri shareUri = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            String filename = srcFile.getName();
            final ContentValues values = new ContentValues();
            // On Q and later the archive is copied into the shared Downloads collection, under a
            // Log subfolder, and the new MediaStore entry's URI is what gets shared.
            Uri external = MediaStore.Downloads.EXTERNAL_CONTENT_URI;
            values.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_DOWNLOADS + "/Log");
            values.put(MediaStore.MediaColumns.DISPLAY_NAME, filename);
            values.put(MediaStore.MediaColumns.TITLE, filename);
            Uri uri = getActivity().getContentResolver().insert(external, values);
            try {
                final ParcelFileDescriptor fileDescriptor = getActivity().getContentResolver().openFileDescriptor(uri, "w");
                FileOutputStream outputStream = new FileOutputStream(fileDescriptor.getFileDescriptor());
                FileInputStream inputStream = new FileInputStream(srcFile);
                // Copies in 1 KB chunks: a 2500-byte zip takes reads of 1024, 1024 and 452 bytes,
                // then read returns -1 and the loop ends.
                byte[] buff = new byte[1024];
                int len;
                while ((len = inputStream.read(buff)) > 0) {
                    outputStream.write(buff, 0, len);
                }
                outputStream.close();
                inputStream.close();

                fileDescriptor.close();
            } catch (Exception e) {
                e.printStackTrace();
                // An entry that could not be filled is dropped and not shared.
                if (uri != null) getActivity().getContentResolver().delete(uri, null, null);
                return null;
            }
            // values is emptied so that the update writes only IS_PENDING, and 0 marks the entry
            // as ready.
            values.clear();
            values.put(MediaStore.MediaColumns.IS_PENDING, 0);
            getActivity().getContentResolver().update(uri, values, null, null);
            shareUri = uri;
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // From N a FileProvider URI is used; its authority, the package name plus
            // .FileProvider, has to match a provider declared by the app.
            shareUri = FileProvider.getUriForFile(getActivity(), getActivity().getPackageName() + ".FileProvider", srcFile);
        } else {
            // Below N a plain file URI is handed out.
            shareUri = Uri.fromFile(srcFile);
        }
        return shareUri;
    }

    private void sendFeedbackEmail(File zipFile) {
        // The subject joins an app string resource with the cached versionName.
        String subject = "FeedBacK from " + getString(R.string.c1) + " Android-" + versionName;
        String[] tos = new String[]{"feedback@mail.example", "feedback2@mail.example"};
        Intent email = new Intent(Intent.ACTION_SEND);
        email.setData(Uri.parse("mailto:"));
        email.putExtra(Intent.EXTRA_SUBJECT, subject);// 主题
        email.putExtra(Intent.EXTRA_TEXT, "feedback：");

        email.putExtra(Intent.EXTRA_EMAIL, tos);
        // The read-grant flag lets the receiving mail app open the content or FileProvider URI
        // attached below.
        email.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);


        // Null means zipping failed; the mail chooser still opens, only without an attachment.
        if (zipFile == null) {
            getActivity().startActivity(Intent.createChooser(email, ""));
        } else {
            ArrayList<Uri> uris = new ArrayList<>();
            Uri mUri = getShareUri(zipFile);
            if (mUri != null) {
                uris.add(mUri);
            }
            email.setType("*/*");
            // When getShareUri returned null the method returns here, and no chooser opens.
            if (uris.isEmpty()) {
                return;
            }
            // Only one attachment is sent: the list serves just the emptiness check, and mUri
            // itself goes into EXTRA_STREAM.
            email.putExtra(Intent.EXTRA_STREAM, mUri); //邮件的附件中
            getActivity().startActivity(Intent.createChooser(email, ""));
        }
    }

    /**
     * Static entry points that take the fragment explicitly; each forwards to the matching private
     * method on that instance.
     */
    public static void sendFeedbackFromThread(Pvms506MineFragment mMine, File zipFile) {
        mMine.sendFeedbackEmail(zipFile);
    }

    public static void openLocalDevLog(Pvms506MineFragment mine) {
        mine.openLocalDevLogActivity();
    }

    public static void shareLog(Pvms506MineFragment mine) {
        mine.zipAndShareLog();
    }

}
