/*
 * Backs a fortune screen with LiveData for the lucky color, the fortune text and a percent score.
 * It also holds the local record's remaining count and a list of candidate strings. refreshData
 * takes the lucky color from the BaZi service listener and the fortune text from today's almanac
 * when the user is logged in, then loadRecord updates the score and timesLeft from
 * CaiShenRecordStore. onAddCaiYunClick combines timesLeft, VIP state and the score to choose
 * between a free record add and a paid unlock followed by the add. Login events and archive
 * creation both lead back into refreshData.
 */
package com.wz.platform.tools.caishen.viewmodel

import android.content.Intent
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import app.archive.ContactArchiveManager
import app.pay.ToastHelper
import app.resource.SpanUtils
import app.util.AppContextHolder
import app.vip.VipManager
import app.vip2.PaidStateManager
import almanac.AlmanacCalculator
import com.talvavan.pay.model.PayOrderModel
import com.wz.platform.archive.util.ArchiveIntentHelper
import com.wz.platform.base.receiver.LoginActionReceiver
import com.wz.platform.pay.user.SettlementManager
import com.wz.platform.tools.R
import com.wz.platform.tools.caishen.bean.CaiShenRecordBean
import pay.ui.PayResultListener
import service.hub.ServiceHub
import caishenrecord.CaiShenRecordStore
import oms.mmc.fast.vm.BaseViewModel
import user.UserSession
import java.util.Calendar
import kotlin.random.Random

class CaiShenViewModel : BaseViewModel() {
    /**
     * Count taken from the last loaded record; at 0 the next add is free for everyone, and
     * otherwise it decides whether onAddCaiYunClick takes the pay path.
     */
    private var timesLeft: Int = 0
    private val luckyColorText = MutableLiveData<String?>("")
    private val fortuneText = MutableLiveData<String?>("")
    private val score = MutableLiveData<String?>("0%")
    /**
     * Starts from whether any contact archive exists, and is later overwritten by the BaZi result
     * in refreshData.
     */
    private var hasArchive = MutableLiveData(false)
    private val candidates = arrayListOf<String>()

    init {
        hasArchive.value = ContactArchiveManager.instance.contactArchives.isNotEmpty()
    }

    /**
     * Compares against the exact string "1000%", so a score stored in any other format never
     * counts as full.
     */
    private val isScoreMax: Boolean
        get() = score.value == "1000%"

    fun onAddArchiveClick(fragmentActivity: FragmentActivity) {
        // With no archive, opens the add flow and reloads everything when it returns; with an
        // archive, it only prompts logged-out users to log in.
        if (hasArchive.value == false) {
            ArchiveIntentHelper.goArchiveAddOrSelect(
                fragmentActivity, "", "just_add", null
            ) { data: Intent? -> this.refreshData() }
        } else {
            if (!UserSession.instance.isLoggedIn) {
                UserSession.instance.getLoginHelper().login(fragmentActivity)
            }
        }
    }

    fun onAddCaiYunClick(
        fragmentActivity: FragmentActivity,
        addCaiYunSuccessCallback: Function1<CaiShenRecordBean?, Unit>
    ) {
        if (isScoreMax) {
            ToastHelper.showToastText(
                fragmentActivity, SpanUtils.getStringRes(R.string.caishen_value_max_tip)
            )
            return
        }
        var isVip =
            VipManager.getInstance().isPlatformVip() || VipManager.getInstance().isCompassVip()
        val hasTimes = timesLeft != 0
        // The add is free when timesLeft is 0, or when a VIP has 1 or 2 left; otherwise it is
        // paid. For example, a non-VIP with 1 left pays, and a VIP with 3 left pays.
        if (hasTimes && (!isVip || timesLeft >= 3)) {
            // 非vip或vip次数用完
            payAndAddCaiYun(fragmentActivity, addCaiYunSuccessCallback)
        } else {
            addCaiYun(addCaiYunSuccessCallback)
        }
    }

    fun loadCandidates() {
        refreshData()
        // Candidates are appended, not replaced, each time this runs.
        CaiShenRecordStore.queryCandidates { candidate: MutableList<String> -> this.candidates.addAll(candidate) }
    }

