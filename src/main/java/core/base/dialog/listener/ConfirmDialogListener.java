/*
 * Answers from a confirm dialog: one method for OK, one for Cancel.
 */
package core.base.dialog.listener;

public interface ConfirmDialogListener {
    void onConfirm();

    void onCancel();
}
