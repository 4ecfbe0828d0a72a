/*
 * Singleton tip store: refreshTip replaces tip with the repository's callback result, and
 * getTipData maps a heading to one entry of a rule's data by its step sector.
 */
package compass

import com.wz.platform.compass.modules.smart.entity.SmartCompassTip
import com.wz.platform.compass.modules.smart.entity.SmartCompassTipBean
import com.wz.platform.compass.modules.smart.entity.SmartCompassTipData
import com.wz.platform.compass.modules.smart.entity.SmartCompassTipRule
import java.util.LinkedHashMap
import app.compass2.SmartCompassRepository

/**
 * 指南针提示数据
 */
class CompassTip : CompassBase() {
    // 详细数据
    var tip: SmartCompassTip? = null

    // 方位信息
    val tipMap: MutableMap<String, SmartCompassTipBean> = LinkedHashMap()




    var isShown = false

    companion object {
        @JvmField
        val instance = CompassTip()

        @JvmStatic
        fun getInstance() = instance
    }

    fun getTipData(value: Float, info: SmartCompassTipRule): SmartCompassTipData? {
        val index = stepIndex(value, info.start, info.step)
        // Null when the sector index falls outside data.
        return info.data.getOrNull(index)
    }

    fun refreshTip() {
        val tip = tip
        // tip is only updated when the callback runs, so reads before then see the old value.
        SmartCompassRepository.fetchCompassTip {
            this.tip = it
        }
    }
}
