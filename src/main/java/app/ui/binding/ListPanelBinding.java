/*
 * Binds a panel layout rooted in a LinearLayout with a list view, an image button, a title text
 * view and a relative-layout container. The inflate overloads inflate the layout and delegate to
 * bind. bind looks up the four children in order and builds the instance only when all of them are
 * present. The button, title and container use the same IDs as EditFormBinding and
 * RecyclerListBinding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dalvimex.R;
import com.dalvimex.application.widget.base.BasePvms506RelativeLayout;
import com.dalvimex.application.widget.base.BasePvms506TextView;

public final class ListPanelBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ListView listView;

    @NonNull
    public final ImageButton button;

    @NonNull
    public final BasePvms506TextView titleText;

    @NonNull
    public final BasePvms506RelativeLayout container;

    private ListPanelBinding(@NonNull LinearLayout rootView, @NonNull ListView listView, @NonNull ImageButton button,
            @NonNull BasePvms506TextView titleText, @NonNull BasePvms506RelativeLayout container) {
        this.rootView = rootView;
        this.listView = listView;
        this.button = button;
        this.titleText = titleText;
        this.container = container;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ListPanelBinding inflate(@NonNull LayoutInflater inflater) {
        // Leaves the root detached, with no layout params from a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListPanelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing false keeps root as the bound view, and parent only shapes layout params. When
        // attachToParent is true, parent must not be null.
        View root = inflater.inflate(R.layout.a7, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListPanelBinding bind(@NonNull View rootView) {
        // The list view is checked first, so a layout missing it reports R.id.lg even if every
        // other child is also absent.
        int id;
        id = R.id.lg;
        ListView listView = rootView.findViewById(id);
        if (listView != null) {
            id = R.id.rb;
            ImageButton button = rootView.findViewById(id);
            if (button != null) {
                id = R.id.a0x;
                BasePvms506TextView titleText = rootView.findViewById(id);
                if (titleText != null) {
                    id = R.id.a0z;
                    BasePvms506RelativeLayout container = rootView.findViewById(id);
                    if (container != null) {
                        // The root must be a LinearLayout or this cast throws ClassCastException.
                        return new ListPanelBinding((LinearLayout) rootView, listView, button, titleText, container);
                    }
                }
            }
        }
        // id holds the first view that could not be found
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
