/*
 * Binds list items of the bean type to an empty block layout from another module, and shows
 * nothing taken from the item.
 */
package com.wz.platform.compass.modules.lijichi.ui.fragment

import binder.ItemBinder
import oms.mmc.fast.multitype.RViewHolder
import oms.mmc.luck_lijichi.lijichi.model.bean.LiJiChiRvBean

class LiJiChiEmptyBlockItem : ItemBinder<LiJiChiRvBean>() {
    override fun getLayoutId(): Int {
        return oms.mmc.bcpage.R.layout.item_ad_empty_block
    }

    override fun onBindViewHolder(holder: RViewHolder, item: LiJiChiRvBean) {
        // Empty placeholder block, nothing to bind
    }
}
