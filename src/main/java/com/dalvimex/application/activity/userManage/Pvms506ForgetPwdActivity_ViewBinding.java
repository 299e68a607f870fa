/*
 * Connects the forgot-password activity to its layout. It looks up the pager and the two labels,
 * stores them in the activity's fields and sends clicks on either label to onViewClicked. unbind
 * may run only once. It clears those fields and detaches both click listeners, using the label
 * references it keeps for itself.
 */
package com.dalvimex.application.activity.userManage;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvimex.R;

import androidx.annotation.UiThread;
import androidx.annotation.CallSuper;

public class Pvms506ForgetPwdActivity_ViewBinding implements Unbinder {
    private Pvms506ForgetPwdActivity target;
    private View phoneView;
    private View emailView;

    @UiThread
    public Pvms506ForgetPwdActivity_ViewBinding(Pvms506ForgetPwdActivity target) {
        // Uses the window's decor view as the search root, so the whole activity layout is
        // searched.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public Pvms506ForgetPwdActivity_ViewBinding(final Pvms506ForgetPwdActivity target, View source) {
        this.target = target;

        target.pvms506mViewPager = Utils.findRequiredViewAsType(source, R.id.a3i, "field 'pvms506mViewPager'", ViewPager.class);

        View view = Utils.findRequiredView(source, R.id.a2r, "field 'pvms506tv_phone' and method 'onViewClicked'");
        target.pvms506tv_phone = Utils.castView(view, R.id.a2r, "field 'pvms506tv_phone'", TextView.class);
        phoneView = view;
        // The debouncing listener drops a click that arrives right after another one, so quick
        // repeated taps are not all passed on.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.a2_, "field 'pvms506tv_email' and method 'onViewClicked'");
        target.pvms506tv_email = Utils.castView(view, R.id.a2_, "field 'pvms506tv_email'", TextView.class);
        emailView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        Pvms506ForgetPwdActivity target = this.target;
        // Nulling target first makes a second call fail here rather than act on fields it has
        // already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;


        target.pvms506mViewPager = null;
        target.pvms506tv_phone = null;
        target.pvms506tv_email = null;

        phoneView.setOnClickListener(null);
        phoneView = null;
        emailView.setOnClickListener(null);
        emailView = null;
    }
}
