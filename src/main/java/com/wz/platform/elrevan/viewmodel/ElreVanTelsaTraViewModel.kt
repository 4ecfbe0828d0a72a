/*
 * Loads a couple's match analysis for a male and a female contact and unpacks it into LiveData and
 * plain score lists for display. loadTelsaTra extracts a title and parses the score lines into
 * labels and per-person scores. It then publishes the data and runs the finish callback, so the
 * lists are complete by the time telsaTraData changes. pay and checkPurchased look up the relation
 * for an archive id and keep hasPurchased in step with its unlock state.
 */
package com.wz.platform.elrevan.viewmodel

import analytics.Analytics
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import app.archive.ContactArchiveManager
import callback.Action
import app.config4.YearProvider
import com.wz.platform.archive.bean.ContactArchive
import com.wz.platform.elrevan.bean.ElreVanTelsaTraData
import telsatra.pay.TelsatraPayManager
import oms.mmc.fast.vm.BaseViewModel
import service.hub.ServiceHub
import elrevan.api.ElreVanRemoteApi

class ElreVanTelsaTraViewModel : BaseViewModel() {
    val telsaTraData = MutableLiveData<ElreVanTelsaTraData?>()
    val telsaTraTitle = MutableLiveData<String?>()
    var maleSummary: String = ""
        private set
    var femaleSummary: String = ""
        private set
    /**
     * Plain lists, not LiveData: they are refilled on each load and should be read after
     * telsaTraData updates or the finish callback runs.
     */
    val maleScores = ArrayList<Int>()
    val femaleScores = ArrayList<Int>()
    val scoreLabels = ArrayList<String>()
    val hasPurchased = MutableLiveData<Boolean>(false)

    fun loadTelsaTra(maleInfo: ContactArchive, femaleInfo: ContactArchive, finishCallback: Action<Unit>) {
        ElreVanRemoteApi.getTelsaTraData(
            maleInfo.name,
            maleInfo.getBirthFormatByFormatStr("yyyyMMddHHmm"),
            femaleInfo.name,
            femaleInfo.getBirthFormatByFormatStr("yyyyMMddHHmm"),
            YearProvider.getCurrentYear().toString()
        ) { data ->
            if (data?.hunPeiZhiShu != null) {
                // Keeps the text after the first full-width colon, minus its last character; for
                // example "ab：xyz" gives "xy". A colon at index 0, or no colon, leaves telsaTraTitle
                // unset.
                var passageTitle: String? =
                    data.hunPeiZhiShu?.telsaTraJianDing?.dec?.firstOrNull()?.title ?: ""
                val indexOf = passageTitle?.indexOf("：", 0, false)
                if (indexOf != null && indexOf > 0) {
                    // substring throws when the colon is the last character. telsaTraTitle then keeps
                    // its previous value.
                    try {
                        passageTitle = passageTitle?.substring(indexOf + 1, passageTitle.length - 1)
                        telsaTraTitle.value = passageTitle
                    } catch (e: Exception) {
                    }
                }
            }
            // The lists are cleared even when data is null or the score block is missing, so old
            // scores never sit beside new data; the summaries keep their previous text in that
            // case.
            scoreLabels.clear()
            maleScores.clear()
            femaleScores.clear()
            // Parsed only when there are exactly two blocks. The first gives labels and male
            // scores; the second gives only female scores, matched to labels by position. A line
            // "Label：7" adds "Label" and 7, and a non-numeric score becomes 0. A line without the
            // colon becomes the summary, and the last such line wins.
            data?.hunHouShengHuo?.xingFu?.takeIf { it.dec.size == 2 }?.let {
                it.dec[0].forEach { line ->
                    if (line.contains("：")) {
                        line.split("：").apply {
                            firstOrNull()?.let { scoreLabels.add(it) }
                            lastOrNull()?.let { maleScores.add(it.toIntOrNull() ?: 0) }
                        }
                    } else {
                        maleSummary = line
                    }
                }
                it.dec[1].forEach { line ->
                    if (line.contains("：")) {
                        line.split("：").apply {
                            lastOrNull()?.let { femaleScores.add(it.toIntOrNull() ?: 0) }
                        }
                    } else {
                        femaleSummary = line
                    }
                }
            }
            telsaTraData.value = data
            finishCallback.invoke()
        }
    }


    /**
     * Does nothing if no relation matches the id; once the pay flow calls back, the purchase state
     * is read again.
     */
    fun pay(activity: FragmentActivity, archiveId: String) {
        val relationById = ContactArchiveManager.getInstance().findRelationById(archiveId)
        if (relationById!=null) {
            TelsatraPayManager.instance.startTelsatraPay(activity,relationById,"elrevan_telsatra_analysis_v2",{
                checkPurchased(archiveId)
            })
        }
    }

    fun clickGuideLamp(activity: FragmentActivity) {
        Analytics.logEvent("elrevan_telsatra_click_guide_lamp|紫微合婚分析点击明灯")
        val homeService = ServiceHub.getInstance().homeService
        // A null home service means no tab is opened, though the event is still logged.
        homeService?.openHomeTab(activity, "qfmd_plug", "5")
    }

    fun checkPurchased(archiveId: String) {
        // An empty id or an unknown relation leaves hasPurchased at its previous value, which
        // starts as false.
        if (archiveId.isNotEmpty()) {
            val relationById = ContactArchiveManager.getInstance().findRelationById(archiveId)
            if (relationById!=null) {
hasPurchased.value = TelsatraPayManager.instance.isTelsatraServiceUnlocked(relationById,"elrevan_telsatra_analysis_v2")
            }
        }
    }
}
