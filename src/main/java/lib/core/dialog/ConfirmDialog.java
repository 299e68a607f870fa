/*
 * DialogFragment for a confirm prompt made through ConfirmDialogBuilder. The builder puts the
 * message and the Cancel flag into the arguments Bundle and sets cancelability on the fragment,
 * and onCreateDialog reads them back to build an AlertDialog. The listener is a plain field set
 * after building, so it is not kept when the fragment is recreated, and the buttons then do
 * nothing.
 */
package lib.core.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import com.dalvimex.R;

import core.base.dialog.listener.ConfirmDialogListener;

/** A message with OK, and Cancel when asked for; the buttons answer through the listener. */
public class ConfirmDialog extends DialogFragment {
    private static final String MESSAGE = "message";
    private static final String SHOW_CANCEL = "showCancel";
    private ConfirmDialogListener listener;

    public void setListener(ConfirmDialogListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Arguments come from the Bundle so they survive recreation; without a Bundle there is no
        // message and no Cancel button.
        Bundle args = getArguments() == null ? new Bundle() : getArguments();
        AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity())
                .setMessage(args.getString(MESSAGE))
                .setPositiveButton(R.string.el, (d, w) -> {
                    if (listener != null) listener.onConfirm();
                });
        // Without Cancel only OK is shown; closing the dialog by back or an outside touch calls
        // neither listener method.
        if (args.getBoolean(SHOW_CANCEL)) {
            builder.setNegativeButton(R.string.qy, (d, w) -> {
                if (listener != null) listener.onCancel();
            });
        }
        return builder.create();
    }

    public static class ConfirmDialogBuilder {
        private String message;
        /**
         * Defaults: the dialog can be dismissed by back and by an outside touch, and it has no
         * Cancel button.
         */
        private boolean cancelable = true;
        private boolean showCancel;

        public ConfirmDialogBuilder setMessage(String message) {
            this.message = message;
            return this;
        }

        public ConfirmDialogBuilder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public ConfirmDialogBuilder setShowCancel(boolean showCancel) {
            this.showCancel = showCancel;
            return this;
        }

        public ConfirmDialog build() {
            ConfirmDialog dialog = new ConfirmDialog();
            Bundle args = new Bundle();
            args.putString(MESSAGE, message);
            args.putBoolean(SHOW_CANCEL, showCancel);
            dialog.setArguments(args);
            // Cancelability is set on the fragment rather than in the arguments, since the
            // DialogFragment applies it to the dialog it shows.
            dialog.setCancelable(cancelable);
            return dialog;
        }
    }
}
