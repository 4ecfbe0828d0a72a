/*
 * Callback that fills one ad item, given its parent block and index.
 */
package app.ads

import oms.mmc.repository.dto.model.AdBlockModel
import oms.mmc.repository.dto.model.AdContentModel

/**
 * 广告内容绑定回调。
 */
fun interface AdBlockCallback {

    fun bindAdContent(parent: AdBlockModel, adIndex: Int, item: AdContentModel)
}
