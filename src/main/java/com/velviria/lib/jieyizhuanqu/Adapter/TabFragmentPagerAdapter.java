/*
 * Backs a tabbed pager with two parallel lists, fragments and titles, matched by index. The page
 * count comes from fragments, so titles must hold at least as many entries or getPageTitle throws.
 * setTitles swaps in a fixed-size list from Arrays.asList, after which addTitle throws
 * UnsupportedOperationException.
 */
package com.velviria.lib.jieyizhuanqu.Adapter;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class TabFragmentPagerAdapter extends FragmentPagerAdapter {
    public List<Fragment> fragments = new ArrayList<>();
    public List<String> titles = new ArrayList<>();
    public Fragment primaryFragment;
    public TabFragmentPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    public void addFragment(Fragment f) {
        fragments.add(f);
    }
    public void addTitle(String title) {
        titles.add(title);
    }

    public void setTitles(String[] t) {
        titles = Arrays.asList(t);
    }
    @Override
    public int getCount() {
        return fragments.size();
    }
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }
    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
    /**
     * Stores the fragment now being made current before the base class updates it, so callers can
     * read it from primaryFragment.
     */
    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        primaryFragment = (Fragment) object;
        super.setPrimaryItem(container, position, object);
    }
}
