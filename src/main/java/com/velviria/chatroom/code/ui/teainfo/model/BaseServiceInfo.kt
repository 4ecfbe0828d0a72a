/*
 * Declares serializable service info that derives a highlighted summary from the service count and
 * an optional positive review rate.
 */
package com.velviria.chatroom.code.ui.teainfo.model

import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import app.resource.SpanUtils
import com.velviria.chatroom.R
import java.io.Serializable

interface BaseServiceInfo : Serializable {
    val serviceNumber: Int
    val positiveReviewRate: String?

    // Service count and, when present, the positive review rate, both highlighted
    val teacherNumberInfo: SpannableString
        get() {
            // The count text is serviceNumber plus the 人 suffix, so 12 gives "12人" of length 3.
            val evaluateCount = "${serviceNumber}人"
            val formattedText = positiveReviewRate
                ?.takeIf { it.isNotBlank() }
                ?.let { rate ->
                    SpanUtils.getFormattedString(R.string.chat_tea_service_info, evaluateCount, rate)
                }
                ?: SpanUtils.getFormattedString(R.string.chat_tea_service_info_only_order, evaluateCount)

            val content = SpannableString(formattedText)
            val orangeColor = SpanUtils.getColorRes(R.color.c_e49e30)

            // The count is colored from index 0, which relies on both format strings putting the
            // count first; "12人" colors 0 to 3.
            val evaluateCountStart = 0
            content.setSpan(
                ForegroundColorSpan(orangeColor),
                evaluateCountStart,
                evaluateCountStart + evaluateCount.length,
                Spannable.SPAN_EXCLUSIVE_INCLUSIVE
            )

            // A null or blank rate returns with only the count colored. That matches the
            // only-order string chosen above.
            val rate = positiveReviewRate?.takeIf { it.isNotBlank() } ?: return content
            // indexOf marks the first occurrence after the count, and the rate must appear there,
            // or the start becomes -1.
            val rateStart = formattedText.indexOf(rate, evaluateCount.length)
            // Example: for "98%", the search starts at index 3, past "12人", and colors the 3
            // characters found there.
            content.setSpan(
                ForegroundColorSpan(orangeColor),
                rateStart,
                rateStart + rate.length,
                Spannable.SPAN_EXCLUSIVE_INCLUSIVE
            )
            return content
        }
}
