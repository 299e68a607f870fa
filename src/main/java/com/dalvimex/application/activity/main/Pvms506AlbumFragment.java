/*
 * Runs a two-page album screen: a ViewPager holding a photo list and a video list, kept in step
 * with a CommonTabLayout header. Clicks on the bound views do one of two things. Some swap the
 * header between the tab strip and a local-media menu, and each swap broadcasts an AlbumModeEvent
 * on the default EventBus. Others post action, sort or filter events tagged with the current page
 * index, which the list fragments can pick up. initView builds the tab data first and takes the
 * pager titles from it, so tabs and pages share one order. Changing page, or the fragment becoming
 * visible again, resets the header to the tab strip.
 */
package com.dalvimex.application.activity.main;

import org.greenrobot.eventbus.EventBus;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.dalvimex.R;

import androidx.fragment.app.FragmentPagerAdapter;

import lib.core.base.BaseFragment;
import core.app.feature.ui.album.PhotoListFragment;
import core.app.feature.ui.album.VideoListFragment;
import core.app.feature.event.AlbumActionEvent;
import core.app.feature.event.AlbumFilterEvent;
import core.app.feature.event.AlbumModeEvent;
import core.app.feature.event.AlbumSortEvent;

import java.util.ArrayList;

/**
 * 相册
 */

public class Pvms506AlbumFragment extends BaseFragment {
    /**
     * Page indices of the ViewPager. 0 is the photo list and 1 is the video list, matching
     * TitlePagerAdapter.getItem. Keep them in step with the order in which tabs are added in
     * initView.
     */
    public static final int PAGE_INDEX_FIRST = 0;
    public static final int PAGE_INDEX_SECOND = 1;
    /**
     * Set by Pvms506AlbumFragment_ViewBinding's constructor and set back to null by its unbind, so
     * these view fields are usable only between those two calls.
     */
    @BindView(R.id.a3i)
    public ViewPager pvms506mViewPager;

    @BindView(R.id.a0n)
    public CommonTabLayout pvms506mTabLayout;
    /**
     * This menu and pvms506fl_tab are shown one at a time: showLocalMediaMenu and showAlbumTabs
     * always set one to VISIBLE and the other to GONE.
     */
    @BindView(R.id.zf)
    public View pvms506rl_menu_local_media;
    /**
     * Also a click target: its id is in onViewClicked's list and opens the local-media menu.
     */
    @BindView(R.id.ue)
    public View pvms506ib_edit;
    @BindView(R.id.u7)
    public View pvms506fl_tab;

    /**
     * Tab data for CommonTabLayout. getTabTitle() gives the title, getTabSelectedIcon() the selected
     * icon and getTabUnselectedIcon() the unselected icon.
     */
    public class TabEntity implements CustomTabEntity {
        private String title;
        private int selectedIcon;
        private int unselectedIcon;

        public TabEntity(String title, int selectedIcon, int unselectedIcon) {
            this.title = title;
            this.selectedIcon = selectedIcon;
            this.unselectedIcon = unselectedIcon;
        }

        @Override
        public String getTabTitle() {
            return title;
        }

        @Override
        public int getTabSelectedIcon() {
            return selectedIcon;
        }

        @Override
        public int getTabUnselectedIcon() {
            return unselectedIcon;
        }
    }

    /**
     * Hides the tab strip, shows the local-media menu and posts AlbumModeEvent(1). The event is
     * posted even if the menu is already open, so subscribers may see repeats.
     */
    public void showLocalMediaMenu() {
        pvms506fl_tab.setVisibility(View.GONE);
        pvms506rl_menu_local_media.setVisibility(View.VISIBLE);
        EventBus.getDefault().post(new AlbumModeEvent(1));
    }

    /**
     * Exact reverse of showLocalMediaMenu, posting AlbumModeEvent(0). It runs from several paths
     * (the click handler, onVisible and onPageSelected), so subscribers may get mode 0 many times
     * in a row.
     */
    public void showAlbumTabs() {
        pvms506fl_tab.setVisibility(View.VISIBLE);
        pvms506rl_menu_local_media.setVisibility(View.GONE);
        EventBus.getDefault().post(new AlbumModeEvent(0));
    }

    /**
     * Each time the fragment becomes visible, a menu left open is closed and mode 0 is posted
     * again.
     */
    @Override
    public void onVisible() {
        super.onVisible();
        showAlbumTabs();
    }

