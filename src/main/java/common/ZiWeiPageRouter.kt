package common

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.talvavan.elrevan.lib.system.ui.activity.home.ElreVanHomeActivity
import java.util.Calendar

/**
 * Opens the old ZiWei edition's pages from the home's tabs by their target, as the old main screen does: the 命盘,
 * 知天命 (the 命盘's readings), the hot year's 流年, this month's 流月, today's 运势 and adding a person. From the home ([fromHome]) the
 * 流年 page opens on the year's summary (entrance 1), else on its detail. The pages are named by their class names,
 * with the extras their own argument helpers put; a page that is not declared in the manifest opens nothing.
 */
object ZiWeiPageRouter {
    const val mainPageMingpan = "mingpan_main"
    const val mainPageZhiTianMingLiuDetail = "mingpan_menu"
    const val mainPageLiuNianDetail = "17_liunian"
    const val mainPageLiuYueDetail = "17_liuyue"
    const val mainPageYunShi = "daily"
    const val addPerson = "add_person"

    private const val PAGES = "com.talvavan.elrevan.lib.system.ui.activity."

    fun liuYuePage() = mainPageLiuYueDetail

    fun yunShiPage() = mainPageYunShi

    fun open(activity: Activity, target: String, fromHome: Boolean) = openPage(activity, target, fromHome)

    fun openPage(activity: Activity, target: String, fromHome: Boolean) {
        val today = Calendar.getInstance()
        val (page, extras) = when (target) {
            mainPageMingpan -> "ElrevanMingPanActivity" to Bundle().apply { putInt("action_sorce", 2) }
            mainPageZhiTianMingLiuDetail -> "ElrevanMingPanMenuActivity" to Bundle()
            mainPageLiuNianDetail -> "ElrevanPanYearActivity" to Bundle().apply {
                putInt("key_to_liunina_year", ElreVanHomeActivity.HOT_LIU_YEAR)
                putBoolean("isGoDetail", !fromHome)
                putInt("function_entrance", if (fromHome) 1 else -1)
            }
            mainPageLiuYueDetail -> "ElrevanPanMonthPanActivity" to Bundle().apply {
                if (!fromHome) putBoolean("isGoDetail", true)
                putInt("year", today.get(Calendar.YEAR))
                putInt("monthOfYear", today.get(Calendar.MONTH))
                putInt("day", today.get(Calendar.DAY_OF_MONTH))
            }
            mainPageYunShi -> "ElrevanAnalysisDailyActivity" to Bundle().apply {
                putInt("year", today.get(Calendar.YEAR))
                putInt("monthOfYear", today.get(Calendar.MONTH) + 1)
                putInt("day", today.get(Calendar.DAY_OF_MONTH))
            }
            addPerson -> "ElrevanContactAddActivity" to Bundle()
            else -> return
        }
        val intent = Intent().setClassName(activity, PAGES + page).putExtras(extras)
        if (intent.resolveActivity(activity.packageManager) != null) activity.startActivity(intent)
    }
}
