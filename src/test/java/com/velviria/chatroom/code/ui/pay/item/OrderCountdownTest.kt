package com.velviria.chatroom.code.ui.pay.item

import android.os.Looper
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.velviria.bountycommunity.utils.PreferenceStore
import com.velviria.chatroom.R
import com.velviria.chatroom.code.ui.pay.model.OrderInfoResult
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowSystemClock
import java.text.SimpleDateFormat
import java.time.Duration
import java.util.Locale

/**
 * The order rows' countdowns, on a fixed clock: the countdown helper (com.velviria.chatroom.util) is instrumented, so
 * its System.currentTimeMillis() is Robolectric's paused clock, which stands still unless a test moves it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["com.velviria.chatroom.util"])
class OrderCountdownTest {
    private val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()

    /** The clock's time [left] from now, as the server writes an order's deadline. */
    private fun inFuture(left: Duration) =
        SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(SystemClock.uptimeMillis() + left.toMillis())

    private fun timerText(binder: TimerOrderManagerItemViewBinder, order: OrderInfoResult): TextView {
        val holder = binder.onCreateViewHolder(LayoutInflater.from(activity), FrameLayout(activity))
        binder.onBindViewHolder(holder, order)
        shadowOf(Looper.getMainLooper()).idle()
        binder.cancelAllTimers()
        return holder.getView(binder.getTimerViewId())
    }

    private fun asTeacher(teacher: Boolean) = PreferenceStore.putString("user_base_info",
        """{"role":"${if (teacher) "teacher" else "user"}","user_info":{"id":"1","user_id":"u","name":"","avatar":""}}""")

    private val left = Duration.ofDays(1).plusHours(2).plusMinutes(3).plusSeconds(5)

    /**
     * An unpaid order counts down to its pay deadline in hours (days counted in), minutes and seconds; a paid one to
     * its service's end in hours and minutes, shown to its teacher only; a deadline passed or unreadable shows none.
     */
    @Test
    fun ordersCountDownToTheirDeadlines() {
        ShadowSystemClock.advanceBy(Duration.ofMillis(1000 - SystemClock.uptimeMillis() % 1000)) // a whole second
        val create = OrderManagerCreateItemViewBinder(activity) { _, _ -> }
        assertEquals("26:03:05", timerText(create, OrderInfoResult().apply { status = "created"; paymentDeadline = inFuture(left) }).text)
        assertEquals("", timerText(create, OrderInfoResult().apply { status = "created"; paymentDeadline = inFuture(Duration.ofSeconds(-1)) }).text)
        assertEquals("", timerText(create, OrderInfoResult().apply { status = "created"; paymentDeadline = "明天" }).text)

        val paid = OrderInfoResult().apply { status = "paid"; serviceDeadline = inFuture(left) }
        asTeacher(true)
        assertEquals("26:03", timerText(OrderManagerPaidItemViewBinder(), paid).text)
        asTeacher(false)
        assertEquals(View.GONE, timerText(OrderManagerPaidItemViewBinder(), paid).visibility)
    }

    /** A row the list rebinds to another order (as it does on a scroll) counts down that order's deadline, not the one it showed before. */
    @Test
    fun aRowReboundToAnotherOrderCountsDownThatOrdersDeadline() {
        ShadowSystemClock.advanceBy(Duration.ofMillis(1000 - SystemClock.uptimeMillis() % 1000)) // a whole second
        val create = OrderManagerCreateItemViewBinder(activity) { _, _ -> }
        val holder = create.onCreateViewHolder(LayoutInflater.from(activity), FrameLayout(activity))
        create.onBindViewHolder(holder, OrderInfoResult().apply { status = "created"; paymentDeadline = inFuture(Duration.ofDays(1)) })
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400))
        create.onBindViewHolder(holder, OrderInfoResult().apply { status = "created"; paymentDeadline = inFuture(Duration.ofHours(1)) })
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(800)) // past the second the first order's countdown ticks at
        val timer: TextView = holder.getView(create.getTimerViewId())
        assertEquals("00:59:59", timer.text.toString())
        create.cancelAllTimers()
    }
}
