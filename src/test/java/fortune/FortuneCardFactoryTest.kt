/*
 * Checks how FortuneCardFactory scores a day and picks its guidance from fixed day scores, with an
 * empty week so only today's four values matter. Both expected totals equal the mean of the four
 * scores: (70+80+50+72)/4 = 68 and (60+60+60+76)/4 = 64.
 */
package fortune

import app.util.AppContextHolder
import com.wz.platform.archive.bean.ContactArchive
import com.wz.platform.bazi.bean.BaZiNewFortuneDataBean
import com.wz.platform.bazi.bean.BaZiNewFortuneDayBean
import com.wz.platform.bazi.bean.BaZiWeekFortuneInfoBean
import oms.mmc.repository.dto.model.AdBlockModel
import oms.mmc.weldano.gm.Phone
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.Calendar

@RunWith(RobolectricTestRunner::class)
class FortuneCardFactoryTest {

    @Test
    fun aPoorDayOnTheFortunePageGuidesToItsWeakestAspect() {
        AppContextHolder.getInstance().context = Phone().app
        val today = BaZiNewFortuneDayBean(70f, 80f, 50f, 72f, "平稳", emptyList())
        val fortune = BaZiNewFortuneDataBean(today, BaZiWeekFortuneInfoBean("", emptyList(), emptyList()))
        // The extend JSON sets isInFortunePage, which the built card is expected to carry as its
        // own isInFortunePage flag.
        val block = AdBlockModel().apply { flag = "block_fortune_card"; extend = """{"isInFortunePage":true}""" }

        val card = FortuneCardFactory().buildFortuneCard(ContactArchive("张三", 631152000000L, 1), fortune, block)

        assertTrue(card.isInFortunePage)
        assertEquals(68, card.todayFortuneBean.totalScore)
        // The lowest of the four scores, 50, is the third, and the guide for this poor day is
        // expected to be not good, of type 3, with the bazi_hepan action.
        val guide = card.guideNextBean!!
        assertFalse(guide.isGood)
        assertEquals(3, guide.type)
        assertEquals("bazi_hepan", guide.actionName)
    }

    @Test
    fun theDailySummaryCardTotalsTheDaysScores() {
        val today = BaZiNewFortuneDayBean(60f, 60f, 60f, 76f, "平稳", emptyList())
        val fortune = BaZiNewFortuneDataBean(today, BaZiWeekFortuneInfoBean("", emptyList(), emptyList()))

        val card = FortuneCardFactory().buildDailySummaryCard(Calendar.getInstance(), fortune)

        assertEquals(64, card.todayBean.totalScore)
    }
}
