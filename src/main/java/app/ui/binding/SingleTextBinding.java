/*
 * Binds a layout whose root is itself a single text view, so there are no children to look up and
 * no missing-view path. Both inflate methods end in bind, which wraps the root as both getRoot and
 * textView.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dalvimex.R;
import com.dalvimex.application.widget.base.BasePvms506TextView;

import java.util.Objects;

public final class SingleTextBinding implements ViewBinding {

    @NonNull
    private final BasePvms506TextView rootView;

    @NonNull
    public final BasePvms506TextView textView;

    private SingleTextBinding(@NonNull BasePvms506TextView rootView, @NonNull BasePvms506TextView textView) {
        this.rootView = rootView;
        this.textView = textView;
    }

    @Override
    @NonNull
    public BasePvms506TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static SingleTextBinding inflate(@NonNull LayoutInflater inflater) {
        // Leaves the inflated text view detached from any parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SingleTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // When attachToParent is true, parent must be non-null for addView.
        View root = inflater.inflate(R.layout.bj, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SingleTextBinding bind(@NonNull View rootView) {
        // A null root throws NullPointerException with the message "rootView" before the cast is
        // reached.
        Objects.requireNonNull(rootView, "rootView");
        // The root must be a BasePvms506TextView or this throws ClassCastException. The same
        // object is then passed as both the root and textView.
        BasePvms506TextView textView = (BasePvms506TextView) rootView;
        return new SingleTextBinding(textView, textView);
    }
}
