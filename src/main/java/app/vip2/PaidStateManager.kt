/*
 * Tracks whether the user has any paid order, saves that flag in shared preferences and notifies
 * registered Resumable items. refresh notifies at once when VipManager reports compass or platform
 * VIP. Otherwise it schedules a main-thread order fetch whose result sets and saves the flag, then
 * notifies. markPaid and clearPaidState change the flag directly. lastState gates notifyItems, so
 * once lastState holds the target value, repeated calls do not dispatch again.
 */
package app.vip2

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import app.pay.api.PayApi
import app.util.AppContextHolder
import app.vip.VipManager
import com.drakeet.multitype.ItemViewDelegate
import com.talvavan.pay.model.PayOrderModel
import com.talvavan.pay.model.ResultModel
import com.wz.platform.base.util.SpUtils
import com.wz.platform.base.util.ChannelHelper
import user.UserSession

class PaidStateManager {
    private val activeState = 1
    private var currentState = 0
    /**
     * Starting at -1 means the first notifyItems call always passes its gate.
     */
    private var lastState = -1

    companion object {
        private fun create(): PaidStateManager = PaidStateManager()
        @get:JvmName("lazyInstance")
        val instance by lazy { create() }

        @JvmStatic
        fun getInstance(): PaidStateManager = instance

        /**
         * Requests orders in the "paid" state for the listed business fields and hands the result
         * to onPaidStatusFetched.
         */
        private fun fetchPaidStatus(instance: PaidStateManager) {
            val context = AppContextHolder.getInstance().context
            val channel = ChannelHelper.getMarketChannel()
            val userId = UserSession.getInstance().userId
            val bizFields = "vip,elrevan,bazi,tools,lorneto,bz_zw_integration,hepan,mingdeng,cangbaoge"
            PayApi.fetchOrders(context, instance::class.java.simpleName, channel, userId
                    , bizFields
                    , arrayOf("paid")
                    , null
                    , 1, 10) { result ->
                onPaidStatusFetched(instance, result)
            }
        }

        private fun onPaidStatusFetched(instance: PaidStateManager, result: ResultModel<PayOrderModel>?) {
            val list = result?.list
            // A null result, a null list or an empty list counts as unpaid, and one or more orders
            // counts as paid.
            instance.paid = list != null && !list.isEmpty()
            instance.notifyItems()
            instance.savePaidState(instance.paid)
        }

        /**
         * Runs 800 ms after markPaid and persists true only then; the in-memory paid is already
         * true.
         */
        private fun onDelayedPaid(instance: PaidStateManager) {
            instance.savePaidState(true)
            instance.notifyItems()
        }
    }

    private val resumables = ArrayList<Resumable>()
    private val pendingRemoval = ArrayList<Any>()
    /**
     * Read from the saved preference, so the last known state carries across process restarts.
     */
    private var paid = loadPaidState()

    val isLocked: Boolean
        get() = false

    private fun loadPaidState(): Boolean = SpUtils.getBoolean("key_local_is_paid_anything", false)

    private fun hasPaidAccess(): Boolean {
        return VipManager.getInstance().isCompassVip()
                || VipManager.getInstance().isPlatformVip()
    }

    private fun savePaidState(state: Boolean) {
        SpUtils.putBoolean("key_local_is_paid_anything", state)
    }

    private fun refreshState(immediate: Boolean) {
        // VIP users skip the network fetch; listeners are notified and the paid flag is left
        // unchanged.
        if (hasPaidAccess()) {
            notifyItems()
            return
        }
        // With immediate set to true, the fetch waits 1000 ms; with false, it is posted with no
        // delay.
        val delay = if (immediate) 1000L else 0L
        Handler(Looper.getMainLooper()).postDelayed({ fetchPaidStatus(this) }, delay)
    }

    fun clearPaidState() {
        paid = false
        savePaidState(false)
        notifyItems()
    }

    fun markPaid() {
        paid = true
        Handler(Looper.getMainLooper()).postDelayed({ onDelayedPaid(this) }, 800L)
    }

    fun refresh(immediate: Boolean = true) {
        refreshState(immediate)
    }

    private fun dispatch(resumable: Resumable) {
        // currentState is never changed in this class, so once lastState is 1, this calls onPause.
        if (lastState != currentState) {
            resumable.onPause()
        } else {
            resumable.onResume()
        }
    }

    private fun notifyItems() {
        if (isLocked) {
            if (lastState == currentState) return
            lastState = currentState
        } else {
            // isLocked is always false, so this branch runs: once lastState equals activeState
            // (1), later calls return without notifying.
            if (lastState == activeState) return
            lastState = activeState
        }
        // Dead items go into pendingRemoval and are removed after the loop, because removing from
        // resumables while iterating it would throw ConcurrentModificationException.
        for (resumable in resumables) {
            when (resumable) {
                is Activity -> {
                    if (resumable.isFinishing || resumable.isDestroyed) {
                        pendingRemoval.add(resumable)
                    } else {
                        dispatch(resumable)
                    }
                }
                is Fragment -> {
                    if (resumable.isDetached || !resumable.isAdded) {
                        pendingRemoval.add(resumable)
                    } else {
                        dispatch(resumable)
                    }
                }
                is View -> {
                    if (!resumable.isAttachedToWindow) {
                        pendingRemoval.add(resumable)
                    } else {
                        dispatch(resumable)
                    }
                }
                is ItemViewDelegate<*, *> -> dispatch(resumable)
            }
        }
        for (resumable in pendingRemoval) {
            resumables.remove(resumable as Resumable)
        }
        pendingRemoval.clear()
    }

}
