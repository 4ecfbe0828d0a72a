/*
 * Runs a three-step spotlight guide over the bottom navigation the first time the home screen asks
 * for it, then reports completion through a callback held in the companion object. showIfNeeded
 * checks the stored flag and either starts the guide or calls the callback at once. showGuide
 * defers the sequence until the navigation view has been posted, and each builder targets one
 * child by index. When the guide finishes, onGuideComplete saves the flag, switches modules and
 * invokes the stored callback.
 */
package com.wz.platform.home.ui.activity

import com.wz.platform.home.R
import com.wz.platform.home.controler.ContentJumper
import com.wz.platform.home.util.AppSettings
import com.wz.showcaseview.ShowcaseGuide
import com.wz.showcaseview.shape.RoundedRectShape
import guide.GuideOffset
import guide.GuidePosition
import guide.GuideStep
import oms.mmc.bcview.navigation.BCNavigation
import oms.mmc.util.DensityUtil

/**
 * Three-step guide over the first three children of the bottom navigation. It is skipped once
 * AppSettings records it as shown.
 */
class HomeGuide(private val activity: HomeActivity) {

    /**
     * Set by showGuide and run at the end of onGuideComplete; stays null if the guide was never
     * started.
     */
    private var finishCallback: (() -> Unit)? = null

    private fun showGuide(callback: (() -> Unit)) {
        val bcNavigation = activity.findViewById<BCNavigation>(R.id.vBCNavigation)
        finishCallback = callback
        // View.post queues the sequence on the view's message queue, so it runs after the current
        // layout pass rather than during the call.
        bcNavigation.post { runGuideSequence(bcNavigation) }
    }

    private fun runGuideSequence(bcNavigation: BCNavigation) {
        // The three steps are registered in child order 0, 1, 2, and onGuideComplete is attached
        // as the finish handler.
        ShowcaseGuide.with(activity)
            .addStep { buildFirstStep(bcNavigation) }
            .addStep { buildSecondStep(bcNavigation) }
            .addStep { buildThirdStep(bcNavigation) }
            .onFinished { onGuideComplete() }
            .setCancelable(true)
            .show()
    }

    /**
     * Targets child 0 with a rounded rectangle of 6dp radius. Its offset is +10dp, converted to
     * pixels by DensityUtil.dp2px so it scales with screen density.
     */
    private fun buildFirstStep(bcNavigation: BCNavigation): GuideStep {
        val radius = DensityUtil.dp2px(activity, 6f)
        return GuideStep.Builder()
            .setTargetView(bcNavigation.getChildAt(0))
            .setLayoutRes(R.layout.layout_guide_index_a)
            .setShape(RoundedRectShape(radius))
            .setPosition(GuidePosition.Aligned.with(GuidePosition.Default))
            .setOffset(GuideOffset(DensityUtil.dp2px(activity, 10f)))
            .build()
    }

    /**
     * Same shape as the first step, but for child 1 with an offset of -30dp.
     */
    private fun buildSecondStep(bcNavigation: BCNavigation): GuideStep {
        val radius = DensityUtil.dp2px(activity, 6f)
        return GuideStep.Builder()
            .setTargetView(bcNavigation.getChildAt(1))
            .setLayoutRes(R.layout.layout_guide_index_b)
            .setShape(RoundedRectShape(radius))
            .setPosition(GuidePosition.Aligned.with(GuidePosition.Default))
            .setOffset(GuideOffset(-DensityUtil.dp2px(activity, 30f)))
            .build()
    }

    /**
     * Same shape again, for child 2 with the largest shift, -130dp.
     */
    private fun buildThirdStep(bcNavigation: BCNavigation): GuideStep {
        val radius = DensityUtil.dp2px(activity, 6f)
        return GuideStep.Builder()
            .setTargetView(bcNavigation.getChildAt(2))
            .setLayoutRes(R.layout.layout_guide_index_c)
            .setShape(RoundedRectShape(radius))
            .setPosition(GuidePosition.Aligned.with(GuidePosition.Default))
            .setOffset(GuideOffset(-DensityUtil.dp2px(activity, 130f)))
            .build()
    }

    /**
     * The flag is saved before the module jump and the callback, so any later showIfNeeded call
     * skips the guide.
     */
    private fun onGuideComplete() {
        AppSettings.getInstance().isShowedNewUserGuide = true
        ContentJumper.instance.openModule(activity, "tab_change", "2")
        finishCallback?.invoke()
    }

    /**
     * Reads the companion field at call time, so a callback set after showIfNeeded still runs when
     * the guide ends.
     */
    private fun invokeCallback() {
        pendingCallback?.invoke()
    }

    /**
     * Both branches reach invokeCallback: directly when the flag is already set, otherwise only
     * after onGuideComplete runs.
     */
    fun showIfNeeded() {
        if (!AppSettings.getInstance().isShowedNewUserGuide) {
            showGuide { invokeCallback() }
        } else {
            invokeCallback()
        }
    }

    companion object {
        /**
         * Shared by every HomeGuide instance because it lives in the companion; null means there
         * is nothing to run.
         */
        private var pendingCallback: (() -> Unit)? = null

        fun getCallback(): (() -> Unit)? = pendingCallback

        fun setCallback(d: (() -> Unit)?) {
            pendingCallback = d
        }
    }
}
