/*
 * Subclasses give only the row layout and bind. The base inflates every row from that layout,
 * fills it through bind and sends taps to the listener set by setAdapterItemOnClickListener.
 */
package com.velviria.ziweidoushu.bazipaipan.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import listener.OnAdapterItemClickListener

/** A list adapter of [items] in the item layout [itemLayout]; [bind] fills a row, a tap goes to the item click listener. */
abstract class BaseRvRainAdapter<T>(protected val context: Context?, protected val items: List<T>, private val itemLayout: Int) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var itemClickListener: OnAdapterItemClickListener? = null

    fun setAdapterItemOnClickListener(listener: OnAdapterItemClickListener) {
        itemClickListener = listener
    }

    abstract fun bind(view: View, item: T, position: Int)

    /**
     * The holder caches no views, so bind must look them up on every call.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(itemLayout, parent, false)) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        bind(holder.itemView, items[position], position)
        // The position is read when the row is tapped, not when it is bound, so a row that has
        // moved since binding reports where it is now.
        holder.itemView.setOnClickListener { itemClickListener?.onItemClick(it, holder.bindingAdapterPosition) }
    }

    override fun getItemCount() = items.size
}
