/*
 * Backs a ViewPager with a fixed, caller-supplied list of fragments, one page per entry, in list
 * order.
 */
package com.cydatia.tlmovie.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * ViewPager的Fragment适配器，每页一个Fragment
 */
public class PagerFragmentAdapter extends FragmentPagerAdapter {

    /**
     * Used as given: later changes to the caller's list change the pages.
     */
    private List<Fragment> fragments;

    public PagerFragmentAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        // A null list shows no pages instead of failing.
        return fragments == null ? 0 : fragments.size();
    }
}
