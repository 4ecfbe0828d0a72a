/*
 * Moves a TextView horizontally as its sibling AppBarLayout collapses, and shows a separate bold
 * title once the bar is fully collapsed. CoordinatorLayout calls layoutDependsOn to tie the child
 * to the AppBarLayout, then calls onDependentViewChanged each time the bar moves. That method
 * first runs captureLayout to cache starting sizes and positions, then turns the bar's vertical
 * offset into an eased progress value and passes it to applyInterpolatedX. The cached fields are
 * shared state filled on the first calls, and the extra title view is created at most once and
 * afterwards only shown or hidden.
 */
package com.talvavan.elrevan.lib.system.custombehavior

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import android.widget.TextView

import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat

import com.google.android.material.appbar.AppBarLayout

import oms.mmc.fortunetelling.fate.elrevan2014.library.R
import oms.mmc.util.DensityUtil

/****
 *AppBarLayout与toolbar的联动
 *
 */

class TitleBehavior : CoordinatorLayout.Behavior<TextView> {

    /**
     * Kept so the extra title view can be built and resources read in captureLayout.
     */
    private var context: Context

    //外部父View变化范围
    private var parentHeight = -0
    private var parentWidth = -0
    private var initialParentY = 0.0f
    private var totalScrollRange = 0

    //子View变化范围
    private var childWidth = -0
    private var childHeight = -0
    private var childStartX = 0f
    private var childStartY = 0f
    private var centerX = 0f

    //当前滑动进度
    private var scrollProgress = 0f
    //最终view
    private var finalView: TextView? = null

    private var largeFontSize = 0f

    //随着AppBarLayout的滑动，子View的动画插值器
    private var accelerateInterpolator: AccelerateInterpolator = AccelerateInterpolator()
    private val decelerateInterpolator: DecelerateInterpolator = DecelerateInterpolator()

    private var tag = "Behavior"

    /**
     * CoordinatorLayout creates a behavior named in a layout_behavior attribute through this
     * two-argument constructor, so it has to stay.
     */
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        this.context = context
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs
    ) {
        this.context = context
    }

    /**
     * Only an AppBarLayout counts as a dependency, which is also why the AppBarLayout cast in
     * captureLayout holds.
     */
    override fun layoutDependsOn(parent: CoordinatorLayout, child: TextView, dependency: View): Boolean {
        return dependency is AppBarLayout
    }

    override fun onDependentViewChanged(parent: CoordinatorLayout, child: TextView, dependency: View): Boolean {
        captureLayout(child, dependency)
        // Progress is how far the bar has moved up, divided by its scroll range: initial Y 0,
        // current Y -150 and range 300 give 0.5.
        scrollProgress = (initialParentY - dependency.getY()) * 1.0f / totalScrollRange
        // Decelerate easing front-loads the motion, so 0.5 becomes 1 - (1 - 0.5)^2 = 0.75.
        val percent = decelerateInterpolator.getInterpolation(scrollProgress)
        //如果是AppBarLayout纵向滑动，则产生动画联动
        if (dependency is AppBarLayout) {
            applyInterpolatedX(child, childStartX, centerX, percent)
            if (finalView != null) {
                // The extra title shows only at exactly 1, the fully collapsed state, and is
                // hidden at every other position.
                finalView!!.setVisibility(if (percent == 1f) View.VISIBLE else View.GONE)
            }
        }
        val toolbarLayout = collapsingToolbarOf(dependency)
        if (toolbarLayout != null) {
            // The title view is built only once, so later calls return here after the X update.
            if (finalView != null) {
                return true
            }
            val view = TextView(context)
            view.text = context.getText(R.string.elrevan_jhcs_title)
            view.visibility = View.GONE

            finalView = view
            toolbarLayout.addView(view)
            // addView assigns the new view layout params from the toolbar layout, and this cast
            // requires them to be FrameLayout params before gravity and margin can be set.
            val params = view.layoutParams as FrameLayout.LayoutParams
            params.width = ViewGroup.LayoutParams.WRAP_CONTENT
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT
            params.gravity = Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
            params.bottomMargin = DensityUtil.dp2px(context, 12f)
            view.layoutParams = params
            // The cached large font dimension is in pixels, so it is converted to sp before being
            // applied in SP units.
            view.setTextSize(TypedValue.COMPLEX_UNIT_SP, DensityUtil.px2sp(context, largeFontSize))
            view.setTextColor(ContextCompat.getColor(context, R.color.oms_mmc_white))
            view.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        }
        return true
    }

    /**
     * 记录要改变的子View和触发动画的dependency的高度及移动距离
     */
    private fun captureLayout(child: TextView, dependency: View) {
        // Each value is cached only while its field is still zero, so a value that really is zero
        // is read again on the next call.
        if (parentHeight == 0) {
            //记录初始状态父View信息
            parentHeight = dependency.getHeight()
            initialParentY = dependency.getY()
        }
        if (totalScrollRange == 0) {
            totalScrollRange = (dependency as AppBarLayout).totalScrollRange
        }
        if (parentWidth == 0) {
            parentWidth = dependency.getWidth()
        }
        if (childWidth == 0) {
            //记录初始状态子View信息
            childWidth = child.width
        }
        if (childHeight == 0) {
            childHeight = child.height
        }
        if (childStartX == 0f) {
            childStartX = child.x
        }
        if (childStartY == 0f) {
            childStartY = child.y
        }
        if (largeFontSize == 0f) {
            largeFontSize = context.resources.getDimension(R.dimen.elrevan_font_large)
        }
        if (centerX == 0f) {
            // Each half is an integer division taken before conversion: parent width 1080 and
            // child width 301 give 540 - 150 = 390.
            centerX = (parentWidth / 2 - childWidth / 2).toFloat()
        }
    }

    private fun applyInterpolatedX(child: View, start: Float, end: Float, percent: Float) {
        // This is linear interpolation: start 20, end 390 and percent 0.75 place the child at 20 +
        // 370 * 0.75 = 297.5.
        child.setX(start + (end - start) * percent)
    }
}
