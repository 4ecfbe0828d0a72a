/*
 * Checks FortuneAdFilter in a Robolectric app, where the test drives the review state by writing
 * the "app_check_config" string into the "remote_config" shared preferences before each check. The
 * first test shows that under review a block, or an ad inside a block, whose extend JSON sets
 * isNeedFilterWhenAppCheck is hidden or dropped, while out of review every block shows. The second
 * builds the festival reminder card for a fixed day and expects the next two festival days with
 * their names.
 */
package fortune

import app.util.AppContextHolder
import com.wz.platform.base.util.ChannelHelper
import oms.mmc.repository.dto.model.AdBlockModel
import oms.mmc.repository.dto.model.AdContentModel
import oms.mmc.weldano.gm.Phone
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.Calendar

@RunWith(RobolectricTestRunner::class)
class FortuneAdFilterTest {

    @Test
    fun underAppReviewTheMarkedBlocksAndAdsAreLeftOut() {
        val app = Phone().app
        val marked = """{"isNeedFilterWhenAppCheck":true}"""
        // Both the hidden block and the first ad carry the same marking JSON in extend, while the
        // second ad has no extend at all.
        val hidden = AdBlockModel().apply { flag = "block_belnetor_card"; extend = marked }
        val listBlock = AdBlockModel().apply {
            flag = "index_hot_recommend_cs"
            adList = mutableListOf(AdContentModel().apply { extend = marked }, AdContentModel())
        }
        val blocks = listOf(hidden, listBlock)
        val config = app.getSharedPreferences("remote_config", 0)

        // The remote config lists this version under review for other channels only.
        val review = JSONObject().put("version" + ChannelHelper.getMarketChannel(), "another_channel").toString()
        config.edit().putString("app_check_config", review).commit()
        assertEquals(listOf(listBlock), blocks.filter { FortuneAdFilter.isVisible(it) })
        // The marked ad is dropped from adList, leaving only the ad that was never given an
        // extend, so one ad remains and its extend is null.
        FortuneAdFilter.filterAppCheckAds(listBlock)
        assertEquals(1, listBlock.adList.size)
        assertEquals(null, listBlock.adList[0].extend)

        // Out of review every block shows.
        config.edit().putString("app_check_config", "{}").commit()
        assertEquals(blocks, blocks.filter { FortuneAdFilter.isVisible(it) })
    }

    @Test
    fun theFestivalCardRemindsOfTheNextTwoFestivalDays() {
        AppContextHolder.getInstance().context = Phone().app
        // clear() resets every field first, so only the values set here count and the result does
        // not depend on the current time.
        val day = Calendar.getInstance().apply { clear(); set(2026, Calendar.DECEMBER, 16, 9, 0) }

        val card = FortuneAdFilter.buildFestivalRemindCard(day)

        assertEquals(listOf(24, 25), card.data.map { it.solar.get(Calendar.DAY_OF_MONTH) })
        assertEquals(listOf(listOf("平安夜"), listOf("圣诞节")), card.data.map { it.festivalList })
    }
}
