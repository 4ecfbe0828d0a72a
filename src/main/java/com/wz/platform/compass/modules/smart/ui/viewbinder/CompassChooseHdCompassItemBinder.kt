/*
 * Shows one list row that holds a group of HD compasses as a nested three-column grid, and fills
 * each compass cell with its image, a color-coded title tag, a help icon, a lock cover and an
 * action label. The outer bind builds a fresh grid adapter that renders each CompassBean through
 * the inner binder, which shares the outer context, pay callback and intro navigation. Each cell's
 * click depends on its state. Locked cells call goPayCallback. Cached cells become the selected
 * image through ImageLoader. Uncached cells start a download and then redraw themselves.
 */
package com.wz.platform.compass.modules.smart.ui.viewbinder

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.wz.platform.base.ext.runOnUi
import com.wz.platform.base.util.AppCheckConfig
import com.wz.platform.compass.R
import com.wz.platform.compass.bean.CompassBean
import com.wz.platform.compass.modules.smart.entity.CompassChooseHdBean
import com.wz.platform.compass.modules.smart.ui.activity.ChooseCompassActivity
import com.wz.platform.pay.user.SettlementManager
import compass.operate.applyOperateStyle
import compass4.ImageLoader
import app.resource.SpanUtils
import app.resource.setOnClickLambda
import oms.mmc.fast.multitype.RAdapter
import oms.mmc.fast.multitype.RViewHolder
import binder.ItemBinder
import analytics.Analytics
import router.RouterNavigator

/**
 * When context is a ChooseCompassActivity, choosing a compass sets a result and finishes that
 * activity; any other activity refreshes the grid instead. goPayCallback runs both from locked
 * cells and from an intro result.
 */
