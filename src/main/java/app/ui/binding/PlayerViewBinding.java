/*
 * Binds the views of a layout whose root is a LinearLayout to typed final fields. inflate creates
 * the layout from R.layout.fe and passes its root to bind. bind looks up eleven required children
 * by id in nested order and only then casts the root and builds the binding. A missing child ends
 * bind with a NullPointerException naming its id, and there are no optional views, so every field
 * of a returned binding is non-null.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.viewbinding.ViewBinding;

import com.pvmslib.pvmsplay.Pvms506PlayLayout;
import com.dalvimex.R;
import com.dalvimex.application.widget.base.BasePvms506RelativeLayout;
import com.dalvimex.application.widget.base.BasePvms506TextView;

public final class PlayerViewBinding implements ViewBinding {
    /**
     * Exposed only through getRoot; typed LinearLayout because bind casts the root to that class.
     */
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    public final ImageButton previousButton;
    @NonNull
    public final ImageButton playButton;
    @NonNull
    public final ImageButton pauseButton;
    @NonNull
    public final ImageButton nextButton;
    @NonNull
    public final ImageButton stopButton;
    @NonNull
    public final FrameLayout overlayFrame;
    @NonNull
    public final ImageButton backButton;
    @NonNull
    public final Pvms506PlayLayout playLayout;
    @NonNull
    public final BasePvms506TextView captionText;
    @NonNull
    public final BasePvms506RelativeLayout titleLayout;
    @NonNull
    public final PreviewView cameraPreview;

    /**
     * Plain field assignment with no checks; its parameter order must match the argument order at
     * the call in bind.
     */
    private PlayerViewBinding(
            @NonNull LinearLayout rootLayout,
            @NonNull ImageButton previousButton,
            @NonNull ImageButton playButton,
            @NonNull ImageButton pauseButton,
            @NonNull ImageButton nextButton,
            @NonNull ImageButton stopButton,
            @NonNull FrameLayout overlayFrame,
            @NonNull ImageButton backButton,
            @NonNull Pvms506PlayLayout playLayout,
            @NonNull BasePvms506TextView captionText,
            @NonNull BasePvms506RelativeLayout titleLayout,
            @NonNull PreviewView cameraPreview
    ) {
        this.rootLayout = rootLayout;
        this.previousButton = previousButton;
        this.playButton = playButton;
        this.pauseButton = pauseButton;
        this.nextButton = nextButton;
        this.stopButton = stopButton;
        this.overlayFrame = overlayFrame;
        this.backButton = backButton;
        this.playLayout = playLayout;
        this.captionText = captionText;
        this.titleLayout = titleLayout;
        this.cameraPreview = cameraPreview;
    }

    /**
     * Each lookup runs only if the previous one found a view, and any null result falls through to
     * the throw at the end.
     */
    @NonNull
    public static PlayerViewBinding bind(@NonNull View view) {
        // Set before every lookup so it always names the lookup being attempted; if the first five
        // buttons are found but R.id.hx is not, the throw reports R.id.hx.
        int id = R.id.co;
        ImageButton previousButton = view.findViewById(R.id.co);
        if (previousButton != null) {
            id = R.id.cp;
            ImageButton playButton = view.findViewById(R.id.cp);
            if (playButton != null) {
                id = R.id.cq;
                ImageButton pauseButton = view.findViewById(R.id.cq);
                if (pauseButton != null) {
                    id = R.id.cr;
                    ImageButton nextButton = view.findViewById(R.id.cr);
                    if (nextButton != null) {
                        id = R.id.cu;
                        ImageButton stopButton = view.findViewById(R.id.cu);
                        if (stopButton != null) {
                            id = R.id.hx;
                            FrameLayout overlayFrame = view.findViewById(R.id.hx);
                            if (overlayFrame != null) {
                                id = R.id.rb;
                                ImageButton backButton = view.findViewById(R.id.rb);
                                if (backButton != null) {
                                    id = R.id.y5;
                                    Pvms506PlayLayout playLayout = view.findViewById(R.id.y5);
                                    if (playLayout != null) {
                                        id = R.id.a0x;
                                        BasePvms506TextView captionText = view.findViewById(R.id.a0x);
                                        if (captionText != null) {
                                            id = R.id.a0z;
                                            BasePvms506RelativeLayout titleLayout = view.findViewById(R.id.a0z);
                                            if (titleLayout != null) {
                                                id = R.id.aar;
                                                PreviewView cameraPreview = view.findViewById(R.id.aar);
                                                if (cameraPreview != null) {
                                                    // The root is cast only after all eleven lookups
                                                    // succeed, so a root that is not a LinearLayout
                                                    // throws ClassCastException only when every child is
                                                    // present. Six arguments share the type ImageButton,
                                                    // so swapping two of them still compiles but binds
                                                    // the wrong buttons.
                                                    return new PlayerViewBinding((LinearLayout) view,
                                                            previousButton,
                                                            playButton,
                                                            pauseButton,
                                                            nextButton,
                                                            stopButton,
                                                            overlayFrame,
                                                            backButton,
                                                            playLayout,
                                                            captionText,
                                                            titleLayout,
                                                            cameraPreview);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // Reached only from a failed lookup; id holds that lookup's id, and getResourceName gives
        // its package:type/entry name for the message.
        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }

    @NonNull
    public static PlayerViewBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent: the layout_ attributes on the root yield no LayoutParams, and the caller must
        // attach the root itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PlayerViewBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // false makes inflate return the new root rather than parent; a non-null parent still
        // supplies LayoutParams.
        View view = inflater.inflate(R.layout.fe, parent, false);
        if (attachToParent) {
            // parent must be non-null when attachToParent is true. The root is attached before
            // bind runs, so it stays attached if bind throws.
            parent.addView(view);
        }
        return bind(view);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        // Returns the view passed to bind, after its cast to LinearLayout.
        return rootLayout;
    }
}
