/*
 * Sets up the top bar view and a page's tab styling. addRightAction and addLeftAction each install
 * one button, given as an icon paired with a click listener, that runs the caller's lambda.
 * setupArchiveTitle makes the title a toggle that shows or hides a Compose view of a contact
 * archive inside the supplied container, and swaps the title's arrow icon to match the container's
 * visibility. applyTopBarStyle writes fixed colors, sizes and indicator values into a PageConfig.
 */
package fortune.ui

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import app.resource.SpanUtils.colorRes
import app.resource.SpanUtils.dpToPxInt
import app.resource.SpanUtils.drawableRes
import app.resource.SpanUtils.spToPx
import app.resource.setDrawableRight
import app.resource.setFakeBold
import app.resource.setOnClickLambda
import com.wz.platform.archive.bean.ContactArchive
import com.wz.platform.base.R as BaseR
import com.wz.platform.common.R
import oms.mmc.fastlist.view.TopBarView
import pageconfig.PageConfig

object TopBarHelper {

    fun addRightAction(
        topBarView: TopBarView,
        iconRes: Int = R.drawable.common_topbar_shotcut,
        clickCallback: () -> Unit
    ) {
        // The outer list holds buttons and each inner list is one icon-plus-listener pair, so this
        // one-element outer list describes a single button.
        topBarView.setRightButtons(
            listOf(
                listOf(
                    iconRes,
                    View.OnClickListener {
                        clickCallback()
                    }
                ).toMutableList()
            )
        )
    }

    fun addLeftAction(
        topBarView: TopBarView,
        iconRes: Int,
        clickCallback: () -> Unit
    ) {
        // Uses the same pair shape as addRightAction, but has no default icon, so the caller must
        // supply one.
        topBarView.setLeftButtons(
            listOf(
                listOf(
                    iconRes,
                    View.OnClickListener {
                        clickCallback()
                    }
                ).toMutableList()
            )
        )
    }

    fun setupArchiveTitle(
        topBarView: TopBarView,
        archiveShowView: FrameLayout,
        archive: ContactArchive,
        openIcon: Int = R.drawable.common_topbar_title_arrow_open,
        closeIcon: Int = R.drawable.common_topbar_title_arrow_close
    ) {
        val tvTitle = topBarView.titleView
        tvTitle.setFakeBold()
        val drawableShow = drawableRes(openIcon)
        val drawableHide = drawableRes(closeIcon)

        // 标题宽度改为包裹内容
        val lp = tvTitle.layoutParams
        // Wrapping the width keeps the right-hand arrow next to the text instead of at the far
        // edge of a stretched title, and reassigning the params applies the change.
        lp.width = ViewGroup.LayoutParams.WRAP_CONTENT
        tvTitle.layoutParams = lp

        tvTitle.setDrawableRight(drawableShow)

        // The container's visibility is the only toggle state: GONE means closed and anything else
        // means open.
        tvTitle.setOnClickLambda {
            if (archiveShowView.visibility == View.GONE) {
                archiveShowView.visibility = View.VISIBLE
                // Clearing the container before each open means repeated toggling never stacks
                // more than one ComposeView.
                archiveShowView.removeAllViews()

                // 使用 Compose 方式构建档案内容
                val content = ComposeView(topBarView.context).apply {
                    setContent {
                        ArchiveContent(
                            modifier = Modifier.fillMaxWidth(),
                            archiveData = archive
                        )
                    }
                }
                // The content spans the full width, takes only its own height and is pinned to the
                // top of the container.
                val lp2 = FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT
                )
                lp2.gravity = Gravity.TOP
                archiveShowView.addView(content, lp2)

                tvTitle.setDrawableRight(drawableHide)
            } else {
                archiveShowView.visibility = View.GONE
                tvTitle.setDrawableRight(drawableShow)
            }
        }

        // Tapping the open panel closes it and restores the open arrow, just like the close branch
        // of the title toggle.
        archiveShowView.setOnClickListener {
            if (archiveShowView.visibility == View.VISIBLE) {
                archiveShowView.visibility = View.GONE
                tvTitle.setDrawableRight(drawableShow)
            }
        }
    }

    fun applyTopBarStyle(config: PageConfig) {
        // Both tab states use 15sp text, so selection changes only the color (grey to black). The
        // indicator is 4dp wide and 16dp tall, and tab mode and indicator gravity are passed as
        // raw zeros.
        config.setTabMode(0)
        config.setNormalTextColor(colorRes(BaseR.color.base_color_999))
        config.setNormalTextSize(spToPx(15F))
        config.setSelectedTextColor(colorRes(BaseR.color.black))
        config.setSelectedTextSize(spToPx(15F))
        config.setIndicatorWidth(dpToPxInt(4))
        config.setIndicatorHeight(dpToPxInt(16))
        config.setIndicatorDrawable(R.drawable.common_selected_tab_indicator)
        config.setIndicatorGravity(0)
    }

}
