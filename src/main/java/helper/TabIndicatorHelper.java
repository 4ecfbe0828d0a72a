/*
 * Sets a left and a right margin, given in dp and converted to pixels, on every tab view of a
 * TabLayout.
 */
package helper;

import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.tabs.TabLayout;

import oms.mmc.util.DensityUtil;

/** Narrows a TabLayout's indicator: each tab gets the given side margins (dp). */
public class TabIndicatorHelper {
    public static void setIndicatorMargin(TabLayout tabLayout, int leftDp, int rightDp) {
        // The TabLayout's first child is taken as the strip holding the tab views, and each tab's
        // layout params are cast to MarginLayoutParams.
        ViewGroup strip = (ViewGroup) tabLayout.getChildAt(0);
        for (int i = 0; i < strip.getChildCount(); i++) {
            View tab = strip.getChildAt(i);
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) tab.getLayoutParams();
            params.leftMargin = DensityUtil.dp2px(tabLayout.getContext(), leftDp);
            params.rightMargin = DensityUtil.dp2px(tabLayout.getContext(), rightDp);
            // setLayoutParams reapplies the changed params so the new margins take effect in the
            // next layout pass.
            tab.setLayoutParams(params);
        }
    }
}
