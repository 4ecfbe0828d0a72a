package oms.mmc.bcpage.viewbinder

import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.bumptech.glide.Glide
import com.drakeet.multitype.ItemViewBinder
import oms.mmc.bcpage.R
import oms.mmc.bcpage.config.BCPageConfig
import oms.mmc.fast.multitype.RViewHolder
import oms.mmc.repository.dto.model.AdBlockModel
import oms.mmc.repository.dto.model.AdClickModel
import oms.mmc.repository.dto.model.AdContentModel

/**
 * Shows a configured block: its title and a row of its entries (picture and title); a tap on an
 * entry goes to [BCPageConfig.adClickHandler], behind the login check when one is set and the entry needs login.
 */
open class DefaultBcBinder(protected val activity: FragmentActivity) : ItemViewBinder<AdBlockModel, RViewHolder>() {
    /** The page's own handling of a tapped entry (its block, index and entry), when it has one. */
    var itemClickListener: ((AdBlockModel, Int, AdContentModel) -> Unit)? = null

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): RViewHolder =
        RViewHolder(inflater.inflate(R.layout.item_ad_block, parent, false))

    override fun onBindViewHolder(holder: RViewHolder, item: AdBlockModel) {
        val style = BCPageConfig.style
        holder.itemView.background = item.blockBgDrawable ?: GradientDrawable().apply {
            cornerRadius = style.radius
            setColor(style.backgroundColor)
        }
        holder.getView<TextView>(R.id.vAdBlockTitle).apply {
            text = item.title
            setTextColor(style.titleColor)
            visibility = if (item.title.isNullOrEmpty()) android.view.View.GONE else android.view.View.VISIBLE
        }
        val row = holder.getView<LinearLayout>(R.id.vAdBlockContent)
        row.removeAllViews()
        for ((index, content) in item.adList.withIndex()) {
            val entry = LayoutInflater.from(row.context).inflate(R.layout.item_ad_block_entry, row, false)
            entry.findViewById<TextView>(R.id.vAdEntryTitle)!!.text = content.title
            val image = entry.findViewById<ImageView>(R.id.vAdEntryImage)!!
            if (!content.img.isNullOrEmpty()) Glide.with(image).load(content.img).into(image)
            entry.setOnClickListener { itemClickListener?.invoke(item, index, content) ?: onEntryClick(content) }
            row.addView(entry)
        }
    }

    protected open fun onEntryClick(content: AdContentModel) {
        if (!content.isEnableClick) return
        val click = AdClickModel().apply {
            title = content.title
            img = content.img
            contentType = content.contentType
            this.content = content.content
            trackPoint = content.trackPoint
        }
        val open = { BCPageConfig.adClickHandler?.invoke(activity, click) ?: Unit }
        // Only an entry whose extend says {"needLogin":true} waits for the login check.
        val needLogin = runCatching { org.json.JSONObject(content.extend.orEmpty()).optBoolean("needLogin") }.getOrDefault(false)
        BCPageConfig.loginInterceptor?.takeIf { needLogin }?.invoke(open) ?: open()
    }
}
