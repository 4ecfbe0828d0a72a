package oms.mmc.fu.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import oms.mmc.fu.bean.AmuletDetailUserInfoBean

/**
 * A package of amulets (four or five): one SingleFuEffectView each, laid side by side; the package
 * animation spreads them out from the middle.
 */
class UnknowFuLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    /** Whether the package animation is still to replay for the record shown. */
    var needsAnim: Boolean = true

    /** 1: each amulet opens its own preview when tapped. */
    var displayMode: Int = 0

    private var clickListener: ((View, Int) -> Unit)? = null

    private fun effectViews(): List<SingleFuEffectView> = (0 until childCount).mapNotNull { getChildAt(it) as? SingleFuEffectView }

    fun setupFuImages(urls: List<String>) {
        effectViews().forEachIndexed { index, view ->
            view.setFuImage(urls.getOrNull(index))
            view.setOnClickListener { v -> if (displayMode == 1) clickListener?.invoke(v, index) }
        }
    }

    fun setFuLayoutCkickListener(listener: (View, Int) -> Unit) {
        clickListener = listener
    }

    fun setAmuletUserInfo(user: AmuletDetailUserInfoBean?) {
        effectViews().forEach { it.bindUser(user, true) }
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        val views = effectViews()
        if (views.isEmpty()) return
        val width = (right - left) / views.size
        views.forEachIndexed { index, view -> view.layout(index * width, 0, (index + 1) * width, bottom - top) }
    }

    /** Spreads the amulets out from the middle to their places. */
    fun startPackageAnim() {
        val middle = width / 2f
        effectViews().forEach { view ->
            view.translationX = middle - (view.left + view.width / 2f)
            view.animate().translationX(0f).setDuration(800L).start()
        }
    }

    /** Puts the amulets back at their places at once. */
    fun resetPackageAnim() {
        effectViews().forEach {
            it.animate().cancel()
            it.translationX = 0f
        }
    }
}
