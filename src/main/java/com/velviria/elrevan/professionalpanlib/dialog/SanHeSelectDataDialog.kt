/*
 * Shows a bottom sheet holding a wheel of strings and reports the chosen index through
 * selectedCallback when confirm is tapped. setData stores the list and the preferred index, and it
 * can be called before or after the popup is built. refreshWheelView pushes the stored list into
 * the adapter in onCreate, on every show, and right away if the popup is already showing. The
 * adapter starts empty and removes newlines from each item's display text.
 */
package com.velviria.elrevan.professionalpanlib.dialog

import android.content.Context
import android.view.View
import android.widget.TextView
import com.lxj.xpopup.core.BottomPopupView
import com.velviria.elrevan.professionalpanlib.R
import oms.mmc.widget.WheelView
import oms.mmc.widget.wheel.ArrayWheelAdapter

class SanHeSelectDataDialog(context: Context) : BottomPopupView(context) {
    var selectedCallback: ((Int) -> Unit)? = null
    private var wheelView: WheelView? = null
    private var adapter: ArrayWheelAdapter<String>? = null
    private var selectedIndex = 0
    private var items: List<String>? = null

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_sanhe_select_data
    }

    override fun onCreate() {
        super.onCreate()
        initViews()
        refreshWheelView()
    }

    override fun onShow() {
        super.onShow()
        // 刷新数据
        refreshWheelView()
    }

    private fun initViews() {
        wheelView = findViewById(R.id.SanHeSelectTypeDialogWheelView)
        val wheelAdapter = SanHeDataAdapter(context, arrayOf())
        adapter = wheelAdapter
        wheelAdapter.setItemResource(R.layout.item_sanhe_data_select_dialog)
        wheelAdapter.setItemTextResource(R.id.ItemSanHeDataSelectTvText)
        wheelView?.viewAdapter = wheelAdapter


        val cancelView = findViewById<TextView>(R.id.SanHeSelectTypeDialogTvCancel)
        val confirmView = findViewById<TextView>(R.id.SanHeSelectTypeDialogTvConfirm)

        cancelView.setOnClickListener { view ->
            onCancelClick(view)
        }

        confirmView.setOnClickListener { view ->
            onConfirmClick(view)
        }
    }

    private fun onCancelClick(v: View) {
        this.dismiss()
    }

    private fun onConfirmClick(v: View) {
        notifySelection()
    }

    private fun notifySelection() {
        this.wheelView?.let { wheel ->
            // 关闭弹窗
            this.dismiss()
            // Storing the index lets the next refresh restore this position even if setData is not
            // called again.
            selectedIndex = wheel.currentItem
            selectedCallback?.invoke(selectedIndex)
        }
    }

    /**
     * If setData was never called, items is null and nothing changes. An index outside the list,
     * such as 5 for a 3-item list, updates the items but leaves the wheel at its current position.
     */
    private fun refreshWheelView() {
        // 刷新 wheel 数据并校正选中项
        items?.let { list ->
            // 通过自定义 Adapter 在取值时清洗换行符
            adapter?.setItems(list.toTypedArray())
            if (selectedIndex in list.indices) {
                wheelView?.currentItem = selectedIndex
            }
        }
    }

    fun setData(items: List<String>, selectedIndex: Int) {
        this.selectedIndex = selectedIndex
        this.items = items
        // 如果已显示则立即刷新
        if (this.m?.isShowing == true) {
            refreshWheelView()
        }
    }

    /** 自定义适配器：在取值时清洗换行符 */
    private class SanHeDataAdapter(
        context: Context,
        array: Array<String>
    ) : ArrayWheelAdapter<String>(context, array) {
        override fun getItemText(index: Int): CharSequence {
            // For example, an item "甲\n子" is shown as "甲子". The stored list itself is not changed.
            val superText = super.getItemText(index)
            // 去掉换行符，两行拼接为一行
            return superText?.toString()?.replace("\n", "") ?: superText
        }
    }

}
