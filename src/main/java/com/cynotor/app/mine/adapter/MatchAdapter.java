/*
 * Serves a caller-supplied list of fragments as pager pages, titling each page from a fixed
 * two-entry array at the same index.
 */
package com.cynotor.app.mine.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

/**
 * The two pages of evaluation management: the evaluations issued, then those received.
 */
public class MatchAdapter extends FragmentPagerAdapter {
    private static final String[] TITLES = {"已发布", "已收到"};
    private final ArrayList<Fragment> fragments;

    public MatchAdapter(FragmentManager fm, ArrayList<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Titles and fragments are matched by index, so the list must hold at most two fragments;
        // position 2 would be outside TITLES.
        return TITLES[position];
    }
}
