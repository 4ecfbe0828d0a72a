/*
 * Drives a lucky-value screen: it loads the score and remaining count from CaiShenRecordStore,
 * chooses between a free and a paid add, and plays a two-door opening animation. timesLeft and
 * score start at 0 and "0%" until loadRecordThen fills them, so refresh should finish before
 * onAddCaiYunClick decides anything. Every add goes through fetchAndAddCaiYun, which reports
 * success and the added amount to the caller and then stores the new score and count. The door
 * animation reports the right door's travel as a percentage and hides both doors when it ends.
 */
package com.wz.platform.tools.caishen.viewmodel

import analytics.Analytics
import fortune.ui.FortunePayHelper
import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.View
import android.widget.ImageView
import androidx.fragment.app.FragmentActivity
import app.vip2.PaidStateManager
import com.talvavan.pay.model.PayOrderModel
import com.lxj.xpopup.util.XPopupUtils
import com.wz.platform.base.ext.showToastRes
import com.wz.platform.pay.user.SettlementManager
import com.wz.platform.tools.R
import com.wz.platform.tools.caishen.bean.CaiShenRecordBean
import pay.ui.PayResultListener
import caishenrecord.CaiShenRecordStore
import oms.mmc.fast.vm.BaseViewModel
import user.UserSession
import kotlin.random.Random

/**
 * 迎财神 ViewModel
 */
class YingCaiShenViewModel : BaseViewModel() {
    /**
     * Both fields are written only by store callbacks inside this class.
     */
    var timesLeft: Int = 0
        private set
    var score: String = "0%"
        private set
    private val candidates = arrayListOf<String>()

    /**
     * 刷新分值、次数与候选列表
     */
    fun refresh(finishCallback: Function0<Unit>) {
        loadRecordThen(finishCallback)
        CaiShenRecordStore.queryCandidates { candidate: MutableList<String> -> this.candidates.addAll(candidate) }
    }

    private val isScoreMax: Boolean
        get() = score == "1000%"

    fun onAddCaiYunClick(
        fragmentActivity: FragmentActivity,
        callback: Function2<Boolean, String, Unit>
    ) {
        if (isScoreMax) {
            showToastRes(this, R.string.caishen_value_max_tip)
            return
        }
        // Same split as elsewhere: 0 left is free, VIPs get free adds at 1 or 2 left, and
        // everything else pays.
        if (timesLeft != 0 && (!isVipUser() || timesLeft >= 3)) {
            payAndAddCaiYun(fragmentActivity, callback)
        } else {
            fetchAndAddCaiYun(callback)
        }
    }

    fun randomCandidate(): String {
        if (candidates.isEmpty()) {
            return ""
        }
        val randomPosition =
            Random(System.currentTimeMillis()).nextInt(0, candidates.size)
        return candidates[randomPosition]

    }

    private fun isVipUser(): Boolean {
        val subscribed = FortunePayHelper.isSubscribed()
        val session = UserSession.instance
        // A null session or user info counts as non-VIP.
        return subscribed || session?.userInfo?.isVip == true
    }

    private fun loadRecordThen(finishCallback: Function0<Unit>) {
        CaiShenRecordStore.queryRecord { result: CaiShenRecordBean? ->
            timesLeft = result?.times ?: 0
            // A missing record resets the count to 0 and the score to "0", without a percent sign.
            score = result?.score ?: "0"
            // finishCallback runs after both fields are set, so callers may read them there.
            finishCallback()
        }
    }

    fun playDoorAnimation(
        ivLeftDoor: ImageView,
        ivRightDoor: ImageView,
        onAnimProgress: Function1<Int, Unit>
    ) {
        slideDoor(ivLeftDoor, true)
        slideDoor(ivRightDoor, false)

        // Half the app width is each door's end offset; for example, a width of 1080 gives 540.
        val screenWidth = XPopupUtils.getAppWidth(ivRightDoor.context)
        val targetValue = screenWidth / 2f
        val firstAnimator = ObjectAnimator.ofFloat(ivLeftDoor, "translationX", -50f, -targetValue)
        val secondAnimator = ObjectAnimator.ofFloat(ivRightDoor, "translationX", 50f, targetValue)
        secondAnimator.addUpdateListener { animation ->
            val dx = (animation.animatedValue as Float)
            // Percent of the right door's travel. At width 1080, the start value 50 reports 9,
            // translation 270 reports 50, and the end reports 100.
            val percent = (dx / targetValue * 100).toInt()
            onAnimProgress.invoke(percent)
        }
        // Only the right door's animator carries the hide listener; both animators share the set's
        // 2500 ms duration, so they end together.
        secondAnimator.addListener(DoorHideListener(ivLeftDoor, ivRightDoor))
        val animatorSet = AnimatorSet()
        animatorSet.playTogether(firstAnimator, secondAnimator)
        animatorSet.duration = 2_500
        animatorSet.start()
    }

    private fun slideDoor(imageView: ImageView, isLeft: Boolean) {
        val lp = imageView.layoutParams
        val height = imageView.height
        // Door width becomes 55% of its current height; for example, 400 px high gives 220 px
        // wide.
        lp.width = (height * 0.55).toInt()
        imageView.layoutParams = lp

        // Offset is the door width minus half the app width. With 220 and 540 this is -320, so the
        // left door is placed at 320 and the right door at -320.
        val targetTranslation = lp.width - XPopupUtils.getAppWidth(imageView.context) / 2f
        val final = if (isLeft) -targetTranslation else targetTranslation
        imageView.translationX = final
    }

    private class DoorHideListener(
        private val leftDoor: ImageView,
        private val rightDoor: ImageView,
    ) : Animator.AnimatorListener {
        override fun onAnimationStart(animator: Animator) {
            // 不需要处理
        }

        /**
         * Doors stay hidden after the end; a cancel leaves them visible.
         */
        override fun onAnimationEnd(animator: Animator) {
            leftDoor.visibility = View.INVISIBLE
            rightDoor.visibility = View.INVISIBLE
        }

        override fun onAnimationCancel(animator: Animator) {
            // 不需要处理
        }

        override fun onAnimationRepeat(animator: Animator) {
            // 不需要处理
        }
    }

    private fun payAndAddCaiYun(
        fragmentActivity: FragmentActivity,
        callback: Function2<Boolean, String, Unit>
    ) {
        SettlementManager.instance.unlock(
            fragmentActivity,
            "yingcaishen",
            object : PayResultListener {
                // Only success is handled: an analytics event first, then the add, then the paid
                // flag if it is still locked.
                override fun onPaySuccess(model: PayOrderModel?, orderId: String?) {
                    Analytics.track("ying_cai_shen_new_paid|新迎财神_支付成功")
                    fetchAndAddCaiYun(callback)
                    if (PaidStateManager.instance.isLocked) {
                        PaidStateManager.instance.markPaid()
                    }
                }
            })
    }

    private fun fetchAndAddCaiYun(callback: Function2<Boolean, String, Unit>) {
        CaiShenRecordStore.addRecord { result: CaiShenRecordBean? ->
            if (result != null) {
                // The callback runs before score and timesLeft change, so reading them inside it
                // gives the previous values.
                callback(true, result.addScore)
                score = result.score
                timesLeft = result.times
            } else {
                // A null store result reports failure with an empty amount and leaves both fields
                // untouched.
                callback(false, "")
            }
        }
    }
}
