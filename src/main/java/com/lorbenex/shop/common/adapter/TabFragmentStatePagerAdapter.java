/*
 * Serves pages by position from a caller-owned fragment list, using FragmentStatePagerAdapter as
 * the base.
 */
package com.lorbenex.shop.common.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.List;

/**
 * As TabFragmentPagerAdapter, but pages that are off screen keep only their saved state.
 */
public class TabFragmentStatePagerAdapter extends FragmentStatePagerAdapter {

    private final List<Fragment> mFragments;

    public TabFragmentStatePagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        // Kept by reference, so whenever the base class asks for a page again it gets the same
        // fragment instance from this list.
        mFragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }
}
