/*
 * Renders a chart card that the user can collapse or expand and that switches between a BaZi chart
 * and an ElreVan chart. Each bind reads the item's state and sets the visibility, label, arrow
 * rotation, bold tab and chart data to match. User actions are only reported to the owner through
 * the two constructor callbacks; the binder does not change the expanded state or the chosen tab
 * itself. When the ElreVan chart is shown, its solar date text may be shortened in place before
 * the view gets it.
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
import binder.ItemBinder
import com.velviria.bountycommunity.R
import com.velviria.bountycommunity.bazi.view.BaZiPanView
import com.velviria.bountycommunity.bazi.view.CommonRadioGroup
import com.velviria.bountycommunity.bean.QuestionDetailPaiPanInfoBean
import com.velviria.elrevan.professionalpanlib.view.SanHePanView
import oms.mmc.fast.multitype.RViewHolder

/**
 * panShowStatusChangeCallback receives the requested expanded state, and panTypeChangeCallback
 * receives true for the BaZi tab; the owner is expected to update the item and rebind.
 */
internal class QuestionDetailPaiPanBinder(
    private val panShowStatusChangeCallback: ((Boolean) -> Unit),
    private val panTypeChangeCallback: ((Boolean) -> Unit),
) : ItemBinder<QuestionDetailPaiPanInfoBean>() {

    override fun getLayoutId(): Int {
        return R.layout.item_question_detail_pai_pan
    }

    override fun bind(holder: RViewHolder, item: QuestionDetailPaiPanInfoBean) {
        val llShowPaiPan = holder.getView<LinearLayout>(R.id.QuestionDetailItemPaiPanLlShowPaiPan)
        val tvShowPaiPan = holder.getView<TextView>(R.id.QuestionDetailItemPaiPanTvShowPaiPan)
        val ivShowPaiPanArrow = holder.getView<ImageView>(R.id.QuestionDetailItemPaiPanIvShowPaiPanArrow)
        val rgPanType = holder.getView<CommonRadioGroup>(R.id.QuestionDetailItemPaiPanRgPanType)
        val flPanContainer = holder.getView<FrameLayout>(R.id.QuestionDetailItemPaiPanFlPanContainer)
        val baZiPanView = holder.getView<BaZiPanView>(R.id.QuestionDetailItemPaiPanFlPanBaZi)
        val elreVanPanView = holder.getView<SanHePanView>(R.id.QuestionDetailItemPaiPanFlPanElreVan)
        val rbBaZi = holder.getView<RadioButton>(R.id.QuestionDetailItemPaiPanRbBaZi)
        val rbElreVan = holder.getView<RadioButton>(R.id.QuestionDetailItemPaiPanRbElreVan)

        // 当前状态
        if (item.isShowPaiPanNow()) {
            tvShowPaiPan.setText(R.string.question_detail_paipan_hide_paipan)
            rgPanType.visibility = View.VISIBLE
            flPanContainer.visibility = View.VISIBLE
            ivShowPaiPanArrow.rotation = 90f
        } else {
            // 隐藏排盘内容
            tvShowPaiPan.setText(R.string.question_detail_paipan_show_paipan)
            rgPanType.visibility = View.GONE
            flPanContainer.visibility = View.GONE
            ivShowPaiPanArrow.rotation = 0f
        }

        // 排盘内容
        if (item.isShowBaZi()) {
            // 八字排盘
            baZiPanView.visibility = View.VISIBLE
            elreVanPanView.visibility = View.GONE
            rbBaZi.typeface = Typeface.DEFAULT_BOLD
            rbElreVan.typeface = Typeface.DEFAULT
            // When the item has no BaZi data, setupData is skipped and the view keeps whatever it
            // was last given.
            item.baZiPanDataBean?.let {
                baZiPanView.setupData(it)
            }
            // This check runs before this bind attaches its listener further down.
            rgPanType.check(R.id.QuestionDetailItemPaiPanRbBaZi)
        } else {
            // 紫薇排盘
            baZiPanView.visibility = View.GONE
            elreVanPanView.visibility = View.VISIBLE
            rbElreVan.typeface = Typeface.DEFAULT_BOLD
            rbBaZi.typeface = Typeface.DEFAULT
            item.elreVanPanDataBean?.let {
                val solarText = it.basicInfo.solarText
                // The text is checked for "分" anywhere, but the last three characters are always
                // cut, so a text ending in "12时05分" becomes one ending in "12时". The change is
                // written back into the bean itself.
                if (solarText.indexOf("分") != -1) {
                    it.basicInfo.solarText = solarText.substring(0, solarText.length - 3)
                }
                elreVanPanView.setupData(it)
            }
            rgPanType.check(R.id.QuestionDetailItemPaiPanRbElreVan)
        }
        rgPanType.setOnCheckedChangeListener(object : CommonRadioGroup.OnCheckedListener {
            override fun onChecked(group: RadioGroup?, checkedId: Int) {
                // The interface's default onChecked runs before the selection is reported.
                super.onChecked(group, checkedId)
                // True means the BaZi tab and false means the ElreVan tab.
                panTypeChangeCallback(checkedId == R.id.QuestionDetailItemPaiPanRbBaZi)
            }
        })

        // The comparison with true means a null result hides the toggle row just like false.
        if (item.isShowExtentBtn() == true) {
            llShowPaiPan.visibility = View.VISIBLE
            llShowPaiPan.setOnClickListener {
                // The value passed is the inverse of the item's state at bind time: an expanded
                // chart asks to collapse, and a collapsed one asks to expand.
                panShowStatusChangeCallback(!item.isShowPaiPanNow())
            }
        } else {
            llShowPaiPan.visibility = View.GONE
        }
    }
}
