package presenter

import android.app.Activity
import android.preference.PreferenceManager
import android.view.View
import app.repository.BaZiApi
import contract.CaiYunView
import oms.mmc.fortunetelling.independent.elrevan.bean.ElrevanContact
import user.UserManager
import java.util.Calendar

/**
 * The 财运 page's presenter: how many people unlocked it (as the app's settings keep them), the person's fortune
 * of this week in the chart, and which parts show, by whether the analyses are bought.
 */
class FortunePresenter(private val activity: Activity?, private val view: CaiYunView) {

    private fun count(key: String): String =
        activity?.let { PreferenceManager.getDefaultSharedPreferences(it).getString(key, DEFAULT_COUNT) } ?: DEFAULT_COUNT

    fun loadCaiYunCount() = view.setCaiYunPersonCount(count("caiyun_buy_persons"))

    fun loadLiCaiCount() = view.setLiCaiPersonCount(count("licai_buy_persons"))

    /** This week's fortune of the current person as the chart in [rootView]. */
    fun loadWeekFortune(rootView: View) {
        val chart = view.findSimpleAnimView(rootView) ?: return
        val contact = UserManager.getInstance().getCurrentContact() ?: return
        BaZiApi.getBaZiNewFortune(contact.name, contact.birthday, contact.gender, Calendar.getInstance()) { data ->
            data?.week?.figures?.firstOrNull()?.let { chart.setupData(it.scores) }
        }
    }

    fun checkPayStatus(isVip: Boolean, contact: ElrevanContact?) {
        view.setTopLocked(!isVip)
        view.setBottomLocked(!isVip)
        view.setPayButtonVisible(!isVip && contact != null)
        view.onPayStateChanged(isVip)
    }

    companion object {
        private const val DEFAULT_COUNT = "189676"
    }
}
