/*
 * Backs a pager of chart-analysis pages, with one page per title. getItem builds a new fragment on
 * every call. Positions 0 to 11 get an analysis fragment made from a reordered detail bean, a
 * value from an integer array resource and the shared data bean. Position 12 gets the master chat
 * fragment. Each created fragment is stored in fragmentCache under its position for getFragment,
 * and destroyItem drops that entry. saveState keeps no state, and POSITION_NONE makes every page
 * count as changed.
 */
package com.talvavan.elrevan.lib.system.ui.adapter;

import android.app.Activity;
import android.os.Parcelable;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.talvavan.elrevan.lib.system.ui.fragment.ElreVanMasterWeChatFragment;
import com.talvavan.elrevan.lib.system.ui.fragment.ElrevanMingPanAnalysisFragment;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import oms.mmc.fortunetelling.fate.elrevan2014.library.R;
import com.wz.platform.elrevan.bean.ElreVanDaShiZengYanBean;
import oms.mmc.fortunetelling.independent.elrevan.bean.ElreVanDataBean;
import com.wz.platform.elrevan.bean.ElreVanMingPanDetailBean;

public class MingpanAnalysisPagerNewAdapter extends FragmentStatePagerAdapter {

    public String[] pageTitles;

    public ElreVanDataBean dataBean;

    /**
     * 命盘详情列表
     */
    public List<ElreVanMingPanDetailBean> detailBeans;

    /**
     * 大师增言
     */
    public ElreVanDaShiZengYanBean daShiZengYan;

    public Activity activity;

    public MingpanAnalysisPagerNewAdapter(@NonNull FragmentManager fragmentManager, Activity activity, String[] pageTitles, List<ElreVanMingPanDetailBean> detailBeans, ElreVanDaShiZengYanBean daShiZengYan, ElreVanDataBean dataBean) {
        super(fragmentManager);

        this.pageTitles = pageTitles;
        this.detailBeans = detailBeans;
        this.daShiZengYan = daShiZengYan;
        this.dataBean = dataBean;
        this.activity = activity;
    }

    /**
     * Holds the latest fragment getItem made for each position. A position whose page was
     * destroyed or never created gives null from getFragment.
     */
    public Map<Integer, Fragment> fragmentCache = new HashMap<>();

    public Fragment getFragment(int position) {
        return fragmentCache.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
        if (fragmentCache != null) {
            fragmentCache.remove(position);
        }

    }

    @Override
    public int getCount() {
        return this.pageTitles.length;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // Page order differs from list order: position 1 uses entry 2, position 2 uses entry 8,
        // and so on up to position 11 using entry 11. detailBeans must therefore hold at least 12
        // entries.
        ElreVanMingPanDetailBean bean = null;
        if (position == 0) {
            bean = detailBeans.get(0);
        } else if (position == 1) {
            bean = detailBeans.get(2);
        } else if (position == 2) {
            bean = detailBeans.get(8);
        } else if (position == 3) {
            bean = detailBeans.get(7);
        } else if (position == 4) {
            bean = detailBeans.get(10);
        } else if (position == 5) {
            bean = detailBeans.get(4);
        } else if (position == 6) {
            bean = detailBeans.get(6);
        } else if (position == 7) {
            bean = detailBeans.get(1);
        } else if (position == 8) {
            bean = detailBeans.get(3);
        } else if (position == 9) {
            bean = detailBeans.get(5);
        } else if (position == 10) {
            bean = detailBeans.get(9);
        } else if (position == 11) {
            bean = detailBeans.get(11);
        }

        // The resource array is indexed by page position, not by list index. For example, position
        // 3 gets positionArray[3] together with detailBeans.get(7).
        int[] positionArray = activity.getResources().getIntArray(R.array.elrevan_plug_mingpan_menu_gong_position);

        // Position 12 takes no bean from the list and no entry from positionArray. It is served by
        // a freshly made chat fragment.
        if (position != 12) {
            ElrevanMingPanAnalysisFragment fragment = ElrevanMingPanAnalysisFragment.newInstance(positionArray[position], "", bean, dataBean);
            fragmentCache.put(position, fragment);
            return fragmentCache.get(position);
        } else {
            ElreVanMasterWeChatFragment rawMasterWeChatFragment = new ElreVanMasterWeChatFragment();
            fragmentCache.put(position, rawMasterWeChatFragment);
            return fragmentCache.get(position);
        }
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
