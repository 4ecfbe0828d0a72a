/*
 * Natal display model whose defaults (null palace, empty summary, no tags) form an empty instance.
 */
package elrevan.chart

import com.wz.platform.elrevan.bean.ElreVanMingPanDetailBean

internal data class ElreVanNatalDisplay(
    val palace: ElreVanMingPanDetailBean.PartTopsBean? = null,
    val summary: String = "",
    val tags: List<String> = emptyList()
)
