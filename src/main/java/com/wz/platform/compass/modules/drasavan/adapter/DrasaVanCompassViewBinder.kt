/*
 * Binds one compass face in the camera compass's picker list. The layout is drasavan_item_compass,
 * and bindItem sets the title, loads the thumbnail with Glide and sends taps on the whole row to
 * onSelected.
 */
package com.wz.platform.compass.modules.drasavan.adapter

import android.app.Activity
import android.widget.ImageView
import android.widget.TextView
import app.resource.setOnClickLambda
import binder.ItemBinder
import com.bumptech.glide.Glide
import com.wz.platform.compass.R
import com.wz.platform.compass.bean.CompassBean
import oms.mmc.fast.multitype.RViewHolder

/** A compass face under the camera compass: its thumbnail and title; a tap puts it on the dial. */
class DrasaVanCompassViewBinder(
    private val activity: Activity,
    private val onSelected: (CompassBean) -> Unit,
) : ItemBinder<CompassBean>() {

    override fun getLayoutId(): Int = R.layout.drasavan_item_compass

    override fun bindItem(vh: RViewHolder, item: CompassBean) {
        vh.getView<TextView>(R.id.vDrasaVanCompassName).text = item.title
        // Glide is tied to the activity, so the load follows its lifecycle; a failed load shows
        // fslp_net_error instead.
        Glide.with(activity).load(item.thumbnail).error(R.drawable.fslp_net_error).into(vh.getView<ImageView>(R.id.vDrasaVanCompassImage))
        vh.itemView.setOnClickLambda { onSelected(item) }
    }
}
