/*
 * Binds the views of one inflated layout to typed final fields, so callers reach each child view
 * without their own findViewById calls. inflate creates the layout from R.layout.ef and hands its
 * root to bind. bind looks up twenty-nine required children by id in a fixed nested order, uses
 * the root itself as formLayout, and looks up one more child that may be absent. A missing
 * required child ends bind with a NullPointerException naming that id, and a root of another class
 * ends it with a ClassCastException. After construction the object only hands out the references
 * it holds.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBinding;

import com.dalvimex.R;
import com.dalvimex.application.widget.base.BasePvms506RelativeLayout;
import com.dalvimex.application.widget.base.BasePvms506TextView;

/**
 * Instances exist only through bind, since the constructor is private, and inflate reaches the
 * constructor through bind as well. Every field is final, so a binding keeps pointing at the views
 * it was built from even if the layout is inflated again; a new layout needs a new binding.
 */
public final class FormViewBinding implements ViewBinding {
    /**
     * Kept private and exposed only through getRoot. Its type is BasePvms506RelativeLayout because
     * bind obtains it by casting the root view to that class.
     */
    @NonNull
    private final BasePvms506RelativeLayout rootLayout;
    /**
     * The NonNull fields are non-null because bind checks each lookup before it calls the
     * constructor; the annotations themselves add no check at run time.
     */
    @NonNull
    public final AppCompatCheckBox agreeCheckBox;
    @NonNull
    public final TextView titleView;
    @NonNull
    public final LinearLayout protocolLayout;
    @NonNull
    public final TextView privacyPolicyText;
    @NonNull
    public final TextView userAgreementText;
    @NonNull
    public final CheckBox showPasswordCheckBox;
    @NonNull
    public final Button loginButton;
    @NonNull
    public final CheckBox secondCheckBox;
    @NonNull
    public final ImageView thumbnailImage;
    @NonNull
    public final BasePvms506TextView forgotPasswordText;
    @NonNull
    public final ImageView loginTypeImage;
    @NonNull
    public final ImageView arrowImage;
    @NonNull
    public final ImageView closeImage;
    /**
     * Not found by id: bind fills it with the root view itself, so it is the same object that
     * getRoot returns, and code may use either reference.
     */
    @NonNull
    public final BasePvms506RelativeLayout formLayout;
    @NonNull
    public final LinearLayout rowLayoutOne;
    @NonNull
    public final LinearLayout rowLayoutTwo;
    @NonNull
    public final LinearLayout loginTypeLayout;
    @NonNull
    public final LinearLayout rowLayoutFour;
    @NonNull
    public final LinearLayout hotspotLayout;
    @NonNull
    public final LinearLayout rowLayoutSix;
    @NonNull
    public final ImageView guestLoginImage;
    @NonNull
    public final EditText passwordInput;
    @NonNull
    public final EditText userNameInput;
    @NonNull
    public final BasePvms506TextView registerText;
    @NonNull
    public final Button primaryButton;
    @NonNull
    public final Button serverButton;
    @NonNull
    public final Spinner areaCodeSpinner;
    @NonNull
    public final BasePvms506TextView loginTypeText;
    @NonNull
    public final BasePvms506TextView footerText;
    @NonNull
    public final ImageView agreementImage;
    /**
     * The only field that may be null: bind stores whatever its lookup returns without a check, so
     * callers must test it before each use.
     */
    @Nullable
    public final BasePvms506RelativeLayout optionalLayout;

