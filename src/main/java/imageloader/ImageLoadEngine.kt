package imageloader

import android.app.Activity
import android.graphics.drawable.Drawable
import android.widget.FrameLayout
import android.widget.ImageView

/** How the library's screens load pictures (a URL, file, Uri or resource) into their views. */
interface ImageLoadEngine {
    fun loadImage(activity: Activity?, obj: Any?, iv: ImageView?, defaultImage: Int)

    /** A GIF source plays as one. */
    fun loadImageOrGif(activity: Activity?, obj: Any?, iv: ImageView?, defaultImage: Int)

    fun preloadImage(activity: Activity?, obj: Any?)

    fun getCacheImageAsDrawable(activity: Activity?, obj: Any?, callback: (Drawable) -> Unit)

    /** At once, a GIF or an SVGA animation (in [frameLayout]) as well as a picture. */
    fun loadImageImmediate(activity: Activity?, obj: Any?, iv: ImageView?, frameLayout: FrameLayout?, defaultImage: Int)
}
