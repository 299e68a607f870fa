/*
 * A DialogFragment that shows the string list in its arguments as single-choice rows, checks the
 * row equal to the preselected text, and reports a tap or the negative button to an optional
 * listener. Builder fills the arguments Bundle, and build() always stores an items array, empty
 * when none was set, so onCreateDialog never reads a missing list. Title and cancelability also
 * travel in the arguments; the listener and the preselection live only on the instance.
 */
package support.common.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import com.dalvimex.R;

import java.util.Arrays;

/** Single-choice list dialog: a tap picks an item and closes; Cancel closes without a pick. */
public class SelectDialog extends DialogFragment {
    private static final String TITLE = "title";
    private static final String ITEMS = "items";
    private static final String CANCELABLE = "cancelable";

    public interface OnSelectListener {
        void onSelect(int position, String content);

        void onCancel();
    }

    private OnSelectListener listener;
    /**
     * Matched with equals through indexOf; null or a text not in the list gives -1, which leaves
     * every row unchecked.
     */
    private String selectedItem;

    public void setOnSelectListener(OnSelectListener listener) {
        this.listener = listener;
    }

    /** Preselects the item whose text equals this one (none when no item does). */
    public void setSelectedItem(String selectedItem) {
        this.selectedItem = selectedItem;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before onCreateDialog; when the Builder never set CANCELABLE, the default true
        // applies.
        setCancelable(requireArguments().getBoolean(CANCELABLE, true));
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        String[] items = requireArguments().getStringArray(ITEMS);
        int checked = Arrays.asList(items).indexOf(selectedItem);
        return new AlertDialog.Builder(requireActivity())
                .setTitle(requireArguments().getString(TITLE))
                .setSingleChoiceItems(items, checked, (d, which) -> {
                    dismiss();
                    // which is the tapped row's index, so items[which] is the text shown on that
                    // row.
                    if (listener != null) listener.onSelect(which, items[which]);
                })
                .setNegativeButton(R.string.qy, (d, which) -> {
                    // Only this button reaches onCancel; a back press or an outside tap cancels
                    // the dialog without calling the listener, because the fragment's own onCancel
                    // is not overridden.
                    if (listener != null) listener.onCancel();
                })
                .create();
    }

    public static class Builder {
        private final Bundle args = new Bundle();

        public Builder setCancelable(boolean cancelable) {
            args.putBoolean(CANCELABLE, cancelable);
            return this;
        }

        public Builder setTitle(String title) {
            args.putString(TITLE, title);
            return this;
        }

        public Builder setItems(String[] items) {
            args.putStringArray(ITEMS, items);
            return this;
        }

        public SelectDialog build() {
            SelectDialog dialog = new SelectDialog();
            if (!args.containsKey(ITEMS)) args.putStringArray(ITEMS, new String[0]);
            dialog.setArguments(args);
            return dialog;
        }
    }
}
