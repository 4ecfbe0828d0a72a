// Stand-in for FlycoTabLayout (com.flyco.tablayout, not served): told which tab was chosen.
package com.flyco.tablayout.listener;

public interface OnTabSelectListener {
    void onTabSelect(int position);

    void onTabReselect(int position);
}
