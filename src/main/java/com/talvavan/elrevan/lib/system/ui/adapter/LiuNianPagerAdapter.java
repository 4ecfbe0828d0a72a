/*
 * Builds a pager of yearly analysis fragments, one per bean group. The fragments are made eagerly
 * in the constructor and served from a list. Titles come from the passed array, but getCount
 * follows the fragment list, so the last two titles get no page. saveState returns null and
 * getItemPosition returns POSITION_NONE, so no page state is saved and every page counts as
 * changed on each data-set change.
 */
package com.talvavan.elrevan.lib.system.ui.adapter;

import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.talvavan.elrevan.lib.system.ui.fragment.ElrevanAnalysisYearFragment;

import java.util.ArrayList;
import java.util.List;

import oms.mmc.fortunetelling.independent.elrevan.bean.ElreVanLiuNianXiangPiBean;

public class LiuNianPagerAdapter extends FragmentStatePagerAdapter {

    public String[] pageTitles;

    public List<ElrevanAnalysisYearFragment> fragments;

    public List<List<ElreVanLiuNianXiangPiBean>> xiangPiGroups;

    public LiuNianPagerAdapter(@NonNull FragmentManager fragmentManager, List<List<ElreVanLiuNianXiangPiBean>> xiangPiGroups, String[] pageTitles) {
        super(fragmentManager);

        this.xiangPiGroups = xiangPiGroups;
        this.pageTitles = pageTitles;

        this.fragments = new ArrayList<>();
        // Creates pageTitles.length - 2 fragments, and fragment i gets group i. For example, 5
        // titles give 3 pages from groups 0 to 2, so xiangPiGroups needs at least that many
        // entries.
        for (int i = 0; i < this.pageTitles.length - 2; i++) {
            ElrevanAnalysisYearFragment fragment = ElrevanAnalysisYearFragment.newInstance(i, this.xiangPiGroups.get(i));
            this.fragments.add(fragment);
        }
    }

    @Override
    public int getCount() {
        return this.fragments.size();
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return this.fragments.get(position);
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return this.pageTitles[position];
    }

    @Override
    public Parcelable saveState() {
        return null;
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        return POSITION_NONE;
    }
}
