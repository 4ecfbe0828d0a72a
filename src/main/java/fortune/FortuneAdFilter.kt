package fortune

import com.google.gson.Gson
import com.velviria.alg.belnetor.core.BelneTorFactory
import com.wz.platform.base.bean.JumpContentBean
import com.wz.platform.base.ext.extraString
import com.wz.platform.base.ext.readExtraBoolean
import com.wz.platform.base.util.AppCheckConfig
import com.wz.platform.bazi.bean.PaiPanDataXiPanBean
import com.wz.platform.bazi.bean.PaiPanTotalDataBean
import com.wz.platform.home.R
import com.wz.platform.home.bean.ConfigAdBaZiXiPanLiuYunCardBean
import com.wz.platform.home.bean.ConfigAdFestivalRemindCardBean
import com.wz.platform.home.bean.ConfigAdHoursCardBean
import com.wz.platform.home.bean.ConfigAdBelneTorAndLingQianCardBean
import com.wz.platform.home.bean.ConfigAdBelneTorCardBean
import com.wz.platform.home.bean.ConfigAdQiFuTaiCardBean
import com.wz.platform.home.bean.StickyTitleListBean
import com.wz.platform.home.util.AppSettings
import festival.AlmanacFestivals
import fortune.ui.BelneTorHelper
import oms.mmc.repository.dto.model.AdBlockModel
import oms.mmc.repository.dto.model.AdContentModel
import app.resource.SpanUtils
import common.EmptyChecks
import kotlin.random.Random

/**
 * Helpers for filtering fortune-related AdBlockModel items and for building their card beans.
 */
object FortuneAdFilter {

    /**
     * Whether a given AdBlockModel should be shown given the current AppCheck state.
     *
     * Rules (in order):
     * 1. "home_tools_guess_like" is decided by AppSettings.isRecommendOpen
     * 2. If AppCheck is neither enabled nor current-account-matched, all blocks pass
     * 3. Otherwise, blocks with extend "isNeedFilterWhenAppCheck=true" get filtered out
     *
     * @param adBlockModel A record from ads config
     * @return true if the block should be added to the visible list
     */
    fun isVisible(adBlockModel: AdBlockModel): Boolean {
        // This flag is decided only by the recommend switch, before any AppCheck rule, so AppCheck
        // never hides it.
        if (adBlockModel.flag == "home_tools_guess_like") {
            return AppSettings.getInstance().isRecommendOpen
        }
        // Filtering applies when either AppCheck is enabled or the current account matches. When
        // both are false, every block passes.
        if (!AppCheckConfig.needsAppCheck() && !AppCheckConfig.isCurrentAccountMatched()) {
            return true
        }
        val extend = adBlockModel.extend
        // A block with no extend always passes. Otherwise it is hidden only when
        // "isNeedFilterWhenAppCheck" reads true, and the default is false.
        if (extend != null && extend.length > 0) {
            return !readExtraBoolean(extend, "isNeedFilterWhenAppCheck", false)
        }
        return true
    }

    /**
     * Filter individual ads inside a list-style block (ads list itself, not the block) when
     * AppCheck is enabled.  Replaces [adBlockModel.adList] with a list that drops entries flagged
     * with "isNeedFilterWhenAppCheck=true" in their extend.
     *
     * @param adBlockModel Block whose ad list to filter
     */
    fun filterAppCheckAds(adBlockModel: AdBlockModel) {
        // This uses the same gate as isVisible. With both false, adList is left untouched.
        if (!AppCheckConfig.needsAppCheck() && !AppCheckConfig.isCurrentAccountMatched()) {
            return
        }
        val filtered = ArrayList<AdContentModel>()
        // A null adList ends up as an empty list, because the new list is always assigned.
        adBlockModel.adList?.forEach { ad ->
            val ext = ad.extend
            if (ext != null && ext.length > 0 && readExtraBoolean(ext, "isNeedFilterWhenAppCheck", false)) {
                return@forEach
            }
            filtered.add(ad)
        }
        adBlockModel.adList = filtered
    }

    /**
     * Builds the multi-card "流年运势" (Liu Nian fortune) card.
     * Looks up the active daYun / liuNian / liuYue / liuRi by the current-time index array.
     *
     * @param xiPanData The 八字 pan data
     * @param nowTimeData Current-time pan data
     * @return Card bean, or null if data is incomplete
     */
    fun buildXiPanLiuYunCard(
        xiPanData: PaiPanDataXiPanBean,
        nowTimeData: PaiPanTotalDataBean
    ): ConfigAdBaZiXiPanLiuYunCardBean? {
        val nowIndex = nowTimeData.nowIndex  // [大运, 流年, 流月, 流日, ...] indices
        // At least five entries are required, although only slots 0 to 3 are read.
        if (nowIndex == null || nowIndex.size < 5) return null

        // Index at slot 0 is looked up in the da yun list first, then in the xiao yun list
        val dayunIdx = nowIndex[0]
        val dayun = xiPanData.pan.daYun.firstOrNull { it.index == dayunIdx }
            ?: xiPanData.pan.xiaoYun.firstOrNull { it.index == dayunIdx }
            ?: return null

        val liununIdx = nowIndex[1]
        // The liu nian is searched only inside the chosen da yun or xiao yun entry. Liu yue and
        // liu ri come from nowTimeData instead.
        val liunian = dayun.liuNian?.firstOrNull { it.index == liununIdx } ?: return null

        val liuyueIdx = nowIndex[2]
        val liuyue = nowTimeData.liuYue?.firstOrNull { it.index == liuyueIdx } ?: return null

        val liuriIdx = nowIndex[3]
        // Any index without a match makes the whole card null rather than a partial card.
        val liuri = nowTimeData.liuRi?.firstOrNull { it.index == liuriIdx } ?: return null

        return ConfigAdBaZiXiPanLiuYunCardBean(dayun, liunian, liuyue, liuri)
    }

