/*
 * Shows the background section of the compass picker, where each outer row holds a three-column
 * grid of background images. Each cell picks one of four operate styles from its free status, the
 * purchase unlock and the image cache, and that choice also sets what a tap does. A tap on a
 * locked cell calls payCallback. A tap on an uncached cell downloads the image and then rebinds
 * that row. A tap on a cached cell applies the image through ImageLoader and, when the context is
 * an Activity, closes it with a result code.
 */
package compass.choose

import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.adapters.RecyclerBindingAdapters
import compass4.ImageLoader
import app.resource.SpanUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.wz.platform.base.ext.runOnUi
import com.wz.platform.base.util.AppCheckConfig
import com.wz.platform.compass.R
import com.wz.platform.compass.bean.CompassBackgroundImageBean
import com.wz.platform.compass.modules.smart.entity.CompassChooseBackgroundBean
import com.wz.platform.pay.user.SettlementManager
import compass.operate.applyOperateStyle
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import oms.mmc.fast.multitype.ItemDecoration
import oms.mmc.fast.multitype.RAdapter
import oms.mmc.fast.multitype.RViewHolder
import binder.ItemBinder

/**
 * 背景类 BinderItem
 */
class ChooseBackgroundBinder(
    private val context: Context,
    private val payCallback: () -> Unit,
) : ItemBinder<CompassChooseBackgroundBean>() {

    override fun getLayoutId(): Int = R.layout.item_compass_choose_common_rv

    /**
     * Builds a fresh RAdapter over item.list on every bind, with the inner binder registered for
     * image beans, so the nested grid always reflects the bean's current list.
     */
    override fun bindItem(vh: RViewHolder, item: CompassChooseBackgroundBean) {
        val rvCommon: RecyclerView = vh.getView(R.id.CompassChooseItem_commonRv)
        rvCommon.layoutManager = GridLayoutManager(context, 3)
        val adapter = RAdapter(item.list)
        adapter.register(CompassBackgroundImageBean::class.java, ChooseBackgroundItemBinder())
        rvCommon.adapter = adapter
        // The span count of 3 passed here matches the three columns of the GridLayoutManager set
        // above.
        RecyclerBindingAdapters.bindItemDecoration(
            rvCommon,
            ItemDecoration(0, 0, "grid_vertical_type", 3, SpanUtils.dpToPxInt(25)),
        )
    }

    /**
     * Declared inner so cells can reach context, payCallback and applyBackground of the outer
     * binder; the adapter it reads is the nested grid's adapter.
     */
    inner class ChooseBackgroundItemBinder : ItemBinder<CompassBackgroundImageBean>() {

        override fun getLayoutId(): Int = R.layout.item_compass_choose_background

        override fun bindItem(vh: RViewHolder, item: CompassBackgroundImageBean) {
            val ivImg: ImageView = vh.getView(R.id.ItemCompassBg_ivImg)
            val tvTitle: TextView = vh.getView(R.id.ItemCompassBg_tvTitle)
            val tvOperate: TextView = vh.getView(R.id.ItemCompassBg_tvOperate)
            val ivLockCover: ImageView = vh.getView(R.id.ItemCompassBg_ivLockCover)
            val viewSpace: View = vh.getView(R.id.ItemCompassBg_viewSpace)

            // Only the last cell of the nested grid shows the spacer; e.g. with 7 images, position
            // 6 gets it. Both branches set visibility because holders are reused.
            if (vh.adapterPosition == adapter.itemCount - 1) {
                viewSpace.setVisibility(View.VISIBLE)
            } else {
                viewSpace.setVisibility(View.GONE)
            }

            tvTitle.text = item.name

            val error = R.drawable.fslp_net_error
            // The network-error drawable serves as both placeholder and error image, and
            // thumbnail(0.2f) first shows a fifth-size load while the full image arrives.
            Glide.with(context).load(item.url)
                .apply(
                    RequestOptions().placeholder(error)
                        .error(error)
                        .transform(RoundedCorners(SpanUtils.dpToPxInt(4)))
                )
                .thumbnail(0.2f)
                .into(ivImg)

            // A free item, the "weldano_dorrorel" unlock or isFeatureAccountOne each hide the lock
            // cover and fall through to the cache check; otherwise the cell shows the unlock
            // style, sends taps to payment and returns early.
            if (item.isFree()) {
                ivLockCover.setVisibility(View.GONE)
            } else if (SettlementManager.instance.isUnlocked("weldano_dorrorel") || AppCheckConfig.isFeatureAccountOne()) {
                ivLockCover.setVisibility(View.GONE)
            } else {
                ivLockCover.setVisibility(View.VISIBLE)
                tvOperate.applyOperateStyle(0)
                vh.itemView.setOnClickListener(::onPayClick)
                return
            }
            // A cached URL equal to the loader's imageUrl is the one in use, so its tap does
            // nothing; a listener is still set so that a reused view drops the previous row's
            // action.
            with(ImageLoader.getInstance()) {
                if (isCached(item.url)) {
                    if (item.url == this.imageUrl) {
                        tvOperate.applyOperateStyle(3)
                        vh.itemView.setOnClickListener(::doNothing)
                    } else {
                        tvOperate.applyOperateStyle(1)
                        vh.itemView.setOnClickListener { view -> onPickClick(item, view) }
                    }
                } else {
                    tvOperate.applyOperateStyle(2)
                    vh.itemView.setOnClickListener { view -> onDownloadClick(item, vh, view) }
                }
            }
        }

        private fun onPayClick(view: View) {
            payCallback.invoke()
        }

        private fun doNothing(view: View) {

        }

        private fun onPickClick(item: CompassBackgroundImageBean, view: View) {
            applyBackground(item)
        }

        private fun onDownloadClick(item: CompassBackgroundImageBean, holder: RViewHolder, view: View) {
            ImageLoader.getInstance().downloadImage(item.url) {
                onDownloadDone(holder)
            }
        }

        /**
         * After the download, the rebind finds the URL cached, so the cell switches from style 2
         * to style 1; runOnUi puts the notify on the UI thread.
         */
        private fun onDownloadDone(vh: RViewHolder) {
            adapter.runOnUi {
                notifyItemChanged(vh.layoutPosition)
            }
        }
    }

    /**
     * The URL is stored before finishing; if context is not an Activity, only the URL changes and
     * the list is not refreshed.
     */
    private fun applyBackground(item: CompassBackgroundImageBean) {
        ImageLoader.getInstance().updateImageUrl(item.url)
        (context as? Activity)?.let { activity ->
            // 结果码：背景已更换
            activity.setResult(10092)
            activity.finish()
        }
    }

}
