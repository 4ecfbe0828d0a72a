package app.listener;

import anim.AnimBase;

/**
 * 空的回调监听器
 * 继承此类并重写需要的方法，避免强制实现所有方法
 */
public class NoOpListener implements AnimBase.AnimCallback {
    /**
     * Every callback is empty, so subclasses override only the animation events they need.
     */
    @Override
    public void onAnimationStart(AnimBase animBase) {
        // 空实现，子类可重写
    }

    @Override
    public void onAnimationEnd(AnimBase animBase) {
        // 空实现，子类可重写
    }

    @Override
    public void onAnimationCancel(AnimBase animBase) {
        // 空实现，子类可重写
    }

    @Override
    public void onAnimationRepeat(AnimBase animBase) {
        // 空实现，子类可重写
    }
}
