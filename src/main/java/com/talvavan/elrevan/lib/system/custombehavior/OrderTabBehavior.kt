/*
 * Shows a 36dp order icon at the bottom-end of the AppBarLayout's CollapsingToolbarLayout while
 * the bar is fully collapsed, and hides it otherwise. The ImageView the behaviour is attached to
 * is never moved. The icon is created and added on the first change that finds a
 * CollapsingToolbarLayout. After that, each change decides the icon's visibility from the bar's
 * decelerated scroll fraction. The collapsingToolbarOf helper at the end is shared with
 * AvatarBehavior.
 */
package com.talvavan.elrevan.lib.system.custombehavior

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat

import androidx.core.view.children
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout

import oms.mmc.fortunetelling.fate.elrevan2014.library.R
import oms.mmc.util.DensityUtil

class OrderTabBehavior @JvmOverloads constructor(
    private val context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : CoordinatorLayout.Behavior<ImageView>(context, attrs) {

    /**
     * Cached from the first call and then reused for the scroll fraction.
     */
    private var totalScrollRange = 0

    /**
     * Unlike AvatarBehavior, this holds the AppBarLayout's own starting Y, not the child's.
     */
    private var initialY = 0.0f
    private var scrollProgress = 0.0f
    private val interpolator = DecelerateInterpolator()
    /**
     * Created only once a CollapsingToolbarLayout has been found; the isInitialized checks keep
     * earlier calls from touching it.
     */
    private lateinit var mFinalView: ImageView


    override fun layoutDependsOn(
        parent: CoordinatorLayout,
        child: ImageView,
        dependency: View,
    ): Boolean {
        return dependency is AppBarLayout
    }

    override fun onDependentViewChanged(
        parent: CoordinatorLayout,
        child: ImageView,
        dependency: View,
    ): Boolean {
        // The cast holds because layoutDependsOn admits only AppBarLayout dependencies.
        if (totalScrollRange == 0) {
            totalScrollRange = (dependency as AppBarLayout).totalScrollRange
        }

        if (initialY == 0f) {
            initialY = dependency.y
        }

        if (dependency is AppBarLayout) {
            //根据AppBarLayout的滑动进度计算插值
            scrollProgress = (initialY - dependency.y) * 1.0f / totalScrollRange
            val interpolation = interpolator.getInterpolation(scrollProgress)

            if (this::mFinalView.isInitialized) {
                // Only the exact fully collapsed state shows the icon, so any partial scroll hides
                // it again.
                if (interpolation == 1.0f) {
                    //订单图标显示
                    mFinalView.visibility = View.VISIBLE
                } else {
                    //订单图标隐藏
                    mFinalView.visibility = View.GONE
                }
            }
        }
        val toolbarLayout = collapsingToolbarOf(dependency)
        if (toolbarLayout != null) {
            if (!this::mFinalView.isInitialized) {
                // A plain ImageView built in code, so it needs no layout resource, and it starts
                // hidden until the next full collapse.
                mFinalView = ImageView(context)
                mFinalView.visibility = View.GONE

                // The view is added first because its FrameLayout params exist only after
                // CollapsingToolbarLayout supplies them in addView.
                toolbarLayout.addView(mFinalView)
                var params = mFinalView.layoutParams as FrameLayout.LayoutParams
                params.rightMargin = DensityUtil.dp2px(context, 16.0f)
                // The icon gets a fixed 36dp square size and a 16dp gap from the right edge.
                params.width = DensityUtil.dp2px(context, 36.0f)
                params.height = DensityUtil.dp2px(context, 36.0f)
                // Bottom and end gravity pins the icon to the lower corner opposite the avatar,
                // which sits at the bottom-left.
                params.gravity = Gravity.BOTTOM or Gravity.END

                mFinalView.layoutParams = params
                mFinalView.setImageDrawable(
                    ContextCompat.getDrawable(
                        context,
                        R.drawable.icon_order
                    )
                )

            }
        }

        // Reports a possible change to CoordinatorLayout on every call, even though only the
        // icon's visibility changes.
        return true
    }
}

/** The CollapsingToolbarLayout inside an AppBarLayout dependency, where a behaviour adds the view shown when collapsed. */
internal fun collapsingToolbarOf(dependency: View): CollapsingToolbarLayout? =
    (dependency as? AppBarLayout)?.children?.filterIsInstance<CollapsingToolbarLayout>()?.firstOrNull()
