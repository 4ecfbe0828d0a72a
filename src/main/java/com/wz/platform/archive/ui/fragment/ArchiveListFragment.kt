/*
 * Shows the contact archives as a list and lets the user narrow it by group tab, search text and a
 * gender and SiZhu filter, all kept on ArchiveListViewModel. refreshList applies them by copying
 * the view model's filtered result into mArchives and pushing it to the RAdapter. A title-bar text
 * toggles manage mode: the list adapter tracks the selection, the select-all box fills or clears
 * it, and the delete button confirms and hands the selection to ContactArchiveManager. The
 * fragment registers with that manager as a refresh listener in onViewCreated and unregisters in
 * onDestroy, so each onRefresh call rebuilds the list. Remark edits go through a dialog and, on
 * success, update only the edited row.
 */
package com.wz.platform.archive.ui.fragment

import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.fragment.app.viewModels
import app.archive.ContactArchiveManager
import app.archive2.ArchiveSelectionAdapter
import app.archive2.ContactArchiveAdapter
import app.pay.ToastHelper
import app.resource.SpanUtils
import com.google.android.material.tabs.TabLayout
import com.lxj.xpopup.util.KeyboardUtils
import com.wz.platform.archive.R
import com.wz.platform.archive.bean.ContactArchive
import com.wz.platform.archive.bean.SiZhuSelectStatusBean
import com.wz.platform.archive.databinding.FragmentArchiveListBinding
import com.wz.platform.archive.ui.activity.ArchiveListActivity
import com.wz.platform.archive.ui.dialog.ArchiveDeleteConfirmDialog
import com.wz.platform.archive.ui.dialog.ArchiveListFilterDialog
import com.wz.platform.archive.ui.dialog.ArchiveUpdateRemarkDialog
import com.wz.platform.archive.util.ArchiveIntentHelper
import com.wz.platform.archive.viewmodel.ArchiveListViewModel
import com.wz.platform.base.ui.fragment.BaseLoadingFastFragment
import oms.mmc.fast.multitype.RAdapter

/**
 * Open so a subclass can return another selection adapter from createItemBinder; initView
 * registers the result with !!, so it must not be null.
 */
