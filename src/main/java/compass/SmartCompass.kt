/*
 * Singleton that turns a heading into labels according to each info's rule, formats degrees with
 * truncation, and keeps readingEnabled as the access flag. The flag is computed at construction,
 * again by refreshEnabled, and by the observers that observeLifecycle ties to an activity's login
 * broadcasts and to two unlock records.
 */
package compass

import androidx.fragment.app.FragmentActivity
import com.wz.platform.base.util.AppCheckConfig
import com.wz.platform.compass.modules.smart.entity.SmartCompassInfo
import com.wz.platform.compass.modules.smart.entity.SmartCompassInfoBean
import com.wz.platform.pay.user.SettlementManager
import com.wz.platform.pay.util.LoginBroReceiver
import java.math.RoundingMode
import java.text.DecimalFormat
import java.util.LinkedHashMap
import app.vip.VipManager

/**
 * 指南针数据
 */
class SmartCompass : CompassBase() {
    // 详细数据
    var infos: List<SmartCompassInfo>? = null

    // 方位信息
    val infoMap: MutableMap<String, SmartCompassInfoBean> = LinkedHashMap()

    // 是否有权访问
    var readingEnabled = checkAccess()
        /**
         * Only this class writes the flag, and always from checkAccess except on logout.
         */
        private set

    var tipShown = false

    /**
     * Created on first use by formatDegree and reused afterwards.
     */
    private var formatter: DecimalFormat? = null

    companion object {
        @JvmField
        val instance = SmartCompass()

        @JvmStatic
        fun getInstance() = instance
    }

    private fun stepText(value: Float, info: SmartCompassInfo): String {
        val index = stepIndex(value, info.start, info.step)
        return info.items.getOrNull(index) ?: "未知"
    }

    /**
     * A value below the first bound gives index -1, which getOrNull turns into "未知".
     */
    private fun rangeText(value: Float, info: SmartCompassInfo): String {
        val index = rangeIndex(value, info.range)
        return info.range_items.getOrNull(index) ?: "未知"
    }

    /**
     * Joins the sector label with the range label of the offset inside that sector; start 22.5,
     * step 45 and value 100 give sector 2 and offset 32.5.
     */
    private fun stepAndRangeText(value: Float, info: SmartCompassInfo): String {
        return stepText(value, info) + " " + rangeText(
            normalize(
                value,
                info.start,
                info.step
            ), info
        )
    }

    /**
     * True if either unlock key, any of the three feature-account checks, or either VIP flag
     * holds.
     */
    private fun checkAccess(): Boolean {
        if (SettlementManager.instance.isUnlocked("intelligent_disk_reading")
            || SettlementManager.instance.isUnlocked("weldano_dorrorel") || AppCheckConfig.isFeatureAccountOne()
            || AppCheckConfig.isFeatureAccountThree() ||  AppCheckConfig.isFeatureAccountTwo()||
            VipManager.getVipManager().isCompassVip()
            || VipManager.getVipManager().isPlatformVip()
        ) {
            return true
        }
        return false
    }

    private fun formatDegree(value: Float): String {
        if (formatter == null) {
            // FLOOR mode truncates past two decimals, so 12.349 becomes "12.34" and 5.0 becomes
            // "5".
            DecimalFormat("0.##").apply {
                roundingMode = RoundingMode.FLOOR
            }.let { formatter = it }
        }
        return formatter?.format(value) ?: ""
    }

    fun formatAngle(value: Float): String {
        return formatDegree(value) + "°"
    }

    /**
     * Any other rule string yields "未知".
     */
    fun getText(value: Float, info: SmartCompassInfo): String {
        return when (info.rule) {
            "step" -> stepText(value, info)
            "range" -> rangeText(value, info)
            "step_and_range" -> stepAndRangeText(value, info)
            else -> "未知"
        }
    }

    fun formatOpposite(value: Float, item: String): String {
        return item + "  " + formatDegree(opposite(value)) + "°"
    }

    fun opposite(value: Float): Float {
        // 200 gives 20 and 90 gives 270; exactly 180 gives 360.
        return if (value > 180) value - 180 else value + 180
    }

    fun formatItem(value: Float, item: String): String {
        // Puts two spaces between the item and the angle, matching formatOpposite.
        return "$item " + " " + formatDegree(value) + "°"
    }

    fun refreshEnabled() {
        readingEnabled = checkAccess()
    }

    /**
     * Status 1 recomputes access, status 2 clears it, and other statuses are ignored; each call
     * registers fresh observers.
     */
    fun observeLifecycle(activity: FragmentActivity) {
        val lifecycleObserver = LoginBroReceiver(activity) { status ->
            when (status) {
                1 -> {
                    readingEnabled = checkAccess()
                }
                2 -> {
                    readingEnabled = false
                }
            }
        }
        activity.lifecycle.addObserver(lifecycleObserver)


        SettlementManager.instance.observeRecord(
            "intelligent_disk_reading",
            activity
        ) { readingEnabled = checkAccess() }

        SettlementManager.instance.observeRecord(
            "weldano_dorrorel",
            activity
        ) { readingEnabled = checkAccess() }
    }
}
