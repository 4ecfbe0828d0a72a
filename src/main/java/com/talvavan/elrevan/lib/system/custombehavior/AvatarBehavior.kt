/*
 * Moves an avatar ImageView along with the AppBarLayout it depends on, and shows a second avatar
 * inside the bar's CollapsingToolbarLayout once the bar is fully collapsed. On each dependency
 * change, updateMetrics first caches sizes and start positions. The bar's travel from its first Y,
 * divided by its total scroll range, gives a fraction. That fraction is decelerated and used both
 * to slide the child toward bottomMarginPx and to toggle the collapsed view. The collapsed view is
 * inflated on the first change that finds a CollapsingToolbarLayout, gets the child's drawable on
 * every change, and opens ElreVanContactActivity when tapped.
 */
package com.talvavan.elrevan.lib.system.custombehavior

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat

import com.google.android.material.appbar.AppBarLayout
import com.talvavan.elrevan.lib.system.ui.activity.home.ElreVanContactActivity

import oms.mmc.fortunetelling.fate.elrevan2014.library.R
import oms.mmc.util.DensityUtil

class AvatarBehavior @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : CoordinatorLayout.Behavior<ImageView>(context, attrs) {

    /**
     * Used to inflate the collapsed view, to convert dp to px and, through a cast to Activity, to
     * start the contact screen.
     */
    private var mContext: Context = context

    // AppBarLayout、头像初始化及当前的宽高值
    private var dependencyWidth = 0
    private var dependencyHeight = 0
    private var initialDependencyY = 0.0f
    private var totalScrollRange = 0
    private var avatarWidth = 0
    private var avatarHeight = 0

    // 头像初始的X、Y值
    private var initialX = 0.0f
    private var initialY = 0.0f

    // 头像在CollapsingToolbarLayout里的左边距
    private var leftMarginPx = 0

    // 头像在CollapsingToolbarLayout里的底边距
    private var bottomMarginPx = 0

    // 动画执行的进度
    private var scrollProgress = 0.0f

    // 滑动进度的插值器
    private val interpolator = DecelerateInterpolator()

    // 完全收起时显示在CollapsingToolbarLayout底部的头像
    private lateinit var mFinalView: View

    // mFinalView里的头像view
    private lateinit var iv_icon: ImageView

    // 点击收起后显示的头像，跳转到ZiWeiContactActivity
    private fun onAvatarClick(view: View) {
        (mContext as Activity).startActivity(Intent(mContext, ElreVanContactActivity::class.java))
    }

    /**
     * Each value is captured only while its field still holds 0, so a value that is genuinely 0 is
     * read again on every call instead of being cached.
     */
    private fun updateMetrics(child: ImageView, dependency: View) {
        if (dependencyHeight == 0) {
            dependencyHeight = dependency.height
            initialDependencyY = dependency.y
        }
        if (totalScrollRange == 0) {
            // The cast holds because CoordinatorLayout calls this only with dependencies that
            // layoutDependsOn accepted.
            totalScrollRange = (dependency as AppBarLayout).totalScrollRange
        }
        if (dependencyWidth == 0) {
            dependencyWidth = dependency.width
        }
        if (avatarWidth == 0) {
            avatarWidth = child.width
        }
        if (avatarHeight == 0) {
            avatarHeight = child.height
        }
        if (initialX == 0.0f) {
            initialX = child.x
        }
        if (initialY == 0.0f) {
            initialY = child.y
        }
        // 把16dp转为px
        if (leftMarginPx == 0) {
            leftMarginPx = DensityUtil.dp2px(mContext, 16.0f)
        }
        // 把12dp转为px
        if (bottomMarginPx == 0) {
            bottomMarginPx = DensityUtil.dp2px(mContext, 12.0f)
        }
    }

    //这个Dependency指的是上面的AppBarLayout
    override fun layoutDependsOn(parent: CoordinatorLayout, child: ImageView, dependency: View): Boolean {
        return dependency is AppBarLayout
    }

