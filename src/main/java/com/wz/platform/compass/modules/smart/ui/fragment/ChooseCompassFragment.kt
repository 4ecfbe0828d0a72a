/*
 * Shows a refreshable list of title, compass and background items, and every purchasable row sends
 * the user to the compass purchase route. onCreate reads the type from the arguments, logs a
 * page-view event for it, may show the course dialog, and registers the login and record
 * observers. Later, initView wires the refresh layout and the adapter, and initData hooks the view
 * model callback and starts the first load. Each result replaces the adapter list and stops any
 * running refresh spinner.
 */
package com.wz.platform.compass.modules.smart.ui.fragment

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.viewModels
import analytics.Analytics
import app.binding.adapters.RecyclerBindingAdapters
import app.resource.SpanUtils
import compass.choose.ChooseBackgroundBinder
import compass.choose.ChooseNormalBinder
import compass.choose.ChooseTitleBinder
import com.wz.platform.base.receiver.LoginActionReceiver
import com.wz.platform.compass.databinding.FragmentChooseCompassBinding
import com.wz.platform.compass.modules.smart.entity.CompassChooseBackgroundBean
import com.wz.platform.compass.modules.smart.entity.CompassChooseHdBean
import com.wz.platform.compass.modules.smart.entity.CompassChooseNormalBean
import com.wz.platform.compass.modules.smart.entity.CompassChooseTitleBean
import com.wz.platform.compass.modules.smart.ui.activity.ChooseCompassActivity
import com.wz.platform.compass.modules.smart.ui.viewbinder.CompassChooseHdCompassItemBinder
import com.wz.platform.compass.modules.smart.viewmodel.ChooseCompassViewModel
import com.wz.platform.compass.ui.dialog.CourseDialog
import com.wz.platform.pay.user.SettlementManager
import oms.mmc.fast.base.BaseFastFragment
import oms.mmc.fast.multitype.ItemDecoration
import oms.mmc.fast.multitype.RAdapter
import router.RouterNavigator

/** 选择罗盘 */
class ChooseCompassFragment : BaseFastFragment<FragmentChooseCompassBinding>() {

    /**
     * One adapter serves setupAdapter, the view model callback and the record observer, and each
     * row is matched to its binder by bean class.
     */
    private val adapter = RAdapter()
    private val viewModel by viewModels<ChooseCompassViewModel>()

    override fun createViewBinding(): FragmentChooseCompassBinding {
        return FragmentChooseCompassBinding.inflate(layoutInflater)
    }

    override fun initView() {
        getViewBinding().vRefreshLayout.setOnRefreshListener { reloadData() }
        // Only pull-to-refresh is kept (the refresh layout has no load-more). The list loads in one call.

        setupAdapter()

        // When the host is ChooseCompassActivity the top bar is hidden; under any other host it is
        // shown and styled.
        if (_mActivity is ChooseCompassActivity) {
            getViewBinding().vTopBar.visibility = View.GONE
        } else {
            getViewBinding().vTopBar.visibility = View.VISIBLE
            getViewBinding().vTopBar.applyStyle()
        }
    }

    override fun initData() {
        // The callback is assigned before reloadData so that the first load's result reaches the
        // adapter. isRefreshing is cleared only when it is set, which ends a pull-to-refresh
        // spinner.
        viewModel.callback = { data ->
            adapter.refreshList(data, null)
            if (getViewBinding().vRefreshLayout.isRefreshing) {
                getViewBinding().vRefreshLayout.isRefreshing = false
            }
        }
        reloadData()
    }

    private fun setupAdapter() {
        adapter.register(CompassChooseTitleBean::class.java, ChooseTitleBinder())
        // All three purchasable row types share handleGoPay as their buy action. The normal binder
        // needs the host as an AppCompatActivity.
        adapter.register(CompassChooseHdBean::class.java, CompassChooseHdCompassItemBinder(_mActivity) { handleGoPay() })
        adapter.register(CompassChooseNormalBean::class.java, ChooseNormalBinder(_mActivity as AppCompatActivity) { handleGoPay() })
        adapter.register(CompassChooseBackgroundBean::class.java, ChooseBackgroundBinder(_mActivity) { handleGoPay() })

        getViewBinding().vDorroRelRv.adapter = adapter
        // This is a vertical linear decoration with 20dp in its second and fourth values and zero
        // elsewhere.
        RecyclerBindingAdapters.bindItemDecoration(
            getViewBinding().vDorroRelRv,
            ItemDecoration(
                0,
                SpanUtils.dpToPxInt(20),
                0,
                SpanUtils.dpToPxInt(20),
                "linear_vertical_type",
                0
            )
        )

    }

    private fun reloadData() {
        viewModel.loadData()
    }

    private fun handleGoPay() {
        RouterNavigator.navigation(_mActivity, "/compass/new_buy_compass")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        viewModel.readType(arguments)
        // Both branches log the same event id. Type 0 uses the label 罗盘 (compass) and every other
        // type uses 背景 (background).
        if (viewModel.getType() == 0) {
            Analytics.onEvent(
                "V466huawei_gaojiluopantab_changepage|V466华为_高级罗盘切换页_浏览人数",
                "罗盘"
            )
        } else {
            Analytics.onEvent(
                "V466huawei_gaojiluopantab_changepage|V466华为_高级罗盘切换页_浏览人数",
                "背景"
            )
        }

        // 弹窗一些逻辑
        showCourseDialog()
        registerLoginReceiver()
        // 监听 weldano_dorrorel 记录，有变化时刷新列表
        SettlementManager.Companion.getInstance().observeRecord("weldano_dorrorel", this) {
            // A true record change triggers a redraw, but only while the RecyclerView is not
            // computing layout, because RecyclerView rejects notify calls made during layout.
            if (it && getViewBinding().vDorroRelRv.isComputingLayout.not()) {
                adapter.notifyDataSetChanged()
            }
        }
    }

    /** 监听登录 */
    private fun registerLoginReceiver() {
        LoginActionReceiver(_mActivity) {
            // Only login action 1 rebuilds the view and reloads, and only while the view exists.
            // The receiver is tied to the fragment lifecycle.
            if (it == 1 && view != null) {
                initView()
                initData()
            }
        }.also { lifecycle.addObserver(it) }
    }

    private fun showCourseDialog() {
        // A missing bundle counts as false. The dialog also needs an attached activity and a
        // first_course that is not yet unlocked.
        if (arguments?.getBoolean("is_show_course_dialog", false) == true) {
            if (activity != null && !SettlementManager.getInstance().isUnlocked("first_course")) {
                CourseDialog(_mActivity).show()
            }
        }
    }

}
