/*
 * Feeds each BountyHomeBanner's image to the shared banner adapter as its image source; a null
 * item yields null.
 */
package com.velviria.bountycommunity.question.adapter

import com.velviria.bountycommunity.bean.BountyHomeBanner
import oms.mmc.bcpage.adapter.BannerImageAdapter

class BountyBannerImageAdapter(data: List<BountyHomeBanner>) : BannerImageAdapter<BountyHomeBanner>(data) {
    override fun getImageSource(item: BountyHomeBanner?): Any? {
        return item?.image
    }
}
