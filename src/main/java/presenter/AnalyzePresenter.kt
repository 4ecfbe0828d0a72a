package presenter

import android.app.Activity
import android.preference.PreferenceManager
import android.text.SpannableString
import contract.HunLianJianYiView

/**
 * The 婚恋 page's presenter: how many people unlocked each part (as the app's settings keep them) and which parts
 * show, by whether the analyses are bought.
 */
class AnalyzePresenter(private val activity: Activity?, private val view: HunLianJianYiView) {

    private fun count(key: String): String =
        activity?.let { PreferenceManager.getDefaultSharedPreferences(it).getString(key, DEFAULT_COUNT) } ?: DEFAULT_COUNT

    fun loadQingGanCount() = view.setQingGanCount(count("qinggan_buy_persons"))

    fun loadGanQingCount() = view.setGanQingFaZhanCount(count("ganqing_buy_persons"))

    fun loadLianAiCount() = view.setLianAiCount(count("lianai_buy_persons"))

    fun loadHunYinCount() = view.setHunYinCount(count("hunyin_buy_persons"))

    fun loadTip() = view.setTipText(SpannableString(TIP))

    fun checkPayStatus(isVip: Boolean) {
        view.setYiJianPayVisible(!isVip)
        view.setQingGanFenXiVisible(isVip)
        view.setGanQingFaZhanVisible(isVip)
        view.setLianAiShiJiVisible(isVip)
        view.setHunYinShiJiVisible(isVip)
        view.onPayStatusChanged(isVip)
    }

    companion object {
        private const val DEFAULT_COUNT = "189676"
        private const val TIP = "以上年份按命局喜用与夫妻宫推算，仅供参考。"
    }
}
