package lorneto

import com.wz.platform.compass.common.algorithm.CommonData.BaZhai
import com.wz.platform.compass.common.algorithm.CommonData.FangWei

/**
 * 八宅的方位规则：一个度数（0 为北，顺时针）所在的八方位（各 45°，北为 337.5°–22.5°，起点属本方位），
 * 方位的英文名与中心度数，宅卦（门所向之卦，以门定向，其方位为伏位），以及宅卦下一个方位的游年星。
 */
object CompassAlgorithm {

    private val NAMES = arrayOf("north", "northeast", "east", "southeast", "south", "southwest", "west", "northwest")

    /**
     * 大游年：每个宅卦（BaZhai 的次序）下八方位（FangWei 的次序，北起顺时针）的星：
     * 生气、天医、延年、伏位、绝命、五鬼、六煞、祸害，即返回的 FangWei 的 value 1–8。
     */
    private val YOU_NIAN = arrayOf(
        "伏五天生延绝祸六", // 坎
        "五伏六绝祸生延天", // 艮
        "天六伏延生祸绝五", // 震
        "生绝延伏天五六祸", // 巽
        "延祸生天伏六五绝", // 离
        "绝生祸五六伏天延", // 坤
        "祸延绝六五天伏生", // 兑
        "六天五祸绝延生伏", // 乾
    )
    private const val STARS = "生天延伏绝五六祸"

    fun getFangWei(degree: Float): FangWei {
        val d = ((degree % 360f) + 360f) % 360f
        return FangWei.entries[((d + 22.5f) / 45f).toInt() % 8]
    }

    fun getDirectionName(degree: Float): String = NAMES[getFangWei(degree).value - 1]

    /** The centre degree of a direction name ("south" 180); "center" and other names give 0. */
    fun getDegreeArea(direction: String): Int = NAMES.indexOf(direction).coerceAtLeast(0) * 45

    fun getBaZhai(degree: Float): BaZhai = BaZhai.entries[getFangWei(degree).value - 1]

    /** The star of [fangWei] in the house [baZhai], as the FangWei whose value is the star's number (1 生气 ... 8 祸害). */
    fun getBaZhaiFangWei(baZhai: BaZhai?, fangWei: FangWei): FangWei {
        val star = YOU_NIAN[(baZhai ?: return fangWei).ordinal][fangWei.value - 1]
        return FangWei.entries[STARS.indexOf(star)]
    }
}
