/*
 * Holds one guide step's settings as read-only values, built only through the nested Builder,
 * which supplies defaults for every field except the target view.
 */
package guide

import android.view.View
import androidx.annotation.LayoutRes
import com.wz.showcaseview.shape.RoundedRectShape

/** One step of a showcase guide: the view to highlight and the tip layout shown beside it. */
class GuideStep private constructor(
    val targetView: View,
    @LayoutRes val layoutRes: Int,
    val shape: RoundedRectShape,
    val position: GuidePosition,
    val offset: GuideOffset
) {
    class Builder {
        private var targetView: View? = null
        private var layoutRes = 0
        /**
         * The defaults are a zero-radius RoundedRectShape, the Default position and a zero offset,
         * so a caller need only set the target and the layout.
         */
        private var shape = RoundedRectShape(0)
        private var position: GuidePosition = GuidePosition.Default
        private var offset = GuideOffset(0)

        /**
         * Each setter returns the Builder through apply, so the calls chain into build.
         */
        fun setTargetView(view: View) = apply { targetView = view }
        fun setLayoutRes(@LayoutRes res: Int) = apply { layoutRes = res }
        fun setShape(shape: RoundedRectShape) = apply { this.shape = shape }
        fun setPosition(position: GuidePosition) = apply { this.position = position }
        fun setOffset(offset: GuideOffset) = apply { this.offset = offset }
        /**
         * checkNotNull throws IllegalStateException with the message target view when
         * setTargetView was never called; layoutRes falls back to 0.
         */
        fun build() = GuideStep(checkNotNull(targetView) { "target view" }, layoutRes, shape, position, offset)
    }
}
