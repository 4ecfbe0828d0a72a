/*
 * Counts entries into individual pan screens and taps on the pan settings entry as analytics
 * events. Each method looks up its event id from the manager singleton on every call rather than
 * holding it. No state is kept between calls, so the methods can be called in any order.
 */
package pan.helper

import analytics.Analytics
import androidx.fragment.app.FragmentActivity
import com.velviria.elrevan.professionalpanlib.ElreVanProfessionalPanManager

/**
 * Each method reports one analytics event whose id comes from ElreVanProfessionalPanManager, with a
 * fixed label. A null activity reports nothing.
 */
object PanPeopleCounter {

    fun showPeopleCount(activity: FragmentActivity?) {
        activity?.let {
            // The fixed Chinese text is passed as the event's label, after the activity and the
            // id.
            Analytics.onEvent(
                it, ElreVanProfessionalPanManager.getInstance().getPeopleCode(),
                "进入飞星盘的人数"
            )
        }
    }

    fun showTrinityPanCount(activity: FragmentActivity?) {
        activity?.let {
            Analytics.onEvent(
                it, ElreVanProfessionalPanManager.getInstance().getSanheCode(),
                "进入三合盘的人数"
            )
        }
    }

    fun showProfessionalPanSettings(activity: FragmentActivity?) {
        activity?.let {
            Analytics.onEvent(
                it, ElreVanProfessionalPanManager.getInstance().getChangpansur(),
                "点击专业盘_排盘设置"
            )
        }
    }

    fun showFourTransformCount(activity: FragmentActivity?) {
        activity?.let {
            Analytics.onEvent(
                it, ElreVanProfessionalPanManager.getInstance().getSihuaCode(),
                "进入四化盘的人数"
            )
        }
    }
}
