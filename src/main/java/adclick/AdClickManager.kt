package adclick

import android.app.Activity
import oms.mmc.bcpage.config.BCPageConfig
import oms.mmc.repository.dto.model.AdClickModel

/** A tapped configured entry: opened (and its tracking point reported) by the host app's BCPageConfig.adClickHandler. */
class AdClickManager private constructor() {

    fun onAdClick(activity: Activity?, model: AdClickModel?) {
        BCPageConfig.adClickHandler?.invoke(activity, model)
    }

    companion object {
        private val instance = AdClickManager()

        @JvmStatic
        fun getInstance() = instance
    }
}
