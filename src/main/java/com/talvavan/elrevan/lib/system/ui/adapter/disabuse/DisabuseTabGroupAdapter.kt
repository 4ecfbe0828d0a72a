/*
 * Fills a single vlayout row with a nested RecyclerView whose content comes from a
 * DisabuseTabAdapter. The holder builds its own VirtualLayoutManager and DelegateAdapter on the
 * first bind and keeps them. Every later bind only pushes the contact, when one is held, and this
 * adapter's items into the inner adapter. The outer list therefore sees one row however many items
 * there are.
 */
package com.talvavan.elrevan.lib.system.ui.adapter.disabuse

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import calravio.talvavan.com.lib.model.CalraVioEntity
import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.VirtualLayoutManager
import com.alibaba.android.vlayout.layout.LinearLayoutHelper
import com.talvavan.elrevan.lib.system.ui.adapter.base.BaseVLayoutAdapter
import oms.mmc.fortunetelling.fate.elrevan2014.library.R
import oms.mmc.fortunetelling.independent.elrevan.bean.ElrevanContact

class DisabuseTabGroupAdapter(val context: Context, private val viewType: Int) :
    BaseVLayoutAdapter<CalraVioEntity.MaterialBean, DisabuseTabGroupAdapter.ViewHolder>() {
    /**
     * Only read in bind. A null value is not forwarded, so it never overwrites a contact the inner
     * adapter already has.
     */
    private var contact: ElrevanContact? = null

    /**
     * Always one row, because every item is drawn by the nested list inside it rather than as
     * separate rows here.
     */
    override fun getItemCount(): Int {
        return 1
    }

    override fun resolveViewType(position: Int): Int {
        return viewType
    }

    override fun buildLayoutHelper(): LayoutHelper {
        val layoutHelper = LinearLayoutHelper()
        layoutHelper.paddingLeft = context.resources.getDimension(R.dimen.elrevan_home_jiehuo_padding_left).toInt()
        layoutHelper.paddingRight = context.resources.getDimension(R.dimen.elrevan_home_jiehuo_padding_right).toInt()
        layoutHelper.bgColor = ContextCompat.getColor(context, R.color.elrevan_common)
        return layoutHelper
    }

    override fun bindItem(holder: ViewHolder?, position: Int) {
        holder?.bind()
    }

    override fun createItemViewHolder(parent: ViewGroup?, itemViewType: Int): ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.layout_tab_group, parent, false)
        return ViewHolder(view)
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private var layoutManager: VirtualLayoutManager? = null
        private var delegateAdapter: DelegateAdapter? = null
        private var tabAdapter: DisabuseTabAdapter? = null
        private val recyclerView: RecyclerView = itemView.findViewById(R.id.ry_list)

        fun bind() {
            // A null layout manager marks a holder that has not been set up yet. The inner adapter
            // chain is therefore created once per holder and reused when the row is rebound.
            if (layoutManager == null) {
                layoutManager = VirtualLayoutManager(context)
                delegateAdapter = DelegateAdapter(layoutManager, true)
                tabAdapter = DisabuseTabAdapter(
                    context,
                    0
                )
                delegateAdapter?.addAdapter(tabAdapter)
                recyclerView.layoutManager = layoutManager
                recyclerView.adapter = delegateAdapter
            }
            if (null != contact) {
                tabAdapter?.contact = contact
            }
            // Runs on every bind, so the inner adapter gets the current items each time the row is
            // rebound.
            tabAdapter?.setItems(items)
        }
    }
}