open class ArchiveListFragment : BaseLoadingFastFragment<FragmentArchiveListBinding>(),
    ContactArchiveManager.RefreshListener, View.OnClickListener {

    private val viewModel by viewModels<ArchiveListViewModel>()

    /**
     * The RecyclerView's adapter; mListAdapter is only the binder registered on it for
     * ContactArchive rows.
     */
    private val mMultiTypeAdapter = RAdapter()
    private var mListAdapter: ArchiveSelectionAdapter? = null
    private var mManagerView: TextView? = null
    private var mManageMode: Boolean = false // 管理模式
    private var mFilterDialog: ArchiveListFilterDialog? = null

    /**
     * The rows the adapter shows; updateRemark indexes it by adapter position, so it must stay in
     * the same order as the displayed list.
     */
    private val mArchives = ArrayList<ContactArchive>()

    private val binding get() = viewBinding

    override fun createViewBinding(): FragmentArchiveListBinding =
        FragmentArchiveListBinding.inflate(layoutInflater)

    override fun initView() {
        // Must run before register below, which throws if createItemBinder returned null.
        mListAdapter = createItemBinder()

        mMultiTypeAdapter.register(ContactArchive::class.java,mListAdapter!!)
        binding.recyclerView.setAdapter(mMultiTypeAdapter)

        binding.btnDelete.setOnClickListener(this)
        binding.btnCancel.setOnClickListener(this)

        // 全选按钮点击事件
        binding.cbSelectAll.setOnCheckedChangeListener{button, isChecked ->
            //全选和反选
            if(isChecked){
                // Checking selects every item through the adapter. Unchecking clears the
                // selection, which also happens when exitEditMode resets a checked box to false.
                mListAdapter?.reloadItems()
            }else{
                // 移除所有选中项
                mListAdapter?.clearItems()
            }
        }

        binding.etSearch.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(view: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                // Only the keyboard's search action is consumed; other actions return false so the
                // default editor handling still runs.
                if(actionId == EditorInfo.IME_ACTION_SEARCH){
                    val content: String = binding.etSearch.text.toString()
                    // 点击了 EditText中的键盘右下角的按钮（搜索）
                    onSearch(content)
                    return true
                }
                return false
            }

        })

        binding.btnAdd.setOnClickListener(this)
        binding.btnFilter.setOnClickListener(this)

        // The same text view toggles manage mode; mManageMode decides the direction, and the label
        // switches between manage and done.
        mManagerView = binding.topBar.addRightText(SpanUtils.getStringRes(R.string.archive_list_manager)){
            if(mManageMode){
                exitEditMode()
            }else{
                enterEditMode()
            }
        }

        // 设置分组 tabs
        setupTabs()
    }

    /**
     * The first load of the list is deferred to lazy init rather than done in initView.
     */
    override fun onLazyInitView(savedInstanceState: Bundle?) {
        super.onLazyInitView(savedInstanceState)
        refreshList()
    }

    /**
     * Rebuilds from scratch: the view model applies the current group, search text and filter, and
     * the result replaces mArchives in full.
     */
    private fun refreshList() {
        mArchives.clear()
        val archives = viewModel.getFilteredArchives()

        if (!archives.isEmpty()) {
            mArchives.addAll(archives)
        }

        // 通过 multiTypeAdapter 设置数据并刷新
        mMultiTypeAdapter.refreshList(mArchives, null)
        mMultiTypeAdapter.notifyItemRangeChanged(0, mArchives.size)

        // 空数据显示空布局，否则显示列表布局
        if (archives.isEmpty()) {
            binding.statusView.showEmpty()
        } else {
            binding.statusView.showContent()
        }
    }

    /**
     * 设置顶部标签
     */
    private fun setupTabs() {
        val manager = ContactArchiveManager.getInstance()
        val groups = manager.groups

        // Clears old tabs so a second call does not duplicate groups. The listener is attached
        // after the tabs are added, so the automatic selection of the first tab does not trigger a
        // refresh.
        binding.tabLayout.removeAllTabs()
        for (group in groups) {
            val tab = binding.tabLayout.newTab()
            tab.text = group.name
            tab.tag = group.id
            binding.tabLayout.addTab(tab)
        }

        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                // The tab tag holds the group id; if the tag is missing or not a String, group "1"
                // is used, e.g. a tag of 5 (Int) selects "1".
                viewModel.selectedGroupId = tab?.tag as? String ?: "1"
                refreshList()
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {}
            override fun onTabReselected(tab: TabLayout.Tab?) {}
        })
    }

    /**
     * 进入编辑状态(管理模式)
     */
    fun enterEditMode() {
        mManageMode = true
        // The delete and cancel bar replaces the add button while in manage mode; exitEditMode
        // reverses both.
        binding.layoutManage.setVisibility(View.VISIBLE) // 删除和取消按钮
        binding.btnAdd.setVisibility(View.GONE)

        // 更新list中数据的状态数据
        mListAdapter?.enterManageMode()

        // 更新标题栏右侧 完成按钮
        mManagerView?.setText(SpanUtils.getStringRes(R.string.archive_list_done))
    }

    /**
     * 退出编辑状态
     */
    fun exitEditMode() {
        mManageMode = false
        binding.layoutManage.setVisibility(View.GONE)
        binding.btnAdd.setVisibility(View.VISIBLE)

        // 更新list中每个布局模块的状态
        mListAdapter?.exitManageMode()

        // 更新完成按钮文字
        mManagerView?.setText(SpanUtils.getStringRes(R.string.archive_list_manager))

        // 重置全选按钮状态
        binding.cbSelectAll.setChecked(false)
        val parentFragment = getParentFragment()

    }


    open fun createItemBinder(
    ): ArchiveSelectionAdapter? {
        // Row taps for extra editing go to showExtraEditDialog. Only when hosted in
        // ArchiveListActivity does a change in archive count finish that activity.
        return ContactArchiveAdapter(_mActivity,::showExtraEditDialog).apply {
            if(_mActivity is ArchiveListActivity){
                onArchiveCountChanged = {
                    finishHostActivity()
                }
            }
        }
    }

    /**
     * 档案加个表编辑弹窗
     * @param item 档案
     * @param position 位置
     */
    private fun showExtraEditDialog(item: ContactArchive,position: Int){
        // Archives without a recordId cannot be edited; this check also keeps the recordId!! in
        // updateRemark from throwing.
        if(item.recordId==null){
            return
        }
        ArchiveUpdateRemarkDialog(_mActivity, item.remarks){
            updateRemark(item,position,it)
        }.show()
    }

    /**
     * 更新档案备注
     * @param item 档案
     * @param position 位置
     * @param content 编辑的信息
     */
    private fun updateRemark(item:ContactArchive,position:Int,content:String){
        showLoading()
        // On success only mArchives[position] and that row are updated, so position must still
        // point at the edited item when the callback runs; on failure nothing changes except
        // hiding the loading view.
        ContactArchiveManager.getInstance().updateRemark(item.recordId!!, content) { success ->
            hideLoading()
            if (success) {
                mArchives[position].remarks = content
                mMultiTypeAdapter.notifyItemChanged(position)
            }
        }
    }

    override fun onClick(view: View?) {
        if(view == binding.btnDelete){
            // 删除
            onDeleteClicked()
        }else if(view == binding.btnCancel){
            // 取消
            exitEditMode()
        }else if(view == binding.btnAdd){
            // add archive
            openAddArchive()
        }else if(view == binding.btnFilter){
            // 过滤
            showFilterDialog()
        }
    }

    private fun openAddArchive(){
        ArchiveIntentHelper.goArchiveAddOrSelect(_mActivity, fromType = "just_add")
    }

    /**
     * 删除按钮
     */
    private fun onDeleteClicked(){
        // A null adapter counts as an empty selection, which shows a toast instead of the confirm
        // dialog.
        val selected: ArrayList<ContactArchive> = mListAdapter?.getItems() ?: arrayListOf()

        if (selected.isEmpty()) {
            ToastHelper.showToastRes(context, R.string.archive_list_delete_empty_tip)
            return
        }

        showDeleteConfirm(selected)
    }

    /**
     * 删除按钮点击后弹窗
     * @param selected 选中档案信息
     */
    private fun showDeleteConfirm(selected: MutableList<ContactArchive>){

        ArchiveDeleteConfirmDialog(_mActivity){ deleteArchives(selected) }.show()
    }

    /**
     * 删除档案
     * @param selected 选中档案信息
     */
    private fun deleteArchives(selected: List<ContactArchive>) {
        showLoading()
        // When the manager's callback fires, onDeleteFinished leaves manage mode and hides
        // loading; the list itself is not reloaded here.
        ContactArchiveManager.getInstance().deleteContactArchives(selected) {
            onDeleteFinished()
        }
    }

    private fun onDeleteFinished(){
        exitEditMode()
        hideLoading()
    }

    // 点击搜索按钮 执行的动作
    private fun onSearch(searchContent:String){
        // 关闭键盘
        KeyboardUtils.hideSoftInput(binding.etSearch)

        viewModel.searchContent = searchContent
        refreshList()
    }


    /**
     * 通知刷新
     */
    override fun onRefresh() {
        // Also hides loading, because a refresh can arrive while a remark update or delete is
        // still showing it.
        hideLoading()
        refreshList()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with addRefreshListener in onViewCreated, so the manager stops calling onRefresh
        // on this fragment.
        ContactArchiveManager.getInstance().removeRefreshListener(this)
    }


    override fun onResume() {
        super.onResume()

        // 当点击了输入框右下角的搜索按钮后，会记录搜索的内容
        // 如果输入框内容为空说明用户已经清除
        if(binding.etSearch.text.toString().isEmpty() && viewModel.searchContent.isNotEmpty()){
            viewModel.searchContent = ""
            refreshList()
        }
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ContactArchiveManager.getInstance().addRefreshListener(this)

        if(_mActivity is ArchiveListActivity){
            binding.topBar.setBackIconVisibility(View.VISIBLE)
        }else{
            binding.topBar.setBackIconVisibility(View.GONE)
        }

        // Hosts can pass the isHideTopBar and isOpenSearch flags in the arguments; both default to
        // false.
        if(arguments?.getBoolean("isHideTopBar",false) == true){
            binding.topBar.visibility = View.GONE

        }

        if(arguments?.getBoolean("isOpenSearch",false) == true){
            // 进入页面直接打开键盘
            binding.etSearch.requestFocus()
            KeyboardUtils.showSoftInput(binding.etSearch)
        }

    }


    override fun onSupportInvisible() {
        super.onSupportInvisible()
        // Manage mode is dropped whenever the fragment stops being visible, so a selection is not
        // carried back in.
        exitEditMode()
    }

    /**
     * 弹出过滤弹窗
     */
    private fun showFilterDialog() {
        // The dialog is built once and reused, so its state persists between openings.
        if (mFilterDialog == null) {
            mFilterDialog = ArchiveListFilterDialog(
                _mActivity
            ) { gender, siZhuBean ->
                applyFilter(gender, siZhuBean)
            }
        }
        mFilterDialog?.show()
    }

    /**
     * 标题筛选数据
     */
    private fun applyFilter(gender: String, siZhuBean: SiZhuSelectStatusBean) {
        viewModel.setFilter(gender, siZhuBean)
        refreshList()
    }

    private fun finishHostActivity(){
        // Used only through onArchiveCountChanged, which is set only when the host is
        // ArchiveListActivity.
        _mActivity.finish()
    }
}
