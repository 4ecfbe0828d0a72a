/*
 * Shows the saved chart contacts in a refreshable list and handles a tap in one of two modes
 * chosen by the "type" argument. The view model is created lazily, given the host activity in
 * onCreate and handed to the base list through createViewModel, while registerItemBinders wires
 * each row's selection callback to judgeDoSomeThing. In mode 0 a tap saves the contact through the
 * binder, then either closes ElreVanContactActivity or redraws the list in other hosts; any other
 * mode returns the contact to the caller and finishes. The add button opens the add screen for a
 * result, and a result code of 1 reloads the data.
 */
package com.talvavan.elrevan.lib.system.ui.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.talvavan.elrevan.lib.system.holder.ContactListItemBinder
import com.talvavan.elrevan.lib.system.ui.activity.ElrevanContactAddActivity
import com.talvavan.elrevan.lib.system.ui.activity.home.ElreVanContactActivity
import com.talvavan.elrevan.lib.system.ui.activity.home.ElreVanHomeActivity
import com.talvavan.elrevan.lib.system.viewmodel.ContactListViewModel
import list.view.FastListConfig
import app.resource.TextViewUtils
import oms.mmc.fast.multitype.RAdapter
import oms.mmc.fastlist.base.BaseFastListFragment
import oms.mmc.fastlist.viewmodel.BaseFastViewModel
import oms.mmc.fortunetelling.fate.elrevan2014.library.R
import oms.mmc.fastlist.view.TopBarView
import oms.mmc.fortunetelling.independent.elrevan.bean.ElrevanContact

/**
 * 命盘联系人列表 Fragment。
 *
 * 该 Fragment 展示用户保存的命盘联系人列表，支持添加新联系人以及选择联系人。
 *
 * @property listType 列表类型，0 为默认模式，其他值表示作为选择联系人使用。
 * @property contactItemBinder 联系人列表项绑定器。
 */
class ElreVanContactListFragment : BaseFastListFragment() {

    /** 列表类型：0 为默认模式，非 0 为选择模式。 */
    private var listType: Int = 0

    /** 联系人列表项绑定器，负责将 [ElrevanContact] 渲染为列表项。 */
    private lateinit var contactItemBinder: ContactListItemBinder

    /** 联系人列表的 ViewModel，通过 viewModels 委托获取。 */
    private val viewModelLazy by viewModels<ContactListViewModel>()
    /**
     * Each read goes through the viewModels delegate, which creates the model on first access and
     * returns the same instance afterward while the fragment lives.
     */
    private val contactListViewModel: ContactListViewModel
        get() = viewModelLazy

    override fun createViewModel(): BaseFastViewModel = contactListViewModel

    companion object {
        private const val ADD_CONTACT_REQUEST_CODE = 1001
    }

    /**
     * initialize is called before super.onCreate so the model already holds the host activity when
     * the base class's onCreate runs; listType is read afterwards and must be set before
     * registerItemBinders hands it to the binder.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        // 向 ViewModel 传入宿主 Activity
        contactListViewModel.initialize(activity)
        super.onCreate(savedInstanceState)
        // Missing arguments or a missing "type" key both give 0, the default mode.
        listType = arguments?.getInt("type", 0) ?: 0
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val rootView = inflater.inflate(R.layout.fragment_elrevan_contact_list, container, false)
        setupFastListView(rootView)
        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val addButton = view.findViewById<androidx.constraintlayout.widget.ConstraintLayout>(R.id.ContactList_cvAddPerson)
        onBindView(view)
        // Each click starts the add screen with request code 1001, the code onActivityResult
        // checks for.
        TextViewUtils.setOnClickLambda(addButton) {
            launchAddContact()
        }
    }

    private fun onBindView(view: View) {
        // 宿主为首页 Activity 时显示顶部标题栏
        if (activity is ElreVanHomeActivity) {
            view.findViewById<TopBarView>(R.id.vContactListTopBar).visibility = View.VISIBLE
        }
    }

    override fun registerItemBinders(adapter: RAdapter) {
        // listType is an Int passed by value, so the binder keeps the mode current at this call;
        // its selection callback is bound to judgeDoSomeThing on this fragment.
        contactItemBinder = ContactListItemBinder(_mActivity, listType).apply {
            contactSelectListener = this@ElreVanContactListFragment::judgeDoSomeThing
        }
        adapter.register(ElrevanContact::class.java, contactItemBinder)
    }

    override fun initConfig(config: FastListConfig) {
        super.initConfig(config)
        config.refreshEnabled = true
        config.footerEnabled = false
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only this request code together with result code 1 reloads; any other code, including a
        // cancelled add screen, leaves the list as it is.
        if (requestCode == ADD_CONTACT_REQUEST_CODE && resultCode == 1) {
            refreshData()
        }
    }

    private fun launchAddContact() {
        startActivityForResult(
            Intent(context, ElrevanContactAddActivity::class.java),
            ADD_CONTACT_REQUEST_CODE
        )
    }

    /**
     * The contact goes under the "contact" key with RESULT_OK and the host activity is finished;
     * with no attached activity both calls are skipped.
     */
    private fun returnContactResult(contact: ElrevanContact) {
        val resultIntent = Intent().apply {
            putExtra("contact", contact)
        }
        activity?.setResult(Activity.RESULT_OK, resultIntent)
        activity?.finish()
    }

    private fun judgeDoSomeThing(contact: ElrevanContact) {
        if (listType == 0) {
            // 默认模式：保存所选联系人
            contactItemBinder.saveAndBroadcast(contact)
            // Inside ElreVanContactActivity a pick closes the screen; in other hosts the list stays
            // and is redrawn.
            if (activity is ElreVanContactActivity) {
                activity?.finish()
            } else {
                refreshContactList(contact)
            }
        } else {
            // 选择模式：返回联系人结果
            returnContactResult(contact)
        }
    }

    /**
     * 刷新列表显示。
     *
     * @param contact 选中的联系人。
     */
    private fun refreshContactList(contact: ElrevanContact) {
        // Redraws every row from the adapter's current data without asking the view model to
        // reload.
        getFastListView()?.adapter?.notifyDataSetChanged()
    }

    /**
     * 刷新联系人列表数据。
     */
    fun refreshData() {
        // Public entry point for a reload through the view model; it also runs after a successful
        // add.
        contactListViewModel.refresh()
    }
}
