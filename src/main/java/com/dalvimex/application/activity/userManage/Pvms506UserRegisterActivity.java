/*
 * Hosts registration as a two-page ViewPager: phone registration at index 0 and account
 * registration at index 1. Two text toggles switch pages, and only the toggle for the other page
 * is visible. The server button opens SelectCountryActivity for a result. The chosen server is
 * saved, shown on the button, and used to fetch server info that sets the pay server address.
 * Where phone registration is unsupported, the pager is held on page 1 and both toggles stay
 * hidden.
 */
package com.dalvimex.application.activity.userManage;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.Player.web.response.ResponseServer;
import com.cretin.tools.select.model.SelectModel;
import com.dalvimex.R;
import com.dalvimex.application.activity.Pvms506WithBackActivity;

import androidx.fragment.app.FragmentPagerAdapter;

import base.common.settings.AppSettings;
import base.common.utils.AppUtils;
import lib.core.util.Logger;
import lib.base.util.AppConfig;

/**
 *describe：用户注册模块
 */
public class Pvms506UserRegisterActivity extends Pvms506WithBackActivity {
    /**
     * The pager and these three views are assigned by the generated binder and set to null by
     * unbind.
     */
    @BindView(R.id.a3i)
    public ViewPager pvms506mViewPager;
    @BindView(R.id.a2r)
    public TextView pvms506tv_phone;
    @BindView(R.id.a2_)
    public TextView pvms506tv_email;
    @BindView(R.id.a01)
    public Button pvms506_server_btn;
    private TabPagerAdapter adapter;
    /**
     * The same code goes to SelectCountryActivity.startForResult and is checked in
     * onActivityResult, so the two must stay equal.
     */
    private static final int REQUEST_CODE = 0x001;

    public static void start(Context context) {
        Intent mIntent = new Intent(context, Pvms506UserRegisterActivity.class);
        context.startActivity(mIntent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE) {
            if (resultCode == RESULT_OK) {
                // The key "model" must match the one SelectCountryActivity puts into its result
                // intent.
                SelectModel model = (SelectModel) data.getSerializableExtra("model");
                if (model != null) {
                    //保存区号和名字
                    AppSettings.saveServer(this, model.getName(), (String) model.getExtra());
                    pvms506_server_btn.setText(model.getName());

                    // 获取服务器信息
                    AppSettings.fetchServerInfo(this, new Handler() {
                        @Override
                        public void handleMessage(@NonNull Message msg) {
                            super.handleMessage(msg);
                            ResponseServer response = (ResponseServer) msg.obj;
                            if (response != null && response.h != null) {
                                if (response.h.e == 200) {
                                    AppConfig.payServer = response.b.pay_ip + ":" + response.b.pay_port;
                                } else {
                                    Logger.log("获取服务器失败! code=" + response.h.e);
                                    // A reply that carries a header reports its status code. A
                                    // null reply or a missing header reports msg.what, as in the
                                    // branch below.
                                    showToast(getString(R.string.qz) + " code:" + response.h.e);
                                }
                            } else {
                                Logger.log("获取服务器失败! error=" + msg.what);
                                showToast(getString(R.string.qz) + " e:" + msg.what);
                            }
                        }
                    });
                }
            }
        }
    }

    @OnClick({R.id.a2r, R.id.a2_, R.id.a01})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Tapping the phone toggle opens page 0 and swaps in the email toggle; the email
            // toggle does the reverse. Only the toggle for the page not on screen stays visible.
            case R.id.a2r:
                pvms506tv_email.setVisibility(View.VISIBLE);
                pvms506tv_phone.setVisibility(View.GONE);
                pvms506mViewPager.setCurrentItem(0, true);
                break;
            case R.id.a2_:
                pvms506tv_email.setVisibility(View.GONE);
                pvms506tv_phone.setVisibility(View.VISIBLE);
                pvms506mViewPager.setCurrentItem(1, true);
                break;
            // The reply arrives in onActivityResult under REQUEST_CODE; a cancel there changes
            // nothing.
            case R.id.a01:
                SelectCountryActivity.startForResult(this, REQUEST_CODE);
                break;
            default:
                break;
        }

    }

    @Override
    public void initData() {
        super.initData();
        // Without phone registration the pager moves to the account page and both toggles are
        // hidden, so the user cannot switch back by tapping.
        if (!AppUtils.supportsPhoneRegister(getActivity())) {
            pvms506mViewPager.setCurrentItem(1);
            pvms506tv_email.setVisibility(View.GONE);
            pvms506tv_phone.setVisibility(View.GONE);
        }
    }

    @Override
    public void onAfterInit() {
        super.onAfterInit();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // The button first shows the name already saved in settings; a later pick in
        // onActivityResult replaces it.
        pvms506_server_btn.setText(AppSettings.serverName);
        // getCount follows the length of this titles array, so it must have exactly as many
        // entries as getItem has cases, two here.
        adapter = new TabPagerAdapter(getSupportFragmentManager(), new CharSequence[]{"Phone", "Account"});
        // No page is selected here. An unsupported device is moved to page 1 in initData and held
        // there by the listener below.
        pvms506mViewPager.setAdapter(adapter);
        pvms506mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Keeps the toggles in step with swipes, using the same rule as the clicks in
                // onViewClicked. Without phone registration a swipe back to page 0 returns to
                // page 1, and both toggles stay hidden.
                if (!AppUtils.supportsPhoneRegister(getActivity())) {
                    pvms506mViewPager.setCurrentItem(1);
                    return;
                }
                // Matches the click rule: page 0 shows the email toggle and page 1 shows the phone
                // toggle.
                if (i == 0) {
                    pvms506tv_email.setVisibility(View.VISIBLE);
                    pvms506tv_phone.setVisibility(View.GONE);
                } else if (i == 1) {
                    pvms506tv_email.setVisibility(View.GONE);
                    pvms506tv_phone.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.cr;
    }

    /**
     * Tab适配器
     */
    public class TabPagerAdapter extends FragmentPagerAdapter {

        private CharSequence[] titles;

        public TabPagerAdapter(FragmentManager fm, CharSequence[] titles) {
            super(fm);
            this.titles = titles;
        }

        /**
         * FragmentPagerAdapter calls getItem only when it has no fragment for a position yet, so
         * each page's fragment is normally built once and then reused.
         */
        @Override
        public Fragment getItem(int position) {
            switch (position) {
                case 0:
                    return new Pvms506RegisterByPhoneFragment();
                case 1:
                    return new Pvms506RegisterByAccountFragment();
                default:
                    break;
            }
            return null;
        }

        @Override
        public int getCount() {
            return titles.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }
    }
}
