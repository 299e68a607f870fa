/*
 * Hosts a two-page forgot-password screen. A ViewPager's adapter builds a phone-reset fragment at
 * position 0 and an account-reset fragment at position 1. Two labels act as switches, and only the
 * label for the page not shown is visible. onViewClicked handles taps and the page-change listener
 * handles swipes, and both apply the same visibility rule. When AppUtils.supportsPhoneRegister
 * returns false, both labels are hidden and the pager is held on page 1. The matching binding
 * class fills the view fields and routes label clicks to onViewClicked.
 */
package com.dalvimex.application.activity.userManage;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalvimex.R;
import com.dalvimex.application.activity.Pvms506WithBackActivity;

import base.common.utils.AppUtils;
import androidx.fragment.app.FragmentPagerAdapter;

public class Pvms506ForgetPwdActivity extends Pvms506WithBackActivity {
    @BindView(R.id.a3i)
    public ViewPager pvms506mViewPager;
    @BindView(R.id.a2r)
    public TextView pvms506tv_phone;
    @BindView(R.id.a2_)
    public TextView pvms506tv_email;
    private ForgetPwdPagerAdapter pagerAdapter;

    /**
     * Opens this screen with a plain Intent that carries no extras.
     */
    public static void launch(Context context) {
        Intent intent = new Intent(context, Pvms506ForgetPwdActivity.class);
        context.startActivity(intent);
    }

    @OnClick({R.id.a2r, R.id.a2_,})
    public void onViewClicked(View view) {
        // Tapping the phone label shows page 0 and swaps that label for the email label, while
        // tapping the email label does the reverse and shows page 1. The page change also fires
        // onPageSelected, which sets the same visibility again.
        switch (view.getId()) {
            case R.id.a2r:
                pvms506tv_phone.setVisibility(View.GONE);
                pvms506tv_email.setVisibility(View.VISIBLE);
                pvms506mViewPager.setCurrentItem(0, true);
                break;
            case R.id.a2_:
                pvms506tv_email.setVisibility(View.GONE);
                pvms506tv_phone.setVisibility(View.VISIBLE);
                pvms506mViewPager.setCurrentItem(1, true);
                break;

        }
    }

    @Override
    public void initData() {
        super.initData();
        // Hiding both labels removes the only tap route to page 0, and the page-change listener in
        // initView blocks the swipe route.
        if (!AppUtils.supportsPhoneRegister(getActivity())) {
            /** 不支持手机找回时只显示账号页**/
            pvms506mViewPager.setCurrentItem(1);
            pvms506tv_phone.setVisibility(View.GONE);
            pvms506tv_email.setVisibility(View.GONE);
        }
    }

    @Override
    public void onAfterInit() {
        super.onAfterInit();
    }


    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // The titles array length is what getCount() returns, so it has to stay at two to match the
        // positions getItem() builds.
        pagerAdapter = new ForgetPwdPagerAdapter(getSupportFragmentManager(),
                new CharSequence[]{"Phone", "Account"});
        // The adapter must be set before any setCurrentItem call, or the pager has no pages to
        // move to.
        pvms506mViewPager.setAdapter(pagerAdapter);

        pvms506mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Keeps the labels in step when the page changes by swipe as well as by tap.
                // Positions other than 0 and 1 leave them unchanged. Without phone reset a swipe
                // back to page 0 returns to page 1, and both labels stay hidden.
                if (!AppUtils.supportsPhoneRegister(getActivity())) {
                    pvms506mViewPager.setCurrentItem(1);
                    return;
                }
                if (i == 0) {
                    pvms506tv_phone.setVisibility(View.GONE);
                    pvms506tv_email.setVisibility(View.VISIBLE);
                } else if (i == 1) {
                    pvms506tv_phone.setVisibility(View.VISIBLE);
                    pvms506tv_email.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.ce;
    }

    /**
     * Pages are created on demand by getItem. Positions other than 0 and 1 yield null, and
     * getPageTitle indexes pageTitles directly, so a position past the array's end throws
     * ArrayIndexOutOfBoundsException.
     */
    public class ForgetPwdPagerAdapter extends FragmentPagerAdapter {

        private CharSequence[] pageTitles;

        public ForgetPwdPagerAdapter(FragmentManager fragmentManager, CharSequence[] pageTitles) {
            super(fragmentManager);
            this.pageTitles = pageTitles;
        }

        @Override
        public int getCount() {
            return pageTitles.length;
        }

        @Override
        public Fragment getItem(int position) {
            switch (position) {
                case 0:
                    return new Pvms506ForgetPwdByPhoneFragment();
                case 1:
                    return new Pvms506ForgetPwdByAccountFragment();
                default:
                    return null;
            }
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return pageTitles[position];
        }
    }
}
