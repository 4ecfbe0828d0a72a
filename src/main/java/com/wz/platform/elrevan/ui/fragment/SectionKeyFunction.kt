package com.wz.platform.elrevan.ui.fragment

import com.wz.platform.elrevan.bean.ElreVanLiuNianXiangPiBean

/**
 * itemsIndexed 的 key：把 index 和对应 item 交给 key 计算。
 */
internal fun sectionKey(
    key: (Int, List<ElreVanLiuNianXiangPiBean>) -> Any,
    items: List<List<ElreVanLiuNianXiangPiBean>>,
): (Int) -> Any =
    { key(it, items[it]) }
