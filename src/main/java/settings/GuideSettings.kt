package settings

import com.wz.platform.base.util.SpUtils

/**
 * Which of the chart screen's guides were seen: the first-use guide (done once its button is pressed) and the tip
 * over the 命书 switch.
 */
class GuideSettings : SpUtils() {

    companion object {
        private val INSTANCE = GuideSettings()

        fun getInstance(): GuideSettings = INSTANCE
    }

    fun isFirstUseGuideDone(): Boolean = getBoolean("ELREVAN_PAIPAN_FIRST_USE_GUIDE_DONE", false)

    fun setFirstUseGuideDone() = putBoolean("ELREVAN_PAIPAN_FIRST_USE_GUIDE_DONE", true)

    fun isPaiPanGuideShown(): Boolean = getBoolean("ELREVAN_PAIPAN_GUIDE_SHOWN", false)

    fun setPaiPanGuideShown(shown: Boolean) = putBoolean("ELREVAN_PAIPAN_GUIDE_SHOWN", shown)
}
