package oms.mmc.bcpage.adapter

import com.bumptech.glide.Glide
import com.youth.banner.holder.BannerImageHolder
import com.youth.banner.adapter.BannerImageAdapter as YouthBannerImageAdapter

/** A banner of pictures; a subclass tells where each item's picture comes from. */
abstract class BannerImageAdapter<T>(data: List<T>) : YouthBannerImageAdapter<T>(data) {

    abstract fun getImageSource(item: T?): Any?

    override fun onBindView(holder: BannerImageHolder, data: T, position: Int, size: Int) {
        Glide.with(holder.imageView).load(getImageSource(data)).into(holder.imageView)
    }
}
