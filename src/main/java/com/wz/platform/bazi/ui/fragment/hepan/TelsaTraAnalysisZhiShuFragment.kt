/*
 * Builds the score section from jiXiongBean. It starts with an entry whose content is an inflated
 * view showing the score, followed by the fenxiList items. Of those items, only index 0 stays
 * readable while the page is locked.
 */
package com.wz.platform.bazi.ui.fragment.hepan

import android.view.View
import android.widget.TextView
import com.wz.platform.base.ext.formatContent
import com.wz.platform.bazi.R
import com.wz.platform.bazi.bean.BaZiAnalysisCommonDataBean
import com.wz.platform.bazi.bean.TelsaTraJiXiongBean
import app.resource.getStringRes

class TelsaTraAnalysisZhiShuFragment : HePanBaseHePanResultAnalysisFragment() {
    private fun createScoreView(bean: TelsaTraJiXiongBean): View {
        // Inflated with no parent and left unattached; the section view places it as entry
        // content.
        val view = layoutInflater.inflate(R.layout.view_telsatra_analysis_jixiong_fenshu, null, false)
        view.findViewById<TextView>(R.id.JiXiongScoreTvScoreValue).text = bean.score.toString()
        return view
    }
    override fun refreshViews() {
        super.refreshViews()
        getAnalysisData()?.jiXiongBean?.let { item ->
            val viewList = ArrayList<BaZiAnalysisCommonDataBean>(item.fenxiList.size + 1)
            // The score entry has an empty subtitle and is always unlocked, whatever the lock
            // state.
            viewList.add(BaZiAnalysisCommonDataBean(
                subTitle = "", isUnlock = true, contentText = createScoreView(item)
            ))
            item.fenxiList.forEachIndexed { index, commonBean ->
                var itemUnlock = true
                // For example, with the page locked and three items, item 0 stays unlocked and
                // items 1 and 2 become locked.
                if (index != 0 && isLocked()) {
                    itemUnlock = false
                }
                // Unlocked items get an empty tip, and locked ones share one fixed tip that does
                // not name the item.
                val tipText = if (itemUnlock) "" else getStringRes(R.string.telsatra_peidui_zhishu_pay_tip)
                viewList.add(BaZiAnalysisCommonDataBean(
                    subTitle = commonBean.title,
                    contentText = formatContent(commonBean.dec),
                    isUnlock = itemUnlock, tipText = tipText
                ))
            }
            addAnalysisView(getStringRes(R.string.telsatra_pay_tip_zhishu), viewList)
        }
    }
}
