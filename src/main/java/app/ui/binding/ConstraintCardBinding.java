/*
 * Binds a card layout rooted in a ConstraintLayout that holds an image button, an image view and
 * four text views, keeping each as a final field so callers avoid repeated lookups. Both inflate
 * methods inflate the layout and then call bind, which can also take a root that is already
 * inflated. bind is the only caller of the private constructor, so every instance holds six
 * non-null children.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dalvimex.R;
import com.dalvimex.application.widget.base.BasePvms506TextView;

public final class ConstraintCardBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageButton button;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final BasePvms506TextView textOne;

    @NonNull
    public final BasePvms506TextView textTwo;

    @NonNull
    public final BasePvms506TextView textThree;

    @NonNull
    public final BasePvms506TextView textFour;

    /**
     * Private so that every instance passes through bind, which has already checked each argument
     * for null.
     */
    private ConstraintCardBinding(@NonNull ConstraintLayout rootView, @NonNull ImageButton button,
            @NonNull ImageView imageView, @NonNull BasePvms506TextView textOne, @NonNull BasePvms506TextView textTwo,
            @NonNull BasePvms506TextView textThree, @NonNull BasePvms506TextView textFour) {
        this.rootView = rootView;
        this.button = button;
        this.imageView = imageView;
        this.textOne = textOne;
        this.textTwo = textTwo;
        this.textThree = textThree;
        this.textFour = textFour;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ConstraintCardBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no layout params from a container and stays detached, so
        // the caller must add it to a hierarchy.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ConstraintCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The inflater gets false even when attaching, so parent only supplies layout params and
        // the returned view is the root rather than parent. Attachment then happens below, which
        // means parent must be non-null whenever attachToParent is true.
        View root = inflater.inflate(R.layout.dr, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ConstraintCardBinding bind(@NonNull View rootView) {
        // Each ID goes into id before its lookup, so the chain tracks how far it got. For example,
        // if the button and image view are found but the first text view is not, the exception
        // names R.id.a1s.
        int id;
        id = R.id.uc;
        ImageButton button = rootView.findViewById(id);
        if (button != null) {
            id = R.id.uj;
            ImageView imageView = rootView.findViewById(id);
            if (imageView != null) {
                id = R.id.a1s;
                BasePvms506TextView textOne = rootView.findViewById(id);
                if (textOne != null) {
                    id = R.id.a28;
                    BasePvms506TextView textTwo = rootView.findViewById(id);
                    if (textTwo != null) {
                        id = R.id.a2e;
                        BasePvms506TextView textThree = rootView.findViewById(id);
                        if (textThree != null) {
                            id = R.id.a34;
                            BasePvms506TextView textFour = rootView.findViewById(id);
                            if (textFour != null) {
                                // The root itself must be a ConstraintLayout, or this cast throws
                                // ClassCastException even though all six children were found.
                                return new ConstraintCardBinding((ConstraintLayout) rootView, button, imageView,
                                        textOne, textTwo, textThree, textFour);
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
