/*
 * Orders PanSettingCommonItemInfo entries by ascending sort value, used when re-sorting
 * showItemList.
 */
package com.wz.platform.bazi.ui.fragment

import com.wz.platform.bazi.bean.PanSettingCommonItemInfo

//升序
internal class PanSettingSortComparator : Comparator<PanSettingCommonItemInfo> {

    override fun compare(o1: PanSettingCommonItemInfo, o2: PanSettingCommonItemInfo): Int {
        return o1.sort.compareTo(o2.sort)
    }

}
