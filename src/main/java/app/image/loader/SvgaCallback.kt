/*
 * When SVGA playback starts, hides the fallback ImageView and shows the container. Failure and
 * completion leave both views unchanged.
 */
package app.image.loader

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView

class SvgaCallback(private val view: ImageView, private val layout: FrameLayout) : SvgaCache.PlaybackListener {

    override fun onFailure() = Unit

    override fun onComplete() = Unit

    override fun onStart() {
        view.visibility = View.GONE
        layout.visibility = View.VISIBLE
    }
}
