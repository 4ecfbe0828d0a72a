/*
 * Lays out tab entries as a four-column grid section in a vlayout list. Each cell shows a title
 * and an image, and a tap opens the in-app browser with the tab type. Context and view type are
 * fixed at construction. An optional contact, set through setContact, adds that contact's name to
 * the browser request when present. Every position reports the same layoutType, and a stat event
 * keyed by the bean's content is logged after each launch.
 */
package com.talvavan.elrevan.lib.system.ui.adapter.disabuse

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import calravio.talvavan.com.lib.model.CalraVioEntity
import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.GridLayoutHelper
import com.talvavan.elrevan.lib.system.ui.adapter.base.BaseVLayoutAdapter
import image.ImageLoader
import oms.mmc.fortunetelling.fate.elrevan2014.library.R
import oms.mmc.fortunetelling.independent.elrevan.WebBrowserActivity
import oms.mmc.fortunetelling.independent.elrevan.bean.ElrevanContact
import oms.mmc.fortunetelling.independent.elrevan.util.PayController
import oms.mmc.fortunetelling.independent.elrevan.util.StatHelper
import oms.mmc.fortunetelling.independent.elrevan.util.WebIntentFactory
import common.DisabuseType
import eventkeys.ZiweiEventKeys

class DisabuseTabAdapter(val mContext: Context,val layoutType: Int) : BaseVLayoutAdapter<CalraVioEntity.MaterialBean, DisabuseTabAdapter.ViewHolder>() {

    /**
     * This is read when a cell is tapped, not when it is bound. A contact set or cleared after
     * binding still affects later taps.
     */
    private var contact: ElrevanContact? = null
    var tabIndex: Int = 1
    fun setContact(contact: ElrevanContact?) {
        this.contact = contact
    }

    override fun resolveViewType(position: Int): Int {
        return layoutType
    }

    override fun buildLayoutHelper(): LayoutHelper {
        // Four columns with 16dp gaps both ways. Unlike the free-tools grid, no padding or
        // background color is set.
        val layoutHelper = GridLayoutHelper(4)
        layoutHelper.setGap(PayController.dipToPx(mContext, 16f))
        layoutHelper.setHGap(PayController.dipToPx(mContext, 16f))
        return layoutHelper
    }

    override fun bindItem(holder: ViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun createItemViewHolder(group: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.layout_disabuse_tab, group, false))
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var imageView: ImageView = itemView.findViewById(R.id.iv_tab)
        var titleView: TextView = itemView.findViewById(R.id.tv_title)
        var layoutView: ConstraintLayout = itemView.findViewById(R.id.cl_layout)


        fun bind(bean: CalraVioEntity.MaterialBean) {

            titleView.text = bean.title
            // Images load through ImageLoader with load02 as the placeholder. The cast throws if
            // mContext is not an Activity.
            ImageLoader.instance().display(mContext as Activity,bean.img_url, imageView,R.drawable.load02)

            layoutView.setOnClickListener {



                WebIntentFactory.create(true).run {
                    this.setTitle(bean.title)
                    this.setUrl(bean.content)
                    this.setType(DisabuseType.tabType())

                    // The user name is only added when a contact is set. Even then, contact?.name
                    // can still pass null if the contact has no name.
                    if (contact != null) {
                        this.setUserName(contact?.name)
                    }

                    val params = this
                    WebBrowserActivity.goBrowser(mContext, params)
                }

                // The stat event fires after the browser launch, using the same content that
                // served as the URL.
                StatHelper.StatHelperHolder.getInstance().onEvent(mContext, ZiweiEventKeys.tabKey(), bean.content)
            }
        }


    }

}
