/*
 * An image view that shows a loading picture and spins it at constant speed with an animation
 * loaded from resources. The animation starts when the view is built and again each time the view
 * is attached to a window. On detach a started animation is cancelled and dropped, so the next
 * attach loads a fresh one.
 */
package com.velviria.lib.jieyizhuanqu.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.velviria.lib.jieyizhuanqu.R;

public class JieYiLoadView extends AppCompatImageView {
    /**
     * Kept from the constructor because startLoadingAnimation needs a Context to load the
     * animation resource.
     */
    public Context context;
    public JieYiLoadView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public JieYiLoadView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        startLoadingAnimation();
    }

    public final void startLoadingAnimation() {
        setImageResource(R.drawable.jieyi_loading_pic);
        // The animation is loaded and bound only when the field is null. After
        // onDetachedFromWindow clears it, the next call builds a new instance.
        if (loadingAnimation == null) {
            // 加载Loading xml(动画)
            loadingAnimation = AnimationUtils.loadAnimation(context, R.anim.jieyi_loading_anim);
            // 匀速插值器
            LinearInterpolator linearInterpolator = new LinearInterpolator();
            loadingAnimation.setInterpolator(linearInterpolator);
            //给控件设置动画
            setAnimation(loadingAnimation);
        }

        //动画尚未开始时启动
        if (loadingAnimation != null && !loadingAnimation.hasStarted()) {
            loadingAnimation.start();
        }
    }

    public Animation loadingAnimation;

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        startLoadingAnimation();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Only an animation that has started is cancelled and nulled. One that never started stays
        // in the field and is reused on the next attach.
        if (loadingAnimation != null && loadingAnimation.hasStarted()) {
            loadingAnimation.cancel();
            loadingAnimation = null;
        }
    }
}
