package com.talvavan.elrevan.lib.system.bean

import com.google.gson.annotations.SerializedName

/**
 * The pay pages' introduction pictures: the 命盘's (remote setting mingpan_pay_image_url), simplified and traditional,
 * and the 流年's (liunian_pay_img).
 */
class ElreVanPayIntroduceConfig {
    @SerializedName("liunian_img")
    var liunian: List<String> = emptyList()

    var mingpan_all_liunian: List<String> = emptyList()
    var mingpan_all_liunian_fanti: List<String> = emptyList()
}
