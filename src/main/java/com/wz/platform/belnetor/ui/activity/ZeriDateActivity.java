/*
 * Shows two ZeRiResultFragment pages in a ViewPager tied to a TabLayout. The first page is built
 * from the passed ZeriType with isYi set true and is titled 宜; the second is built from a copy
 * with isYi false and is titled 忌. The page opened first follows the isYi value the caller sent.
 * The confirm button asks only the page currently shown to refresh.
 */
package com.wz.platform.belnetor.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;

import com.wz.platform.belnetor.bean.ZeriType;
import com.wz.platform.belnetor.databinding.AlcActivityZeriDateBinding;
import com.wz.platform.belnetor.ui.fragment.ZeRiResultFragment;

import java.util.ArrayList;
import java.util.List;

import oms.mmc.fast.base.BaseFastActivity;

import com.wz.platform.base.util.StatusBarHelper;

public class ZeriDateActivity extends BaseFastActivity<AlcActivityZeriDateBinding> {

    private List<ZeRiResultFragment> fragments;

    @Override
    public void initView() {

    }

    @Override
    @NonNull
    protected AlcActivityZeriDateBinding createViewBinding() {
        return AlcActivityZeriDateBinding.inflate(getLayoutInflater());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarHelper.setTransparent(this);
        StatusBarHelper.setLightMode(this);

        viewBinding.confirmButton.setOnClickListener(view -> onConfirmClick(view));

        ZeriType zeriType = (ZeriType) getIntent().getSerializableExtra("ext_data");
        // The caller's flag is saved before the passed object is overwritten below, because it
        // decides which page opens first.
        final boolean orgIsYi = zeriType.isYi;
        fragments = new ArrayList<>();

        zeriType.isYi = true;
        fragments.add(ZeRiResultFragment.newInstance(zeriType));

        // The second page gets its own object built from the same fields, so its isYi can be set
        // false without changing zeriType.
        ZeriType noYiType = new ZeriType(
                zeriType.name, zeriType.id, zeriType.isYi, zeriType.isDouble);
        noYiType.isYi = false;
        fragments.add(ZeRiResultFragment.newInstance(noYiType));

        viewBinding.viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                ZeRiResultFragment fragment =
                        (ZeRiResultFragment) super.instantiateItem(container, position);
                fragments.set(position, fragment);
                return fragment;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return position == 0 ? "   宜   " : "   忌   ";
            }
        });
        viewBinding.tabLayout.setupWithViewPager(viewBinding.viewPager);

        // For example, a caller sending isYi false opens page 1, the 忌 tab.
        viewBinding.viewPager.setCurrentItem(orgIsYi ? 0 : 1);
    }

    private void onConfirmClick(View view) {
        refreshCurrentFragment();
    }

    private void refreshCurrentFragment() {
        int currentItemIndex = viewBinding.viewPager.getCurrentItem();
        if (currentItemIndex < fragments.size()) {
            fragments.get(currentItemIndex).refresh();
        }
    }
}
