/*
 * Binds the he-pan panel from two independent flags on the bean. isShowPaiPanNow decides whether
 * the type switch and the chart container are shown, and isShowBaZi decides which of the two chart
 * views is visible inside that container. The radio group listener and the expand button then hand
 * the user's choice to the constructor callbacks.
 */
package com.velviria.bountycommunity.question.adapter

import android.graphics.Typeface
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import com.velviria.bountycommunity.R
import com.velviria.bountycommunity.bazi.view.BaZiHePanView
import com.velviria.bountycommunity.bazi.view.CommonRadioGroup
import com.velviria.bountycommunity.bean.QuestionDetailHePanInfoBean
import com.velviria.bountycommunity.elrevan.view.ElreVanHePanView
import binder.ItemBinder
import oms.mmc.fast.multitype.RViewHolder

/**
 * Collapsible he-pan panel with a BaZi/ElreVan switch. Taps are only reported through the two
 * callbacks and the bean's flags are never changed here, so the owner has to update the bean and
 * rebind before the row changes.
 */
class HePanItem(
    private val panShowStatusChangeCallback: (Boolean) -> Unit,
    private val panTypeChangeCallback: (isBazi: Boolean) -> Unit,
) : ItemBinder<QuestionDetailHePanInfoBean>() {

    override fun getLayoutId(): Int = R.layout.item_question_detail_he_pan

    override fun convert(holder: RViewHolder, item: QuestionDetailHePanInfoBean) {

        val llPanShowExtent =
            holder.getView<android.view.View>(R.id.QuestionDetailItemHePanLlShowHePan) as LinearLayout
        val tvPanShowExtent =
            holder.getView<android.view.View>(R.id.QuestionDetailItemHePanTvShowHePan) as TextView
        val ivPanShowExtent =
            holder.getView<android.view.View>(R.id.QuestionDetailItemHePanIvShowHePanArrow) as ImageView
        val rgHePanType =
            holder.getView<android.view.View>(R.id.QuestionDetailItemHePanRgPanType) as CommonRadioGroup
        val flHePanContainer =
            holder.getView<android.view.View>(R.id.QuestionDetailItemHePanFlPanContainer) as FrameLayout
        val flBaZiHePan =
            holder.getView<android.view.View>(R.id.QuestionDetailItemHePanFlPanBaZi) as BaZiHePanView
        val flElreVanHePan =
            holder.getView<android.view.View>(R.id.QuestionDetailItemHePanFlPanElreVan) as ElreVanHePanView
        val rbBaZi =
            holder.getView<android.view.View>(R.id.QuestionDetailItemHePanRbBaZi) as RadioButton
        val rbElreVan =
            holder.getView<android.view.View>(R.id.QuestionDetailItemHePanRbElreVan) as RadioButton

        // Expanded shows the hide text, the switch and the container, and turns the arrow to 90
        // degrees; collapsed reverses all four, so the chosen chart is hidden with its container
        // even though its own visibility is set below.
        if (item.isShowPaiPanNow) {
            tvPanShowExtent.setText(R.string.question_detail_hepan_hide_hepan)
            rgHePanType.visibility = View.VISIBLE
            flHePanContainer.visibility = View.VISIBLE
            ivPanShowExtent.rotation = 90f
        } else {
            tvPanShowExtent.setText(R.string.question_detail_hepan_show_hepan)
            rgHePanType.visibility = View.GONE
            flHePanContainer.visibility = View.GONE
            ivPanShowExtent.rotation = 0f
        }

        // isShowBaZi is applied even while collapsed, so the right chart and the bold button are
        // already in place when the panel is expanded.
        if (item.isShowBaZi) {
            flBaZiHePan.visibility = View.VISIBLE
            flElreVanHePan.visibility = View.GONE
            rbBaZi.typeface = Typeface.DEFAULT_BOLD
            rbElreVan.typeface = Typeface.DEFAULT

            // A null BaZi bean skips setupHePanData, so a recycled view keeps the chart from its
            // previous bind.
            item.baZiPanDataBean?.let {
                flBaZiHePan.setupHePanData(it)
            }

            // The group is checked before this bind's listener is attached, so the new listener
            // does not see this call.
            rgHePanType.check(R.id.QuestionDetailItemHePanRbBaZi)
        } else {
            flBaZiHePan.visibility = View.GONE
            flElreVanHePan.visibility = View.VISIBLE
            rbElreVan.typeface = Typeface.DEFAULT_BOLD
            rbBaZi.typeface = Typeface.DEFAULT

            // A null ElreVan bean likewise leaves the view's earlier data in place.
            item.elreVanPanDataBean?.let {
                flElreVanHePan.setupHePanData(it)
            }

            rgHePanType.check(R.id.QuestionDetailItemHePanRbElreVan)
        }

        // The listener is replaced on every bind. It reports true only for the BaZi button; any
        // other checked id is reported as ElreVan.
        rgHePanType.setOnCheckedChangeListener(object : CommonRadioGroup.OnCheckedIdChangeListener {
            override fun onCheckedIdChanged(radioGroup: RadioGroup?, checkId: Int) {
                super.onCheckedIdChanged(radioGroup, checkId)
                panTypeChangeCallback(checkId == R.id.QuestionDetailItemHePanRbBaZi)
            }
        })

        // isShowExtentBtn is nullable and compared with true, so null hides the button. The click
        // sends the negation of isShowPaiPanNow as read at this bind, and the bean is not changed
        // here. For example, a collapsed row sends true on every tap until it is rebound.
        if (item.isShowExtentBtn == true) {
            llPanShowExtent.visibility = View.VISIBLE
            llPanShowExtent.setOnClickListener {
                panShowStatusChangeCallback(!item.isShowPaiPanNow)
            }
        } else {
            llPanShowExtent.visibility = View.GONE
        }

    }
}
