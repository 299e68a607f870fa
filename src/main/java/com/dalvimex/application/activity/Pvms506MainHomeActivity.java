/*
 * Hosts two tab pages in one container and switches between them by showing and hiding fragments
 * in a single transaction. initView first reuses any fragments the FragmentManager restored under
 * their tags, so a recreated activity does not add a second copy, then checks the saved tab, which
 * reaches showPage through the change listener. currentPage goes into the saved instance state so
 * the same tab comes back after recreation.
 */
package com.dalvimex.application.activity;

import android.os.Bundle;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.dalvimex.R;
import com.dalvimex.application.activity.main.Pvms506AlbumFragment;
import com.dalvimex.application.activity.main.Pvms506MineFragment;

/**
 * Home screen after login: the album and "mine" pages as tabs. Pages are shown and hidden (not
 * replaced), so each keeps its state and runs its onVisible/refreshPersonalInfo when shown.
 */
public class Pvms506MainHomeActivity extends Pvms506WithBackActivity {
    public static final int PAGE_ALBUM = 0;
    public static final int PAGE_MINE = 1;
    private static final String[] TAGS = {"album", "mine"};
    private static final String STATE_PAGE = "page";
    private final Fragment[] pages = new Fragment[2];
    private RadioGroup tabs;
    /**
     * -1 until the first showPage, so the first call is never skipped by the equality check.
     */
    private int currentPage = -1;

    @Override
    public int getLayoutId() {
        return R.layout.home_main;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        FragmentManager fm = getSupportFragmentManager();
        pages[PAGE_ALBUM] = fm.findFragmentByTag(TAGS[PAGE_ALBUM]);
        if (pages[PAGE_ALBUM] == null) pages[PAGE_ALBUM] = new Pvms506AlbumFragment();
        pages[PAGE_MINE] = fm.findFragmentByTag(TAGS[PAGE_MINE]);
        if (pages[PAGE_MINE] == null) pages[PAGE_MINE] = new Pvms506MineFragment();
        tabs = findViewById(R.id.home_tabs);
        tabs.setOnCheckedChangeListener((group, checkedId) -> showPage(checkedId == R.id.home_tab_mine ? PAGE_MINE : PAGE_ALBUM));
        // The listener is set before this check so that a tab change made here reaches showPage;
        // without saved state the album tab is chosen.
        int page = savedInstanceState == null ? PAGE_ALBUM : savedInstanceState.getInt(STATE_PAGE, PAGE_ALBUM);
        tabs.check(page == PAGE_MINE ? R.id.home_tab_mine : R.id.home_tab_album);
    }

    /** Adds the page on first use, shows it and hides the other. */
    public void showPage(int page) {
        if (page == currentPage) return;
        FragmentTransaction t = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < pages.length; i++) {
            if (i == page) {
                // A restored fragment is already added and only needs show; a new one is added
                // under its tag so a later recreation can find it by that tag.
                if (pages[i].isAdded()) t.show(pages[i]);
                else t.add(R.id.home_container, pages[i], TAGS[i]);
            } else if (pages[i].isAdded()) {
                t.hide(pages[i]);
            }
        }
        // commitAllowingStateLoss lets a tab switch go through even after the state is saved, at
        // the cost of losing that switch if the activity is recreated.
        t.commitAllowingStateLoss();
        currentPage = page;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(STATE_PAGE, currentPage);
    }
}
