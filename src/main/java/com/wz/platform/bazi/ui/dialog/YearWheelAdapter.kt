/*
 * Supplies a list of integers to the wheel widget, one row per element, each shown as its decimal
 * text.
 */
package com.wz.platform.bazi.ui.dialog

import android.content.Context
import oms.mmc.widget.wheel.WheelTextAdapter

class YearWheelAdapter(
    private val list: ArrayList<Int>,
    context: Context
) : WheelTextAdapter(context) {
    override fun getItemCount(): Int {
        return list.size
    }

    override fun getItemText(position: Int): CharSequence {
        return list[position].toString()
    }
}
