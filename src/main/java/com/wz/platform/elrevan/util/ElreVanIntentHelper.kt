/*
 * Builds explicit intents for the ElreVan screens and starts them, mostly by class-name string,
 * with three targets given by class reference instead. Each go method packs its arguments into
 * extras, with contact archives as Serializable and indexes as Int, and most add
 * FLAG_ACTIVITY_CLEAR_TOP before calling startActivity on the given context. Relation-based entry
 * points unpack a RelationArchive into two contact archives and a HePanRelation id, and
 * fillRegionId runs on each HePan archive before it is bundled. The chart entry picks its tab from
 * an explicit target, an explicit index or the stored pan setting, in that order. The first-use
 * guide is the only launch that reports a result back, through the result helper.
 */
package com.wz.platform.elrevan.util

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.fragment.app.FragmentActivity
import app.archive.ContactArchiveManager
import com.velviria.elrevan.professionalpanlib.config.PanSettings
import com.wz.platform.archive.bean.ContactArchive
import com.wz.platform.archive.bean.HePanRelation
import com.wz.platform.archive.bean.RelationArchive
import com.wz.platform.elrevan.content.ElreVanChartTarget
import com.wz.platform.elrevan.content.ElreVanReportTarget
import com.wz.platform.elrevan.content.ElreVanReportType
import com.wz.platform.elrevan.ui.activity.ElreVanPaiPanGuideActivity
import com.wz.platform.elrevan.ui.activity.ElreVanPanSettingActivity
import oms.mmc.actresult.core.getResultHelper
import elrevan.chart.ReportCacheKey

/**
 * Central intent helper for the ElreVan screens.
 * Screens that are not built yet are named by class name, so that their callers build before they do.
 */
object ElreVanIntentHelper {

    // Copies the real-time region id from a stored contact with the same name, birthday and gender.
    private fun fillRegionId(archive: ContactArchive): ContactArchive {
        // Scans stored contacts in order and stops at the first match, so with duplicates the
        // earliest one supplies the id; with no match the archive comes back unchanged. The
        // argument is changed in place and the same object is returned.
        for (existing in ContactArchiveManager.getInstance().contactArchives) {
            if (existing.getName() == archive.getName()
                && existing.getBirthday() == archive.getBirthday()
                && existing.getGender() == archive.getGender()) {
                archive.setAppRealTimeRegionId(existing.getAppRealTimeRegionId())
                break
            }
        }
        return archive
    }

    // --- Analysis / MingShu ---

    fun goMingShu(context: Context, archive: ContactArchive?, module: String = "", isNeedAlertGuidePayDialog: Boolean = true) {
        // A null archive leaves out the "archive" extra entirely rather than storing null.
        val bundle = Bundle()
        if (archive != null) bundle.putSerializable("archive", archive)
        // An empty or unknown module maps to 0, the same index as "zishen".
        bundle.putInt("childIndex", toChildIndex(module))
        bundle.putBoolean("isNeedAlertGuidePayDialog", isNeedAlertGuidePayDialog)
        val intent = Intent().setClassName(context, "com.wz.platform.elrevan.ui.activity.ElreVanAnalysisMingShuActivity")
        intent.putExtras(bundle)
        // With CLEAR_TOP, if this screen is already in the task, the activities above it are
        // finished instead of a second copy being stacked.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        context.startActivity(intent)
    }

