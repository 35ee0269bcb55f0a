/*
 * Feeds a tab pager from two lists matched by position: fragments, replaced through setFragments,
 * give the pages and the page count, and the SortBean list fixed at construction gives the tab
 * titles.
 */
package com.org.nongke.ui.home.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.org.nongke.model.bean.SortBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Search tabs: one fragment a tab, titled by the SortBean at the same index.
 */
public class AcademicTabAdapter extends FragmentPagerAdapter {
    private final List<SortBean> sortBeans;
    private List<Fragment> fragments = new ArrayList<>();

    public AcademicTabAdapter(FragmentManager fm, List<SortBean> sortBeans) {
        super(fm);
        this.sortBeans = sortBeans;
    }

    public List<Fragment> getFragments() {
        return fragments;
    }

    public void setFragments(List<Fragment> fragments) {
        this.fragments = fragments;
        // The pager re-reads getCount only after this call, so skipping it leaves the old page
        // count in place after the list is swapped.
        notifyDataSetChanged();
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
        // Titles are indexed by page position, so sortBeans needs at least as many entries as
        // fragments or this throws IndexOutOfBoundsException.
        return sortBeans.get(position).getTitle();
    }
}