    /**
     * Only assigns the arguments to the fields, with no checks. Parameters follow the field
     * declaration order, which is not the order bind looks views up in. Many parameters share a
     * type (CheckBox, Button, ImageView, LinearLayout), so arguments passed in the wrong position
     * still compile but bind the wrong views; a new view must be added at the same position in the
     * field list, this parameter list and the argument list in bind.
     */
    private FormViewBinding(
            @NonNull BasePvms506RelativeLayout rootLayout,
            @NonNull AppCompatCheckBox agreeCheckBox,
            @NonNull TextView titleView,
            @NonNull LinearLayout protocolLayout,
            @NonNull TextView privacyPolicyText,
            @NonNull TextView userAgreementText,
            @NonNull CheckBox showPasswordCheckBox,
            @NonNull Button loginButton,
            @NonNull CheckBox secondCheckBox,
            @NonNull ImageView thumbnailImage,
            @NonNull BasePvms506TextView forgotPasswordText,
            @NonNull ImageView loginTypeImage,
            @NonNull ImageView arrowImage,
            @NonNull ImageView closeImage,
            @NonNull BasePvms506RelativeLayout formLayout,
            @NonNull LinearLayout rowLayoutOne,
            @NonNull LinearLayout rowLayoutTwo,
            @NonNull LinearLayout loginTypeLayout,
            @NonNull LinearLayout rowLayoutFour,
            @NonNull LinearLayout hotspotLayout,
            @NonNull LinearLayout rowLayoutSix,
            @NonNull ImageView guestLoginImage,
            @NonNull EditText passwordInput,
            @NonNull EditText userNameInput,
            @NonNull BasePvms506TextView registerText,
            @NonNull Button primaryButton,
            @NonNull Button serverButton,
            @NonNull Spinner areaCodeSpinner,
            @NonNull BasePvms506TextView loginTypeText,
            @NonNull BasePvms506TextView footerText,
            @NonNull ImageView agreementImage,
            @Nullable BasePvms506RelativeLayout optionalLayout
    ) {
        this.rootLayout = rootLayout;
        this.agreeCheckBox = agreeCheckBox;
        this.titleView = titleView;
        this.protocolLayout = protocolLayout;
        this.privacyPolicyText = privacyPolicyText;
        this.userAgreementText = userAgreementText;
        this.showPasswordCheckBox = showPasswordCheckBox;
        this.loginButton = loginButton;
        this.secondCheckBox = secondCheckBox;
        this.thumbnailImage = thumbnailImage;
        this.forgotPasswordText = forgotPasswordText;
        this.loginTypeImage = loginTypeImage;
        this.arrowImage = arrowImage;
        this.closeImage = closeImage;
        this.formLayout = formLayout;
        this.rowLayoutOne = rowLayoutOne;
        this.rowLayoutTwo = rowLayoutTwo;
        this.loginTypeLayout = loginTypeLayout;
        this.rowLayoutFour = rowLayoutFour;
        this.hotspotLayout = hotspotLayout;
        this.rowLayoutSix = rowLayoutSix;
        this.guestLoginImage = guestLoginImage;
        this.passwordInput = passwordInput;
        this.userNameInput = userNameInput;
        this.registerText = registerText;
        this.primaryButton = primaryButton;
        this.serverButton = serverButton;
        this.areaCodeSpinner = areaCodeSpinner;
        this.loginTypeText = loginTypeText;
        this.footerText = footerText;
        this.agreementImage = agreementImage;
        this.optionalLayout = optionalLayout;
    }

