package com.wz.platform.bazi.util

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.result.contract.ActivityResultContracts
import com.wz.platform.archive.bean.ContactArchive
import com.wz.platform.archive.bean.RelationArchive

/**
 * Central intent helper for the BaZi screens (com.wz.platform.bazi.ui.activity). The screens are
 * named by class name, so this helper does not tie its callers to each screen's own dependencies.
 */
object BaZiIntentHelper {

    private const val SCREENS = "com.wz.platform.bazi.ui.activity."

    private fun start(context: Context, screen: String, archive: ContactArchive? = null, extras: Bundle.() -> Unit = {}) {
        val bundle = Bundle()
        // A null archive is left out; the screens then fall back to the selected archive.
        if (archive != null) bundle.putSerializable("archive", archive)
        bundle.extras()
        context.startActivity(Intent().setClassName(context, SCREENS + screen).putExtras(bundle))
    }

    // --- Analysis (命书 / 每日 / 月 / 年) ---

    /** BaZiAnalysisActivity; [tab] is a 命书 section key (xingge, ganqing, shiye, caiyun ...). */
    fun goAnalysis(context: Context, archive: ContactArchive?, tabIndex: Int = 0, tab: String = "") {
        start(context, "BaZiAnalysisActivity", archive) {
            putInt("tabIndex", tabIndex)
            putString("mingShuTab", tab)
        }
    }

    fun goBaZiDetail(context: Context, archive: ContactArchive?) = goAnalysis(context, archive)

    /** The analysis screen on its daily tab. */
    fun goFortune(context: Context, archive: ContactArchive?) = goAnalysis(context, archive, tabIndex = 1)

    fun goMingShu(context: Context, archive: ContactArchive?, module: String = "") {
        start(context, "BaZiAnalysisMingShuActivity", archive) { putString("mingShuTab", module) }
    }

    fun goByType(context: Context, archive: ContactArchive?, type: String) = goMingShu(context, archive, type)

    fun openMingShu(context: Context, archive: ContactArchive?) = goMingShu(context, archive)

    fun openMingShuAnalysis(context: Context, archive: ContactArchive?) = goMingShu(context, archive)

    fun goFortuneMonth(context: Context, archive: ContactArchive?) = start(context, "BaZiAnalysisMonthActivity", archive)

    fun openMonthAnalysis(context: Context, archive: ContactArchive?) = goFortuneMonth(context, archive)

    /** The 命书 fragment's 本月 cell. */
    fun openEditor(context: Context, archive: ContactArchive?) = goFortuneMonth(context, archive)

    fun goBaZiChart(context: Context, archive: ContactArchive?) = start(context, "BaZiAnalysisYearActivity", archive)

    fun openYearAnalysis(context: Context, archive: ContactArchive?) = goBaZiChart(context, archive)

    /** The 命书 fragment's 年 cell. */
    fun openViewer(context: Context, archive: ContactArchive?) = goBaZiChart(context, archive)

    /** The chart screen's change button: from the chart to its 命书. */
    fun startShare(context: Context, archive: ContactArchive?) = goAnalysis(context, archive)

    fun goDailyHours(context: Context) = start(context, "BaZiFortuneDailyHourDetailActivity")

    // --- PaiPan (chart) ---

    fun goIndex(context: Context) = start(context, "BaZiPanIndexActivity")

    /** BaZiPaiPanActivity; tabs 0 基本, 1 命盘, 2 细盘, 3 大运, 4 流年. */
    fun goMingPan(context: Context, archive: ContactArchive?, tabIndex: Int = 0) {
        start(context, "BaZiPaiPanActivity", archive) { putInt("tabIndex", tabIndex) }
    }

    fun goBaZiPaiPan(context: Context, archive: ContactArchive?, tabIndex: Int = 0) = goMingPan(context, archive, tabIndex)

    fun openPaiPan(context: Context, archive: ContactArchive?) = goMingPan(context, archive)

