/*
 * Shows free-tool entries as a three-column grid section of a vlayout list. Each cell shows a
 * bean's title and image. Tapping the card opens the in-app browser with the free-tools type and
 * logs a stat event keyed by the bean's content. The caller sets context and layoutType. Every
 * position reports that same layoutType as its view type, so the whole section shares one kind of
 * view holder.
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
import oms.mmc.fortunetelling.fate.elrevan2014.library.R
import oms.mmc.fortunetelling.independent.elrevan.WebBrowserActivity
import oms.mmc.fortunetelling.independent.elrevan.util.PayController
import oms.mmc.fortunetelling.independent.elrevan.util.StatHelper
import oms.mmc.fortunetelling.independent.elrevan.util.WebIntentFactory
import common.DisabuseType
import common.ImageHelper
import eventkeys.ZiweiEventKeys

class DisabuseFreeToolsAdapter : BaseVLayoutAdapter<CalraVioEntity.MaterialBean, DisabuseFreeToolsAdapter.ViewHolder>() {

    /**
     * This must be assigned before buildLayoutHelper, createItemViewHolder or bind run. It must
     * also be an Activity, because bind casts it to one.
     */
    lateinit var context: Context
    /**
     * Returned for every position. It defaults to 0 unless the caller changes it before the list
     * asks for view types.
     */
    var layoutType: Int = 0

    override fun resolveViewType(position: Int): Int {
        return layoutType
    }

    override fun buildLayoutHelper(): LayoutHelper {
        // Three columns, with 48dp for both the horizontal gap and the general gap, converted to
        // pixels for this context.
        val layoutHelper = GridLayoutHelper(3)
        layoutHelper.setHGap(PayController.dpToPx(context, 48f))
        layoutHelper.setGap(PayController.dpToPx(context, 48f))
        // getDimension returns pixels as a float, and toInt truncates it. For example, 12.7px
        // becomes 12px of padding.
        layoutHelper.paddingLeft = context.resources.getDimension(R.dimen.elrevan_home_jiehuo_padding_left).toInt()
        layoutHelper.paddingRight = context.resources.getDimension(R.dimen.elrevan_home_jiehuo_padding_right).toInt()
        layoutHelper.setBgColor(ContextCompat.getColor(context, R.color.elrevan_common))
        return layoutHelper
    }

    override fun bindItem(holder: ViewHolder, position: Int) {
        // Positions index straight into the base adapter's items, so the position must be inside
        // that list.
        holder.bind(items[position])
    }

    override fun createItemViewHolder(group: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(LayoutInflater.from(context).inflate(R.layout.layout_disabuse_free_tools, group, false))
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val imageView = itemView.findViewById<ImageView>(R.id.iv_image)
        val titleView = itemView.findViewById<TextView>(R.id.tv_title)
        val cardView = itemView.findViewById<CardView>(R.id.cv_item_tab)

        fun bind(bean: CalraVioEntity.MaterialBean) {

            titleView.text = bean.title

            // A null image URL becomes an empty string before loading, and load04 is the
            // placeholder.
            ImageHelper.load(context as Activity, bean.img_url
                    ?: "", imageView, R.drawable.load04)

            cardView.setOnClickListener {


                WebIntentFactory.create(true).run {
                    this.setTitle(bean.title)
                    this.setUrl(bean.content)
                    this.setType(DisabuseType.freeToolsType())
                    val params = this
                    WebBrowserActivity.goBrowser(context, params)
                }

                // The content is passed as is. Unlike the banner adapter, there is no empty-string
                // fallback here.
                StatHelper.StatHelperHolder.getInstance().onEvent(context, ZiweiEventKeys.freeToolsKey(), bean.content)
            }
        }
    }
}