    //每次在AppBarLayout发生滑动时，都会调用该函数
    override fun onDependentViewChanged(parent: CoordinatorLayout, child: ImageView, dependency: View): Boolean {

        // Runs before the fraction below so that totalScrollRange and the start positions are
        // already set.
        updateMetrics(child, dependency)
        if (dependency is AppBarLayout) {
            //设置头像view在Y轴上的移动速度跟AppBarLayout一例
            scrollProgress = (initialDependencyY - dependency.y) * 1.0f / totalScrollRange
            // For example, a bar that starts at y 0, now sits at y -150 and has a range of 300
            // gives 0.5, and DecelerateInterpolator turns that into 1 - (1 - 0.5)² = 0.75.
            val interpolation = interpolator.getInterpolation(scrollProgress)
            // With a start Y of 400 and a bottomMarginPx of 36, a fraction of 0.75 puts the child
            // at 400 + (36 - 400) * 0.75 = 127.
            interpolateY(child, initialY, bottomMarginPx.toFloat(), interpolation)
            if (this::mFinalView.isInitialized) {
                // An exact 1.0 is reached only when the bar has moved its full scroll range, so
                // the collapsed avatar shows only when the bar is fully collapsed.
                if (interpolation == 1.0f) {
                    //头像view显示
                    mFinalView.visibility = View.VISIBLE
                } else {
                    //头像view隐藏
                    mFinalView.visibility = View.GONE
                }
            }
        }
        val toolbarLayout = collapsingToolbarOf(dependency)
        if (toolbarLayout != null) {
            if (!this::mFinalView.isInitialized) {
                // The view is inflated without a parent, so it has no layout params until addView
                // gives it the toolbar's params.
                mFinalView = LayoutInflater.from(mContext).inflate(R.layout.layout_top_avatar, null, false)
                mFinalView.visibility = View.GONE

                toolbarLayout.addView(mFinalView)
                // The cast works because CollapsingToolbarLayout is a FrameLayout and hands out
                // FrameLayout params.
                var params = mFinalView.layoutParams as FrameLayout.LayoutParams
                params.leftMargin = DensityUtil.dp2px(mContext, 16.0f)
                // This bottom margin is 8dp, separate from the 12dp bottomMarginPx that the
                // sliding child moves toward.
                params.bottomMargin = DensityUtil.dp2px(mContext, 8.0f)
                params.width = ViewGroup.LayoutParams.WRAP_CONTENT
                params.height = ViewGroup.LayoutParams.WRAP_CONTENT
                params.gravity = Gravity.BOTTOM

                mFinalView.layoutParams = params
                // Kept in a field so that later calls can refresh the image without looking the
                // view up again.
                iv_icon = mFinalView.findViewById(R.id.iv_head)
                // Mirrors the child's drawable; elrevan_plug_male is the fallback when it has none.
                if (child.drawable != null) {
                    iv_icon.setImageDrawable(child.drawable)
                } else {
                    iv_icon.setImageDrawable(
                        ContextCompat.getDrawable(
                            mContext,
                            R.drawable.elrevan_plug_male
                        )
                    )
                }
                mFinalView.setOnClickListener { onAvatarClick(it) }
            } else {
                // Copying the drawable on every change lets a new image on the child reach the
                // collapsed avatar.
                if (child.drawable != null) {
                    iv_icon.setImageDrawable(child.drawable)
                } else {
                    iv_icon.setImageDrawable(
                        ContextCompat.getDrawable(
                            mContext,
                            R.drawable.elrevan_plug_male
                        )
                    )
                }
            }
        }
        // Returning true tells CoordinatorLayout that the child's position may have changed.
        return true
    }
    private var tag = "Behavior"

    //按进度在起点和终点之间计算Y值
    private fun interpolateY(view: View, start: Float, end: Float, fraction: Float) {
        // A fraction of 0 leaves the view at start, and a fraction of 1 puts it at end.
        view.y = start + (end - start) * fraction
    }

}
