/*
 * Binds an options layout rooted in a LinearLayout with two radio buttons, a radio group, an inner
 * linear container, two checkboxes and a time picker view. The inflate overloads inflate the
 * layout and call bind. bind checks the seven children in a fixed order and builds the instance
 * through the private constructor only when every one is found. Otherwise it throws a
 * NullPointerException naming the first missing ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dalvimex.R;
import com.dalvimex.application.widget.Pvms506TimePickerView;

public final class TimePickerOptionsBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RadioButton radioOne;

    @NonNull
    public final RadioButton radioTwo;

    @NonNull
    public final LinearLayout optionsContainer;

    @NonNull
    public final CheckBox checkOne;

    @NonNull
    public final CheckBox checkTwo;

    @NonNull
    public final Pvms506TimePickerView timePicker;

    @NonNull
    public final RadioGroup radioGroup;

    /**
     * Only bind calls this, after confirming that every argument is non-null.
     */
    private TimePickerOptionsBinding(@NonNull LinearLayout rootView, @NonNull RadioButton radioOne,
            @NonNull RadioButton radioTwo, @NonNull LinearLayout optionsContainer, @NonNull CheckBox checkOne,
            @NonNull CheckBox checkTwo, @NonNull Pvms506TimePickerView timePicker, @NonNull RadioGroup radioGroup) {
        this.rootView = rootView;
        this.radioOne = radioOne;
        this.radioTwo = radioTwo;
        this.optionsContainer = optionsContainer;
        this.checkOne = checkOne;
        this.checkTwo = checkTwo;
        this.timePicker = timePicker;
        this.radioGroup = radioGroup;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TimePickerOptionsBinding inflate(@NonNull LayoutInflater inflater) {
        // Returns a detached root without parent-derived layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TimePickerOptionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passes false so root, not parent, is what gets bound. Attaching afterward requires a
        // non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.en, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TimePickerOptionsBinding bind(@NonNull View rootView) {
        // The radio buttons are checked before the radio group, even though the group is stored
        // last. For example, if all views up to the checkboxes are found but R.id.a0w is missing,
        // the exception names R.id.a0w and the radio group is never looked up. Each result is cast
        // to its declared type, so a matching ID on a different class throws ClassCastException.
        int id;
        id = R.id.dk;
        RadioButton radioOne = rootView.findViewById(id);
        if (radioOne != null) {
            id = R.id.dl;
            RadioButton radioTwo = rootView.findViewById(id);
            if (radioTwo != null) {
                id = R.id.kk;
                LinearLayout optionsContainer = rootView.findViewById(id);
                if (optionsContainer != null) {
                    id = R.id.sm;
                    CheckBox checkOne = rootView.findViewById(id);
                    if (checkOne != null) {
                        id = R.id.sn;
                        CheckBox checkTwo = rootView.findViewById(id);
                        if (checkTwo != null) {
                            id = R.id.a0w;
                            Pvms506TimePickerView timePicker = rootView.findViewById(id);
                            if (timePicker != null) {
                                id = R.id.a4p;
                                RadioGroup radioGroup = rootView.findViewById(id);
                                if (radioGroup != null) {
                                    // The root itself must be a LinearLayout for this cast to
                                    // succeed.
                                    return new TimePickerOptionsBinding((LinearLayout) rootView, radioOne, radioTwo,
                                            optionsContainer, checkOne, checkTwo, timePicker, radioGroup);
                                }
                            }
                        }
                    }
                }
            }
        }
        // id holds the first view that could not be found
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
