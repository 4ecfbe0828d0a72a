/*
 * Gathers helpers that style the first occurrence of a substring in a SpannableString, and helpers
 * that read colours, drawables, bitmaps, strings and pixel sizes through the context held by
 * AppContextHolder. Each span helper looks up the text and returns the receiver unchanged when the
 * text is absent. Otherwise it attaches one span over exactly that range and returns the same
 * object, so calls can be chained. The resource helpers need AppContextHolder to hold a context
 * before they run. The SpanUtils object repeats these functions under the names its callers use,
 * several of them aliases of one another.
 */
package app.resource

import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.Drawable
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.util.TypedValue
import androidx.core.content.ContextCompat
import app.util.AppContextHolder
import app.util.IconTextSpan

fun SpannableString.applyCustomSpan(text: String, image: Int): SpannableString {
    // Only the first match is styled; later repeats of the same text stay plain.
    val indexOf: Int = toString().indexOf(text)
    if (indexOf == -1) return this
    val span = IconTextSpan(image)
    // For "Read terms" and text "terms", indexOf gives 5, so the span covers indices 5 to 10.
    this.setSpan(span, indexOf, indexOf + text.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    return this
}

fun SpannableString.applyClickSpan(text: String, onClick: () -> Unit): SpannableString {
    val indexOf: Int = toString().indexOf(text)
    if (indexOf == -1) return this
    // ClickableTextSpan reacts to taps only when the TextView showing it has a movement method
    // such as LinkMovementMethod.
    val span = ClickableTextSpan(onClick)
    this.setSpan(span, indexOf, indexOf + text.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    return this
}

fun SpannableString.applyForegroundColor(text: String, color: Int): SpannableString {
    val indexOf: Int = toString().indexOf(text)
    if (indexOf == -1) return this
    // color is a resolved colour value, not a resource id; getColorRes turns an id into one.
    val span = ForegroundColorSpan(color)
    this.setSpan(span, indexOf, indexOf + text.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    return this
}

fun SpannableString.applyStyleSpan(text: String, style: Int): SpannableString {
    val indexOf: Int = toString().indexOf(text)
    if (indexOf == -1) return this
    // style takes Typeface constants such as Typeface.BOLD or Typeface.ITALIC.
    val span = StyleSpan(style)
    this.setSpan(span, indexOf, indexOf + text.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    return this
}

/**
 * 从资源文件获取位图
 * @receiver Int 资源id
 * @param options BitmapFactory.Options?
 * @return Bitmap?
 */
fun Int.decodeResourceBitmap(options: BitmapFactory.Options? = null): Bitmap? {
    // Returns null when the resource cannot be decoded as a bitmap, for example a vector drawable.
    return BitmapFactory.decodeResource(AppContextHolder.getInstance().context.resources, this, options)
}

fun getColorRes(id: Int): Int {
    return ContextCompat.getColor(AppContextHolder.getInstance().context, id)
}

fun getColorStateList(id: Int): ColorStateList? {
    return ContextCompat.getColorStateList(AppContextHolder.getInstance().context, id)
}

/**
 * The added 0.5f puts the float half a pixel above the exact value: 10dp at density 2.0 gives
 * 20.5.
 */
fun dpToPxFloat(dpValue: Float): Float {
    return TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        dpValue,
        AppContextHolder.getInstance().context.resources.displayMetrics
    ) + 0.5f
}

/**
 * Adding 0.5 before toInt truncates rounds to the nearest pixel: 3dp at density 1.5 is 4.5, plus
 * 0.5 gives 5.
 */
fun dpToPxInt(dpValue: Int): Int {
    return (TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        dpValue.toFloat(),
        AppContextHolder.getInstance().context.resources.displayMetrics
    ) + 0.5f).toInt()
}

/** This many dp in pixels, e.g. `15.dpToPxInt()`. */
@JvmName("dpToPxIntOf")
fun Int.dpToPxInt(): Int = dpToPxInt(this)

fun getDrawableRes(id: Int): Drawable? {
    return ContextCompat.getDrawable(AppContextHolder.getInstance().context, id)
}

/**
 * This follows the user's font scale because it uses sp units, and like dpToPxFloat it adds half a
 * pixel.
 */
fun spToPx(spValue: Float): Float {
    return TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_SP,
        spValue,
        AppContextHolder.getInstance().context.resources.displayMetrics
    ) + 0.5f
}

/** The string resource of this id. */
@JvmName("getStringResOf")
fun Int.getStringRes(): String = getStringRes(this)

fun getStringRes(id: Int): String {
    return AppContextHolder.getInstance().context.getString(id)
}

/**
 * formatArgs fill the string resource's format placeholders in order, as String.format does.
 */
fun getFormattedString(id: Int, vararg formatArgs: Any): String {
    return AppContextHolder.getInstance().context.getString(id, *formatArgs)
}

fun getStringArrayRes(id: Int): Array<String> {
    return AppContextHolder.getInstance().context.resources.getStringArray(id)
}

/** The helpers above, as its callers name them: SpanUtils.x(...). */
object SpanUtils {
    /**
     * getStringRes and getString make the same call; the other paired names in this object are
     * plain aliases in the same way.
     */
    fun getStringRes(id: Int): String = app.resource.getStringRes(id)
    fun getString(id: Int): String = app.resource.getStringRes(id)
    fun getFormattedString(id: Int, vararg formatArgs: Any): String = app.resource.getFormattedString(id, *formatArgs)
    fun formatString(id: Int, vararg formatArgs: Any): String = app.resource.getFormattedString(id, *formatArgs)
    fun formatStringRes(id: Int, vararg formatArgs: Any): String = app.resource.getFormattedString(id, *formatArgs)
    fun getStringArrayRes(id: Int): Array<String> = app.resource.getStringArrayRes(id)
    fun stringArrayRes(id: Int): Array<String> = app.resource.getStringArrayRes(id)
    fun getColorRes(id: Int): Int = app.resource.getColorRes(id)
    fun getColor(id: Int): Int = app.resource.getColorRes(id)
    fun colorRes(id: Int): Int = app.resource.getColorRes(id)
    fun getDrawableRes(id: Int): Drawable? = app.resource.getDrawableRes(id)
    fun drawableRes(id: Int): Drawable? = app.resource.getDrawableRes(id)
    /**
     * Decodes with default options, since no BitmapFactory.Options are passed.
     */
    fun getBitmap(id: Int): Bitmap? = id.decodeResourceBitmap()
    fun dpToPxInt(dpValue: Int): Int = app.resource.dpToPxInt(dpValue)
    fun dpToPxFloat(dpValue: Float): Float = app.resource.dpToPxFloat(dpValue)
    fun toPx(dpValue: Float): Float = app.resource.dpToPxFloat(dpValue)
    fun spToPx(spValue: Float): Float = app.resource.spToPx(spValue)
    /**
     * These return the SpannableString they were given, after styling it in place.
     */
    fun applyForegroundColor(s: SpannableString, text: String, color: Int) = s.applyForegroundColor(text, color)
    fun setForegroundColorSpan(s: SpannableString, text: String, color: Int) = s.applyForegroundColor(text, color)
    fun applyStyleSpan(s: SpannableString, text: String, style: Int) = s.applyStyleSpan(text, style)
    fun applyClickSpan(s: SpannableString, text: String, onClick: () -> Unit) = s.applyClickSpan(text, onClick)
    fun setClickSpan(s: SpannableString, text: String, onClick: () -> Unit) = s.applyClickSpan(text, onClick)
}
