package app.resource2

import a2.h_2
import android.graphics.Bitmap
import android.graphics.drawable.Drawable

/**
 * 文件加载目标
 */
class BitmapFileTarget(private val callback: (Bitmap?) -> Unit) : h_2<Bitmap>() {
    override fun j(resource: Bitmap, transition: b2.b_2<in Bitmap>?) {
        callback.invoke(resource)
    }

    override fun i(errorDrawable: Drawable?) {
        // Super runs first; the caller then gets null, so it must handle a missing Bitmap.
        super.i(errorDrawable)
        callback.invoke(null)
    }
}
