/*
 * Finds http, https and ftp URLs in a message with a regex and wraps each one in a
 * ClickableUrlSpan that passes the matched text to a callback. The TextView also gets a
 * SpanLinkMovementMethod that tracks the touch. ACTION_DOWN and ACTION_MOVE give the touched link
 * a gray background and select it. ACTION_UP fires the click and lays a transparent background
 * over the link. extractUrls hands applyLinkSpans an array in which the matches come first and
 * null slots follow.
 */
package com.velviria.chatroom.util

import android.annotation.SuppressLint
import android.graphics.Color
import android.text.Selection
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.method.MovementMethod
import android.text.style.BackgroundColorSpan
import android.text.style.ClickableSpan
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import java.util.regex.Matcher
import java.util.regex.Pattern

/**
 * 网址跳转
 */
object LinkTextHelper {

    /**
     * Finds URLs in text and makes each one a clickable span that passes the URL text to callBack.
     */
    @JvmStatic
    fun linkify(textView: TextView, text: String, callBack: (String) -> Unit) {
        // URLs are extracted before the try block in applyLinkSpans, so only span placement and
        // text setting fall back to plain text on an exception.
        applyLinkSpans(textView, text, extractUrls(text), callBack)
    }

    private fun applyLinkSpans(
        textView: TextView,
        message: String,
        url: Array<String?>,
        callBack: (String) -> Unit
    ) {
        // Any exception while building or setting the styled text leaves the TextView showing the
        // unstyled message instead.
        try {
            val styledText = SpannableString(message)
            var searchFrom = 0
            if (url.isNotEmpty()) {
                for (i in url.indices) {
                    // Null slots at the end of the array from extractUrls are skipped here.
                    if (!TextUtils.isEmpty(url[i])) {
                        val link = url[i]
                        val span = ClickableUrlSpan(callBack, link)
                        // Each URL is placed at the next occurrence of its text after the
                        // previous URL, so a repeated URL maps to its own range each time.
                        val start = message.indexOf(link!!, searchFrom)
                        styledText.setSpan(
                            span,
                            start,
                            start + link.length,
                            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                        )
                        searchFrom = start + link.length
                    }
                }
            }
            // Every linkified TextView gets the same lazily created SpanLinkMovementMethod
            // instance.
            textView.movementMethod = SpanLinkMovementMethod.getMovementMethod()
            textView.text = styledText
        } catch (e: Exception) {
            textView.text = message
        }
    }


    @SuppressLint("ClickableViewAccessibility")
    class SpanLinkMovementMethod : LinkMovementMethod() {
        private fun resetSpans(buffer: Spannable, spans: Array<ClickableSpan>) {
            for (spanEntry in spans) {
                resetSpan(buffer, spanEntry)
            }
        }

