package app.display

import android.app.Activity
import android.widget.ImageView
import com.bumptech.glide.Glide

/** Shows an image URL in an ImageView, with the placeholder while it loads and on error. */
class ImageDisplayer private constructor() {

    fun display(activity: Activity, url: String, view: ImageView, placeholder: Int) {
        var request = Glide.with(activity).load(url)
        if (placeholder != 0) request = request.placeholder(placeholder).error(placeholder)
        request.into(view)
    }

    companion object {
        private val instance = ImageDisplayer()

        @JvmStatic
        fun getInstance(): ImageDisplayer = instance
    }
}