    /**
     * The id list must match the five views given listeners in the binding class; only clicks on
     * those views reach this switch.
     */
    @OnClick({R.id.td, R.id.te, R.id.th, R.id.tg, R.id.ue})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ue:
                showLocalMediaMenu();
                break;
            case R.id.td:
                showAlbumTabs();
                break;
            // Action, sort and filter all tag their event with the visible page. For example, on
            // the second page getCurrentItem() returns 1, so AlbumActionEvent(1) is posted. Any
            // other index posts nothing.
            case R.id.te:
                switch (pvms506mViewPager.getCurrentItem()) {
                    case PAGE_INDEX_FIRST:
                        EventBus.getDefault().post(new AlbumActionEvent(PAGE_INDEX_FIRST));
                        break;
                    case PAGE_INDEX_SECOND:
                        EventBus.getDefault().post(new AlbumActionEvent(PAGE_INDEX_SECOND));
                        break;
                }
                break;
            case R.id.th:
                switch (pvms506mViewPager.getCurrentItem()) {
                    case PAGE_INDEX_FIRST:
                        EventBus.getDefault().post(new AlbumSortEvent(PAGE_INDEX_FIRST));
                        break;
                    case PAGE_INDEX_SECOND:
                        EventBus.getDefault().post(new AlbumSortEvent(PAGE_INDEX_SECOND));
                        break;
                }
                break;
            case R.id.tg:
                switch (pvms506mViewPager.getCurrentItem()) {
                    case PAGE_INDEX_FIRST:
                        EventBus.getDefault().post(new AlbumFilterEvent(PAGE_INDEX_FIRST));
                        break;
                    case PAGE_INDEX_SECOND:
                        EventBus.getDefault().post(new AlbumFilterEvent(PAGE_INDEX_SECOND));
                        break;
                }
                break;
        }
    }

    @Override
    public int getLayoutId() {
        // This layout must contain every view the binding class looks up, because each lookup is
        // required.
        return R.layout.dd;
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        // The first entry titles page 0 and the second titles page 1 in TitlePagerAdapter.getItem,
        // so adding or reordering tabs must follow getItem's cases.
        ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();
        tabEntities.add(new TabEntity(getString(R.string.p8), 0, 0));
        tabEntities.add(new TabEntity(getString(R.string.s0), 0, 0));
        pvms506mTabLayout.setTabData(tabEntities);
        // Titles are copied from the tab entities, so the adapter's page count equals the tab
        // count (2 here).
        String[] titles = new String[tabEntities.size()];
        for (int i = 0; i < tabEntities.size(); i++) {
            titles[i] = tabEntities.get(i).getTabTitle();
        }
        pvms506mViewPager.setAdapter(new TitlePagerAdapter(getChildFragmentManager(), titles));
        // Tapping a tab moves the pager, and the page listener below moves the tab indicator, so
        // either control keeps the other in step.
        pvms506mTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabReselect(int position) {
            }

            @Override
            public void onTabSelect(int position) {
                pvms506mViewPager.setCurrentItem(position);
            }
        });
        pvms506mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                pvms506mTabLayout.setCurrentTab(position);
                // Switching page, by swipe or by tab, also closes the local-media menu.
                showAlbumTabs();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        pvms506mTabLayout.setCurrentTab(0);
        // With two pages the limit is 2 - 1 = 1, so both list fragments are kept alive when off
        // screen. It follows the adapter count if pages are added.
        pvms506mViewPager.setOffscreenPageLimit(pvms506mViewPager.getAdapter().getCount() - 1);
        pvms506mTabLayout.setIndicatorAnimEnable(true);
        pvms506mTabLayout.setIndicatorBounceEnable(true);
    }

    /**
     * Page count equals titles.length. getItem builds PhotoListFragment for 0 and VideoListFragment
     * for 1.
     */
    public class TitlePagerAdapter extends FragmentPagerAdapter {
        /**
         * Holds the array passed in by initView.
         */
        private CharSequence[] titles;

        public TitlePagerAdapter(FragmentManager fm, CharSequence[] titles) {
            super(fm);
            this.titles = titles;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // No bounds check: position must be below titles.length.
            return titles[position];
        }

        @Override
        public Fragment getItem(int position) {
            // Only positions 0 and 1 get a fragment; others return null. getCount, driven by
            // titles.length, must therefore not exceed 2 unless cases are added.
            Fragment fragment = null;
            switch (position) {
                case PAGE_INDEX_FIRST:
                    fragment = new PhotoListFragment();
                    break;
                case PAGE_INDEX_SECOND:
                    fragment = new VideoListFragment();
                    break;
            }
            return fragment;
        }

        @Override
        public int getCount() {
            return titles.length;
        }

    }

}