    /**
     * Unlike the other analysis entries, the archive is required, and the receiver gets the year
     * both on its own and inside the whole target, plus a profile key derived from the archive.
     */
    fun goReport(context: Context, archive: ContactArchive, target: ElreVanReportTarget) {
        // The when is exhaustive over ElreVanReportType, so a new report type will not compile until
        // it gets a screen here.
        val activityClass = when (target.type) {
            ElreVanReportType.NATAL -> "com.wz.platform.elrevan.ui.activity.ElreVanAnalysisMingShuActivity"
            ElreVanReportType.YEAR -> "com.wz.platform.elrevan.ui.activity.ElreVanAnalysisYearFortuneActivity"
            ElreVanReportType.MONTH -> "com.wz.platform.elrevan.ui.activity.ElreVanAnalysisMonthFortuneActivity"
        }
        val intent = Intent().setClassName(context, activityClass)
        intent.putExtra("archive", archive)
        intent.putExtra("year", target.year)
        intent.putExtra("elrevan_report_target", target)
        intent.putExtra("elrevan_report_profile", ReportCacheKey.reportKey(archive))
        intent.putExtra("elrevan_entry_source", "elrevan_content_v2")
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        context.startActivity(intent)
    }

    /**
     * The year is forwarded as given, including the default 0; this method does not resolve it to
     * a calendar year.
     */
    fun goYearFortune(context: Context, archive: ContactArchive?, year: Int = 0) {
        val bundle = Bundle()
        if (archive != null) bundle.putSerializable("archive", archive)
        bundle.putInt("year", year)
        val intent = Intent().setClassName(context, "com.wz.platform.elrevan.ui.activity.ElreVanAnalysisYearFortuneActivity")
        intent.putExtras(bundle)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        context.startActivity(intent)
    }

    fun goMonthFortune(context: Context, archive: ContactArchive?) {
        val bundle = Bundle()
        if (archive != null) bundle.putSerializable("archive", archive)
        val intent = Intent().setClassName(context, "com.wz.platform.elrevan.ui.activity.ElreVanAnalysisMonthFortuneActivity")
        intent.putExtras(bundle)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        context.startActivity(intent)
    }

    /**
     * The indexes go straight onto the intent, not the bundle, but both end up in the same extras;
     * this entry adds no CLEAR_TOP flag.
     */
    fun goAnalysis(context: Context, archive: ContactArchive?, tabIndex: Int = 0, childIndex: Int = 0, year: Int = 0) {
        val bundle = Bundle()
        if (archive != null) bundle.putSerializable("archive", archive)
        val intent = Intent().setClassName(context, "com.wz.platform.elrevan.ui.activity.ElreVanAnalysisActivity")
        intent.putExtras(bundle)
        intent.putExtra("tabIndex", tabIndex)
        intent.putExtra("childIndex", childIndex)
        intent.putExtra("year", year)
        context.startActivity(intent)
    }

    fun goClassroom(context: Context) {
        val intent = Intent().setClassName(context, "com.wz.platform.elrevan.ui.activity.ElreVanClassroomCourseActivity")
        context.startActivity(intent)
    }

    fun goDailyPan(context: Context, archive: ContactArchive?) {
        val bundle = Bundle()
        if (archive != null) bundle.putSerializable("archive", archive)
        val intent = Intent().setClassName(context, "com.wz.platform.elrevan.ui.activity.ElreVanDailyPanActivity")
        intent.putExtras(bundle)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        context.startActivity(intent)
    }

    // --- TelsaTra (合婚) ---

    fun goTelsaTraInput(context: Context) {
        val intent = Intent().setClassName(context, "com.wz.platform.elrevan.ui.activity.ElreVanTelsaTraInputActivity")
        context.startActivity(intent)
    }

    /**
     * Always puts relationArchiveId, even when it is empty; only the two contact archives are
     * optional.
     */
    fun goTelsaTraPaiPan(context: Context, relationArchiveId: String, maleInfo: ContactArchive?, femaleInfo: ContactArchive?) {
        val bundle = Bundle()
        bundle.putString("relationArchiveId", relationArchiveId)
        if (maleInfo != null) bundle.putSerializable("maleInfo", maleInfo)
        if (femaleInfo != null) bundle.putSerializable("femaleInfo", femaleInfo)
        val intent = Intent().setClassName(context, "com.wz.platform.elrevan.ui.activity.ElreVanTelsaTraPaiPanActivity")
        intent.putExtras(bundle)
        context.startActivity(intent)
    }

