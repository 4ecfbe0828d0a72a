/*
 * Acts as an (Activity, Any, ImageView) function that sends String sources to ImageLoader's round
 * display with the fixed defaultImage and ignores every other type.
 */
package com.talvavan.elrevan.lib.system.utils

import android.app.Activity
import android.widget.ImageView
import image.ImageLoader

class ImageToRoundLoader(private val defaultImage: Int) : (Activity, Any, ImageView) -> Unit {
    override fun invoke(activity: Activity, obj: Any, iv: ImageView) {
        if (obj is String) {
            ImageLoader.getInstance().displayRoundImage(activity, obj, iv, defaultImage)
        }
    }

}