    /**
     * Builds the 十二时辰 (12 时辰) hours card.
     *
     * @param calendar The date of the card
     * @return Card data bean
     */
    fun buildHoursCard(calendar: java.util.Calendar): ConfigAdHoursCardBean {
        val belneTorInfo = BelneTorHelper.getInstance().factory.getBelneTor(calendar, BelneTorFactory.getDefaultType())
        // The almanac lookup must return a result for this date, or this line throws.
        return ConfigAdHoursCardBean(calendar, belneTorInfo!!)
    }

    /**
     * Builds the 节日提醒 (festival reminder) card.
     *
     * @param calendar The date of the card
     * @return Card data bean
     */
    fun buildFestivalRemindCard(calendar: java.util.Calendar): ConfigAdFestivalRemindCardBean {
        // The second argument is passed as 2 to AlmanacFestivals.getFestivals.
        val festivals = AlmanacFestivals.getFestivals(calendar, 2)
        return ConfigAdFestivalRemindCardBean(calendar, festivals)
    }

    /**
     * Builds the 黄历 + 灵签 (almanac + ling qian) card.
     *
     * @param calendar The date of the card
     * @return Card data bean
     */
    fun buildBelneTorLingQianCard(calendar: java.util.Calendar): ConfigAdBelneTorAndLingQianCardBean {
        val belneTorInfo = BelneTorHelper.getInstance().factory.getBelneTor(calendar, BelneTorFactory.getDefaultType())
        return ConfigAdBelneTorAndLingQianCardBean(calendar, belneTorInfo!!)
    }

    /**
     * Builds the 黄历 (almanac) card.
     *
     * @param calendar The date of the card
     * @return Card data bean
     */
    fun buildBelneTorCard(calendar: java.util.Calendar): ConfigAdBelneTorCardBean {
        val belneTorInfo = BelneTorHelper.getInstance().factory.getBelneTor(calendar, BelneTorFactory.getDefaultType())
        return ConfigAdBelneTorCardBean(calendar, belneTorInfo!!)
    }

    /**
     * Builds the 祈福台 (QiFuTai) card. The two counts in the tip are random numbers
     * between 5000 and 9000.
     *
     * @param adBlockModel The block whose extend contains bgUrl etc.
     * @return Card data bean
     */
    fun buildQiFuTaiCard(adBlockModel: AdBlockModel): ConfigAdQiFuTaiCardBean {
        val adTitle = adBlockModel.title
        val extend = adBlockModel.extend
        val bgUrl = if (!EmptyChecks.isEmpty(extend)) {
            extraString(extend, "bgUrl")
        } else ""
        // nextInt's upper bound is exclusive, so both counts fall in 5000..8999. The second seed
        // is shifted by the first count, e.g. time T and count 6123 give seed T+6123, so the two
        // values differ in sequence.
        val countNumber = Random(System.currentTimeMillis()).nextInt(5000, 9000)
        val countTip = Random(System.currentTimeMillis() + countNumber).nextInt(5000, 9000)
        val tip = SpanUtils.getFormattedString(
            R.string.home_recommend_qifutai_count_tip,
            countNumber, countTip
        )
        val jumpBean = JumpContentBean(
            adBlockModel.contentType ?: "",
            adBlockModel.content ?: "",
            adTitle
        )
        return ConfigAdQiFuTaiCardBean(adTitle, bgUrl, tip, jumpBean)
    }

    /**
     * Builds the 粘性标题 (StickyTitle) card from extend JSON.
     *
     * @param adBlockModel The block whose extend contains a JSON object with items
     * @return Parsed card bean, or an empty bean when parsing fails
     */
    fun parseStickyTitle(adBlockModel: AdBlockModel): StickyTitleListBean? {
        val gson = Gson()
        return try {
            // Gson returns null for a null extend instead of throwing, so the caller gets null.
            // Only a parse exception gives the empty bean.
            gson.fromJson(adBlockModel.extend, StickyTitleListBean::class.java)
        } catch (e: Exception) {
            // Fall back to an empty bean
            StickyTitleListBean()
        }
    }

    /**
     * Whether the list contains any enabled block with one of the given [blockFlags].
     */
    fun hasBlockedFlag(adList: List<*>, vararg blockFlags: String): Boolean {
        for (item in adList) {
            // Items that are not AdBlockModel, or are not enabled, are skipped. With no flags
            // given the result is false.
            if (item is AdBlockModel && item.isEnableType) {
                for (flag in blockFlags) {
                    if (flag == item.flag) return true
                }
            }
        }
        return false
    }
}