    /**
     * Looks up each required child under the given root in a fixed order, each inside the null
     * check of the one before, so the first missing view stops the search and control falls
     * through every closing brace to the throw at the end. Only when all twenty-nine required
     * lookups succeed and the root casts to BasePvms506RelativeLayout does it build and return a
     * binding. A view without these children as descendants cannot be bound.
     */
    @NonNull
    public static FormViewBinding bind(@NonNull View view) {
        // Holds the id of the lookup currently being tried; it is set before each findViewById so
        // that, when that lookup returns null, the throw reports that id. Its starting value
        // covers the very first lookup.
        int id = R.id.ee;
        // findViewById checks the root and then its descendants and returns the first view whose
        // id matches, or null if none does. Its result is assigned to the declared type without a
        // written cast, so a view of another class under this id throws ClassCastException here
        // instead of yielding null.
        AppCompatCheckBox agreeCheckBox = view.findViewById(R.id.ee);
        if (agreeCheckBox != null) {
            id = R.id.ix;
            TextView titleView = view.findViewById(R.id.ix);
            if (titleView != null) {
                id = R.id.j3;
                LinearLayout protocolLayout = view.findViewById(R.id.j3);
                if (protocolLayout != null) {
                    id = R.id.jh;
                    TextView privacyPolicyText = view.findViewById(R.id.jh);
                    if (privacyPolicyText != null) {
                        id = R.id.ji;
                        TextView userAgreementText = view.findViewById(R.id.ji);
                        if (userAgreementText != null) {
                            id = R.id.ra;
                            // From here the lookups run secondCheckBox, then loginButton, then
                            // showPasswordCheckBox, unlike the field order; when several of these
                            // views are missing, the reported id is the first missing one in this
                            // lookup order.
                            CheckBox secondCheckBox = view.findViewById(R.id.ra);
                            if (secondCheckBox != null) {
                                id = R.id.rn;
                                Button loginButton = view.findViewById(R.id.rn);
                                if (loginButton != null) {
                                    id = R.id.sh;
                                    CheckBox showPasswordCheckBox = view.findViewById(R.id.sh);
                                    if (showPasswordCheckBox != null) {
                                        id = R.id.u6;
                                        ImageView thumbnailImage = view.findViewById(R.id.u6);
                                        if (thumbnailImage != null) {
                                            id = R.id.u9;
                                            BasePvms506TextView forgotPasswordText = view.findViewById(R.id.u9);
                                            if (forgotPasswordText != null) {
                                                id = R.id.v7;
                                                ImageView loginTypeImage = view.findViewById(R.id.v7);
                                                if (loginTypeImage != null) {
                                                    id = R.id.v8;
                                                    ImageView arrowImage = view.findViewById(R.id.v8);
                                                    if (arrowImage != null) {
                                                        id = R.id.uy;
                                                        ImageView closeImage = view.findViewById(R.id.uy);
                                                        if (closeImage != null) {
                                                            // The cast runs only after the thirteen lookups
                                                            // above have succeeded, so a root missing one of
                                                            // those children reports a NullPointerException even
                                                            // if it is not a BasePvms506RelativeLayout. A root
                                                            // of another class whose first thirteen children are
                                                            // present throws ClassCastException here.
                                                            BasePvms506RelativeLayout formLayout = (BasePvms506RelativeLayout) view;
                                                            // Lookups from here on must still follow the cast.
                                                            // The cast result is used as both the root and
                                                            // formLayout.
                                                            id = R.id.wh;
                                                            // Each lookup still searches from view, the uncast
                                                            // root; view and formLayout are the same object, so
                                                            // either reference finds the same children.
                                                            LinearLayout rowLayoutOne = view.findViewById(R.id.wh);
                                                            if (rowLayoutOne != null) {
                                                                id = R.id.wm;
                                                                LinearLayout rowLayoutTwo = view.findViewById(R.id.wm);
                                                                if (rowLayoutTwo != null) {
                                                                    id = R.id.wq;
                                                                    LinearLayout loginTypeLayout = view.findViewById(R.id.wq);
                                                                    if (loginTypeLayout != null) {
                                                                        id = R.id.wx;
                                                                        LinearLayout rowLayoutFour = view.findViewById(R.id.wx);
                                                                        if (rowLayoutFour != null) {
                                                                            id = R.id.vz;
                                                                            LinearLayout hotspotLayout = view.findViewById(R.id.vz);
                                                                            if (hotspotLayout != null) {
                                                                                id = R.id.xh;
                                                                                LinearLayout rowLayoutSix = view.findViewById(R.id.xh);
                                                                                if (rowLayoutSix != null) {
                                                                                    id = R.id.r0;
                                                                                    ImageView guestLoginImage = view.findViewById(R.id.r0);
                                                                                    if (guestLoginImage != null) {
                                                                                        id = R.id.xl;
                                                                                        // If the tree holds more than one view with a given
                                                                                        // id, only the first one found is bound; the others
                                                                                        // cannot be reached through this binding.
                                                                                        EditText passwordInput = view.findViewById(R.id.xl);
                                                                                        if (passwordInput != null) {
                                                                                            id = R.id.xm;
                                                                                            EditText userNameInput = view.findViewById(R.id.xm);
                                                                                            if (userNameInput != null) {
                                                                                                id = R.id.z7;
                                                                                                BasePvms506TextView registerText = view.findViewById(R.id.z7);
                                                                                                if (registerText != null) {
                                                                                                    id = R.id.a00;
                                                                                                    Button primaryButton = view.findViewById(R.id.a00);
                                                                                                    if (primaryButton != null) {
                                                                                                        id = R.id.a01;
                                                                                                        Button serverButton = view.findViewById(R.id.a01);
                                                                                                        if (serverButton != null) {
                                                                                                            id = R.id.a09;
                                                                                                            Spinner areaCodeSpinner = view.findViewById(R.id.a09);
                                                                                                            if (areaCodeSpinner != null) {
                                                                                                                id = R.id.a2k;
                                                                                                                BasePvms506TextView loginTypeText = view.findViewById(R.id.a2k);
                                                                                                                if (loginTypeText != null) {
                                                                                                                    id = R.id.a1r;
                                                                                                                    BasePvms506TextView footerText = view.findViewById(R.id.a1r);
                                                                                                                    if (footerText != null) {
                                                                                                                        id = R.id.a3l;
                                                                                                                        ImageView agreementImage = view.findViewById(R.id.a3l);
                                                                                                                        // Last required check. Once it passes, the method
                                                                                                                        // returns the new binding and never reaches the
                                                                                                                        // throw below.
                                                                                                                        if (agreementImage != null) {
                                                                                                                            // Not required: may be null
                                                                                                                            BasePvms506RelativeLayout optionalLayout = view.findViewById(R.id.a4y);
                                                                                                                            // formLayout is passed twice, as rootLayout and as
                                                                                                                            // formLayout. getRoot() and the formLayout field
                                                                                                                            // therefore return the same object. optionalLayout
                                                                                                                            // is passed whether or not it was found.
                                                                                                                            return new FormViewBinding(
                                                                                                                                    formLayout,
                                                                                                                                    agreeCheckBox,
                                                                                                                                    titleView,
                                                                                                                                    protocolLayout,
                                                                                                                                    privacyPolicyText,
                                                                                                                                    userAgreementText,
                                                                                                                                    showPasswordCheckBox,
                                                                                                                                    loginButton,
                                                                                                                                    secondCheckBox,
                                                                                                                                    thumbnailImage,
                                                                                                                                    forgotPasswordText,
                                                                                                                                    loginTypeImage,
                                                                                                                                    arrowImage,
                                                                                                                                    closeImage,
                                                                                                                                    formLayout,
                                                                                                                                    rowLayoutOne,
                                                                                                                                    rowLayoutTwo,
                                                                                                                                    loginTypeLayout,
                                                                                                                                    rowLayoutFour,
                                                                                                                                    hotspotLayout,
                                                                                                                                    rowLayoutSix,
                                                                                                                                    guestLoginImage,
                                                                                                                                    passwordInput,
                                                                                                                                    userNameInput,
                                                                                                                                    registerText,
                                                                                                                                    primaryButton,
                                                                                                                                    serverButton,
                                                                                                                                    areaCodeSpinner,
                                                                                                                                    loginTypeText,
                                                                                                                                    footerText,
                                                                                                                                    agreementImage,
                                                                                                                                    optionalLayout
                                                                                                                            );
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
                                }
                            }
                        }
                    }
                }
            }
        }

        // Reached from any failed required check, since each nested if falls through to here. id
        // then holds the last id assigned, which is the one whose lookup returned null. For
        // example, if every view up to closeImage is found but the lookup for R.id.wh returns
        // null, id was set to R.id.wh just before it, and getResourceName renders that id in
        // package:type/entry form for the message. A failed cast never reaches this line.
        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }

    /**
     * Inflates with no parent and without attaching, so the layout_ attributes on the layout's
     * root are not turned into LayoutParams, and the caller must add getRoot() to a container
     * itself for it to be shown.
     */
    @NonNull
    public static FormViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates the layout and binds it in one step. When attachToParent is true, parent must be
     * non-null, since it is dereferenced to add the root; when it is false, parent only supplies
     * LayoutParams for the root and may be null.
     */
    @NonNull
    public static FormViewBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // false is passed even when attaching: with false, inflate returns the new layout root
        // rather than parent, and bind needs that root. Attaching is then done by hand on the next
        // lines.
        View root = inflater.inflate(R.layout.ef, parent, false);
        if (attachToParent) {
            // Adds the root as the last child of parent before bind runs, so if bind then throws
            // for a missing view, the root stays attached to parent.
            parent.addView(root);
        }
        // Any exception from bind reaches the caller, and no binding is returned in that case.
        return bind(root);
    }

    /**
     * Returns the view that was passed to bind. It is the same object as formLayout.
     */
    @NonNull
    @Override
    public BasePvms506RelativeLayout getRoot() {
        // Holds the same reference as the public formLayout field, fixed at construction.
        return rootLayout;
    }
}
