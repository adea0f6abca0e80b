/*
 * Feeds a ViewPager from a list of fragments that the caller owns. getItem and getCount read that
 * list directly each time the pager asks.
 */
package com.lorbenex.shop.common.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pages over the caller's list of fragments (read again after notifyDataSetChanged).
 */
public class TabFragmentPagerAdapter extends FragmentPagerAdapter {

    /**
     * Kept by reference, not copied, so the caller's later edits to the list reach the pager.
     */
    private final List<Fragment> mFragments;

    public TabFragmentPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        mFragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        // position must lie within the list, or List.get throws.
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }
}
