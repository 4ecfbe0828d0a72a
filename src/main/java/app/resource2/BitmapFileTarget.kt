/*
 * Glide target for bitmaps loaded from a file that turns Glide's two outcomes into one callback:
 * the decoded bitmap on success, null on failure.
 */
package app.resource2

import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import android.graphics.Bitmap
import android.graphics.drawable.Drawable

/**
 * 文件加载目标
 */
class BitmapFileTarget(private val callback: (Bitmap?) -> Unit) : SimpleTarget<Bitmap>() {
    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        callback.invoke(resource)
    }

    override fun onLoadFailed(errorDrawable: Drawable?) {
        super.onLoadFailed(errorDrawable)
        callback.invoke(null)
    }
}
