package com.velviria.bountycommunity.elrevan.bean

import java.io.Serializable

/** The ZiWei 合盘 of a paired question: the two people's analyses side by side. */
class ElreVanHePanDataBean(val dataA: ElreVanDataBean?, val dataB: ElreVanDataBean?) : Serializable

/** Joins the two people's analyses into one 合盘. */
fun getHePanInfoByElreVanForTwo(dataA: ElreVanDataBean?, dataB: ElreVanDataBean?): ElreVanHePanDataBean =
    ElreVanHePanDataBean(dataA, dataB)