class CompassChooseHdCompassItemBinder(
    private val context: FragmentActivity,
    private val goPayCallback: () -> Unit,
) : ItemBinder<CompassChooseHdBean>() {
    /**
     * Holds only the adapter from the most recent bind. goCompassIntroduce refreshes this one.
     */
    private var compassAdapter: RAdapter? = null

    override fun layoutId(): Int {
        return R.layout.item_compass_choose_common_rv
    }

    override fun bind(holder: RViewHolder, item: CompassChooseHdBean) {
        val itemCommonRv = holder.getView<RecyclerView>(R.id.CompassChooseItem_commonRv)

        // A new three-column manager is set on every bind, so seven compasses lay out as rows of
        // 3, 3 and 1.
        itemCommonRv?.layoutManager = GridLayoutManager(context, 3)
        val list = item.list
        // Registering CompassBean routes every element of item.list to HdCompassItemBinder.
        compassAdapter =
            RAdapter(list).also { assembly ->
                assembly.register(CompassBean::class.java, HdCompassItemBinder())
            }
        itemCommonRv?.adapter = compassAdapter
    }

    /**
     * Declared inner so cells can reach context, goPayCallback and goCompassIntroduce.
     */
    inner class HdCompassItemBinder : ItemBinder<CompassBean>() {
        override fun layoutId(): Int {
            return R.layout.item_compass_choose_hd_compass
        }

        override fun bind(
            holder: RViewHolder,
            item: CompassBean,
        ) {
            val itemIvCompass = holder.getView<ImageView>(R.id.ItemHdCompass_ivCompass)
            val itemTvColorTitle = holder.getView<TextView>(R.id.ItemHdCompass_tvColorTitle)
            val itemTvName = holder.getView<TextView>(R.id.ItemHdCompass_tvName)
            val itemTvOperate = holder.getView<TextView>(R.id.ItemHdCompass_tvOperate)
            val itemIvHelp = holder.getView<ImageView>(R.id.ItemHdCompass_ivHelp)
            val itemIvLockCover = holder.getView<ImageView>(R.id.ItemHdCompass_ivLockCover)

            itemTvName.text = item.title

            val error = R.drawable.fslp_net_error
            // The same drawable serves as both placeholder and error image, so it shows while
            // loading and stays if loading fails. thumbnail(0.1f) has Glide show a tenth-size
            // preview first.
            val hOptions = RequestOptions()
                .placeholder(error)
                .error(error)

            Glide.with(context).load(item.img)
                .apply(hOptions)
                .thumbnail(0.1f)
                .into(itemIvCompass)

            var itemHdTitleColor = ""
            var type = 0
            var colorStr = ""
            // Type 1 gets gold styling and type 2 gets white. Any other value, including 0, falls
            // to black. The colors are ARGB hex for Color.parseColor; for example "#FF333333" is
            // opaque dark grey.
            when (item.hdCompassColorType) {
                1 -> {
                    itemHdTitleColor = "#FF5A3A00"
                    colorStr = SpanUtils.getStringRes(R.string.compass_choose_hd_color_gold)
                    type = R.drawable.compass_hd_title_bg_gold
                }
                2 -> {
                    itemHdTitleColor = "#FF333333"
                    colorStr = SpanUtils.getStringRes(R.string.compass_choose_hd_color_white)
                    type = R.drawable.compass_hd_title_bg_white
                }
                else -> {
                    itemHdTitleColor = "#FFFADD8D"
                    colorStr = SpanUtils.getStringRes(R.string.compass_choose_hd_color_black)
                    type = R.drawable.compass_hd_title_bg_black
                }
            }
            itemTvColorTitle.text = colorStr
            itemTvColorTitle.setBackgroundResource(type)
            itemTvColorTitle.setTextColor(Color.parseColor(itemHdTitleColor))
            if (item.isHasDetailIntroduce()) {
                itemIvHelp.visibility = View.VISIBLE
            } else {
                itemIvHelp.visibility = View.GONE
            }
            // The listener is set even when the icon is gone, so a hidden icon keeps a handler
            // that simply cannot be tapped.
            itemIvHelp.setOnClickLambda {
                Analytics.trackEvent("")
                goCompassIntroduce(item)
            }
            // Free compasses are never covered. Others are uncovered only when the
            // SettlementManager check or the AppCheckConfig flag passes.
            if (item.isHdFreeCompass()) {
                itemIvLockCover.visibility = View.GONE
            } else {
                if (SettlementManager.getInstance().isUnlocked("weldano_dorrorel") || AppCheckConfig.isFeatureAccountOne()) {
                    itemIvLockCover.visibility = View.GONE
                } else {
                    itemIvLockCover.visibility = View.VISIBLE
                }
            }
            // Operate states: 0 locked, 1 downloaded, 2 not downloaded, 3 in use
            if (itemIvLockCover.visibility == View.GONE) {
                val manager = ImageLoader.getInstance()
                if (manager.isCached(item.img)) {
                    // A cached image that is also ImageLoader's current url is in use. Its empty
                    // listener replaces any earlier one, making a click do nothing.
                    if (manager.url == item.img) {
                        itemTvOperate.applyOperateStyle(3)
                        holder.itemView.setOnClickListener {
                        }
                    } else {
                        itemTvOperate.applyOperateStyle(1)
                        holder.itemView.setOnClickListener {
                            Analytics.trackEventWithValue("", item.title)
                            // After the selection is recorded, the whole grid is redrawn so that
                            // the cell that was in use drops back to state 1.
                            manager.setUrlAndMode(item.img, 3)
                            if (context is ChooseCompassActivity) {
                                context.setResult(10091)
                                context.finish()
                            } else {
                                // adapter of this item binder
                                adapter.runOnUi {
                                    notifyDataSetChanged()
                                }
                            }
                        }
                    }
                } else {
                    itemTvOperate.applyOperateStyle(2)
                    holder.itemView.setOnClickListener {
                        Analytics.trackEventWithValue("", item.title)
                        // The completion callback is posted to the UI thread.
                        // holder.layoutPosition is read only then, so it gives the cell's position
                        // when the download ends.
                        manager.predownloadImage(item.img) {
                            adapter.runOnUi {
                                notifyItemChanged(holder.layoutPosition)
                            }
                        }
                    }
                }
            } else {
                itemTvOperate.applyOperateStyle(0)
                holder.itemView.setOnClickListener {
                    goPayCallback()
                }
            }
        }
    }

    /**
     * Passes the image url and tag to the intro route. Result 10093 acts like choosing the
     * compass: the activity finishes with 10091, or else the grid refreshes. Result 10094 starts
     * payment, and other codes are ignored.
     */
    private fun goCompassIntroduce(bean: CompassBean) {
        val bundle = Bundle()
        bundle.putString("compassUrl", bean.img)
        bundle.putString("compassTag", bean.tag)
        RouterNavigator.navigation(context, "/compass/compasses_intro", bundle) { resultCode, _ ->
            when (resultCode) {
                10093 -> {
                    if (context is ChooseCompassActivity) {
                        context.setResult(10091)
                        context.finish()
                    } else {
                        // This refreshes through compassAdapter, the latest outer adapter, because
                        // this method is outside the inner binder.
                        compassAdapter?.notifyDataSetChanged()
                    }
                }
                10094 -> goPayCallback()
            }
        }
    }
}
