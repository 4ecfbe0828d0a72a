package com.wz.platform.base.ext

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import androidx.annotation.ColorRes
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.core.content.ContextCompat
import app.util.AppContextHolder
import oms.mmc.util.TextConverter

/*
 * Text helpers of the chart pages. The server sends a section's text as a list of paragraphs; the pages show
 * it as one text, a paragraph a line. Highlighted words in a text are wrapped in '#'.
 */

/** The paragraphs as one text, a line each; null entries are left out. */
fun List<String?>?.joinLines(): String = joinWithSeparator("\n")

fun List<String?>?.toDecText(): String = joinLines()

fun List<String?>?.joinText(): String = joinLines()

fun List<String?>?.toDecStrings(): String = joinLines()

fun List<String?>?.displayText(): String = joinLines()

fun List<String?>?.joinToText(): String = joinLines()

fun List<String?>?.toJoinedString(): String = joinLines()

@JvmName("formatTextOf")
fun List<String?>?.formatText(): String = joinLines()

fun formatText(list: List<String?>?): String = list.joinLines()

fun formatContent(list: List<String?>?): String = list.joinLines()

fun listToText(list: List<String?>?): String = list.joinLines()

fun withSeparator(list: List<String?>?, separator: String): String = list.joinWithSeparator(separator)

/** The text in the script of the phone's language (traditional script for traditional-script locales). */
fun String?.toDisplayText(): String = TextConverter.convert(this ?: "")

private fun colorOf(@ColorRes colorRes: Int): Int =
    ContextCompat.getColor(AppContextHolder.getInstance().context, colorRes)

/** The whole text in a colour resource, bold when [bold]. */
fun CharSequence.applyColor(@ColorRes colorRes: Int, bold: Boolean): CharSequence {
    val text = SpannableString(this)
    text.setSpan(ForegroundColorSpan(colorOf(colorRes)), 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    if (bold) text.setSpan(StyleSpan(Typeface.BOLD), 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    return text
}

fun CharSequence.colorize(@ColorRes colorRes: Int): CharSequence = applyColor(colorRes, false)

/** A colour sent as text ("#RRGGBB" or "#AARRGGBB"); unspecified when there is none or it does not parse. */
fun String?.toComposeColor(): Color =
    runCatching { Color(android.graphics.Color.parseColor(this!!.trim())) }.getOrDefault(Color.Unspecified)

/** The text with its '#'-wrapped words in a colour resource (bold when [bold]) and the marks taken out. */
fun String?.toColorAnnotatedString(@ColorRes colorRes: Int, bold: Boolean): AnnotatedString = buildAnnotatedString {
    val style = SpanStyle(color = Color(colorOf(colorRes)), fontWeight = if (bold) FontWeight.Bold else null)
    (this@toColorAnnotatedString ?: "").split('#').forEachIndexed { index, part ->
        if (index % 2 == 1) withStyle(style) { append(part) } else append(part)
    }
}

/** A long press copies [text] (labelled [title]) to the clipboard. */
fun Modifier.longPressToCopy(text: String?, title: String?): Modifier = pointerInput(text) {
    detectTapGestures(onLongPress = {
        val context = AppContextHolder.getInstance().context
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.setPrimaryClip(ClipData.newPlainText(title ?: "", text ?: ""))
        toast("已复制")
    })
}

/** A tap shows [hint] with [text]. */
fun Modifier.clickableWithHint(text: String?, hint: String?): Modifier =
    clickable(onClickLabel = hint) { toast(listOfNotNull(hint, text).joinToString("\n")) }
