/*
 * Single shared coordinator for paid-feature unlock records. Per-type PayRecordView handlers come
 * from ServiceTypeResolver and are cached in handlers. UserServiceRecordLoader holds the records
 * and loads, reloads, clears or unlocks them, and each of these results is pushed to every cached
 * handler through notifyAllRecordChange. Each loader call gets an UnlockDialogState tied to the
 * current activity, dropped when that activity is destroyed. startLoginWatch fetches remote
 * records and registers a login broadcast observer on the activity's lifecycle.
 */
package com.wz.platform.pay.user

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.talvavan.pay.model.RecordModel
import com.wz.platform.pay.util.LoginBroReceiver
import pay.ui.PayRecordView
import pay.ui.PayResultListener
import app.pay.ToastHelper
import java.util.concurrent.ConcurrentHashMap

/**
 * @desc 结算管理器
 */
class SettlementManager {
    companion object {
        private val INSTANCE = SettlementManager()
        @JvmStatic
        val instance get() = INSTANCE
        @JvmName("manager")
        fun getInstance() = INSTANCE
        private fun createHandlerFactory() = ServiceTypeResolver()
        private fun createRecordRepository() = UserServiceRecordLoader()


        /**
         * The caller's callback runs first, so its code executes before any handler receives the
         * new list.
         */
        private fun onRecordsLoaded(
            callback: (() -> Unit)?,
            manager: SettlementManager,
            records: List<RecordModel>
        ) {
            callback?.invoke()
            manager.notifyAllRecordChange(records)
        }
    }
    private var unlockDialogState: UnlockDialogState? = null
    private var loginWatcher: LoginBroReceiver? = null
    val handlerFactory by lazy { createHandlerFactory() }
    private val recordRepository by lazy { createRecordRepository() }
    /**
     * The state is created once per activity. Later calls for the same activity keep its
     * cancelOnTouch and ignore the arguments passed.
     */
    private fun getUnlockDialogState(activity: FragmentActivity, cancelOnTouch: Boolean): UnlockDialogState {
        // A different activity replaces the state; the destroy observer clears it only if it still
        // belongs to that activity, so a newer activity's state survives when an older activity is
        // destroyed.
        if (unlockDialogState?.activity !== activity) {
            unlockDialogState = UnlockDialogState(activity)
            activity.lifecycle.addObserver(LifecycleEventObserver { _, event ->
                if (event == Lifecycle.Event.ON_DESTROY && unlockDialogState?.activity === activity) {
                    unlockDialogState = null
                }
            })
            unlockDialogState?.dialogShown = false
            unlockDialogState?.cancelOnTouch = cancelOnTouch
            return unlockDialogState!!
        }
        return this.unlockDialogState!!
    }

    val handlers: ConcurrentHashMap<String, PayRecordView> =
        ConcurrentHashMap()


    /**
     * If two threads resolve the same type at once, putIfAbsent keeps the first stored handler and
     * both callers get it. Returns null when the resolver has no handler for the type.
     */
    private fun getOrCreateHandler(type: String): PayRecordView? {
        var handler = handlers[type]
        if (handler == null) {
            handler = handlerFactory.resolve(type) ?: return null
            val oldHandler: PayRecordView? = handlers.putIfAbsent(type, handler)
            handler = oldHandler ?: handler
        }
        return handler
    }


    private fun getRemoteRecord(activity: FragmentActivity, cancelOnTouch: Boolean) {
        recordRepository.load(getUnlockDialogState(activity, cancelOnTouch)) { list ->
            notifyAllRecordChange(list)
        }
    }



    /**
     * Only handlers already cached get the list; a handler created later waits for the next
     * notification. Synchronized so two loader callbacks cannot push lists at the same time.
     */
    @Synchronized
    private fun notifyAllRecordChange(list: List<RecordModel>) {
        for (entry in handlers.entries) {
            entry.value.setRecords(list)
        }
    }


    /**
     * @desc 退出登录时清除本地记录
     */
    fun exitLoginClearCache(activity: FragmentActivity) {
        recordRepository.onLogout(getUnlockDialogState(activity, false)) { list ->
            notifyAllRecordChange(list)
        }
    }

    fun unlock(
        activity: FragmentActivity,
        type: String,
        callback: PayResultListener,
        vararg extParams: Any
    ) {
        // yingcaishen may be unlocked repeatedly; any other type that is already unlocked shows a
        // toast and stops. An unresolvable type does nothing.
        if ("yingcaishen" != type && isUnlocked(type)) {
            ToastHelper.showToastText(activity, "请勿重复解锁")
            return
        }
        val handler = getOrCreateHandler(type)
        handler?.show(activity, callback, *extParams)
    }


    fun startLoginWatch(activity: FragmentActivity) {
        // cancelOnTouch is true here, but it only takes effect if no dialog state exists yet for this activity.
        getRemoteRecord(activity, true)
        loginWatcher = LoginBroReceiver(activity, LoginListener(this,activity))
        activity.lifecycle.addObserver(loginWatcher!!)
    }

    fun isUnlocked(type: String): Boolean {
        val handler = getOrCreateHandler(type)
        // Checks the loader's current records through the type's handler, caching that handler as
        // a side effect; an unresolvable type counts as locked.
        return handler?.hasRecords(recordRepository.records) == true
    }

    fun unlockLocally(activity: FragmentActivity, type: String, syncRemote: Boolean = false) {
        recordRepository.unlock(type, syncRemote, getUnlockDialogState(activity, false)) { list ->
            notifyAllRecordChange(list)
        }
    }

    fun loadRemoteRecords(activity: FragmentActivity, callback: (() -> Unit)? = null) {
        recordRepository.reload(getUnlockDialogState(activity, false)) { records ->
            onRecordsLoaded(callback,this,records)
        }
    }

    fun observeRecord(type: String, owner: LifecycleOwner, observer: Observer<Boolean>) {
        getOrCreateHandler(type)?.observeLoading(owner, observer)
    }
}
