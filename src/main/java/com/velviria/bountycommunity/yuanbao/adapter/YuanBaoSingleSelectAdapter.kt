/*
 * A RecyclerView adapter over a list of YuanBaoPayData that keeps one row selected, starting with
 * the first, and reports each tap through selectCallback. Selection is tracked by index and shown
 * through each item view's selected state, which the layout's drawables can style.
 */
package com.velviria.bountycommunity.yuanbao.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.velviria.bountycommunity.R
import com.velviria.bountycommunity.yuanbao.bean.YuanBaoPayData

/**
 * 充值适配器
 */
class YuanBaoSingleSelectAdapter(private var mDataList: List<YuanBaoPayData>, private var selectCallback: (yuanBaoPayData: YuanBaoPayData) -> Unit) : RecyclerView.Adapter<YuanBaoSingleSelectAdapter.MyViewHolder>() {

    /**
     * Row 0 counts as selected before any tap, and lastSelectedPosition holds -1 until the first
     * click.
     */
    private var selectedPosition = 0
    private var lastSelectedPosition = -1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_yuanbao_price_list, parent, false)
        return MyViewHolder(view)
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        holder.countView.text = mDataList[position].yuanbao_value.toString()
        holder.priceView.text = "售价${mDataList[position].yuanbao_price}元"
        // The selected flag is rewritten on every bind, so only the row at selectedPosition comes
        // out marked.
        holder.itemView.isSelected = holder.layoutPosition == selectedPosition
        holder.itemView.setOnClickListener {
            onItemClick(holder, position, it)
        }
    }

    override fun getItemCount(): Int {
        return mDataList.size
    }

    inner class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var countView: AppCompatTextView = itemView.findViewById(R.id.vYuanBaoCountTv)
        var priceView: AppCompatTextView = itemView.findViewById(R.id.vYuanBaoPriceValueTv)
    }

    /**
     * A tap marks the tapped row at once and moves the old index into lastSelectedPosition. Only
     * that old row is rebound through notifyItemChanged, which clears its flag. For example,
     * tapping row 2 while row 0 is selected rebinds row 0 and then passes mDataList[2] to the
     * callback.
     */
    private fun onItemClick(holder: MyViewHolder, position: Int, view: View?) {
        holder.itemView.isSelected = true
        lastSelectedPosition = selectedPosition
        selectedPosition = holder.layoutPosition
        notifyItemChanged(lastSelectedPosition)
        selectCallback(mDataList[position])
    }
}
