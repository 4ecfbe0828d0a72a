/*
 * Fills each guide row of the base adapter's layout with its item's icon resource and title; taps
 * go through the base adapter's listener.
 */
package com.velviria.ziweidoushu.bazipaipan.ui.adapter

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.velviria.ziweidoushu.bazipaipan.R
import com.velviria.ziweidoushu.bazipaipan.bean.GuideItem

/** The analysis pages' guide grid: each other analysis with its icon. */
class PersonAnalyzeGuideAdapter(context: Context?, items: List<GuideItem>) :
    BaseRvRainAdapter<GuideItem>(context, items, R.layout.bazi_person_analyze_guide_item) {

    /**
     * Both views are looked up on every bind, because the base holder caches none.
     */
    override fun bind(view: View, item: GuideItem, position: Int) {
        view.findViewById<ImageView>(R.id.bazi_person_analyze_guide_icon).setImageResource(item.iconRes)
        view.findViewById<TextView>(R.id.bazi_person_analyze_guide_title).text = item.title
    }
}
