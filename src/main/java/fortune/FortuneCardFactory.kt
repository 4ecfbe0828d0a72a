package fortune

import almanac.AlmanacCalculator
import androidx.fragment.app.FragmentActivity
import app.util.AppContextHolder
import app.archive.ContactArchiveManager
import com.wz.platform.archive.bean.ContactArchive
import com.wz.platform.base.ext.extraBoolean
import com.wz.platform.bazi.bean.BaZiNewFortuneDataBean
import com.wz.platform.home.bean.ConfigAdFortuneBaZiCardBean
import com.wz.platform.home.bean.ConfigAdFortuneCardBean
import com.wz.platform.home.bean.ConfigAdNewDailyFortuneSummeryCardBean
import com.wz.platform.home.bean.ConfigAdNewWeekFortuneCardBean
import com.wz.platform.home.ui.adapter.ConfigAdBaZiIndexFortuneCardBinder
import com.wz.platform.home.ui.adapter.ConfigAdNewDailySummeryCardBinder
import com.wz.platform.home.ui.adapter.FortuneCardAdapter
import com.wz.platform.home.ui.adapter.WeekFortuneCardAdapter
import com.wz.platform.home.util.configad.FortuneScoreGuideData
import oms.mmc.fast.multitype.RAdapter
import oms.mmc.fastlist.view.FastListView
import oms.mmc.repository.dto.model.AdBlockModel
import common.EmptyChecks
import java.util.Calendar

/**
 * Factory for fortune / daily / weekly / bazi card data beans plus their
 * card-binder registration on the list adapter.
 *
 * <p>Card types supported:
 * <ul>
 *   <li>ConfigAdFortuneCardBean (今日运势卡片)</li>
 *   <li>ConfigAdNewWeekFortuneCardBean (周运势)</li>
 *   <li>ConfigAdNewDailyFortuneSummeryCardBean (每日运势汇总)</li>
 *   <li>ConfigAdFortuneBaZiCardBean (八字运势卡)</li>
 * </ul></p>
 */
class FortuneCardFactory : FortuneListBinder() {

    private var cardBinder: FortuneCardAdapter? = null

    /**
     * Registers all card types (today fortune / weekly / summary / bazi) onto the adapter.
     */
    override fun bindList(activity: FragmentActivity, fastListView: FastListView, adapter: RAdapter) {
        // Calls super first so the base class stores the list view and adapter before the card
        // types are registered.
        super.bindList(activity, fastListView, adapter)
        // The today-card binder is kept in cardBinder; the other binders are registered without
        // keeping a reference. Each call creates new binder instances and registers them again.
        val fortuneCardBinder = FortuneCardAdapter(activity)
        cardBinder = fortuneCardBinder
        adapter.register(ConfigAdFortuneCardBean::class.java, fortuneCardBinder)
        adapter.register(ConfigAdNewWeekFortuneCardBean::class.java, WeekFortuneCardAdapter(activity))
        adapter.register(ConfigAdNewDailyFortuneSummeryCardBean::class.java, ConfigAdNewDailySummeryCardBinder(activity))
        adapter.register(ConfigAdFortuneBaZiCardBean::class.java, ConfigAdBaZiIndexFortuneCardBinder(activity))
    }

    /**
     * Builds a 八字运势卡.
     *
     * @param calendar The date of the card
     * @param fortuneBean The bazi fortune response
     * @return The card bean
     */
    fun buildBaZiCard(calendar: Calendar, fortuneBean: BaZiNewFortuneDataBean): ConfigAdFortuneBaZiCardBean {
        // The almanac result must be non-null for this date, or the call below throws.
        val belneTorInfo = AlmanacCalculator.calculate(AppContextHolder.getInstance().context, calendar)
        val selectedArchive = ContactArchiveManager.getInstance().selectedArchive
        // With no selected archive the card shows an empty contact name.
        val contactName = selectedArchive?.name ?: ""
        return ConfigAdFortuneBaZiCardBean(
            contactName,
            fortuneBean.today.apply { setupScore() },
            belneTorInfo!!
        )
    }

    /**
     * Builds a 每日运势汇总卡片 (daily summary with calendar).
     */
    fun buildDailySummaryCard(calendar: Calendar, baziNewFortune: BaZiNewFortuneDataBean): ConfigAdNewDailyFortuneSummeryCardBean {
        return ConfigAdNewDailyFortuneSummeryCardBean(baziNewFortune.today.apply { setupScore() }, calendar)
    }

    /**
     * Builds a 周运势卡片.
     */
    fun buildWeekCard(calendar: Calendar, baziNewFortune: BaZiNewFortuneDataBean): ConfigAdNewWeekFortuneCardBean {
        return ConfigAdNewWeekFortuneCardBean(baziNewFortune.week, calendar)
    }

    /**
     * Builds a 今日运势卡片 (today fortune with score guide).
     *
     * @param archive The contact archive
     * @param fortuneInfoBean The bazi fortune response
     * @param adBlockModel The block model (to extract isInFortunePage extend)
     * @return The card bean
     */
    fun buildFortuneCard(
        archive: ContactArchive,
        fortuneInfoBean: BaZiNewFortuneDataBean,
        adBlockModel: AdBlockModel
    ): ConfigAdFortuneCardBean {
        val extend = adBlockModel.extend
        // A missing or empty extend means the card is not in the fortune page.
        val isInFortunePage = if (!EmptyChecks.isEmpty(extend)) {
            extraBoolean(extend, "isInFortunePage")
        } else {
            false
        }

        val today = fortuneInfoBean.today
        // A total score of 0 is taken to mean the scores have not been computed yet, so they are
        // set up before being read below.
        if (today.totalScore == 0) today.setupScore()

        // The total, cai yun, shi ye and gan qing scores are read after the setup step, so the
        // guide uses computed values.
        val scoreGuideData: FortuneScoreGuideData = buildScoreGuide(
            today.totalScore, today.caiYunScore, today.shiYeScore, today.ganQingScore
        )
        return ConfigAdFortuneCardBean(
            today,
            archive.name,
            archive.apiRequestGenderStr,
            scoreGuideData,
            isInFortunePage
        )
    }
}
