/*
 * Backs a pager with two lists held as passed in, not copied: getItem and getCount read the
 * fragment list, and getPageTitle reads the title list. The two lists have to stay the same
 * length, since a title list shorter than the fragment list makes getPageTitle throw
 * IndexOutOfBoundsException.
 */
package com.cynotor.app.shopping.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

/**
 * One page for each fragment, titled by the title at the same index.
 */
public class MatchAdapter extends FragmentPagerAdapter {
    private final ArrayList<Fragment> fragments;
    private final ArrayList<String> titles;

    public MatchAdapter(FragmentManager fm, ArrayList<Fragment> fragments, ArrayList<String> titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        // The page count comes from the fragments alone; the titles are not counted.
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
