/*
 * Lays out four TextViews in a row, built once at construction. Each setter fills them through
 * setValues, which also records the fourth value as the remark a tap reports. The style setters
 * change only the look, and setShenSha changes only the flag passed to the click callback.
 */
package com.wz.platform.bazi.view

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import com.wz.platform.base.ext.displayText
import com.wz.platform.bazi.bean.HePanPanInfoCommonParamsBean

/**
 * One line of the 合盘 chart: a name, the first person's value, the second's and the remark; or a title line, the
 * relation line, the closing note. A tap hands the remark to the click callback (a 神煞 line's remark is a list).
 */
class HePanPanLineInfoView(context: Context) : LinearLayout(context) {
    private val cells = List(4) { index ->
        TextView(context).apply {
            gravity = Gravity.CENTER
            textSize = 14f
            setTextColor(Color.parseColor("#333333"))
            setPadding(8, 20, 8, 20)
            // The fourth cell has weight 2 against 1 for each of the others, so on a zero base
            // width it takes two fifths of the row.
            addView(this, LayoutParams(0, LayoutParams.WRAP_CONTENT, if (index == 3) 2f else 1f))
        }
    }
    private var isShenSha = false
    private var remark = ""

    init {
        orientation = HORIZONTAL
    }

    fun setValues(title: String, value1: String?, value2: String?, dec: String?) {
        val values = listOf(title, value1.orEmpty(), value2.orEmpty(), dec.orEmpty())
        cells.forEachIndexed { i, cell -> cell.text = values[i] }
        // The remark is the raw dec text, so title, relation and note lines report an empty
        // remark.
        remark = dec.orEmpty()
    }

    fun setContentBean(bean: HePanPanInfoCommonParamsBean) {
        val pair = bean.pair
        setValues(bean.title, pair.value1.displayText(), pair.value2.displayText(),
            pair.dec?.map { it?.let { item -> listOfNotNull(item.title).plus(item.dec).joinToString("：") } }.displayText())
    }

    fun setAsTitleLine(title: String) {
        setValues(title, "", "", "")
        cells[0].setTypeface(null, Typeface.BOLD)
        setBackgroundColor(Color.parseColor("#F5F5F5"))
    }

    fun setRelation(title: String, relation1: String?, relation2: String?) = setValues(title, relation1, relation2, "")

    fun setPanBottomTipContent(content: String) {
        setValues(content, "", "", "")
        // The other cells are GONE and take no space, so the first cell's weight fills the whole
        // row.
        cells.drop(1).forEach { it.visibility = GONE }
        cells[0].gravity = Gravity.START
        cells[0].textSize = 12f
    }

    fun setShenSha(shenSha: Boolean) {
        isShenSha = shenSha
    }

    fun setClickCallback(callback: (text: String, canClick: Boolean) -> Unit) {
        // remark and isShenSha are read at tap time, not when the listener is set, so later
        // setValues or setShenSha calls are reflected.
        setOnClickListener { callback(remark, isShenSha) }
    }

    fun showTopLine() {
        setBackgroundColor(Color.parseColor("#F5F5F5"))
    }

    fun showBottomLine() {
        setPadding(0, 0, 0, 20)
    }
}
