/*
 * Wraps a callback as a clickable text span that runs it on tap and draws the text without an
 * underline.
 */
package app.resource

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

/**
 * 可点击文本Span
 */
internal class ClickableTextSpan(private val click: () -> Unit) : ClickableSpan() {

    override fun onClick(widget: View) {
        click.invoke()
    }

    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        ds.isUnderlineText = false // 取消下划线
    }
}
