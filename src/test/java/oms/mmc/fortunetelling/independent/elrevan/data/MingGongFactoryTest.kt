package oms.mmc.fortunetelling.independent.elrevan.data

import oms.mmc.numerology.LunarConverter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import java.util.Calendar

/** The old chart's rules for one birth: 1990-01-15 08:00 solar, lunar 1989 (己巳) 腊月十九 辰时, a man. */
class MingGongFactoryTest {
    private val lunar = LunarConverter.solarToLunar(Calendar.getInstance().apply { clear(); set(1990, 0, 15, 8, 0) })
    private val factory = MingGongFactory.getInstance(null)
    private val pan = factory.getMingPan(null, lunar, 1)

    @Test
    fun theNatalChartPlacesMingGongJuAndTheMainStars() {
        assertEquals(9, pan.mingGongIndex) // 酉: 寅 + 11 months - 辰
        assertEquals(5, pan.shenGongIndex)
        assertEquals(4, pan.juNumber) // 癸酉, 剑锋金: 金四局
        assertEquals("命宫", pan.getGong(9).name)
        assertEquals("兄弟", pan.getGong(8).name)
        assertEquals(5, pan.getStar("0").index) // 紫微 in 巳 for day 19 of 金四局
        assertEquals(11, pan.getStar("6").index) // 天府 opposite across the 寅-申 line: 亥
        // a yin-year man's decades run backward from 命宫, the first from age 4
        assertEquals(4, pan.getGong(9).startAge)
        assertEquals(14, pan.getGong(8).startAge)
    }

    @Test
    fun theYearLayerTakesTheYearsBranchAndDecade() {
        assertEquals(1, MingGongFactory.getYearIndex(lunar, 1989))
        assertEquals(36, MingGongFactory.getYearIndex(lunar, 2024))
        val liuNian = factory.getLiuNianComponent(pan, 2024) as MingPanLiuNianPan
        assertEquals(36, liuNian.yearIndex)
        assertEquals(4, liuNian.liuNianIndex) // 甲辰
        assertEquals("命宫", liuNian.getOwnGong(4).name)
        assertEquals(6, (liuNian.base as MingPanDaXianPan).daXianIndex) // ages 34-43: 午
        assertEquals(2, liuNian.liuNianStars.first { it.code == 14 }.index) // 甲 year's 禄存 in 寅
        assertNull(factory.getLiuNianComponent(pan, 1988))
    }
}
