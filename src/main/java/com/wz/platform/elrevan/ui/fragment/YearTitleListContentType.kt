/*
 * List content-type lookup that returns null for every index, giving all rows one type; an
 * out-of-range index throws.
 */
package com.wz.platform.elrevan.ui.fragment

import com.wz.platform.elrevan.bean.ElreVanLiuNianXiangPiBean

class YearTitleListContentType(
    private val items: List<List<ElreVanLiuNianXiangPiBean>>
) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? {
        items[index]
        return null
    }
}
