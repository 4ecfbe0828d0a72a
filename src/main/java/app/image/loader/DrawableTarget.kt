/*
 * Hands the Drawable from a Glide load to a plain callback when it is ready, and gives the
 * callback null when the load is cleared, so callers must handle null.
 */
package app.image.loader

import com.bumptech.glide.request.target.CustomTarget
import android.graphics.drawable.Drawable
import com.bumptech.glide.request.transition.Transition

class DrawableTarget(private val callback: (Drawable?) -> Unit) : CustomTarget<Drawable>() {

    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
        callback(resource)
    }

    /**
     * Passes null to the callback when the load is cleared.
     */
    override fun onLoadCleared(drawable: Drawable?) {
        callback(null)
    }
}
