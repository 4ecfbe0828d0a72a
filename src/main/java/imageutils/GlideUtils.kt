package imageutils

import android.app.Activity
import android.widget.FrameLayout
import android.widget.ImageView
import common.ActivityUtils

/**
 * Runs a Glide load only when there is something to load and a live screen (and the views) to load it for.
 */
object GlideUtils {
    fun <T : Any> loadIntoView(activity: Activity?, obj: T?, iv: ImageView?, load: (Activity, T, ImageView) -> Unit) {
        if (ActivityUtils.isFinishing(activity) || obj == null || iv == null) return
        load(activity!!, obj, iv)
    }

    fun <T : Any> loadWithoutView(activity: Activity?, obj: T?, load: (Activity, T) -> Unit) {
        if (ActivityUtils.isFinishing(activity) || obj == null) return
        load(activity!!, obj)
    }

    fun <T : Any> loadWithContainer(
        activity: Activity?, obj: T?, iv: ImageView?, container: FrameLayout?,
        load: (Activity, T, ImageView, FrameLayout) -> Unit
    ) {
        if (ActivityUtils.isFinishing(activity) || obj == null || iv == null || container == null) return
        load(activity!!, obj, iv, container)
    }
}