        /**
         * Adds a new transparent BackgroundColorSpan over the span's range rather than removing
         * the gray one set on touch, then clears the selection.
         */
        private fun resetSpan(buffer: Spannable, span: ClickableSpan) {
            buffer.setSpan(
                BackgroundColorSpan(Color.TRANSPARENT),
                buffer.getSpanStart(span),
                buffer.getSpanEnd(span),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            Selection.removeSelection(buffer)
        }

        // Clears the pressed highlight once the touch ends outside the span handling
        private fun attachTouchListener(view: TextView, spannable: Spannable, link: Array<ClickableSpan>) {
            // This replaces any touch listener already on the view, and it is set again on each
            // ACTION_DOWN over a link. Returning false lets the TextView keep handling the event.
            view.setOnTouchListener { pView, event ->
                val action = event.action
                if (action == MotionEvent.ACTION_UP ||
                    action == MotionEvent.ACTION_CANCEL ||
                    action == MotionEvent.ACTION_OUTSIDE
                ) {
                    resetSpans(spannable, link)
                }
                false
            }
        }

        /**
         * This does not call super, so only DOWN, MOVE, UP and CANCEL are handled here, and the
         * click fires only on ACTION_UP over a link.
         */
        override fun onTouchEvent(widget: TextView, buffer: Spannable, event: MotionEvent): Boolean {
            val action = event.action

            if (action == MotionEvent.ACTION_DOWN ||
                action == MotionEvent.ACTION_CANCEL ||
                action == MotionEvent.ACTION_MOVE ||
                action == MotionEvent.ACTION_UP
            ) {
                var x = event.x.toInt()
                var y = event.y.toInt()
                // Converts view coordinates to layout coordinates. For example, a touch at x = 100
                // with totalPaddingLeft 16 and scrollX 0 gives x = 84.
                x -= widget.totalPaddingLeft
                y -= widget.totalPaddingTop
                x += widget.scrollX
                y += widget.scrollY
                val layout = widget.layout
                // The line comes from y and the character offset within that line from x. A touch
                // past the end of a line maps to that line's last offset.
                val off = layout.getOffsetForHorizontal(layout.getLineForVertical(y), x.toFloat())
                // Only spans covering that offset are returned. If spans overlap, the first one
                // returned is the one highlighted or clicked.
                val link = buffer.getSpans(off, off, ClickableSpan::class.java)
                if (link.isNotEmpty()) {
                    when (action) {
                        MotionEvent.ACTION_UP -> {
                            link[0].onClick(widget)
                            resetSpan(buffer, link[0])
                        }
                        MotionEvent.ACTION_DOWN -> {
                            attachTouchListener(widget, buffer, link)
                            buffer.setSpan(
                                BackgroundColorSpan(Color.GRAY),
                                buffer.getSpanStart(link[0]),
                                buffer.getSpanEnd(link[0]),
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                            )
                            Selection.setSelection(
                                buffer,
                                buffer.getSpanStart(link[0]),
                                buffer.getSpanEnd(link[0])
                            )
                        }
                        MotionEvent.ACTION_MOVE -> {
                            buffer.setSpan(
                                BackgroundColorSpan(Color.GRAY),
                                buffer.getSpanStart(link[0]),
                                buffer.getSpanEnd(link[0]),
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                            )
                            Selection.setSelection(
                                buffer,
                                buffer.getSpanStart(link[0]),
                                buffer.getSpanEnd(link[0])
                            )
                        }
                    }
                    // The event is consumed whenever it lands on a link, including ACTION_CANCEL,
                    // which changes nothing else.
                    return true
                }
                // A touch off any link clears the selection and returns false, so the event is not
                // consumed.
                Selection.removeSelection(buffer)
            }
            return false
        }

        companion object {
            /**
             * Created on the first call and then reused. The check has no synchronization.
             */
            private var sInstance: LinkMovementMethod? = null
            fun getMovementMethod(): MovementMethod? {
                if (sInstance == null) {
                    sInstance = SpanLinkMovementMethod()
                }
                return sInstance
            }
        }
    }

    private class ClickableUrlSpan(private val callBack: (String) -> Unit, private val url: String?) :
        ClickableSpan() {

        /**
         * A transparent highlightColor keeps the selection made on touch from being drawn after
         * the click.
         */
        override fun onClick(widget: View) {
            if(widget is TextView){
                widget.highlightColor=Color.TRANSPARENT
            }
            // A null url is passed to the callback as an empty string.
            callBack.invoke(url ?: "")
        }

        override fun updateDrawState(ds: TextPaint) {
            // The super call applies the default link styling, and the lines after it then set a
            // fixed color and remove the underline.
            super.updateDrawState(ds)
            ds.color = Color.parseColor("#5A9CFF")
            ds.isUnderlineText = false
        }
    }

    @JvmStatic
    fun startsWithHttp(text: String): Boolean {
        // This is a case-sensitive prefix check, so "https..." also passes, but "HTTP..." does
        // not.
        return text.startsWith("http")
    }

    private val urlRegex = Pattern.compile(
        ("(http|ftp|https):\\/\\/[\\w\\-_]+(\\.[\\w\\-_]+)+([\\w\\-\\.,@?^=%&:/~\\+#]" +
                "*[\\w\\-\\@?^=%&/~\\+#])?")
    )


    fun extractUrls(text: String): Array<String?> {
        val matcher: Matcher = urlRegex.matcher(text)
        // The array holds text.length / 5 slots, e.g. 4 for a 23-character text. Matches fill it
        // from index 0, and the slots after them stay null.
        val result = arrayOfNulls<String>(text.length / 5)
        var count = 0
        while (matcher.find()) {
            result[count] = matcher.group()
            count++
        }
        return result
    }
}
