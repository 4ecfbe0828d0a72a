/*
 * Fills a RecyclerView with the store's one-time products for the chart page and sends row taps to
 * a listener. with wraps the list, and load queries Play for the details of the PRODUCTS ids as
 * in-app items. Each product becomes a text row of its name and price. On the UI thread, the list
 * then gets a fresh layout manager and a plain text adapter.
 */
package product

import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import googlepay.GooglePayManager
import listener.OnAdapterItemClickListener

/** The chart page's products: the store's BaZi products, each with its name and price; a tap goes to the listener. */
class ProductListHelper private constructor(private val list: RecyclerView) {

    fun load(activity: Activity?, listener: OnAdapterItemClickListener?) {
        activity ?: return
        // Views are touched only inside runOnUiThread below, whatever thread this callback runs
        // on.
        GooglePayManager.getInstance().queryProductDetails(activity, PRODUCTS, "inapp") { _, details ->
            val rows = details.filterNotNull().map { "${it.name}  ${it.oneTimePurchaseOfferDetails?.formattedPrice.orEmpty()}" }
            activity.runOnUiThread {
                list.layoutManager = LinearLayoutManager(activity)
                list.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
                    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = object : RecyclerView.ViewHolder(
                        LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_1, parent, false)) {}

                    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                        (holder.itemView as TextView).text = rows[position]
                        // The position is read when the row is tapped, so it can be NO_POSITION
                        // (-1) if the row has just been removed.
                        holder.itemView.setOnClickListener { listener?.onItemClick(it, holder.bindingAdapterPosition) }
                    }

                    override fun getItemCount() = rows.size
                }
            }
        }
    }

    companion object {
        private val PRODUCTS = listOf("bazi_paipan_all")

        @JvmStatic
        fun with(list: RecyclerView) = ProductListHelper(list)
    }
}
