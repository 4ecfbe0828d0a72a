package com.wz.platform.elrevan.ui.composeLayout

import com.velviria.elrevan.professionalpanlib.bean.SanHeSingleTimeInfoBean

class SanHePanItemTypeLambda(
    private val items: List<SanHeSingleTimeInfoBean>
) : (Int) -> Any? {
    // Reads the item at the index; no content type is assigned
    override fun invoke(p1: Int): Any? {
        // The read is kept so an out-of-range index still throws.
        items[p1]
        return null
    }
}
