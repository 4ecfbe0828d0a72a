/*
 * Binds payment channel models into list rows that show a name, a description, an icon and a
 * checkbox. The binder keeps one selected channel. A row click stores that channel, redraws the
 * whole list so every row's checkbox is checked again against the new choice, and then reports the
 * choice through the callback.
 */
package pay.ui

import android.app.Activity
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import com.talvavan.pay.model.PayChannelModel
import com.wz.platform.base.R
import oms.mmc.fast.multitype.RViewHolder
import binder.ItemBinder
import image.ImageLoader

// 支付方式Adapter
class PayChannelAdapter(
    private val activity: Activity,
    private val chooseChannelCallback: (channel: PayChannelModel) -> Unit
) : ItemBinder<PayChannelModel>() {

    /**
     * 选中的支付渠道模型
     */
    private var selectedChannel: PayChannelModel? = null

    override fun getLayoutId(): Int {
        return R.layout.item_common_pay_pay_way
    }

    override fun onBindViewHolder(holder: RViewHolder, item: PayChannelModel) {
        val ivIcon = holder.getView<ImageView>(R.id.CommonPayWayItem_ivIcon)
        val tvName = holder.getView<TextView>(R.id.CommonPayWayItem_tvName)
        val tvIntroduce = holder.getView<TextView>(R.id.CommonPayWayItem_tvIntroduce)
        val checkBox = holder.getView<CheckBox>(R.id.CommonPayWayItem_checkBox)
        tvName.text = item.name
        tvIntroduce.text = item.description
        ImageLoader.instance.load(activity, item.iconUrl, ivIcon, R.drawable.base_common_place_holder)
        // 更新选中的item
        checkBox.isChecked = false
        selectedChannel?.let {
            // The match is by id, so a different object with the same id still shows as checked.
            if (it.id == item.id)
                checkBox.isChecked = true
        }
        holder.itemView.setOnClickListener { onItemClick(item, it) }
    }

    private fun onItemClick(item: PayChannelModel, view: View) {
        selectedChannel = item
        // The redraw happens before the callback, so the list already shows the new choice when
        // the caller runs.
        adapter.notifyDataSetChanged()
        chooseChannelCallback.invoke(item)
    }

    /**
     * 设置选中的支付渠道
     */
    fun setSelectedChannel(channel: PayChannelModel?) {
        // This only stores the value and does not redraw, so rows that are already bound keep
        // their old checkbox until the list refreshes.
        selectedChannel = channel
    }
}
