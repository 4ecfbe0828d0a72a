/*
 * An image view whose drawable is used as a frame animation, with start and stop helpers and an
 * automatic stop when the view is detached.
 */
package com.velviria.chatroom.widget.record

import android.content.Context
import android.graphics.drawable.AnimationDrawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

class VoiceImageView : AppCompatImageView {
    constructor(context: Context?, attrs: AttributeSet?) : super(
            context!!, attrs
    )

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
            context!!, attrs, defStyleAttr
    )

    /**
     * 开始播放动画
     */
    fun startAnimation() {
        // This is a hard cast, so a missing drawable or one that is not an AnimationDrawable
        // throws here.
        val animationDrawable = drawable as AnimationDrawable
        animationDrawable.start()
    }

    /**
     * 停止播放动画
     */
    fun stopAnimation() {
        val animationDrawable = drawable as? AnimationDrawable
        if (animationDrawable != null) {
            animationDrawable.stop()
            // Shows the first frame again after stopping.
            animationDrawable.selectDrawable(0)
        }
    }

    protected override fun onDetachedFromWindow() {
        // Stops the animation so it does not keep running after the view leaves the window.
        stopAnimation()
        super.onDetachedFromWindow()
    }
}
