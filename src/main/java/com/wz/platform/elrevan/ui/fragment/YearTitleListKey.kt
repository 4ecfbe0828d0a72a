/*
 * List key lookup that passes each index and its row to keyProvider and returns the resulting key.
 */
package com.wz.platform.elrevan.ui.fragment

import com.wz.platform.elrevan.bean.ElreVanLiuNianXiangPiBean

class YearTitleListKey(
    private val keyProvider: (Int, List<ElreVanLiuNianXiangPiBean>) -> Any,
    private val items: List<List<ElreVanLiuNianXiangPiBean>>
) : Function1<Int, Any> {
    override fun invoke(index: Int): Any {
        // Compose requires these keys to be unique among list items.
        return keyProvider.invoke(index, items[index])
    }
}
