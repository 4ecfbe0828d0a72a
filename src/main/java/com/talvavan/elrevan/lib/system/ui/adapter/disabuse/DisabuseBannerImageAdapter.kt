/*
 * Feeds a banner carousel with one image page per material bean. A tap on the image opens the
 * in-app web browser: the bean's title becomes the page title, its content becomes the URL, and
 * the request is tagged with the banner type. After that a stat event is logged with the content
 * as its label. The constructor is protected, so only subclasses create instances, and they must
 * assign mContext before any holder is created.
 */
package com.talvavan.elrevan.lib.system.ui.adapter.disabuse

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import calravio.talvavan.com.lib.model.CalraVioEntity
import com.youth.banner.adapter.BannerAdapter
import oms.mmc.fortunetelling.fate.elrevan2014.library.R
import oms.mmc.fortunetelling.independent.elrevan.WebBrowserActivity
import oms.mmc.fortunetelling.independent.elrevan.util.StatHelper
import oms.mmc.fortunetelling.independent.elrevan.util.WebIntentFactory
import common.DisabuseType
import common.ImageHelper
import eventkeys.ZiweiEventKeys

open class DisabuseBannerImageAdapter protected constructor() : BannerAdapter<CalraVioEntity.MaterialBean, DisabuseBannerImageAdapter.ViewHolder>(
        null) {

    /**
     * This must be set before onCreateHolder runs, or reading it throws an uninitialized-property
     * error. It must also be an Activity, because bind casts it to one.
     */
    lateinit var mContext: Context

    override fun onBindView(holder: ViewHolder?, data: CalraVioEntity.MaterialBean?, position: Int, size: Int) {
        // A null holder is skipped. A null data value still reaches bind, where every field read
        // through model? becomes null.
        holder?.bind(data);
    }

    override fun onCreateHolder(parent: ViewGroup?, viewType: Int): ViewHolder {
        val inflate = LayoutInflater.from(mContext).inflate(R.layout.layout_banner_list, parent, false)
        return ViewHolder(inflate)
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val imageView = itemView.findViewById<ImageView>(R.id.iv_banner)

        fun bind(model: CalraVioEntity.MaterialBean?) {

            // If mContext is not an Activity, for example an application context, this cast throws
            // a ClassCastException.
            ImageHelper.load(mContext as Activity, model?.img_url, imageView, R.drawable.load01);
            imageView.setOnClickListener {


                WebIntentFactory.create(true).run {
                    this.setTitle(model?.title)
                    // The content field serves both as the browser URL and, further down, as the
                    // stat label.
                    this.setUrl(model?.content)
                    this.setType(DisabuseType.bannerType())
                    val params = this
                    WebBrowserActivity.goBrowser(mContext, params)
                }

                // The event is logged after the browser launch. Null content is logged as an empty
                // string instead of null.
                StatHelper.StatHelperHolder.getInstance().onEvent(mContext, ZiweiEventKeys.bannerKey(), model?.content ?: "")
            }
        }
    }
}
