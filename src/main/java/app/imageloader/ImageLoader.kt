/*
 * Declares the image-loading operations: each takes an optional Activity and an untyped source,
 * and loads into ImageView targets or reports through callbacks.
 */
package app.imageloader

import android.app.Activity
import android.graphics.drawable.Drawable
import android.widget.FrameLayout
import android.widget.ImageView

interface ImageLoader {
    fun loadImageImmediate(
        activity: Activity?,
        url: Any?,
        target: ImageView?,
        options: FrameLayout? = null,
        placeholderDrawable : Int = 0
    )

    fun loadImageInto(activity: Activity?, url: Any?, target: ImageView?, placeholderDrawable : Int)

    fun loadDrawable(activity: Activity?, url: Any?, callback: (Drawable?) -> Unit)
    fun loadImage(activity: Activity?, url: Any?, target: ImageView?, placeholderDrawable : Int = 0)
    fun clearImage(activity: Activity?, target : Any?)

    fun loadImageOrGif(activity: Activity?, url: Any?, target: ImageView?,placeholderDrawable : Int = 0)
    /**
     * The default loads nothing and reports success at once; an implementation must override it to
     * report a real outcome.
     */
    fun loadImageWithResult(activity: Activity, url: Any, callback: ((Boolean) -> Unit)? = null) {
        // 默认直接回调成功
        callback?.invoke(true)
    }
}
