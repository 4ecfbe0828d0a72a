package oms.mmc.fortunetelling.independent.elrevan.util;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.transition.Transition;
import android.view.View;

/**
 * A chart page's entry and exit: the window's shared-element transitions (when the page was opened with one) get the
 * page's listeners, and the chart fades in after the entry and out at the exit. The running fade pauses with the page.
 */
public class TransitionHelper {
    private final Activity activity;
    private Animator running;

    public TransitionHelper(Activity activity) {
        this.activity = activity;
    }

    public void setEnterTransitionListener(Transition.TransitionListener listener) {
        Transition transition = activity.getWindow().getSharedElementEnterTransition();
        if (transition != null) transition.addListener(listener);
    }

    public void setExitTransitionListener(Transition.TransitionListener listener) {
        Transition transition = activity.getWindow().getSharedElementReturnTransition();
        if (transition != null) transition.addListener(listener);
    }

    public Animator startEnterAnimation(View view) {
        return start(ObjectAnimator.ofFloat(view, View.ALPHA, 0f, 1f));
    }

    public Animator startExitAnimation(View view) {
        return start(ObjectAnimator.ofFloat(view, View.ALPHA, 1f, 0f));
    }

    private Animator start(Animator animator) {
        running = animator;
        animator.setDuration(300);
        animator.start();
        return animator;
    }

    public void resume() {
        if (running != null && running.isPaused()) running.resume();
    }

    public void pause() {
        if (running != null && running.isRunning()) running.pause();
    }
}
