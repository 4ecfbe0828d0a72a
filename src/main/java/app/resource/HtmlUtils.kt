package app.resource

import android.text.Html
import android.text.Spanned

/**
 * 将字符串转换为带格式的Spannable
 */
fun String.fromHtml(): Spanned {
    return Html.fromHtml(this, Html.FROM_HTML_MODE_LEGACY)!!
}

/**
 * Works on a null receiver: null.isNotNull is false, anything else is true.
 */
val Any?.isNotNull: Boolean
    inline get() = !this.isNull

val Any?.isNull: Boolean
    get() = this == null

/** The helpers above, as their callers name them: HtmlUtils.x(value). */
object HtmlUtils {
    fun isNotNull(value: Any?): Boolean = value.isNotNull
}