    /**
     * Same extras as goTelsaTraPaiPan; only the target screen differs.
     */
    fun goTelsaTraResult(context: Context, relationArchiveId: String, maleInfo: ContactArchive?, femaleInfo: ContactArchive?) {
        val bundle = Bundle()
        bundle.putString("relationArchiveId", relationArchiveId)
        if (maleInfo != null) bundle.putSerializable("maleInfo", maleInfo)
        if (femaleInfo != null) bundle.putSerializable("femaleInfo", femaleInfo)
        val intent = Intent().setClassName(context, "com.wz.platform.elrevan.ui.activity.ElreVanTelsaTraResultActivity")
        intent.putExtras(bundle)
        context.startActivity(intent)
    }

    fun goTelsaTraResultByRelation(context: Context, relationArchive: RelationArchive?) {
        if (relationArchive == null) return
        // Ensure male=archive1, female=archive2
        var male = relationArchive.getArchive1()
        var female = relationArchive.getArchive2()
        // The order is swapped only when archive2 is explicitly male, so a null archive2 or a null
        // flag keeps archive1 as male. Example: archive1 female and archive2 male gives
        // male=archive2, female=archive1; with both male, archive1 ends up passed as female.
        if (relationArchive.getArchive2()?.isMale == true) {
            male = relationArchive.getArchive2()
            female = relationArchive.getArchive1()
        }
        // A missing record id becomes an empty string.
        goTelsaTraResult(context, relationArchive.getRecordId() ?: "", male, female)
    }

    // --- HePan ---

    fun goHePan(context: Context) {
        val intent = Intent().setClassName(context, "com.wz.platform.elrevan.ui.activity.ElreVanHePanActivity")
        context.startActivity(intent)
    }

    fun goHePanPaiPanByRelation(context: Context, archive: RelationArchive?) {
        if (archive != null) {
            // A null relation string is mapped through fromFlag(""); a null RelationArchive starts
            // nothing.
            val relation = HePanRelation.fromFlag(archive.getRelation() ?: "")
            goHePanPaiPan(context, archive.getRecordId() ?: "", archive.getArchive1(), archive.getArchive2(), relation)
        }
    }

    fun goHePanPaiPan(context: Context, relationArchiveId: String, archive1: ContactArchive?, archive2: ContactArchive? = null, hePanRelation: HePanRelation, hePanType: Int = -1, tabIndex: Int = 0) {
        val bundle = Bundle()
        var a1 = archive1
        // fillRegionId runs before bundling so the screen receives the region id copied from a
        // matching stored contact.
        if (a1 != null) a1 = fillRegionId(a1)
        if (a1 != null) bundle.putSerializable("archive1", a1)
        var a2 = archive2
        if (a2 != null) a2 = fillRegionId(a2)
        if (a2 != null) bundle.putSerializable("archive2", a2)
        // A hePanType of 0, 1 or 2 overrides tabIndex; any other value, including the default -1,
        // falls back to tabIndex. Example: hePanType=1, tabIndex=2 gives tab 1. The raw hePanType
        // is still stored as its own extra.
        val tab = when (hePanType) {
            0 -> 0
            1 -> 1
            2 -> 2
            else -> tabIndex
        }
        bundle.putString("relationArchiveId", relationArchiveId)
        bundle.putInt("relationID", hePanRelation.id)
        bundle.putInt("hePanType", hePanType)
        val intent = Intent().setClassName(context, "com.wz.platform.elrevan.ui.activity.ElreVanHePanPaiPanActivity")
        intent.putExtras(bundle)
        intent.putExtra("tabIndex", tab)
        context.startActivity(intent)
    }

    fun goHePanAnalysis(context: Context, archive: RelationArchive?) {
        val bundle = buildRelationBundle(archive)
        val intent = Intent().setClassName(context, "com.wz.platform.elrevan.ui.activity.ElreVanHePanAnalysisActivity")
        intent.putExtras(bundle)
        context.startActivity(intent)
    }

