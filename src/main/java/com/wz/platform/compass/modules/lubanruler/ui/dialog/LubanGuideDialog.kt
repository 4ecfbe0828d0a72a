/*
 * Runs a three-step guide whose current step is held only in the tip text. onCreate starts a
 * looping hand animation. Each tap on the next button compares tipText with the three guide
 * strings to move from tip one to tip two, then to tip three, then to closing. Step two hides the
 * mask, stops the hand and plays an SVGA clip decoded from assets. Step three loads a second clip
 * and relabels the button.
 */
package com.wz.platform.compass.modules.lubanruler.ui.dialog

import android.animation.Animator
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.view.View
import android.animation.AnimatorListenerAdapter
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import com.wz.platform.compass.R
import com.wz.platform.compass.databinding.LubanchiGuideDialogBinding
import app.resource.SpanUtils
import oms.mmc.fastdialog.core.RCenterPopupView

/**
 * 引导弹窗
 *
 */
class LubanGuideDialog protected constructor(context: Context) :
    RCenterPopupView<LubanchiGuideDialogBinding>(context),
    View.OnClickListener {

    /**
     * initData fills this list with the three guide strings in order, while onClick reads the same
     * strings straight from resources.
     */
    private var tips: ArrayList<String>? = null
    private var animator: ObjectAnimator? = null

    override fun onCreate() {
        initData()
        viewBinding.nextButton.setOnClickListener(this)

        startTranslationAnimation()
    }

    private fun startTranslationAnimation() {
        // Slides the hand 160 pixels right over 1500 ms and then back, repeating without end until
        // cancel is called.
        animator = ObjectAnimator.ofFloat(viewBinding.handImage, "translationX", 0f, 160f)
        animator!!.setDuration(1500)
        animator!!.setRepeatMode(ValueAnimator.REVERSE)
        animator!!.setRepeatCount(ValueAnimator.INFINITE)
        animator!!.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
            }
        })
        animator!!.start()
    }

    private fun initData() {
        tips = ArrayList<String>()
        tips!!.add(SpanUtils.getStringRes(R.string.fslp_lubanchi_guide_tip))
        tips!!.add(SpanUtils.getStringRes(R.string.fslp_lubanchi_guide_tip2))
        tips!!.add(SpanUtils.getStringRes(R.string.fslp_lubanchi_guide_tip3))
    }

    /**
     * Cancels the endless hand animation so it does not keep running after the popup closes.
     */
    override fun onDismiss() {
        animator?.cancel()
        super.onDismiss()
    }

    override fun onClick(view: View?) {
        // Only clicks from the view with id guide_next advance the guide. The step is found by
        // matching the shown text against each resource string, so if tipText holds any other text
        // a tap does nothing.
        if (view?.id == R.id.guide_next) {
            if (viewBinding.tipText.text == SpanUtils.getStringRes(R.string.fslp_lubanchi_guide_tip)) {
                viewBinding.tipText.setText(SpanUtils.getStringRes(R.string.fslp_lubanchi_guide_tip2))
                // When moving from step one to step two, the hand animation is stopped and the
                // mask hidden before SVGA playback takes over.
                if (animator != null) {
                    animator!!.cancel()
                }
                viewBinding.guideMask.visibility = View.GONE
                // loops = 10 makes the SVGA view play the clip ten times. Decoding finishes
                // asynchronously, so playback starts in onComplete, where stepToFrame(0, true)
                // jumps to the first frame and plays.
                viewBinding.svgaView.loops = 10
                val parser = SVGAParser(context)
                parser.decodeFromAssets("lubanchi_guide2.svga", object : SVGAParser.ParseCompletion {
                    override fun onComplete(videoItem: SVGAVideoEntity) {
                        viewBinding.svgaView.setVideoItem(videoItem)
                        viewBinding.svgaView.stepToFrame(0, true)
                    }

                    override fun onError() {
                    }
                })
            } else if (viewBinding.tipText.text == SpanUtils.getStringRes(R.string.fslp_lubanchi_guide_tip2)) {
                viewBinding.tipText.setText(SpanUtils.getStringRes(R.string.fslp_lubanchi_guide_tip3))
                viewBinding.nextButton.setText(SpanUtils.getStringRes(R.string.fslp_guide_know))
                viewBinding.svgaView.loops = 10
                val parser = SVGAParser(context)
                parser.decodeFromAssets("lubanchi_guide3.svga", object : SVGAParser.ParseCompletion {
                    override fun onComplete(videoItem: SVGAVideoEntity) {
                        viewBinding.svgaView.setVideoItem(videoItem)
                        viewBinding.svgaView.stepToFrame(0, true)
                    }

                    override fun onError() {
                    }
                })
            } else if (viewBinding.tipText.text == SpanUtils.getStringRes(R.string.fslp_lubanchi_guide_tip3)) {
                // On the last step the popup is dismissed and the SVGA playback stopped; onDismiss
                // then cancels the hand animator a second time.
                dismiss()
                viewBinding.svgaView.stopAnimation()
            }
        }
    }
}
