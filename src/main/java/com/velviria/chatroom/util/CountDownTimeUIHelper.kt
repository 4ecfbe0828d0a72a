/*
 * Turns an end-time string into a running countdown that reports hours, minutes and seconds as
 * zero-padded strings through a callback. The end time is parsed with a date pattern. Unparsable
 * input, or a time not after now, yields no timer.
 */
package com.velviria.chatroom.util

import android.os.CountDownTimer
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import app.resource.startCountDown
import app.resource.SpanUtils

object CountDownTimeUIHelper {


    /**
     * 计算两个时间之间的差值，返回倒计时的cd数据
     */
    fun setupTimer(
        time: String,
        pattern: String = SpanUtils.getStringRes(com.velviria.chatroom.R.string.chat_common_date_format),
        callback: (h: String, m: String, s: String) -> Unit
    ): CountDownTimer? {
        // Duration.INFINITE marks an end time that could not be parsed.
        val end = parseDateMillis(time, pattern)
        var ct: CountDownTimer? = null
        //结束时间不能为空
        if (end != Duration.INFINITE) {
            val currentTime = System.currentTimeMillis().toDuration(DurationUnit.MILLISECONDS)
            //结束时间大于当前时间
            if (end > currentTime) {
                ct = startCountDown((end - currentTime).inWholeMilliseconds) { d, h, m, s ->
                    var totalHours = h
                    if (d > 0) {
                        // Days are folded into hours: d=1 and h=3 gives 27, so the hour field can
                        // pass 24.
                        totalHours = (d * 24).toInt() + h
                    }
                    callback(formatTwoDigits(totalHours), formatTwoDigits(m), formatTwoDigits(s))
                }
            }
        }
        // Null when the end time was unparsable or already reached.
        return ct
    }

    private fun parseDateMillis(time: String, pattern: String): Duration {
        var endMillies = Duration.INFINITE
        try {
            // A null parse result and a thrown exception both fall back to INFINITE.
            endMillies = SimpleDateFormat(pattern, Locale.CHINA).parse(time)?.time?.toDuration(DurationUnit.MILLISECONDS) ?: Duration.INFINITE
        } catch (e: Exception) {
            endMillies = Duration.INFINITE
        }
        return endMillies
    }

    private fun formatTwoDigits(value: Int): String {
        // Only single digits are padded: 5 gives "05", while 27 and 123 stay as they are.
        return if (value < 10) {
            "0${value}"
        } else {
            "$value"
        }
    }
}
