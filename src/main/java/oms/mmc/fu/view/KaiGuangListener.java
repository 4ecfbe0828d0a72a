/*
 * Listens to the dim-layer fade-in of the open-light chain built by LingFuLayout.AnimationBuilder,
 * and carries the animators that the chain runs later. When the fade-in ends, it resets the flow
 * view and plays its particles with a KaiGuangEndListener, which reads builder, mode and the three
 * animators from these fields.
 */
package oms.mmc.fu.view;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;
import app.listener.NoOpListener;
import oms.mmc.util.FyLogger;

class KaiGuangListener extends NoOpListener {
	final LingFuLayout.AnimationBuilder builder;
	/**
	 * Zero makes KaiGuangEndListener update the centre item with status 2.
	 */
	final int mode; 
	final AnimatorSet sequence;
	final ObjectAnimator spellAnim;
	final ObjectAnimator lightAnim;
	KaiGuangListener (LingFuLayout.AnimationBuilder builder2, int mode,  ObjectAnimator spellViewFadeInAnim, ObjectAnimator lightViewFadeInAnim, AnimatorSet mainAnim4) {
		builder = builder2;
		this.mode = mode;
		spellAnim = spellViewFadeInAnim;
		lightAnim = lightViewFadeInAnim;
		sequence = mainAnim4;
	}
	@Override
	public void onAnimationStart(Animator anim) {
		super.onAnimationStart(anim);
		FyLogger.log("[kaiguang]2.0 背景变暗");
	}
	@Override
	public void onAnimationEnd(Animator anim) {
		super.onAnimationEnd(anim);
		FyLogger.log("[kaiguang]3.0 飞入灵符");
		LingFuLayout.getFlowViewOf(builder.getOuterLayout()).resetFlow();
		LingFuLayout.getFlowViewOf(builder.getOuterLayout()).playFlow(new KaiGuangEndListener(this));
	}
}
