/*
 * Lists the rooms' 宜忌布局 entries as plain comma-separated strings. setItems replaces the whole list
 * and redraws it. Each bind splits its entry and fills the name, text and icon views of
 * drasavan_item_yiji_buju.
 */
package com.wz.platform.compass.modules.drasavan.adapter

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.wz.platform.compass.R

/** The rooms' fit (宜忌布局) under the camera compass: each entry is "name,code,text,icon" (icon: a drawable's name). */
class JiajvYiJiBujuAdapter(private val activity: Activity) : RecyclerView.Adapter<JiajvYiJiBujuAdapter.Holder>() {

    private val items = ArrayList<String>()

    class Holder(view: View) : RecyclerView.ViewHolder(view)

    fun setItems(list: List<String>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(activity).inflate(R.layout.drasavan_item_yiji_buju, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        // For an entry such as "卧室,2,宜安静,ic_bed", the name is 卧室, the text is 宜安静 and the icon is
        // ic_bed, while the second field is not shown. A comma inside the text would shift the
        // icon name, and getOrNull turns a missing field into null, which leaves that text empty
        // instead of throwing.
        val fields = items[position].split(",")
        val view = holder.itemView
        view.findViewById<TextView>(R.id.vYiJiName).text = fields.getOrNull(0)
        view.findViewById<TextView>(R.id.vYiJiText).text = fields.getOrNull(2)
        // getIdentifier returns 0 when no drawable has that name.
        val icon = activity.resources.getIdentifier(fields.getOrNull(3), "drawable", activity.packageName)
        view.findViewById<ImageView>(R.id.vYiJiIcon).setImageResource(icon)
    }
}
