package com.wz.platform.elrevan.ui.fragment

import com.wz.platform.elrevan.bean.ElreVanLiuNianXiangPiBean

/**
 * itemsIndexed 的默认 content type：取出对应 item，返回 null。
 */
internal fun sectionContentType(items: List<List<ElreVanLiuNianXiangPiBean>>): (Int) -> Any? =
    {
        items[it]
        null
    }
