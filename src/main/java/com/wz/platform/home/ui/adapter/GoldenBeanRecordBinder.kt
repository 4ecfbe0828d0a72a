/*
 * Fills the golden bean record row with the record's title, its creation time, and an amount that
 * starts with a sign taken from the record's action.
 */
package com.wz.platform.home.ui.adapter

import android.content.Context
import android.widget.TextView
import com.wz.platform.home.R
import com.wz.platform.home.bean.GoldenBeanRecordInfo
import oms.mmc.fast.multitype.RViewHolder
import binder.ItemBinder

/** 金豆记录 */
internal class GoldenBeanRecordBinder(private val context: Context) :
    ItemBinder<GoldenBeanRecordInfo>() {

    override fun getLayoutId() = R.layout.item_golden_bean_record

    override fun bind(holder: RViewHolder, item: GoldenBeanRecordInfo) {
        (holder.getView(R.id.tvTitle) as TextView).setText(item.title)
        (holder.getView(R.id.tvTime) as TextView).setText(item.created_at)
        // An action of "add" shows a plus sign and "sub" shows a minus sign. Any other value
        // leaves the number with no sign. For example, action "sub" with nums 30 is shown as
        // "-30".
        val actionStr = when (item.action) {
            "add" -> "+"
            "sub" -> "-"
            else -> ""
        }
        (holder.getView(R.id.tvGoldenBeanNumber) as TextView).setText(actionStr + item.nums)
    }

}