    private fun buildRelationBundle(archive: RelationArchive?): Bundle {
        // With a null archive this still returns a bundle: relation from fromFlag(""), no archive
        // extras and a null relationArchiveId.
        val relationStr = if (archive != null) archive.getRelation() ?: "" else ""
        val relation = HePanRelation.fromFlag(relationStr)
        val bundle = Bundle()
        var a1 = if (archive != null) archive.getArchive1() else null
        if (a1 != null) a1 = fillRegionId(a1)
        if (a1 != null) bundle.putSerializable("archive1", a1)
        var a2 = if (archive != null) archive.getArchive2() else null
        if (a2 != null) a2 = fillRegionId(a2)
        if (a2 != null) bundle.putSerializable("archive2", a2)
        // Unlike goHePanPaiPanByRelation, which turns a missing record id into "", this stores
        // null.
        bundle.putString("relationArchiveId", if (archive != null) archive.getRecordId() else null)
        bundle.putInt("relationID", relation.id)
        return bundle
    }

    // --- PaiPan (chart) ---

    fun goIndex(context: Context) {
        val intent = Intent().setClassName(context, "com.wz.platform.elrevan.ui.activity.ElreVanIndexActivity")
        context.startActivity(intent)
    }

    /**
     * Precedence: a non-null target wins and forces tab 0, then an explicit tabIndex, then the
     * stored pan setting.
     */
    fun goPaiPan(context: Context, archive: ContactArchive?, tabIndex: Int = -1, target: ElreVanChartTarget? = null) {
        val bundle = Bundle()
        if (archive != null) bundle.putSerializable("archive", archive)
        val intent = Intent().setClassName(context, "com.wz.platform.elrevan.ui.activity.ElreVanPaiPanActivity")
        intent.putExtras(bundle)
        // The chart target path returns early, so tabIndex and the pan setting are ignored.
        if (target != null) {
            intent.putExtra("elrevan_chart_target", target)
            intent.putExtra("tabIndex", 0)
            context.startActivity(intent)
            return
        }
        // Maps the saved pan type to a tab: setting 0 gives tab 2, 1 gives 0, 2 gives 1, and a
        // missing or other value gives 0. Example: tabIndex=-1 with show_pan_type=0 opens tab 2.
        val tab = when {
            tabIndex != -1 -> tabIndex
            else -> when (PanSettings.getInt("show_pan_type", -1)) {
                0 -> 2
                1 -> 0
                2 -> 1
                else -> 0
            }
        }
        intent.putExtra("tabIndex", tab)
        context.startActivity(intent)
    }

    fun goElreVanPanFirstUseGuide(fragmentActivity: FragmentActivity, onActivityResult: (Int, Intent?) -> Unit) {
        // Targets the guide by class reference, so this screen must exist at build time.
        val intent = Intent(fragmentActivity, ElreVanPaiPanGuideActivity::class.java)
        // If getResultHelper returns null, the guide is not launched and onActivityResult
        // never runs.
        getResultHelper(fragmentActivity)?.launch(intent, ActivityResultCallback<ActivityResult> { result ->
            onActivityResult(result.resultCode, result.data)
        })
    }

    // --- PanSetting ---

    fun goPanSetting(context: Context) {
        // Like the guide, the settings screen is referenced by class rather than by name.
        val intent = Intent(context, ElreVanPanSettingActivity::class.java)
        context.startActivity(intent)
    }

    /**
     * Maps module keys to child indexes 0 through 12 in the order listed; any other string,
     * including an empty one, gives 0.
     */
    private fun toChildIndex(childIndex: String): Int = when (childIndex) {
        "zishen" -> 0
        "caiyun" -> 1
        "ganqing" -> 2
        "shiye" -> 3
        "renji" -> 4
        "jiankang" -> 5
        "qianyi" -> 6
        "tianzhai" -> 7
        "zinv" -> 8
        "xiongdi" -> 9
        "fumu" -> 10
        "jingshen" -> 11
        "dashi" -> 12
        else -> 0
    }
}
