/*
 * Shows CalraVioEntity titles as rows in a linear vlayout section that uses the same side padding
 * and background color as the other disabuse sections. createItemViewHolder inflates the row and
 * the holder caches its two views. bindItem picks the entity at the given position, and the holder
 * writes its text and starts the icon load.
 */
package com.talvavan.elrevan.lib.system.ui.adapter.disabuse

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import calravio.talvavan.com.lib.model.CalraVioEntity
import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.LinearLayoutHelper
import com.talvavan.elrevan.lib.system.ui.adapter.base.BaseVLayoutAdapter
import image.ImageLoader
import oms.mmc.fortunetelling.fate.elrevan2014.library.R

/**
 * Shows one title row per CalraVioEntity, with its title text and an icon loaded from img_url.
 */
class DisabuseTipTitleAdapter(val context: Context, private val viewType: Int) :
    BaseVLayoutAdapter<CalraVioEntity, DisabuseTipTitleAdapter.ViewHolder>() {

    override fun resolveViewType(position: Int): Int {
        return viewType
    }

    override fun buildLayoutHelper(): LayoutHelper {
        val layoutHelper = LinearLayoutHelper()
        layoutHelper.bgColor = ContextCompat.getColor(context, R.color.elrevan_common)
        layoutHelper.paddingLeft = context.resources.getDimension(R.dimen.elrevan_home_jiehuo_padding_left).toInt()
        layoutHelper.paddingRight = context.resources.getDimension(R.dimen.elrevan_home_jiehuo_padding_right).toInt()
        return layoutHelper
    }

    override fun bindItem(holder: ViewHolder?, position: Int) {
        // Expects a non-null holder, and position indexes straight into items.
        holder!!.bind(items[position])
    }

    override fun createItemViewHolder(parent: ViewGroup?, itemViewType: Int): ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.layout_disabuse_title, parent, false)
        return ViewHolder(view)
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Looked up once per holder, so recycled rows reuse the same views.
         */
        private val titleView: TextView = itemView.findViewById(R.id.tv_title)
        private val iconView: ImageView = itemView.findViewById(R.id.iv_icon)

        fun bind(calraVioEntity: CalraVioEntity) {
            titleView.text = calraVioEntity.title
            // The adapter's context is cast to Activity here, so the adapter must be built with an
            // Activity. pay_img_default is the placeholder passed to the loader.
            ImageLoader.getInstance().loadImage(context as Activity, calraVioEntity.img_url, iconView, R.drawable.pay_img_default)
        }
    }
}
