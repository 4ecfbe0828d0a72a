package elrevan.api

import android.os.Looper
import app.util.AppContextHolder
import com.tencent.mmkv.MMKV
import com.velviria.elrevan.professionalpanlib.config.PanSettings
import com.velviria.elrevan.professionalpanlib.bean.SanHePanDataBean
import com.wz.platform.elrevan.bean.ElreVanDataBean
import com.wz.platform.archive.bean.ContactArchive
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stub.server.LocalServer
import java.util.Calendar

@RunWith(RobolectricTestRunner::class)
class ElreVanPanApiTest {
    /** The chart of a birth comes from the chart server: twelve palaces, 命宫 and 紫微 where the rules put them. */
    @Test
    fun sanHePanOfABirthPlacesMingGongAndZiWei() {
        AppContextHolder.getInstance().context = RuntimeEnvironment.getApplication()
        MMKV.initialize(RuntimeEnvironment.getApplication())
        LocalServer.start()
        LocalServer.reset()
        // 2000-02-05 (lunar 2000 正月初一, 庚辰年) at 10:00 (巳时).
        val birthday = Calendar.getInstance().apply { set(2000, Calendar.FEBRUARY, 5, 10, 0, 0) }.timeInMillis
        var chart: SanHePanDataBean? = null
        ElreVanPanApi.fetchSanHePanByYear(ContactArchive("张三", birthday, 1), 2024) { chart = it }
        repeat(300) {
            if (chart == null) {
                Thread.sleep(10)
                shadowOf(Looper.getMainLooper()).idle()
            }
        }
        assertNotNull(chart)
        val pan = chart!!
        val call = LocalServer.requests().last()
        assertEquals("/algorithm/v2/elrevan/pan/sanhe", call.path)
        assertEquals(listOf("2024"), call.query["liuNianYear"])
        assertEquals(12, pan.shiErGong.size)
        // 正月 from 寅, back five hours from 巳: 命宫 in 酉; 庚 year, so 乙酉 with 纳音 泉中水: 水二局, 初一 puts 紫微 in 丑.
        assertEquals(9, pan.mingGongIndex)
        assertEquals("命宫", pan.shiErGong[9].gongName[0])
        assertEquals("乙", pan.shiErGong[9].tianGan)
        assertEquals(listOf("紫微", "破军"), pan.shiErGong[1].zhuXing.map { it.starName })
        // 2024 is a 辰 year: the flow-year 命宫 is 辰; 庚 gives 太阳 化禄 in the natal layer.
        assertEquals("年命", pan.shiErGong[4].gongName[2])
        assertEquals("太阳", pan.siHua[0].first { it.siHuaType == "禄" }.huaXing)
    }

    /** 按月支安天马: the setting goes with the chart call, and 天马 stands where the birth month's branch puts it. */
    @Test
    fun tianMaByTheMonthBranchMovesTianMa() {
        AppContextHolder.getInstance().context = RuntimeEnvironment.getApplication()
        MMKV.initialize(RuntimeEnvironment.getApplication())
        LocalServer.start()
        LocalServer.reset()
        PanSettings.putBoolean("an_tian_ma_by_year", false)
        val birthday = Calendar.getInstance().apply { set(2000, Calendar.FEBRUARY, 5, 10, 0, 0) }.timeInMillis
        var chart: SanHePanDataBean? = null
        ElreVanPanApi.fetchSanHePan(ContactArchive("张三", birthday, 1)) { chart = it }
        repeat(300) {
            if (chart == null) {
                Thread.sleep(10)
                shadowOf(Looper.getMainLooper()).idle()
            }
        }
        PanSettings.putBoolean("an_tian_ma_by_year", true)
        assertEquals(listOf("1"), LocalServer.requests().last().query["tianMaType"])
        // 正月 is a 寅 month: 天马 in 申 (by the 辰 year it would be in 寅).
        assertEquals(listOf(8), chart!!.shiErGong.indices.filter { b -> chart!!.shiErGong[b].jiXing.any { it.starName == "天马" } })
    }

    /** The 命书's palaces come from the analysis server: each palace of the chart with its stars, 命宫's stars as its labels. */
    @Test
    fun mingPanDetailDescribesEachPalaceOfTheChart() {
        AppContextHolder.getInstance().context = RuntimeEnvironment.getApplication()
        MMKV.initialize(RuntimeEnvironment.getApplication())
        LocalServer.start()
        LocalServer.reset()
        val birthday = Calendar.getInstance().apply { set(2000, Calendar.FEBRUARY, 5, 10, 0, 0) }.timeInMillis
        var detail: ElreVanDataBean? = null
        ElreVanPanApi.fetchMingPanDetail(ContactArchive("张三", birthday, 1)) { detail = it }
        repeat(300) {
            if (detail == null) {
                Thread.sleep(10)
                shadowOf(Looper.getMainLooper()).idle()
            }
        }
        assertEquals(listOf("mingPanDetail,zhuXingLable"), LocalServer.requests().last().query["filter"])
        val data = detail!!.data
        assertEquals(12, data.mingPanDetail.size)
        // 命宫 in 酉 holds 武曲 and 七杀.
        assertEquals(listOf("武曲", "七杀"), data.zhuXingLable.lable)
        val ming = data.mingPanDetail.first { it.gong_wei == "命宫" }
        assertEquals("乙酉", ming.part_tops[0].gan_zhi)
        assertEquals("命宫在酉，主星武曲、七杀，吉星文曲，煞星擎羊。", ming.ming_pan_fen_xi[0].fen_xi[0].content[0])
    }
}