    fun observeLogin(fragmentActivity: FragmentActivity) {
        val loginActionReceiver = LoginActionReceiver(fragmentActivity) { action: Int ->
            if (action == 1) {
                this.refreshData()
            }
        }
        fragmentActivity.lifecycle.addObserver(loginActionReceiver)
    }

    fun getScoreIconRes(): Int {
        val value = score.value ?: "0%"
        // Strips the percent sign and parses the rest, and unparseable text becomes 0. For
        // example, "85%" gives 85 and the middle icon, and "1000%" gives the high icon.
        val score = value.replace("%", "").toIntOrNull() ?: 0
        return if (score < 60) {
            R.drawable.caishen_icon_low
        } else if (score < 100) {
            R.drawable.caishen_icon_middle
        } else {
            R.drawable.caishen_icon_high
        }
    }

    fun getFortuneText(): MutableLiveData<String?> {
        return fortuneText
    }

    fun getScore(): MutableLiveData<String?> {
        return score
    }

    fun getLuckyColorText(): MutableLiveData<String?> {
        return luckyColorText
    }

    fun randomCandidate(): String {
        if (candidates.isEmpty()) {
            return ""
        }
        // Picks an index from 0 until size; an empty string comes back when no candidates have
        // loaded.
        val randomPosition =
            Random(System.currentTimeMillis()).nextInt(0, candidates.size)
        return candidates[randomPosition]
    }

    fun refreshData() {

        val bazi = ServiceHub.instance.baZiPanService
        if (bazi != null) {
            // Only installs the listener; the lucky color and hasArchive change when the service
            // later delivers a result. A null or empty result means no archive, and logged-out
            // users see the login tip instead of the color.
            bazi.setResultListener { result ->
                if (result == null || result.isEmpty()) {
                    hasArchive.value = false
                    luckyColorText.value =
                        SpanUtils.getStringRes(R.string.caishen_lucky_color_empty_archive_tip)
                } else {
                    hasArchive.value = true
                    if (UserSession.instance.isLoggedIn) {
                        luckyColorText.value = result
                    } else {
                        luckyColorText.value =
                            SpanUtils.getStringRes(R.string.caishen_lucky_color_login_tip)
                    }
                }
            }
        }

        if (UserSession.instance.isLoggedIn) {
            // Computes the almanac for the current date and time on each refresh.
            val dayAlmanac = AlmanacCalculator.calculate(
                AppContextHolder.instance
                    .context, Calendar.getInstance()
            )
            fortuneText.value = dayAlmanac.caishenfwStr
        } else {
            fortuneText.value =
                SpanUtils.getStringRes(R.string.caishen_lucky_color_login_tip)
        }

        // Score and timesLeft come from the record store callback, not from anything set above.
        loadRecord()
    }

    fun loginIfNeeded(fragmentActivity: FragmentActivity) {
        if (!UserSession.instance.isLoggedIn) {
            UserSession.instance.getLoginHelper().login(fragmentActivity)
        }
    }

    private fun payAndAddCaiYun(
        fragmentActivity: FragmentActivity,
        callback: Function1<CaiShenRecordBean?, Unit>
    ) {
        SettlementManager.instance.unlock(
            fragmentActivity,
            "yingcaishen",
            object : PayResultListener {
                // Only success is handled: the record add is started first, then the paid flag is
                // set if it is still locked.
                override fun onPaySuccess(model: PayOrderModel?, orderId: String?) {
                    addCaiYun(callback)
                    if (PaidStateManager.instance.isLocked) {
                        PaidStateManager.instance.markPaid()
                    }
                }
            })
    }

    fun loadRecord() {
        CaiShenRecordStore.queryRecord { result: CaiShenRecordBean? ->
            if (result != null) {
                // A null result keeps the previous score and count.
                timesLeft = result.times
                score.value = result.score
            }
        }
    }

    private fun addCaiYun(function: Function1<CaiShenRecordBean?, Unit?>) {
        // Passes the store's result, which may be null, straight to the caller.
        CaiShenRecordStore.addRecord { result: CaiShenRecordBean? ->
            function(result)
        }
    }
}
