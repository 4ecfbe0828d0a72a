/*
 * A horizontal scrolling banner. It inflates a layout and slides its inner container along
 * translationX with an endlessly repeating linear animator. The animator is made in initView with
 * a placeholder value. setText then sets the real range, from the screen's right edge to minus an
 * estimated text width, sets a duration based on text length, starts the animator and shows the
 * view. When the view is detached it cancels the animator and remembers whether it was running,
 * and on reattach it restarts it only in that case.
 */
package com.talvavan.elrevan.lib.system.ui.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import oms.mmc.fortunetelling.fate.elrevan2014.library.R;

import oms.mmc.util.DensityUtil;

public class MarQueeView extends FrameLayout {
    public LinearLayout container;
    public TextView textView;
    public ObjectAnimator animator;
    public int screenWidth;
    public Context context;

    /**
     * Default used only until setText sets a duration from the text length.
     */
    public long duration = 8000L;

    private boolean resumeOnAttach;

    public MarQueeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MarQueeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView(context);
    }

    /**
     * Estimates text width as 13dp per trimmed character plus two extra characters: 10 characters
     * at 2px per dp give 26 × 12 = 312px.
     */
    private int getMoveWidth() {
        return DensityUtil.dp2px(context, 13.0F) * (textView.getText().toString().trim().length() + 2);
    }


    public final void initAnimator() {
        // The single 0 is a placeholder; setText replaces the values before the animator is
        // started.
        animator = ObjectAnimator.ofFloat(container, "translationX", 0);
        animator.setInterpolator(new LinearInterpolator());
        // RESTART with INFINITE makes each pass jump back to the right edge and scroll again.
        animator.setRepeatMode(ValueAnimator.RESTART);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationRepeat(Animator animation) {
                super.onAnimationRepeat(animation);
            }
        });
    }

    public final void initView(Context context) {
        setBackgroundColor(Color.parseColor("#fffed6"));
        LayoutParams lp = new LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        setLayoutParams(lp);
        // Inflated without attaching so the container and text can be looked up before addView
        // adds it as the only child.
        View v = LayoutInflater.from(context).inflate(R.layout.qifu_marquee_view, this, false);
        container = v.findViewById(R.id.qifult);
        textView = v.findViewById(R.id.qifu_text);
        // Uses the display width, not this view's width, as the start offset.
        screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        //初始化
        initAnimator();
        addView(v);
    }

    public void startAnimation() {
        animator.start();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Restarts from the beginning of a pass; the flag is cleared so a later attach does not
        // start it again.
        if (resumeOnAttach) {
            resumeOnAttach = false;
            animator.start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Read before cancel, which stops the animator and would make isStarted false.
        resumeOnAttach = animator.isStarted();
        animator.cancel();
        super.onDetachedFromWindow();
    }

    public void setText(String text) {
        textView.setText(text);
        int textWidth = getMoveWidth();
        animator.setFloatValues(screenWidth, -textWidth);
        // Texts of 20 trimmed characters or fewer get a fixed 10 s; longer ones get 500ms per
        // character, so 30 characters take 15000ms.
        if (textView.getText().toString().trim().length() <= 20) {
            duration = 10000;
        } else {
            duration = textView.getText().toString().trim().length() * 500;
        }
        animator.setDuration(duration);
        startAnimation();
        setVisibility(View.VISIBLE);
    }
}
