/*
 * Runs an Android countdown timer and hands each tick's remaining milliseconds to a callback,
 * already split into days, hours, minutes and seconds. The optional finish callback runs once the
 * timer ends.
 */
package app.resource

import android.os.CountDownTimer
import kotlin.time.DurationUnit
import kotlin.time.toDuration

/**
 * 拆分定时器的毫秒数为天数、时数、分数和秒数
 * @receiver Long
 */
fun Long.splitDuration(callback: (Long, Int, Int, Int) -> Unit) {
    val duration = toDuration(DurationUnit.MILLISECONDS)
    // The sub-second part is dropped: 90_061_500 ms gives 1 day, 1 hour, 1 minute and 1 second.
    duration.toComponents { days, hours, minutes, seconds, _ ->
        callback(days, hours, minutes, seconds)
    }
}

/**
 * 开始一个定时器
 * @param millisInFuture Long 总时长
 * @param countDownInterval Long 倒计时间隔
 */
fun startCountDown(
    millisInFuture: Long,
    countDownInterval: Long = 1_000,
    onFinish: (() -> Unit)? = null,
    millisUntilFinishedCallback: (Long, Int, Int, Int) -> Unit
): CountDownTimer {
    // The timer is started before it is returned, so callers keep the returned object only to
    // cancel it.
    return object : CountDownTimer(millisInFuture, countDownInterval) {
        override fun onTick(millisUntilFinished: Long) {
            millisUntilFinished.splitDuration(millisUntilFinishedCallback)
        }

        override fun onFinish() {
            onFinish?.invoke()
        }
    }.start()
}
