/*
 * A five-column grid of action cells, shown as a panel and sized from the keyboard height. It
 * starts with two default actions, and updateItems swaps in five when bean.userIsTeacher() returns
 * true. A tap on any cell reports the cell's position through the callback set with
 * setActionCallBack, so callers tell actions apart by their index in items. Visibility changes
 * resize the panel, and reset hides it through a posted runnable.
 */
package com.velviria.chatroom.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.drakeet.multitype.ItemViewBinder
import com.drakeet.multitype.MultiTypeAdapter
import com.velviria.chatroom.R
import com.velviria.chatroom.code.ui.teainfo.model.TeaConsultInfoResult
import com.velviria.chatroom.util.DisplayUtils
import com.velviria.chatroom.util.KeyboardHeightHelper
import com.velviria.chatroom.util.keyboard.PanelHeightProvider

import app.resource.setOnClickLambda

class CMorePanel : FrameLayout, PanelHeightProvider {

    /**
     * This list is passed to the adapter when the adapter is created, and every change to it is
     * followed by notifyDataSetChanged.
     */
    private val items by lazy { ArrayList<Any>() }

    private val layoutManager by lazy {
        GridLayoutManager(context, 5)
    }

    private val adapter by lazy {
        MultiTypeAdapter(items)
    }

    /**
     * The callback receives the tapped position, and taps are ignored while it is null.
     */
    private var callback: ((Int) -> Unit)? = null

    private val hideRunnable = Runnable { visibility = View.GONE }

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        LayoutInflater.from(context).inflate(R.layout.chat_room_layout_more_panel, this, true)
        initViews()
    }

    private fun initViews() {
        // Registering first means MoreItem rows already have a binder when the default items are
        // notified.
        initRecyclerView()
        loadDefaultItems()
    }

    private fun loadDefaultItems() {
        items.clear()
        items.add(MoreItem("图片", R.drawable.chat_ic_bottom_panel_picture_gallery))
        items.add(MoreItem("拍照", R.drawable.chat_ic_bottom_panel_take_picture))
        adapter.notifyDataSetChanged()
    }

    private fun initRecyclerView() {
        // The lambda reads callback at tap time, so setActionCallBack can be called or replaced
        // after the grid is built.
        adapter.register(MoreItem::class.java, MorePanelViewBinder {
            callback?.invoke(it)
        })

        val recyclerView = findViewById<RecyclerView>(R.id.recycler_view)
        recyclerView.layoutManager = layoutManager
        recyclerView.adapter = adapter
    }

    override fun getPanelHeight(): Int {
        // The height is the keyboard height less 56 dp, floored at 0. With a 900 px keyboard at 3x
        // density (168 px), the panel is 732 px. With no measured keyboard it is 0.
        val keyboardHeight = KeyboardHeightHelper.getKeyboardHeight(rootView)
        return (keyboardHeight - DisplayUtils.dpToPx(context, 56F)).coerceAtLeast(0)
    }

    fun updateItems(bean: TeaConsultInfoResult?) {
        // A null result, or a result whose user is not a teacher, leaves the current items in
        // place.
        bean ?: return
        if(bean.userIsTeacher()) { // 大师需要显示的东西
            // The list is rebuilt rather than appended to, so repeated calls never duplicate
            // entries. Positions 0 and 1 match the defaults, so those two indices mean the same
            // action either way.
            items.clear()
            items.add(MoreItem("图片", R.drawable.chat_ic_bottom_panel_picture_gallery))
            items.add(MoreItem("拍照", R.drawable.chat_ic_bottom_panel_take_picture))
            items.add(MoreItem("发送服务", R.drawable.chat_ic_bottom_panel_send_server))
            items.add(MoreItem("查看八字", R.drawable.chat_ic_bottom_panel_check_bazi))
            items.add(MoreItem("查看紫微", R.drawable.chat_ic_bottom_panel_check_elrevan))
            adapter.notifyDataSetChanged()
        }
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)

        val params = layoutParams
        params.width = ViewGroup.LayoutParams.MATCH_PARENT
        params.height = getPanelHeight()
        layoutParams = params
    }

    override fun reset() {
        postDelayed(hideRunnable, 0L)
    }

    fun setActionCallBack(action: ((Int) -> Unit)?) {
        callback = action
    }

    class MoreItem(val name: String, val imageRes: Int, private val imageUrl: String = "")

    class MorePanelViewBinder(val listener: ((Int) -> Unit)?) : ItemViewBinder<MoreItem, MorePanelViewBinder.ViewHolder>() {

        override fun onBindViewHolder(holder: ViewHolder, item: MoreItem) {
            holder.cover.setImageResource(item.imageRes)
            holder.nameView.text = item.name

            holder.itemView.setOnClickLambda {
                // layoutPosition is read at click time rather than bind time, so it reflects the
                // item's current place in the list.
                listener?.invoke(holder.layoutPosition)
            }
        }

        override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
            return ViewHolder(inflater.inflate(R.layout.chat_room_more_panel_item_layout, parent, false))
        }

        class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            val cover: ImageView = itemView.findViewById(R.id.cover)
            val nameView: TextView = itemView.findViewById(R.id.name)
        }
    }
}
