package oms.mmc.fu.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import com.nineoldandroids.animation.ObjectAnimator
import oms.mmc.fu.bean.AmuletDetailUserInfoBean
import oms.mmc.fu.module.bean.UserLabel

/**
 * A package of amulets (four or five): one SingleFuEffectView each (FiveFuView on the older screen), laid side by
 * side; the package animation spreads them out from the middle.
 */
open class UnknowFuLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    /** Whether the package animation is still to replay for the record shown. */
    var needsAnim: Boolean = true

    /** 1: each amulet opens its own preview when tapped. */
    var displayMode: Int = 0

    private var clickListener: ((View, Int) -> Unit)? = null

    /** The older screen's package: the pictures its FiveFuViews take, in order. */
    @JvmField
    var fuResIds: IntArray = IntArray(0)

    /** 1: the package is still to be asked for, and plays its animation to show it. */
    @JvmField
    var playMode: Int = 0

    /** Whether the amulets are still to be shown once the package is asked for. */
    @JvmField
    var needShow: Boolean = true

    /** The signature that the package was asked for with; null when none is written. */
    var userLabel: UserLabel? = null

    private var blink: ObjectAnimator? = null
    private var light: ObjectAnimator? = null

    interface OnFuClickListener {
        fun onFuClick(v: View, index: Int)
    }

    private fun fiveFuViews(): List<FiveFuView> = (0 until childCount).mapNotNull { getChildAt(it) as? FiveFuView }

    override fun onViewAdded(child: View) {
        super.onViewAdded(child)
        if (child is FiveFuView) {
            val index = fiveFuViews().size - 1
            fuResIds.getOrNull(index)?.let { child.setFu(it) }
            child.setOnClickListener { v -> clickListener?.invoke(v, index) }
        }
    }

    fun setFuLayoutClickListener(listener: OnFuClickListener) {
        clickListener = { v, index -> listener.onFuClick(v, index) }
    }

    /** Shows the amulets at once, or hides them. */
    fun setVisibility(show: Boolean) {
        fiveFuViews().forEach { it.alpha = if (show) 1f else 0f }
    }

    /** Shows the amulets, spreading them out from the middle. */
    fun showAll() {
        setVisibility(true)
        startPackageAnim()
    }

    /** Plays the package animation of a package still to be asked for. */
    fun startPlay() {
        if (playMode == 1) showAll()
    }

    fun setBgResource(resId: Int) {
        setBackgroundResource(resId)
    }

    fun setFuBackgroundResource(resId: Int) {
        fiveFuViews().forEach { it.setBackgroundResource(resId) }
    }

    /** The amulets pulse, as one whose power is fading. */
    fun startBlink() {
        if (blink?.isRunning == true) return
        blink = ObjectAnimator.ofFloat(this, "alpha", 0.65f, 1f, 0.65f).setDuration(2000).apply {
            repeatMode = ObjectAnimator.REVERSE
            repeatCount = ObjectAnimator.INFINITE
            start()
        }
    }

    fun stopBlink() {
        blink?.cancel()
        blink = null
        alpha = 1f
    }

    /** The background glows on and off, as one whose power holds. */
    fun startLight() {
        if (light?.isRunning == true) return
        val glow = background ?: return
        light = ObjectAnimator.ofInt(glow, "alpha", 80, 255, 80).setDuration(6000).apply {
            repeatMode = ObjectAnimator.REVERSE
            repeatCount = ObjectAnimator.INFINITE
            start()
        }
    }

    fun stopLight() {
        light?.cancel()
        light = null
        background?.alpha = 255
    }

    private fun effectViews(): List<SingleFuEffectView> = (0 until childCount).mapNotNull { getChildAt(it) as? SingleFuEffectView }

    fun setupFuImages(urls: List<String>) {
        effectViews().forEachIndexed { index, view ->
            view.setFuImage(urls.getOrNull(index))
            view.setOnClickListener { v -> if (displayMode == 1) clickListener?.invoke(v, index) }
        }
    }

    fun setFuLayoutClickListener(listener: (View, Int) -> Unit) {
        clickListener = listener
    }

    fun setAmuletUserInfo(user: AmuletDetailUserInfoBean?) {
        effectViews().forEach { it.bindUser(user, true) }
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        val views: List<View> = effectViews().ifEmpty { fiveFuViews() }
        if (views.isEmpty()) return
        val width = (right - left) / views.size
        views.forEachIndexed { index, view -> view.layout(index * width, 0, (index + 1) * width, bottom - top) }
    }

    /** Spreads the amulets out from the middle to their places. */
    fun startPackageAnim() {
        val middle = width / 2f
        (effectViews() + fiveFuViews()).forEach { view ->
            view.translationX = middle - (view.left + view.width / 2f)
            view.animate().translationX(0f).setDuration(800L).start()
        }
    }

    /** Puts the amulets back at their places at once. */
    fun resetPackageAnim() {
        (effectViews() + fiveFuViews()).forEach {
            it.animate().cancel()
            it.translationX = 0f
        }
    }
}
