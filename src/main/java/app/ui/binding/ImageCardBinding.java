/*
 * Binds a card layout rooted in a ConstraintLayout with two image views and two text views. The
 * root is exposed both through getRoot and through the container field. Each inflate method
 * inflates the layout and passes the root to bind, which checks the four children in order and
 * throws a NullPointerException naming the first one it cannot find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dalvimex.R;
import com.dalvimex.application.widget.base.BasePvms506TextView;

public final class ImageCardBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView imageOne;

    @NonNull
    public final ImageView imageTwo;

    /**
     * Holds the same object that getRoot returns, because bind fills it from the root view and not
     * from a child lookup.
     */
    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final BasePvms506TextView textOne;

    @NonNull
    public final BasePvms506TextView textTwo;

    private ImageCardBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageOne,
            @NonNull ImageView imageTwo, @NonNull ConstraintLayout container, @NonNull BasePvms506TextView textOne,
            @NonNull BasePvms506TextView textTwo) {
        this.rootView = rootView;
        this.imageOne = imageOne;
        this.imageTwo = imageTwo;
        this.container = container;
        this.textOne = textOne;
        this.textTwo = textTwo;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ImageCardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ImageCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflates without attaching so the root is what gets bound. A true attachToParent needs a
        // non-null parent for the addView call.
        View root = inflater.inflate(R.layout.bl, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ImageCardBinding bind(@NonNull View rootView) {
        // If both images are found but the first text view is missing, id holds R.id.a9n when the
        // exception is built.
        int id;
        id = R.id.k9;
        ImageView imageOne = rootView.findViewById(id);
        if (imageOne != null) {
            id = R.id.kd;
            ImageView imageTwo = rootView.findViewById(id);
            if (imageTwo != null) {
                // The root layout doubles as the container view
                ConstraintLayout container = (ConstraintLayout) rootView;
                id = R.id.a9n;
                BasePvms506TextView textOne = rootView.findViewById(id);
                if (textOne != null) {
                    id = R.id.aaf;
                    BasePvms506TextView textTwo = rootView.findViewById(id);
                    if (textTwo != null) {
                        return new ImageCardBinding((ConstraintLayout) rootView, imageOne, imageTwo, container,
                                textOne, textTwo);
                    }
                }
            }
        }
        // id holds the first view that could not be found
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
