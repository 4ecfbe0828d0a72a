/*
 * Holds the year chosen for a contact's yearly fortune, loads that year's data and handles
 * unlocking it. The year lives in selectedYear and is bounded below by the contact's birth year
 * and above by 2100. initYear sets it, and increaseYear and decreaseYear step it. loadFortune
 * fetches data for the selected year and records the archive id, which pay compares against before
 * reporting a purchase through archiveMatched. checkYearPurchased sets that same flag from the
 * stored unlock state.
 */
package com.wz.platform.elrevan.viewmodel

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import app.archive.ContactArchiveManager
import callback.Action
import app.pay2.PayParamsBuilder
import com.wz.platform.archive.bean.ContactArchive
import com.wz.platform.base.ext.showToastRes
import com.wz.platform.elrevan.R
import com.wz.platform.elrevan.bean.ElreVanDataBean
import telsatra.pay.TelsatraPayManager
import java.util.Calendar
import oms.mmc.fast.vm.BaseViewModel
import elrevan.api.ElreVanRemoteApi
import elrevan.chart.ContentUnlockTracker

class ElreVanFortuneYearViewModel : BaseViewModel() {
    val fortuneData = MutableLiveData<ElreVanDataBean?>()
    val selectedYear = MutableLiveData(Calendar.getInstance().get(Calendar.YEAR))
    val archiveMatched = MutableLiveData<Boolean?>()

    /**
     * Incremented by each loadFortune call; a response is published only if the number it captured
     * is still the latest.
     */
    private var requestSeq = 0
    /**
     * False until initYear first runs; after that, initYear keeps the year already chosen instead
     * of the one passed in.
     */
    private var yearInitialized = false
    private var currentArchiveId = ""

    /**
     * Returns false and shows a toast when the year is already 2100 or more, so stepping never
     * goes past 2100.
     */
    fun increaseYear(): Boolean {
        val year = selectedYear.value ?: Calendar.getInstance().get(Calendar.YEAR)
        if (year >= 2100) {
            showToastRes(R.string.elrevan_analysis_year_max_year)
            return false
        }
        setYear(year + 1)
        return true
    }

    /**
     * The lower bound is the archive's birth year; with a null archive it is the current year, so
     * stepping below this year is refused.
     */
    fun decreaseYear(archive: ContactArchive?): Boolean {
        val year = selectedYear.value ?: Calendar.getInstance().get(Calendar.YEAR)
        if (year <= calcBirthYear(archive)) {
            showToastRes(R.string.elrevan_analysis_year_min_year)
            return false
        }
        setYear(year - 1)
        return true
    }

    fun setYear(year: Int) {
        selectedYear.value = year
    }

    fun initYear(archive: ContactArchive, viewModelProvidedYear: Int) {
        val thisYear = Calendar.getInstance().get(Calendar.YEAR)
        val currentYear: Int

        if (yearInitialized) {
            currentYear = selectedYear.value ?: thisYear
        } else {
            currentYear = viewModelProvidedYear
        }
        // Falls back to this year when the candidate is before the birth year or after 2100; for
        // example, with birth year 1990 a candidate of 1985 gives this year, while 2030 stays
        // 2030.
        val targetYear = if (calcBirthYear(archive) <= currentYear && currentYear < 2101) {
            currentYear
        } else {
            thisYear
        }
        yearInitialized = true
        // Assigns only on change, so observers are not notified again when the year already equals
        // the target.
        if (selectedYear.value == null || selectedYear.value != targetYear) {
            selectedYear.value = targetYear
        }
    }

    private fun calcBirthYear(archive: ContactArchive?): Int {
        if (archive == null) {
            return Calendar.getInstance().get(Calendar.YEAR)
        }
        val cal = Calendar.getInstance()
        cal.timeInMillis = archive.birthday
        return cal.get(Calendar.YEAR)
    }

    fun loadFortune(archive: ContactArchive, filter: String, callback: Action<Unit>?) {
        val year = selectedYear.value ?: Calendar.getInstance().get(Calendar.YEAR)
        requestSeq++
        val seq = requestSeq
        currentArchiveId = archive.recordId ?: ""
        // Clears the old result first, so observers see null while the new request is pending.
        fortuneData.value = null
        ElreVanRemoteApi.getElreVanPanData(
            archive.name,
            archive.apiRequestGenderStr,
            archive.getBirthFormatByFormatStr("yyyyMMddHHmm"),
            year,
            1,
            "",
            filter,
            archive.appRealTimeRegionId ?: ""
        ) { bean ->
            // Only the latest request may publish its result
            if (seq==requestSeq) {
                fortuneData.value = bean
                callback?.invoke()
            }
        }
    }

    fun pay(activity: FragmentActivity, mContactArchive: ContactArchive?) {
        mContactArchive?.let {
            val year = selectedYear.value ?: Calendar.getInstance().get(Calendar.YEAR)
            TelsatraPayManager.instance.startPay(
                activity,
                PayParamsBuilder.buildPayParams(mContactArchive.recordId ?: "", 9, "", year.toString()),
                { model ->
                    ContentUnlockTracker.trackUnlockSuccess(activity, "year", year.toString())
                    // The year and archive are captured when payment starts; the unlock is
                    // reported only if the user is still on that year and on the archive id stored
                    // by the last loadFortune.
                    if (selectedYear.value == year && currentArchiveId == (mContactArchive.recordId ?: "")) {
                        archiveMatched.value = true
                    }
                }
            )
        }
    }

    fun checkYearPurchased(archive: ContactArchive){
        val contactById = ContactArchiveManager.getInstance().findContactById(archive.recordId ?: "")
        if(contactById!=null){
            // Leaves archiveMatched unchanged when no contact with this record id is found.
            archiveMatched.value = TelsatraPayManager.instance.isServiceUnlocked(contactById,"elrevan_year",selectedYear.value.toString())
        }
    }
}
