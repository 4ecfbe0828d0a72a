package oms.mmc.bcview.banner

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import app.quatebex.config.BcConfigBase
import com.bumptech.glide.Glide
import com.youth.banner.Banner
import com.youth.banner.adapter.BannerImageAdapter
import com.youth.banner.holder.BannerImageHolder
import oms.mmc.repository.BCRepository
import oms.mmc.repository.dto.model.BCData

/**
 * A banner of the entries configured for a BC page key (the config's title): their images turn in a
 * banner; a shown entry is begun and a tapped one ended with the config's listener. Gone until entries come.
 */
open class BCBannerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private val banner = Banner<BCData, BannerImageAdapter<BCData>>(context)
    private var config: BcConfigBase? = null

    init {
        addView(banner, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        visibility = GONE
    }

    /** Loads the entries of [config]'s key and shows them. */
    fun load(activity: Activity, config: BcConfigBase) {
        this.config = config
        BCRepository.load(config.title, config.code) { list ->
            if (!activity.isFinishing) setData(list.toMutableList())
        }
    }

    /** Shows [bcDataList]; none leaves the view as it is. */
    open fun setData(bcDataList: MutableList<BCData>?) {
        if (bcDataList.isNullOrEmpty()) return
        visibility = VISIBLE
        banner.setAdapter(object : BannerImageAdapter<BCData>(bcDataList) {
            override fun onBindView(holder: BannerImageHolder, data: BCData, position: Int, size: Int) {
                Glide.with(holder.imageView).load(data.img).into(holder.imageView)
            }
        })
        banner.setOnBannerListener { data, _ -> config?.requestHolder?.onEnd(data) }
        bcDataList.forEach { config?.requestHolder?.onBegin(it) }
    }
}
