/*
 * Builds each block from the shared item_ad_block layout, with its entry row swapped for the
 * subclass's layout, and binds only the block's title in the style's title colour. Anything else
 * in the block is left to subclasses.
 */
package oms.mmc.bcpage.viewbinder

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import oms.mmc.bcpage.R
import oms.mmc.bcpage.config.BCPageConfig
import oms.mmc.fast.multitype.RViewHolder
import oms.mmc.repository.dto.model.AdBlockModel

/**
 * A configured block drawn by a page's own layout ([getLayoutId]) under the block's title, as the page's style shows
 * it; [config] is the page's settings.
 */
abstract class BaseAdBlockTitleViewBinder(private val activity: FragmentActivity, protected val config: BCPageConfig) :
    com.drakeet.multitype.ItemViewBinder<AdBlockModel, RViewHolder>() {

    abstract fun getLayoutId(): Int

    fun getActivity(): FragmentActivity = activity

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): RViewHolder {
        val block = inflater.inflate(R.layout.item_ad_block, parent, false) as LinearLayout
        // The default entry row is removed, and the page's layout is appended as the block's last
        // child in its place.
        block.removeView(block.findViewById(R.id.vAdBlockContent))
        block.addView(inflater.inflate(getLayoutId(), block, false))
        return RViewHolder(block)
    }

    override fun onBindViewHolder(holder: RViewHolder, item: AdBlockModel) {
        holder.getView<TextView>(R.id.vAdBlockTitle).apply {
            text = item.title
            setTextColor(BCPageConfig.style.titleColor)
            // A null or empty title hides the title view, so the block shows no blank title line.
            visibility = if (item.title.isNullOrEmpty()) android.view.View.GONE else android.view.View.VISIBLE
        }
    }
}
