/*
 * Shows a HePan result. initData reads the two contacts and the relation name from arguments and
 * passes them through HePanDataLoader. It then fills the two archive views and the report title,
 * and asks the view model for the analysis, which showAnalysis renders. The argument keys match
 * those written by the service that opens this screen. The analysis is drawn by inflating one row
 * per description item into two containers.
 */
package com.privira.hepan.ui.fragment

import android.view.View
import android.widget.TextView
import androidx.fragment.app.viewModels
import com.privira.hepan.R
import com.privira.hepan.bean.HePanData
import com.privira.hepan.databinding.FragmentHepanResultBinding
import com.privira.hepan.viewmodel.HePanResultViewModel
import app.resource.SpanUtils
import oms.mmc.fast.base.BaseFastFragment
import oms.mmc.fortunetelling.independent.elrevan.bean.ElrevanContact
import loader.HePanDataLoader

class HePanResultFragment : BaseFastFragment<FragmentHepanResultBinding>() {
    private val viewModel by viewModels<HePanResultViewModel>()
    private val binding get() = viewBinding
    /**
     * Called first in initData, before the loader callback fills the same views.
     */
    private fun clearViews() {
        binding.archiveYour.clear()
        binding.archiveOther.clear()
    }

    override fun initData() {
        super.initData()
        clearViews()
        // When load returns null, the elvis branch finishes the host activity instead of showing
        // the report.
        HePanDataLoader.load(
            arguments?.getSerializable("contactYour") as ElrevanContact?,
            arguments?.getSerializable("contactOther") as ElrevanContact?,
            arguments?.getString("relation")
        ) { contactYour, contactOther, relation ->
            binding.archiveYour.setArchiveInfo(contactYour)
            binding.archiveOther.setArchiveInfo(contactOther)
            binding.tvReportTitle.text =
                SpanUtils.getFormattedString(R.string.hepan_analysis_report_title, relation)
            // Runs inside the loader callback, so the request uses the same contacts and relation
            // shown above.
            viewModel.requestHePanResult(contactYour, contactOther, relation) {
                showAnalysis(it)
            }
        } ?: activity?.finish()
    }

    private fun showAnalysis(hePanData: HePanData) {
        // --- 1. 个性特点 ---
        binding.tvPersonalityTitle.text = hePanData.geXingTeDian.title

        val personalityLayout = binding.personalityLayout
        // Rows are appended one per item after whatever children the container already holds.
        hePanData.geXingTeDian.dec.forEach { item ->
            // 根据描述项动态创建子视图
            val itemView = View.inflate(personalityLayout.context, R.layout.hepan_view_analysis_content, null)
            // 填充标题和内容
            itemView.findViewById<TextView>(R.id.HePanResultAnalysis_tvTitle).text = item.title
            itemView.findViewById<TextView>(R.id.HePanResultAnalysis_tvContent).text = item.dec
            // 将子视图添加到布局中
            personalityLayout.addView(itemView)
        }
        binding.tvInteractionTitle.text = hePanData.huDongFenXi.title

        val interactionLayout = binding.interactionLayout
        hePanData.huDongFenXi.dec.forEach { item ->
            // 根据描述项动态创建子视图
            val itemView = View.inflate(interactionLayout.context, R.layout.hepan_view_analysis_content, null)
            // 填充标题和内容
            itemView.findViewById<TextView>(R.id.HePanResultAnalysis_tvTitle).text = item.title
            // Each interaction item's dec is a list of lines, each followed by a newline, e.g.
            // ["a","b"] becomes "a\nb\n"; personality items set dec directly.
            val contentBuilder = StringBuilder()
            for (itemDec in item.dec) {
                contentBuilder.append(itemDec).append("\n")
            }
            itemView.findViewById<TextView>(R.id.HePanResultAnalysis_tvContent).text = contentBuilder.toString()
            // 将子视图添加到布局中
            interactionLayout.addView(itemView)
        }
    }

    override fun createViewBinding(): FragmentHepanResultBinding {
        return FragmentHepanResultBinding.inflate(layoutInflater)
    }
}
