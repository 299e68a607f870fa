/*
 * Binds a web page layout rooted in a LinearLayout with an image button, a relative-layout
 * container, a title text view and a WebView. The inflate methods inflate the layout and pass the
 * root to bind. bind looks up the four children in order and throws a NullPointerException naming
 * the first one that is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dalvimex.R;
import com.dalvimex.application.widget.base.BasePvms506RelativeLayout;
import com.dalvimex.application.widget.base.BasePvms506TextView;

public final class WebPageBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageButton button;

    @NonNull
    public final BasePvms506RelativeLayout container;

    @NonNull
    public final BasePvms506TextView titleText;

    @NonNull
    public final WebView webView;

    private WebPageBinding(@NonNull LinearLayout rootView, @NonNull ImageButton button,
            @NonNull BasePvms506RelativeLayout container, @NonNull BasePvms506TextView titleText,
            @NonNull WebView webView) {
        this.rootView = rootView;
        this.button = button;
        this.container = container;
        this.titleText = titleText;
        this.webView = webView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static WebPageBinding inflate(@NonNull LayoutInflater inflater) {
        // Leaves the root detached, so the caller must attach it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WebPageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflates without attaching so the returned view is the root. A true attachToParent
        // requires a non-null parent.
        View root = inflater.inflate(R.layout.c_, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WebPageBinding bind(@NonNull View rootView) {
        // The title is looked up under R.id.a37, not R.id.a0x as in the other panel bindings. A
        // layout that uses R.id.a0x for its title therefore fails here with R.id.a37 named in the
        // exception.
        int id;
        id = R.id.rb;
        ImageButton button = rootView.findViewById(id);
        if (button != null) {
            id = R.id.a0z;
            BasePvms506RelativeLayout container = rootView.findViewById(id);
            if (container != null) {
                id = R.id.a37;
                BasePvms506TextView titleText = rootView.findViewById(id);
                if (titleText != null) {
                    id = R.id.a3k;
                    WebView webView = rootView.findViewById(id);
                    if (webView != null) {
                        // Requires a LinearLayout root, or this cast throws ClassCastException.
                        return new WebPageBinding((LinearLayout) rootView, button, container, titleText, webView);
                    }
                }
            }
        }
        // id holds the first view that could not be found
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
