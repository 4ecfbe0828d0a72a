/*
 * Extends TextView and View with helpers for styling, icons and clicks, and mirrors some of them
 * in TextViewUtils as calls that take the view first. The paint-flag helpers add to the flags
 * already set. The span helpers instead replace the text with a fresh SpannableString. The click
 * helpers send every listener through ClickDebounceUtil.
 */
package app.resource

import android.graphics.Paint
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.text.Spannable
import android.text.SpannableString
import android.text.style.StyleSpan
import android.view.View
import android.widget.TextView
import app.util.ClickDebounceUtil

/**
 * 设置文字为粗体
 * @receiver TextView
 */
fun TextView.setFakeBold() {
    // The flag is added to the existing paint flags, so this and setStrikeThrough combine.
    paint.flags = paint.flags or Paint.FAKE_BOLD_TEXT_FLAG
}

/**
 * textview加drawableLeft
 * @receiver TextView
 */
fun TextView.setDrawableLeft(drawable: Drawable?) {
    if (drawable == null) return
    // Compound drawables set this way need bounds first, so the drawable's minimum size is used; a
    // drawable with no intrinsic size gets zero bounds.
    drawable.apply { setBounds(0, 0, minimumWidth, minimumHeight) }
    // Passing null for the other three sides clears any drawables already placed there.
    setCompoundDrawables(drawable, null, null, null)
}

fun View.setOnClick(listener: View.OnClickListener) {
    ClickDebounceUtil.setOnClickListener(this, listener)
}

fun View.setOnClickLambda(listener: (View) -> Unit) {
    // The view handed over by ClickDebounceUtil is forced non-null here before it reaches the
    // lambda.
    ClickDebounceUtil.setOnClickListener(this) { listener.invoke(it!!) }
}

/**
 * textview加drawableRight
 * @receiver TextView
 */
fun TextView.setDrawableRight(drawable: Drawable?) {
    if (drawable == null) return
    drawable.apply { setBounds(0, 0, minimumWidth, minimumHeight) }
    setCompoundDrawables(null, null, drawable, null)
}

/**
 * 设置文字为删除线
 * @receiver TextView
 */
fun TextView.setStrikeThrough() {
    paint.flags = paint.flags or Paint.STRIKE_THRU_TEXT_FLAG
}

fun TextView.setBoldSpan() {
    // The text is copied as a plain String, so existing spans are lost before the bold span covers
    // the whole length.
    val ss = SpannableString(text.toString())
    ss.setSpan(StyleSpan(Typeface.BOLD), 0, text.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    text = ss
}

fun TextView.setNormalSpan() {
    val ss = SpannableString(text.toString())
    // A NORMAL span over the whole text, starting again from the plain string, so earlier bold or
    // colour spans are dropped.
    ss.setSpan(StyleSpan(Typeface.NORMAL), 0, text.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    text = ss
}

/**
 * 文本视图顶部设置可绘制对象图像
 * @receiver TextView
 */
fun TextView.setDrawableTop(drawable: Drawable?) {
    if (drawable == null) return
    drawable.apply { setBounds(0, 0, minimumWidth, minimumHeight) }
    setCompoundDrawables(null, drawable, null, null)
}

/** The functions above, as their callers name them: TextViewUtils.x(view, ...). */
object TextViewUtils {
    fun setOnClickLambda(view: View, listener: (View) -> Unit) = view.setOnClickLambda(listener)
    fun setOnClick(view: View, listener: View.OnClickListener) = view.setOnClick(listener)
    fun setOnClickListener(view: View, listener: View.OnClickListener) = view.setOnClick(listener)
    fun setDrawableTop(view: TextView, drawable: Drawable?) = view.setDrawableTop(drawable)
    fun setDrawableLeft(view: TextView, drawable: Drawable?) = view.setDrawableLeft(drawable)
    fun setBoldSpan(view: TextView) = view.setBoldSpan()
    fun setNormalSpan(view: TextView) = view.setNormalSpan()
}
