package com.lanlelin.music.ui.base.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

/**
 * ViewPager adapter over a fixed array of fragments, one page per element in array order.
 * BEHAVIOR_SET_USER_VISIBLE_HINT makes the pager call setUserVisibleHint on the pages (true for
 * the page shown, false for the others), which drives the fragments' user-visible hooks.
 */
public class FragmentAdapter<T extends Fragment> extends FragmentPagerAdapter {

    private final T[] fragments;

    public FragmentAdapter(FragmentManager fm, T[] fragments) {
        super(fm, BEHAVIOR_SET_USER_VISIBLE_HINT);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments[position];
    }

    @Override
    public int getCount() {
        return fragments.length;
    }
}
