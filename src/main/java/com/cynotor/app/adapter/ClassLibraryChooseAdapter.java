/*
 * Feeds a view pager with a caller-supplied fragment list and matching tab titles.
 */
package com.cynotor.app.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

public class ClassLibraryChooseAdapter extends FragmentPagerAdapter {
    private String[] list;
    private ArrayList<Fragment> mFragments;

    public ClassLibraryChooseAdapter(FragmentManager fm,ArrayList<Fragment> fragments,String[] list) {
        super(fm);
        this.mFragments = fragments;
        this.list = list;
    }

    @Override
    public Fragment getItem(int i) {
        return mFragments.get(i);
    }

    @Override
    public int getCount() {
        // Page count comes from the titles array, so the fragment list needs at least as many
        // entries or getItem throws for the extra pages.
        return list.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return list[position];
    }


}
