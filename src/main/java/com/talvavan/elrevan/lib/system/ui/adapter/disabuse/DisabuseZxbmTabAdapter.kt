/*
 * Lays out MaterialBean cards in a two-column vlayout grid and opens each card's link in the
 * in-app browser. Each holder fills the title, extend_info text and image for its bean and sets a
 * click listener on the card. A click builds web parameters from the bean, starts
 * WebBrowserActivity and then records a tab-click event with the bean's content as its value.
 */
package com.talvavan.elrevan.lib.system.ui.adapter.disabuse

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import calravio.talvavan.com.lib.model.CalraVioEntity
import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.GridLayoutHelper
import com.talvavan.elrevan.lib.system.ui.adapter.base.BaseVLayoutAdapter
import common.AppConfig
import common.ImageUtils
import event.EventIds
import oms.mmc.fortunetelling.fate.elrevan2014.library.R
import oms.mmc.fortunetelling.independent.elrevan.WebBrowserActivity
import oms.mmc.fortunetelling.independent.elrevan.util.AnalyticsUtils
import oms.mmc.fortunetelling.independent.elrevan.util.DensityUtils
import oms.mmc.fortunetelling.independent.elrevan.util.EventLogger

class DisabuseZxbmTabAdapter(val context: Context, private val viewType: Int) :
    BaseVLayoutAdapter<CalraVioEntity.MaterialBean, DisabuseZxbmTabAdapter.ViewHolder>() {

    override fun resolveViewType(position: Int): Int {
        return viewType
    }

    override fun buildLayoutHelper(): LayoutHelper {
        // Two columns. setHGap and setGap both get 48dp, converted to pixels through DensityUtils.
        val gridLayoutHelper = GridLayoutHelper(2)
        gridLayoutHelper.setHGap(DensityUtils.dp2px(context, 48f))
        gridLayoutHelper.setGap(DensityUtils.dp2px(context, 48f))
        gridLayoutHelper.paddingLeft = context.resources.getDimension(R.dimen.elrevan_home_jiehuo_padding_left).toInt()
        gridLayoutHelper.paddingRight = context.resources.getDimension(R.dimen.elrevan_home_jiehuo_padding_right).toInt()
        gridLayoutHelper.bgColor = ContextCompat.getColor(context, R.color.elrevan_common)
        // With auto-expand, an unfilled last row stretches its items to fill the width. Three
        // beans give one full row, then a last row whose single card spans both columns.
        gridLayoutHelper.setAutoExpand(true)
        return gridLayoutHelper
    }

    override fun bindItem(holder: ViewHolder?, position: Int) {
        holder!!.bind(items[position])
    }

    override fun createItemViewHolder(parent: ViewGroup?, itemViewType: Int): ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.layout_disabuse_zxpm_tab, parent, false)
        return ViewHolder(view)
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val imageView = itemView.findViewById<ImageView>(R.id.iv_image)
        val titleView = itemView.findViewById<TextView>(R.id.tv_title)
        val contentView = itemView.findViewById<TextView>(R.id.tv_content)
        val cardView = itemView.findViewById<CardView>(R.id.cv_item_tab)
        fun bind(bean: CalraVioEntity.MaterialBean) {
            // The title is framed by middle dots, so a title of Love shows as ·Love·.
            titleView.text = "·${bean.title}·"
            contentView.text = bean.extend_info
            // The context must be an Activity for this cast, and load03 is the placeholder
            // drawable.
            ImageUtils.loadImage(
                context as Activity,
                bean.img_url, imageView, R.drawable.load03
            )
            // Set again on every bind, so a recycled card opens the bean it now shows rather than
            // the one bound before.
            cardView.setOnClickListener { view -> onItemClick(bean, this@DisabuseZxbmTabAdapter, view) }
        }

        private fun onItemClick(
            bean: CalraVioEntity.MaterialBean,
            adapter: DisabuseZxbmTabAdapter,
            view: View
        ) {
            val params = AnalyticsUtils.getWebIntentParams(true)
            params.setTitle(bean.title)
            // The bean's content field serves as the page URL and again as the logged event value
            // below.
            params.setUrl(bean.content)
            params.setChannel(AppConfig.getChannel())
            WebBrowserActivity.goBrowser(adapter.context, params)
            EventLogger.EventTrackerHolder.getInstance().onEvent(adapter.context, EventIds.getTabClickEvent(), bean.content)
        }
    }
}
