package com.talvavan.elrevan.lib.system.bean

/** The 命盘 pay page's introduction pictures (remote setting mingpan_pay_image_url), simplified and traditional. */
class ElreVanPayIntroduceConfig {
    var mingpan_all_liunian: List<String> = emptyList()
    var mingpan_all_liunian_fanti: List<String> = emptyList()
}
