package lorneto

import app.compass.store.DegreeUtil
import com.wz.platform.compass.common.algorithm.CommonData.BaZhai
import com.wz.platform.compass.common.algorithm.CommonData.FangWei
import org.junit.Assert.assertEquals
import org.junit.Test

class CompassAlgorithmTest {

    /** Eight directions of 45°, north from 337.5° to 22.5°; a boundary belongs to the direction it starts. */
    @Test
    fun headingsAtTheBoundariesFallInTheDirectionTheyStart() {
        val cases = mapOf(
            0f to FangWei.NORTH, 22.49f to FangWei.NORTH, 22.5f to FangWei.NORTH_EAST, 67.5f to FangWei.EAST,
            157.49f to FangWei.SOUTH_EAST, 157.5f to FangWei.SOUTH, 202.5f to FangWei.SOUTH_WEST, 292.5f to FangWei.NORTH_WEST,
            337.49f to FangWei.NORTH_WEST, 337.5f to FangWei.NORTH, 360f to FangWei.NORTH, -10f to FangWei.NORTH, 450f to FangWei.EAST,
        )
        cases.forEach { (degree, fangWei) -> assertEquals("$degree", fangWei, CompassAlgorithm.getFangWei(degree)) }
        assertEquals("southwest", CompassAlgorithm.getDirectionName(202.5f))
        assertEquals(BaZhai.LI, CompassAlgorithm.getBaZhai(180f))
        assertEquals(BaZhai.KAN, CompassAlgorithm.getBaZhai(337.5f))
        assertEquals(BaZhai.QIAN, CompassAlgorithm.getBaZhai(337.49f))
        assertEquals(180, CompassAlgorithm.getDegreeArea("south"))
        assertEquals(0, CompassAlgorithm.getDegreeArea("center"))
        // The 24 mountains of the camera compass's direction text: 子 from 352.5° to 7.5°.
        assertEquals(1, DegreeUtil.getSectorIndex(352.5f))
        assertEquals(24, DegreeUtil.getSectorIndex(352.49f))
        assertEquals(2, DegreeUtil.getSectorIndex(7.5f))
    }

    /** The stars of the 大游年 (as FangWei values: 1 生气, 2 天医, 3 延年, 4 伏位, 5 绝命, 6 五鬼, 7 六煞, 8 祸害). */
    @Test
    fun eachHouseHasItsStarsInTheEightDirections() {
        fun star(house: BaZhai, fangWei: FangWei) = CompassAlgorithm.getBaZhaiFangWei(house, fangWei).value
        // A house's own direction is its 伏位, and a pair of directions has one star whichever is the house.
        BaZhai.entries.forEach { house ->
            assertEquals(4, star(house, FangWei.entries[house.ordinal]))
            BaZhai.entries.forEach { other ->
                assertEquals("$house $other", star(house, FangWei.entries[other.ordinal]), star(other, FangWei.entries[house.ordinal]))
            }
        }
        // 坎宅: 生气 south-east, 天医 east, 延年 south, 绝命 south-west, 五鬼 north-east, 六煞 north-west, 祸害 west.
        assertEquals(listOf(4, 6, 2, 1, 3, 5, 8, 7), FangWei.entries.map { star(BaZhai.KAN, it) })
        // 乾宅: 生气 west, 天医 north-east, 延年 south-west, 绝命 south.
        assertEquals(listOf(7, 2, 6, 8, 5, 3, 1, 4), FangWei.entries.map { star(BaZhai.QIAN, it) })
        assertEquals(1, BaZhaiUtils.getTagKind(51))
        assertEquals(5, BaZhaiUtils.getTagCategory(BaZhaiUtils.TAG_BAZHAI))
    }
}
