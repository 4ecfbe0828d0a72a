/*
 * Bottom sheet that lets the user pick one year from an inclusive range on a wheel and passes the
 * choice to a callback. onCreate builds the year list, wires the confirm button, attaches the
 * adapter and preselects a year. The list is shared by the adapter and the click handler, so a
 * wheel position is also a list index.
 */
package com.wz.platform.bazi.ui.dialog

import android.content.Context
import android.widget.TextView
import com.lxj.xpopup.core.BottomPopupView
import com.wz.platform.bazi.R
import oms.mmc.widget.WheelView

/**
 * 选择年份的弹窗
 */
class BaZiFortuneYearSelectDialog(
    context: Context,
    private val startYear: Int,
    private val endYear: Int,
    private val selectedYear: Int,
    private val confirmCallback: (Int) -> Unit,
) : BottomPopupView(context) {

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_bazi_fortune_year_select
    }

    override fun onCreate() {
        super.onCreate()
        val yearList = ArrayList<Int>()
        // The range includes both ends, so 2020..2022 gives three items; if startYear exceeds
        // endYear the list is empty and confirm only dismisses.
        for (i in startYear..endYear) {
            yearList.add(i)
        }
        val wheelView: WheelView = findViewById(R.id.ElreVanYearSelectWheel)
        val tvConfirm: TextView = findViewById(R.id.ElreVanYearSelectTvConfirm)
        tvConfirm.setOnClickListener {
            val size = yearList.size
            val currentItem = wheelView.currentItem
            // An out-of-range position skips the callback, but the sheet still dismisses.
            if (currentItem in 0..<size) {
                val year = yearList.get(wheelView.currentItem)
                confirmCallback.invoke(year)
            }
            // 关闭弹窗
            dismiss()
        }
        val yearWheelAdapter = YearWheelAdapter(yearList, context)
        yearWheelAdapter.setTextSize(15)
        wheelView.viewAdapter = yearWheelAdapter

        // A selectedYear outside the range gives -1, so the wheel keeps its default position.
        val indexOf = yearList.indexOf(selectedYear)
        if (indexOf in 0..<yearList.size) {
            wheelView.currentItem = indexOf
        }
    }
}
