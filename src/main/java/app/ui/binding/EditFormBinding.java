/*
 * Binds a form layout rooted in a LinearLayout that holds an image button, a title text view, a
 * relative-layout container and five edit texts. The inflate overloads inflate the layout and hand
 * the root to bind. bind looks up the eight children one by one and builds the instance through
 * the private constructor only when all of them exist. Otherwise it throws a NullPointerException
 * that names the first missing ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dalvimex.R;
import com.dalvimex.application.widget.base.BasePvms506EditText;
import com.dalvimex.application.widget.base.BasePvms506RelativeLayout;
import com.dalvimex.application.widget.base.BasePvms506TextView;

public final class EditFormBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageButton button;

    @NonNull
    public final BasePvms506TextView titleText;

    @NonNull
    public final BasePvms506RelativeLayout container;

    @NonNull
    public final BasePvms506EditText inputOne;

    @NonNull
    public final BasePvms506EditText inputTwo;

    @NonNull
    public final BasePvms506EditText inputThree;

    @NonNull
    public final BasePvms506EditText inputFour;

    @NonNull
    public final BasePvms506EditText inputFive;

    /**
     * Only bind calls this, so every field is guaranteed non-null by the lookups that come before
     * it.
     */
    private EditFormBinding(@NonNull LinearLayout rootView, @NonNull ImageButton button,
            @NonNull BasePvms506TextView titleText, @NonNull BasePvms506RelativeLayout container,
            @NonNull BasePvms506EditText inputOne, @NonNull BasePvms506EditText inputTwo,
            @NonNull BasePvms506EditText inputThree, @NonNull BasePvms506EditText inputFour,
            @NonNull BasePvms506EditText inputFive) {
        this.rootView = rootView;
        this.button = button;
        this.titleText = titleText;
        this.container = container;
        this.inputOne = inputOne;
        this.inputTwo = inputTwo;
        this.inputThree = inputThree;
        this.inputFour = inputFour;
        this.inputFive = inputFive;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static EditFormBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root is detached and has no parent-derived layout params
        // until the caller adds it somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EditFormBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing false keeps the root as the inflated result and lets parent supply only layout
        // params. A true attachToParent with a null parent fails at addView.
        View root = inflater.inflate(R.layout.a6, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EditFormBinding bind(@NonNull View rootView) {
        // The lookups run in a fixed order and stop at the first null, leaving its ID in id. For
        // example, if the button, title and container are found but the first edit text is absent,
        // the exception names R.id.a_8. The generic findViewById converts each result to the
        // declared type, so a view of the wrong class with a matching ID throws
        // ClassCastException.
        int id;
        id = R.id.rb;
        ImageButton button = rootView.findViewById(id);
        if (button != null) {
            id = R.id.a0x;
            BasePvms506TextView titleText = rootView.findViewById(id);
            if (titleText != null) {
                id = R.id.a0z;
                BasePvms506RelativeLayout container = rootView.findViewById(id);
                if (container != null) {
                    id = R.id.a_8;
                    BasePvms506EditText inputOne = rootView.findViewById(id);
                    if (inputOne != null) {
                        id = R.id.a_9;
                        BasePvms506EditText inputTwo = rootView.findViewById(id);
                        if (inputTwo != null) {
                            id = R.id.a__;
                            BasePvms506EditText inputThree = rootView.findViewById(id);
                            if (inputThree != null) {
                                id = R.id.a_a;
                                BasePvms506EditText inputFour = rootView.findViewById(id);
                                if (inputFour != null) {
                                    id = R.id.a_b;
                                    BasePvms506EditText inputFive = rootView.findViewById(id);
                                    if (inputFive != null) {
                                        // Building the instance requires a LinearLayout root; any
                                        // other root class throws ClassCastException here.
                                        return new EditFormBinding((LinearLayout) rootView, button, titleText,
                                                container, inputOne, inputTwo, inputThree, inputFour, inputFive);
                                    }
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
