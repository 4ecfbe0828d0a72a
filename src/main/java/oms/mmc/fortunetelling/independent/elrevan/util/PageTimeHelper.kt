package oms.mmc.fortunetelling.independent.elrevan.util

import android.os.Looper
import android.os.SystemClock

/** How long a page was open: from start to stop, in seconds, told to the page's listener. */
class PageTimeHelper private constructor() {

    interface OnTimeListener {
        fun onTime(costTime: Double)
    }

    private var startTime = 0L
    private var listener: OnTimeListener? = null

    fun start(looper: Looper) {
        startTime = SystemClock.elapsedRealtime()
    }

    fun setOnTimeListener(listener: OnTimeListener?) {
        this.listener = listener
    }

    fun stop() {
        if (startTime == 0L) return
        listener?.onTime((SystemClock.elapsedRealtime() - startTime) / 1000.0)
        startTime = 0L
    }

    companion object {
        private val instance = PageTimeHelper()

        fun getInstance(): PageTimeHelper = instance
    }
}
