/*
 * Binds a list layout rooted in a LinearLayout with an image button, a RecyclerView, a title text
 * view and a relative-layout container. Both inflate methods finish in bind, which looks up each
 * child in a fixed order. bind creates the instance through the private constructor or throws a
 * NullPointerException naming the first missing ID. The IDs for the button, title and container
 * match those in ListPanelBinding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dalvimex.R;
import com.dalvimex.application.widget.base.BasePvms506RelativeLayout;
import com.dalvimex.application.widget.base.BasePvms506TextView;

public final class RecyclerListBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageButton button;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final BasePvms506TextView titleText;

    @NonNull
    public final BasePvms506RelativeLayout container;

    private RecyclerListBinding(@NonNull LinearLayout rootView, @NonNull ImageButton button,
            @NonNull RecyclerView recyclerView, @NonNull BasePvms506TextView titleText,
            @NonNull BasePvms506RelativeLayout container) {
        this.rootView = rootView;
        this.button = button;
        this.recyclerView = recyclerView;
        this.titleText = titleText;
        this.container = container;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RecyclerListBinding inflate(@NonNull LayoutInflater inflater) {
        // Produces a detached root, so the caller must add it to a hierarchy before it is shown.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RecyclerListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflates with attach set to false so root is the inflated view itself, and attaches
        // manually afterward. A null parent with attachToParent true fails at addView.
        View root = inflater.inflate(R.layout.cz, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RecyclerListBinding bind(@NonNull View rootView) {
        // For example, if the button is found but R.id.z5 is absent, the chain stops there and the
        // exception names R.id.z5 without checking the title or container.
        int id;
        id = R.id.rb;
        ImageButton button = rootView.findViewById(id);
        if (button != null) {
            id = R.id.z5;
            RecyclerView recyclerView = rootView.findViewById(id);
            if (recyclerView != null) {
                id = R.id.a0x;
                BasePvms506TextView titleText = rootView.findViewById(id);
                if (titleText != null) {
                    id = R.id.a0z;
                    BasePvms506RelativeLayout container = rootView.findViewById(id);
                    if (container != null) {
                        // Requires a LinearLayout root; any other class throws ClassCastException.
                        return new RecyclerListBinding((LinearLayout) rootView, button, recyclerView, titleText,
                                container);
                    }
                }
            }
        }
        // id holds the first view that could not be found
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
