/*
 * Handles the particle flow that KaiGuangListener plays: when the flow starts, and only in mode 0,
 * it updates the centre item with status 2; in every mode it then starts the spell and light
 * fade-ins, and when the flow ends it starts the shared highlight set.
 */
package oms.mmc.fu.view;

import com.nineoldandroids.animation.Animator;
import app.listener.NoOpListener;

class KaiGuangEndListener extends NoOpListener {
	final KaiGuangListener listener;
	KaiGuangEndListener(KaiGuangListener l) {
		listener = l;
	}
	@Override
	public void onAnimationStart(Animator anim) {
		super.onAnimationStart(anim);
		if (listener.mode== 0) {
			LingFuLayout ll = listener.builder.getOuterLayout();
			LingFuLayout.getAdapterOf(ll).updateItem(LingFuLayout.getPositionOf(ll),
					LingFuLayout.getCentreOf(ll), LingFuLayout.getAnchorViewOf(ll), 2, 
					true);
		}
		listener.spellAnim.start();
		listener.lightAnim.start();
	}
	@Override
	public void onAnimationEnd(Animator anim) {
		super.onAnimationEnd(anim);
		listener.sequence.start();
	}

}