    /** [tab] names a chart tab (mingpan, xipan, dayun, liunian); any other value opens 基本. */
    fun goPaiPan(context: Context, archive: ContactArchive?, tab: String = "") {
        goMingPan(context, archive, listOf("", "mingpan", "xipan", "dayun", "liunian").indexOf(tab).coerceAtLeast(0))
    }

    fun openPaiPanSetting(context: Context) = start(context, "BaZiPanTotalSettingActivity")

    /** Opens the settings on [tab] (common, mingpan, xipan); [onBack] runs when the user comes back. */
    fun navigateTab(activity: ComponentActivity, tab: String, onBack: () -> Unit) {
        val intent = Intent().setClassName(activity, SCREENS + "BaZiPanTotalSettingActivity").putExtra("totalTab", tab)
        var launcher: androidx.activity.result.ActivityResultLauncher<Intent>? = null
        launcher = activity.activityResultRegistry.register("bazi_pan_setting_" + tab, ActivityResultContracts.StartActivityForResult()) {
            launcher?.unregister()
            onBack()
        }
        launcher.launch(intent)
    }

    fun goGanZhiRelation(context: Context, archive: ContactArchive?, siZhuTuShi: String, siZhuGanZhi: String, tab: String) {
        start(context, "GanZhiRelationTotalActivity", archive) {
            putSerializable("siZhuTuShiStr", siZhuTuShi)
            putSerializable("siZhuGanZhiStr", siZhuGanZhi)
            putString("tab", tab)
        }
    }

    // --- HePan (合盘) / TelsaTra (合婚) ---

    fun goHePan(context: Context) = start(context, "BaZiHePanInputActivity")

    fun goTelsaTra(context: Context) = start(context, "BaZiTelsaTraInputActivity")

    fun goMarriage(context: Context) = goTelsaTra(context)

    private fun openPanInfo(context: Context, relationArchiveId: String, male: ContactArchive, female: ContactArchive, isTelsaTra: Boolean) {
        start(context, "BaZiHePaiPanInfoActivity") {
            putString("relationArchiveId", relationArchiveId)
            putSerializable("maleInfo", male)
            putSerializable("femaleInfo", female)
            putBoolean("isTelsaTra", isTelsaTra)
        }
    }

    fun openHePan(context: Context, relationArchiveId: String, archive1: ContactArchive, archive2: ContactArchive) =
        openPanInfo(context, relationArchiveId, archive1, archive2, false)

    fun openTelsaTra(context: Context, relationArchiveId: String, archive1: ContactArchive, archive2: ContactArchive) =
        openPanInfo(context, relationArchiveId, archive1, archive2, true)

    /** The archive list's 合盘 entry. */
    fun openLojiRelationPan(context: Context, relationArchiveId: String, archive1: ContactArchive, archive2: ContactArchive) =
        openHePan(context, relationArchiveId, archive1, archive2)

    /** The archive list's 合婚 entry. */
    fun openRelationPan(context: Context, relationArchiveId: String, archive1: ContactArchive, archive2: ContactArchive) =
        openTelsaTra(context, relationArchiveId, archive1, archive2)

    fun openHePanAnalysis(context: Context, relationArchiveId: String, male: ContactArchive?, female: ContactArchive?, tabIndex: Int = 0) {
        start(context, "BaZiTelsaTraAnalysisActivity") {
            putString("relationArchiveId", relationArchiveId)
            if (male != null) putSerializable("maleInfo", male)
            if (female != null) putSerializable("femaleInfo", female)
            putInt("tabIndex", tabIndex)
        }
    }

    fun goTelsaTraResult(context: Context, relationArchive: RelationArchive?) {
        if (relationArchive == null) return
        // archive1 is the male side unless archive2 is marked male.
        val swap = relationArchive.getArchive2()?.isMale == true
        val male = if (swap) relationArchive.getArchive2() else relationArchive.getArchive1()
        val female = if (swap) relationArchive.getArchive1() else relationArchive.getArchive2()
        openHePanAnalysis(context, relationArchive.getRecordId() ?: "", male, female)
    }
}
