/*
 * Gives the app's screens shared tools on top of Pvms506BackActivity: one reusable progress dialog
 * that cannot be cancelled, toast helpers, runtime permission requests and a two-button confirm
 * dialog. checkPermissions and onRequestPermissionsResult work as a pair: the first stores a
 * single pending listener and asks only for missing permissions, the second hands the result to
 * that listener once and clears it. onDestroy hides the progress dialog so it does not outlive the
 * screen.
 */
package com.dalvimex.application.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.dalvimex.R;
import com.pvmslib.pvmsbase.Pvms506BackActivity;

import java.util.ArrayList;
import java.util.List;

import core.base.dialog.listener.ConfirmDialogListener;
import core.base.permission.callback.PermissionListener;
import lib.base.ui.ToastUtil;

/** Base of the app's screens: loading indicator, messages, permissions and a confirm dialog. */
public abstract class Pvms506WithBackActivity extends Pvms506BackActivity {
    /**
     * Bound to the main looper, so runnables posted from worker threads run on the UI thread.
     */
    protected Handler handler = new Handler(Looper.getMainLooper());
    private ProgressDialog loadingDialog;
    /**
     * Holds one pending request at a time: a second checkPermissions before the answer replaces
     * the first listener.
     */
    private PermissionListener permissionListener;

    public void showLoading() {
        showLoading(null);
    }

    public void showLoading(String message) {
        // A finishing activity can no longer show a dialog, so the call is ignored then.
        if (isFinishing()) return;
        // The dialog is created once and reused; setCancelable(false) keeps the back key from
        // dismissing it while a request runs.
        if (loadingDialog == null) {
            loadingDialog = new ProgressDialog(this);
            loadingDialog.setCancelable(false);
        }
        loadingDialog.setMessage(TextUtils.isEmpty(message) ? "" : message);
        // Calling again while the dialog is showing only updates the message, so nested calls do
        // not stack dialogs.
        if (!loadingDialog.isShowing()) loadingDialog.show();
    }

    public void hideLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) loadingDialog.dismiss();
    }

    /** A string resource id shows that string; any other value is a server or device code. */
    public void showToast(int resIdOrCode) {
        ToastUtil.show(this, resIdOrCode);
    }

    public void showToast(String text) {
        ToastUtil.show(this, text);
    }

    public Activity getActivity() {
        return this;
    }

    /** True when all are granted already; else asks for them and answers through the listener. */
    public boolean checkPermissions(int rationaleRes, int requestCode, PermissionListener listener, String... permissions) {
        List<String> missing = new ArrayList<>();
        for (String p : permissions) {
            if (ContextCompat.checkSelfPermission(this, p) != PackageManager.PERMISSION_GRANTED) missing.add(p);
        }
        if (missing.isEmpty()) return true;
        for (String p : missing) {
            // The rationale toast is shown at most once, when any missing permission needs one.
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, p)) {
                showToast(rationaleRes);
                break;
            }
        }
        permissionListener = listener;
        ActivityCompat.requestPermissions(this, missing.toArray(new String[0]), requestCode);
        return false;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionListener listener = permissionListener;
        // With no pending listener, only the superclass handles the result.
        if (listener == null) return;
        permissionListener = null;
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        // A permission with no matching grant result counts as denied.
        for (int i = 0; i < permissions.length; i++) {
            (i < grantResults.length && grantResults[i] == PackageManager.PERMISSION_GRANTED ? granted : denied).add(permissions[i]);
        }
        // One denied permission makes the whole request denied, and onDenied receives only the
        // denied ones.
        if (denied.isEmpty()) listener.onGranted(requestCode, granted);
        else listener.onDenied(requestCode, denied);
    }

    public void showConfirmDialog(String title, String message, boolean cancelable, ConfirmDialogListener listener) {
        new AlertDialog.Builder(this)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(cancelable)
                .setPositiveButton(R.string.el, (d, w) -> {
                    if (listener != null) listener.onConfirm();
                })
                .setNegativeButton(R.string.qy, (d, w) -> {
                    if (listener != null) listener.onCancel();
                })
                .show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        hideLoading();
    }
}
