/*
 * Binds the home banner row. On the first bind at a given adapter position it ties the carousel to
 * the activity lifecycle, gives it an adapter over the item's bannerList, links the indicator and
 * starts it. It then stores a position tag so that later binds at that position skip all of this.
 */
package com.velviria.bountycommunity.question.adapter

import androidx.fragment.app.FragmentActivity
import com.velviria.bountycommunity.CommunityLibManager
import com.velviria.bountycommunity.R
import com.velviria.bountycommunity.bean.BountyHomeBanner
import com.velviria.bountycommunity.databinding.ItemBountyHomeBannerBinding
import binder.BaseBindingItem
import oms.mmc.fast.multitype.RViewHolder

class BountyHomeBannerItem(
    private val mActivity: FragmentActivity
) : BaseBindingItem<PageNavigator, ItemBountyHomeBannerBinding>() {

    override fun getLayoutId() = R.layout.item_bounty_home_banner

    override fun bindItem(
        binding: ItemBountyHomeBannerBinding?,
        item: PageNavigator,
        holder: RViewHolder
    ) {
        binding ?: return

        val banner = binding.banner
        // The tag marks a banner that was already started for this position
        if (binding.banner.tag != "${holder.bindingAdapterPosition}_started") {
            // A rebind at the same position keeps the adapter built from the first bannerList,
            // while a recycled holder moved to another position is set up again.
            banner.addBannerLifecycleObserver(mActivity)
                .setAdapter(BountyBannerImageAdapter(item.bannerList))
                .setIndicator(binding.indicator, false)
                .setOnBannerListener { data, _ ->
                    when (data) {
                        is BountyHomeBanner -> {
                            // Only clicks on BountyHomeBanner data reach the library manager, and
                            // neither the clicked banner nor its index is passed on.
                            CommunityLibManager.getInstance().onBannerClick()
                        }
                    }
                }
                .start()
            binding.banner.tag = "${holder.bindingAdapterPosition}_started"
        }
    }
}
