/*
 * Adds a per-row countdown to the order-info binding. bind fills the shared views, then either
 * hides the timer view or starts a timer built from the subclass's end time and pattern. The timer
 * is stored as a tag on the view and in a map keyed by holder hash code. onViewRecycled cancels
 * the tagged timer and drops the map entry, and cancelAllTimers stops every timer still in the map
 * and empties it.
 */
package com.velviria.chatroom.code.ui.pay.item

import android.os.CountDownTimer
import android.view.View
import android.widget.TextView
import com.velviria.chatroom.code.ui.pay.model.OrderInfoResult
import com.velviria.chatroom.util.CountDownTimeUIHelper
import oms.mmc.fast.multitype.RViewHolder

/**
 * 总结所有需要时间的基类处理
 */
abstract class TimerOrderManagerItemViewBinder : OrderInfoItemViewBinder() {

    /** 取得time TextView id */
    abstract fun getTimerViewId(): Int
    /** 计时器的结束时间 */
    abstract fun getEndTime(item: OrderInfoResult): String?
    /**  格式化倒计时 */
    protected abstract fun formatCountdown(h: String, m: String, s: String): String
    open  fun isTimerVisible() = true
    protected abstract fun getTimeFormat(): String
    /**
     * While true, ticks still arrive but the text is left unchanged.
     */
    open var paused = false

    /**
     * Holds one entry per holder hash code; rebinding the same holder replaces its entry.
     */
    private val timersByHolder = mutableMapOf<Int, CountDownTimer>()

    override fun bind(holder: RViewHolder, item: OrderInfoResult) {
        super.bind(holder, item)
        val timerView = holder.getView(getTimerViewId()) as TextView
        if (!isTimerVisible()) {
            timerView.visibility = View.GONE
            return
        }
        timerView.visibility = View.VISIBLE
        (timerView.getTag(getTimerViewId()) as? CountDownTimer)?.cancel()
        var timer: CountDownTimer? = null

        if (timer == null) {
            // A null end time becomes an empty string before it reaches the helper.
            timer = CountDownTimeUIHelper.setupTimer(
                time = getEndTime(item).orEmpty(),
                pattern = getTimeFormat(),
                callback = { h, m, s ->
                    if (!paused) {
                        timerView.text = formatCountdown(h, m, s)
                    }
                }
            )

        }

        timer?.let{
            timerView.setTag(getTimerViewId(), it)
            timersByHolder[holder.hashCode()] = it
        }
    }

    override fun onViewRecycled(holder: RViewHolder) {
        super.onViewRecycled(holder)
        val timerView = holder.getView(getTimerViewId()) as TextView
        (timerView.getTag(getTimerViewId()) as? CountDownTimer)?.cancel()
        timersByHolder.remove(holder.hashCode())
    }

    open fun cancelAllTimers() {
        timersByHolder.forEach { (_, timer) -> timer.cancel() }
        timersByHolder.clear()
    }
}
