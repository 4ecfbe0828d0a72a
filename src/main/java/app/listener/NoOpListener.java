/*
 * Implements the four animation callbacks as empty methods, so a subclass overrides only the
 * events it needs and inherits no-ops for the rest.
 */
package app.listener;

import com.nineoldandroids.animation.Animator;

/**
 * 空的回调监听器
 * 继承此类并重写需要的方法，避免强制实现所有方法
 */
public class NoOpListener implements Animator.AnimatorListener {
    @Override
    public void onAnimationStart(Animator animBase) {
        // 空实现，子类可重写
    }

    @Override
    public void onAnimationEnd(Animator animBase) {
        // 空实现，子类可重写
    }

    @Override
    public void onAnimationCancel(Animator animBase) {
        // 空实现，子类可重写
    }

    @Override
    public void onAnimationRepeat(Animator animBase) {
        // 空实现，子类可重写
    }
}
