/*
 * Pages over a fixed Fragment array, with titles taken from the array at the same index.
 */
package com.zenranor.cjtask.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

/**
 * Pages a fixed array of fragments; the titles array gives the tab labels, one per page.
 */
public class MyPagerAdapter extends FragmentPagerAdapter {
    private final Fragment[] fragments;
    private final String[] titles;

    public MyPagerAdapter(FragmentManager fm, Fragment[] fragments, String[] titles) {
        // Only the page on screen is resumed; the other pages are held at the started state.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments[position];
    }

    @Override
    public int getCount() {
        return fragments.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // The titles array must be at least as long as the fragments array; a null entry gives an
        // unlabelled tab.
        return titles[position];
    }
}
