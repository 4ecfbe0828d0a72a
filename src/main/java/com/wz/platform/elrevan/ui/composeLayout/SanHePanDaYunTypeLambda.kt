package com.wz.platform.elrevan.ui.composeLayout

import com.velviria.elrevan.professionalpanlib.bean.SanHeDaYunBean

class SanHePanDaYunTypeLambda(
    private val items: List<SanHeDaYunBean>
) : (Int) -> Any? {
    // Reads the item at the index; no content type is assigned
    override fun invoke(p1: Int): Any? {
        items[p1]
        // Null puts every item in one shared content type.
        return null
    }
}
