/*
 * Common lifecycle for the app's fragments. onCreateView inflates getLayoutId, binds the
 * ButterKnife views, then calls initView and initData in that order, and onDestroyView unbinds
 * them. onVisible and refreshPersonalInfo fire whenever the fragment is both resumed and shown,
 * whether it got there by resuming or by being unhidden. The toast and loading helpers forward to
 * the hosting activity and do nothing when it is absent or of another type.
 */
package lib.core.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.dalvimex.application.activity.Pvms506WithBackActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import lib.base.ui.ToastUtil;

/** Base of the fragments: inflates the layout, binds the views, then runs the view and data hooks. */
public abstract class BaseFragment extends Fragment {
    private Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        // Binding comes before initView so subclasses can use their bound fields there; the
        // Unbinder is kept for onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        initView(view);
        initData();
        return view;
    }

    public abstract int getLayoutId();

    public void initView(View view) {
    }

    public void initData() {
    }

    /** Runs each time the fragment comes into view. */
    public void onVisible() {
    }

    /** Refreshes the account header; runs after onVisible. */
    public void refreshPersonalInfo() {
    }

    @Override
    public void onResume() {
        super.onResume();
        // Hidden fragments resume together with their host; this check holds back their hooks
        // until they are shown.
        if (!isHidden()) {
            onVisible();
            refreshPersonalInfo();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Unhiding before resume is left to onResume, so each appearance fires the hooks once.
        if (!hidden && isResumed()) {
            onVisible();
            refreshPersonalInfo();
        }
    }

    public void showToast(int resIdOrCode) {
        // The activity is null once the fragment is detached, for example when a late callback
        // arrives.
        if (getActivity() != null) ToastUtil.show(getActivity(), resIdOrCode);
    }

    public void showToast(String text) {
        if (getActivity() != null) ToastUtil.show(getActivity(), text);
    }

    public void showLoading() {
        if (getActivity() instanceof Pvms506WithBackActivity) ((Pvms506WithBackActivity) getActivity()).showLoading();
    }

    public void hideLoading() {
        if (getActivity() instanceof Pvms506WithBackActivity) ((Pvms506WithBackActivity) getActivity()).hideLoading();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding clears the bound view fields, so they must not be used after this point.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }
}
