/*
 * Shows the saved relation archives (pairs of archives) from ContactArchiveManager, opens a tapped
 * one in the chart service chosen by the "fromType" argument, and offers a manage mode for
 * deleting several at once. initView connects the RelationArchiveAdapter to a RAdapter and the
 * click handlers, and onLazyInitView loads the list. The top-bar text switches manage mode on and
 * off. Deleting takes the adapter's getItems result, asks for confirmation in a dialog, and calls
 * the manager's deleteRelationArchives. Its completion callback then leaves manage mode, reloads
 * the list and hides the loading state.
 */
package com.wz.platform.archive.ui.fragment

import android.os.Bundle
import android.view.View
import android.widget.TextView
import app.archive.ContactArchiveManager
import app.archive2.RelationArchiveAdapter
import app.pay.ToastHelper
import app.resource.SpanUtils
import com.wz.platform.archive.R
import com.wz.platform.archive.bean.RelationArchive
import com.wz.platform.archive.databinding.FragmentArchiveListBinding
import com.wz.platform.archive.ui.dialog.ArchiveDeleteConfirmDialog
import com.wz.platform.base.ui.fragment.BaseLoadingFastFragment
import oms.mmc.fast.multitype.RAdapter
import service.hub.ServiceHub

class HePanArchiveListFragment : BaseLoadingFastFragment<FragmentArchiveListBinding>(),
    View.OnClickListener {
    /**
     * Assigned in initView, so every use before that goes through a safe call and does nothing.
     */
    private var archiveAdapter: RelationArchiveAdapter? = null
    /**
     * Changed only by enterEditMode and exitEditMode, which keep it in step with the manage layout
     * and the top-bar text.
     */
    private var isEditMode = false
    private var manageTextView: TextView? = null //管理的text
    private val multiTypeAdapter = RAdapter()
    /**
     * The same list object is passed to multiTypeAdapter on every refresh; it is cleared and
     * refilled rather than replaced.
     */
    private val archiveList = ArrayList<RelationArchive>()

    private val binding get() = viewBinding

    override fun createViewBinding(): FragmentArchiveListBinding {
        return FragmentArchiveListBinding.inflate(layoutInflater)
    }

    override fun initView() {
        val adapter = RelationArchiveAdapter(_mActivity) { archive ->
            openArchive(archive)
        }.also { archiveAdapter = it }
        binding.btnFilter.visibility = View.GONE
        binding.apply {
            multiTypeAdapter.register(RelationArchive::class.java, adapter)
            recyclerView.adapter = multiTypeAdapter
            btnDelete.setOnClickListener(this@HePanArchiveListFragment)
            btnCancel.setOnClickListener(this@HePanArchiveListFragment)
            cbSelectAll.setOnCheckedChangeListener { _, isChecked ->
                if (isChecked) {
                    archiveAdapter?.reloadItems()
                } else {
                    archiveAdapter?.clearItems()
                }
            }
            //管理设置点击
            manageTextView = topBar.addRightText(SpanUtils.getStringRes(R.string.archive_list_manager)) {
                if (isEditMode) exitEditMode() else enterEditMode()
            }
        }
    }

    override fun onLazyInitView(savedInstanceState: Bundle?) {
        super.onLazyInitView(savedInstanceState)
        refreshList()
    }

    /**去到指定的档案*/
    private fun openArchive(archive: RelationArchive) {
        // A missing argument counts as "bazi_hepan". A value matching none of the three branches
        // makes a tap do nothing, as does a null service in any branch.
        val fromType = arguments?.getString("fromType") ?: "bazi_hepan"
        if ("bazi_hepan" == fromType) {
            ServiceHub.instance.baZiPanService?.openBaZiPan(
                context = _mActivity,
                recordId = archive.recordId ?: "",
                leftArchive = archive.archive1,
                rightArchive = archive.archive2,
                openHePan = true,
            )
        } else if ("bazi_telsatra" == fromType) {
            // "bazi_telsatra" opens the same chart as hepan with the same data, but with openHePan
            // false.
            ServiceHub.instance.baZiPanService?.openBaZiPan(
                context = _mActivity,
                recordId = archive.recordId ?: "",
                leftArchive = archive.archive1,
                rightArchive = archive.archive2,
                openHePan = false,
            )
        } else if ("elrevan_hepan" == fromType) {
            // This is the only branch that also passes the relation field; a null recordId becomes
            // "" here as in the other branches.
            ServiceHub.instance.elreVanService?.openElreVan(
                context = _mActivity,
                recordId = archive.recordId ?: "",
                relation = archive.relation,
                leftArchive = archive.archive1,
                rightArchive = archive.archive2
            )
        }
    }

    private fun onDeleteClick() {
        // A null adapter counts as an empty selection, so the tip toast is shown instead of the
        // dialog.
        val list = archiveAdapter?.getItems() ?: ArrayList()
        if (list.isEmpty()) {
            ToastHelper.showToastRes(context, R.string.archive_list_delete_empty_tip)
        } else {
            showDeleteConfirm(list)
        }
    }

    private fun showDeleteConfirm(list: List<RelationArchive>) {
        // performDelete is reached only through the dialog's confirm callback.
        ArchiveDeleteConfirmDialog(_mActivity) {
            performDelete(list)
        }.show()
    }

    private fun performDelete(list: List<RelationArchive>) {
        // The loading state stays on until onDeleteFinished runs from the manager's completion
        // callback.
        showLoading()
        ContactArchiveManager.getInstance().deleteRelationArchives(list) {
            onDeleteFinished()
        }
    }

    private fun onDeleteFinished() {
        exitEditMode()
        refreshList()
        hideLoading()
    }

    private fun refreshList() {
        // The manager's list is copied in on every call. When it is null or empty, the adapter
        // gets an empty list and the status view shows its empty state.
        archiveList.clear()
        val list = ContactArchiveManager.getInstance().relationArchives
        if (!list.isNullOrEmpty()) {
            archiveList.addAll(list)
        }
        multiTypeAdapter.refreshList(archiveList, null)
        multiTypeAdapter.notifyItemRangeChanged(0, archiveList.size)

        if (list.isNullOrEmpty()) {
            binding.statusView.showEmpty()
        } else {
            binding.statusView.showContent()
        }
    }

    /**
     * 进入编辑模式
     */
    fun enterEditMode() {
        isEditMode = true
        binding.layoutManage.visibility = View.VISIBLE
        archiveAdapter?.enterManageMode()
        //修改成完成
        manageTextView?.text = SpanUtils.getStringRes(R.string.archive_list_done)
    }

    /**
     * 退出编辑模式
     */
    fun exitEditMode() {
        isEditMode = false
        binding.layoutManage.visibility = View.GONE
        archiveAdapter?.exitManageMode()
        //修改成管理
        manageTextView?.text = SpanUtils.getStringRes(R.string.archive_list_manager)
    }

    override fun onClick(v: View?) {
        if (v === binding.btnDelete) {
            onDeleteClick()
        } else if (v === binding.btnCancel) {
            exitEditMode()
        }
    }

    /**
     * Leaving visibility always drops manage mode, so the screen comes back in normal mode.
     */
    override fun onSupportInvisible() {
        super.onSupportInvisible()
        exitEditMode()
    }
}
