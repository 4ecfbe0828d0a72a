/*
 * Shows a centred popup that explains a list of analysis entries, each holding a title and titled
 * description blocks. onCreate binds the layout, puts a ComposeView into b and picks the starting
 * view from the entry count. With several entries the adapter lists their titles, and tapping a
 * row stores that entry in selectedItem and switches to the detail view. The Compose content and
 * the detail heading both read selectedItem, which links the list to the detail text. Callers
 * construct the dialog with its data and then call showAnalysisPopup.
 */
package com.wz.platform.bazi.ui.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import com.lxj.xpopup.core.CenterPopupView
import com.wz.platform.base.ext.toDisplayText
import com.wz.platform.bazi.R
import com.wz.platform.base.R as BaseR
import com.wz.platform.bazi.bean.CommonTitleAndDecListBean
import com.wz.platform.bazi.bean.PaiPanShenShaAnalysisSingleBean
import com.wz.platform.bazi.databinding.DialogPanInfoAnalysisBinding
import com.lxj.xpopup.XPopup
import oms.mmc.compose.fast.ext.observeAsValue

class PanInfoAnalysisDialog(
    context: Context,
    private val analysisData: List<PaiPanShenShaAnalysisSingleBean>
) : CenterPopupView(context) {
    private lateinit var viewBinding: DialogPanInfoAnalysisBinding
    private lateinit var composeView: ComposeView
    private var adapter: ShenShaListAdapter? = null
    /**
     * Holds the entry whose descriptions are drawn; null means nothing is selected, which
     * renderAnalysisList shows as the empty-analysis text.
     */
    private val selectedItem = MutableLiveData<PaiPanShenShaAnalysisSingleBean?>()
    /**
     * Filled from analysisData in the same order, so titles[i] and analysisData[i] describe the
     * same entry. It stays empty with fewer than two entries, leaving the list with no rows.
     */
    private val titles = ArrayList<String>()

    @Composable
    private fun renderAnalysisItem(modifier: Modifier, bean: CommonTitleAndDecListBean) {
        Column(
            modifier = modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // A null title renders as an empty string instead of failing.
            Text(
                modifier = Modifier
                    .padding(top = 5.dp),
                text = bean.title ?: "",
                color = colorResource(BaseR.color.base_theme_color_paid),
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold,
            )
            Text(
                modifier = Modifier
                    .padding(top = 6.dp),
                text = bean.dec.joinToString("\n").toDisplayText(),
                color = colorResource(BaseR.color.black),
                fontSize = 15.sp,
                lineHeight = 21.sp,
            )
        }
    }

    @Composable
    private fun renderAnalysisList(modifier: Modifier) {
        // Read here so the column below reflects whichever entry is stored in selectedItem.
        val bean = selectedItem.observeAsValue()
        Column(
            modifier = modifier
                .padding(start = 10.dp, top = 10.dp, end = 10.dp)
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            if (bean != null) {
                // Each description block of the selected entry becomes one title-and-text item,
                // all stacked in a single scrollable column.
                bean.dec.forEach {
                    renderAnalysisItem(Modifier.fillMaxWidth(), it)
                }
            } else {
                // Shown when no entry is selected, which onCreate sets when analysisData is empty.
                Text(
                    modifier = Modifier,
                    text = stringResource(R.string.pan_info_analysis_dialog_empty_analysis),
                    color = colorResource(BaseR.color.black),
                    fontSize = 15.sp,
                )
            }
        }
    }

    private fun initAdapter() {
        adapter = ShenShaListAdapter()
        // Must run after viewBinding is assigned in onCreate, since reading a lateinit property
        // earlier throws.
        viewBinding.e.adapter = adapter
    }

    private fun showDetailView() {
        viewBinding.e.visibility = View.GONE
        viewBinding.b.visibility = View.VISIBLE
        // c is only made visible when there is a list to return to, and its click listener calls
        // showListView; with zero or one entry it keeps the visibility the layout gives it.
        if (analysisData.size > 1) {
            viewBinding.c.visibility = View.VISIBLE
        }
        // The heading shows the selected entry's title, or is cleared when nothing is selected.
        viewBinding.f.text = selectedItem.value?.title
    }

    private fun showListView() {
        // Restores the list heading that showDetailView replaced with an entry title.
        viewBinding.f.setText(R.string.pan_info_analysis_dialog_go_analysis_title)
        viewBinding.e.visibility = View.VISIBLE
        viewBinding.b.visibility = View.GONE
        if (analysisData.size > 1) {
            viewBinding.c.visibility = View.GONE
        }
    }

    override fun onCreate() {
        super.onCreate()
        // Binding comes first because every later step, including initAdapter, reads viewBinding.
        viewBinding = DialogPanInfoAnalysisBinding.bind(popupImplView)
        initAdapter()
        viewBinding.d.setOnClickListener { dismiss() }
        viewBinding.c.setOnClickListener { showListView() }
        composeView = ComposeView(context)
        composeView.setContent {
            renderAnalysisList(Modifier.fillMaxSize())
        }
        // -1 for width and height is MATCH_PARENT, so the Compose content fills b.
        viewBinding.b.addView(composeView, ViewGroup.LayoutParams(-1, -1))
        // Zero or one entry goes straight to the detail view; several entries show a list to pick from.
        if (analysisData.isEmpty()) {
            selectedItem.value = null
            showDetailView()
        } else if (analysisData.size == 1) {
            selectedItem.value = analysisData[0]
            showDetailView()
        } else {
            showListView()
            // Titles are added after showListView, and notifyDataSetChanged then makes the list
            // show the new rows.
            titles.addAll(analysisData.map { it.title })
            adapter?.notifyDataSetChanged()
        }
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_pan_info_analysis
    }

    fun showAnalysisPopup() {
        // isDestroyOnDismiss(true) makes the popup be destroyed whenever it is dismissed,
        // including through the close handler set in onCreate.
        XPopup.Builder(context)
            .isDestroyOnDismiss(true).asCustom(this).show()
    }

    inner class ShenShaListAdapter : RecyclerView.Adapter<ShenShaItemViewHolder>() {
        private val inflater = LayoutInflater.from(context)

        override fun onBindViewHolder(holder: ShenShaItemViewHolder, position: Int) {
            // position indexes both titles and analysisData, relying on their shared order.
            holder.titleView.text = titles[position]
            // The listener is set on every bind so it captures the current position; a click swaps
            // to the detail view in place rather than opening another dialog.
            holder.itemView.setOnClickListener {
                selectedItem.value = analysisData[position]
                showDetailView()
            }
        }

        override fun getItemCount(): Int {
            return titles.size
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ShenShaItemViewHolder {
            return inflater.inflate(R.layout.item_pan_info_analysis_shen_list, parent, false)
                .run { ShenShaItemViewHolder(this) }
        }
    }

    inner class ShenShaItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * The row layout must contain a TextView with this id; otherwise findViewById returns null
         * and assigning it to this non-null field throws.
         */
        val titleView: TextView = itemView.findViewById(R.id.ItemPanInfoAnalysisTvValue)
    }
}
