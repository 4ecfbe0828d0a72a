package ad

import oms.mmc.repository.BCRepository
import oms.mmc.repository.dto.model.AdDataModel

/**
 * Loads a configured (BC) page's blocks for the old home's tabs. [isOpen] tells whether ads are on: this build has no
 * ad SDK, so they are off and only the page's own blocks show.
 */
object AdLoader {
    const val isOpen = false

    fun load(open: Boolean, pageId: String, userId: String?, hideAds: Boolean, callback: (AdDataModel?) -> Unit) {
        val params = if (userId.isNullOrEmpty()) emptyMap() else mapOf("user_id" to userId)
        BCRepository.loadPage(pageId, params, callback = callback)
    }
}
