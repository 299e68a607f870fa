/*
 * Stand-in for material-dialogs 0.9.x (com.afollestad:material-dialogs), built on the platform
 * AlertDialog: title, content, an optional one-line input, positive/negative buttons whose callbacks
 * run before the dialog dismisses itself (0.9.x auto-dismiss). Called members only.
 */
package com.afollestad.materialdialogs;

import android.app.AlertDialog;
import android.content.Context;
import android.widget.EditText;

/**
 * Unlike the library's MaterialDialog, which itself extends Dialog, this class only wraps a
 * platform AlertDialog. So it cannot be passed or cast where a Dialog is expected.
 */
public class MaterialDialog {

    public interface SingleButtonCallback {
        void onClick(MaterialDialog dialog, DialogAction which);
    }

    public interface InputCallback {
        void onInput(MaterialDialog dialog, CharSequence input);
    }

    private final AlertDialog dialog;
    private final EditText input;

    private MaterialDialog(Builder b) {
        AlertDialog.Builder ab = new AlertDialog.Builder(b.context).setCancelable(b.cancelable);
        if (b.title != 0) ab.setTitle(b.title);
        if (b.content != 0) ab.setMessage(b.content);
        if (b.inputCallback != null) {
            input = new EditText(b.context);
            input.setSingleLine(true);
            input.setHint(b.inputHint);
            input.setText(b.inputPrefill);
            ab.setView(input);
        } else {
            input = null;
        }
        if (b.positiveText != 0) {
            ab.setPositiveButton(b.positiveText, (d, w) -> {
                if (b.onPositive != null) b.onPositive.onClick(this, DialogAction.POSITIVE);
                if (b.inputCallback != null) b.inputCallback.onInput(this, input.getText());
            });
        }
        if (b.negativeText != 0) {
            ab.setNegativeButton(b.negativeText, (d, w) -> {
                if (b.onNegative != null) b.onNegative.onClick(this, DialogAction.NEGATIVE);
            });
        }
        dialog = ab.create();
    }

    /** The input field of a dialog built with input(...), else null. */
    public EditText getInputEditText() {
        return input;
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public static class Builder {
        private final Context context;
        private int title;
        private int content;
        private boolean cancelable = true;
        private int positiveText;
        private int negativeText;
        private SingleButtonCallback onPositive;
        private SingleButtonCallback onNegative;
        private CharSequence inputHint;
        private CharSequence inputPrefill;
        private InputCallback inputCallback;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder title(int titleRes) {
            title = titleRes;
            return this;
        }

        public Builder content(int contentRes) {
            content = contentRes;
            return this;
        }

        public Builder cancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder positiveText(int textRes) {
            positiveText = textRes;
            return this;
        }

        public Builder negativeText(int textRes) {
            negativeText = textRes;
            return this;
        }

        public Builder onPositive(SingleButtonCallback callback) {
            onPositive = callback;
            return this;
        }

        public Builder onNegative(SingleButtonCallback callback) {
            onNegative = callback;
            return this;
        }

        /** A one-line input field with this hint and prefilled text; callback gets its text on positive. */
        public Builder input(CharSequence hint, CharSequence prefill, InputCallback callback) {
            inputHint = hint;
            inputPrefill = prefill;
            inputCallback = callback;
            return this;
        }

        public MaterialDialog build() {
            return new MaterialDialog(this);
        }
    }
}
