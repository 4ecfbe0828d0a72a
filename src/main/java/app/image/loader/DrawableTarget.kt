package app.image.loader

import a2.h_2
import android.graphics.drawable.Drawable
import b2.b_2

class DrawableTarget(private val callback: (Drawable?) -> Unit) : h_2<Drawable>() {

    override fun j(resource: Drawable, transition: b_2<in Drawable>?) {
        callback(resource)
    }

    /**
     * Passes null to the callback after the base class handles i.
     */
    override fun i(drawable: Drawable?) {
        super.i(drawable)
        callback(null)
    }
}
