/*
 * Shows an introduction screen as a refreshable list whose rows come from the view model. initView
 * sets up the title bar, registers the row binders and starts the payment and config checks.
 * initData installs the data callback, watches login actions and asks for the first load. Every
 * load ends in onDataLoaded, which replaces the list and stops the refresh spinner. Banner actions
 * open the host activity's gallery or camera launchers, whose result goes to the result route, or
 * open the history route.
 */
package com.wz.platform.compass.modules.lijichi.ui.fragment

import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResultCallback
import androidx.fragment.app.viewModels
import com.wz.platform.base.receiver.LoginActionReceiver
import com.wz.platform.base.util.AppCheckConfig
import com.wz.platform.compass.R
import com.wz.platform.compass.databinding.FragmentLijichiIntroductionBinding
import com.wz.platform.compass.modules.lijichi.ui.activity.LiJiChiIntroductionActivity
import com.wz.platform.compass.modules.smart.entity.CompassChooseTitleBean
import app.compass.binder.CompassChooseTitleBinder
import app.compass.binder.IntroBannerBinder
import app.compass.binder.IntroCompassBinder
import app.compass3.CompassPicture
import app.resource.SpanUtils
import router.RouterNavigator
import media.toLocalPath
import oms.mmc.actresult.launcher.PickContentLauncher
import oms.mmc.actresult.launcher.TakePictureLauncher
import oms.mmc.fast.base.BaseFastFragment
import oms.mmc.fast.multitype.RAdapter
import oms.mmc.luck_lijichi.lijichi.model.bean.LiJiChiIntroductionBannerBean
import oms.mmc.luck_lijichi.lijichi.model.bean.LiJiChiRvBean
import oms.mmc.luck_lijichi.lijichi.ui.viewmodel.LiJiChiIntroductionViewModel

/**
 * Description: 立极尺首页Fragment
 */
class LiJiChiIntroductionFragment : BaseFastFragment<FragmentLijichiIntroductionBinding>() {

    /**
     * Scoped to this fragment through viewModels(), so it is kept across configuration changes.
     */
    private val viewModel: LiJiChiIntroductionViewModel by viewModels()

    /**
     * One adapter serves every row type; rows are matched to binders by the classes registered in
     * initAdapter.
     */
    private var adapter = RAdapter()

    override fun createViewBinding() = FragmentLijichiIntroductionBinding.inflate(layoutInflater)

    override fun initView() {
        // 根据父 Activity 类型设置 Back 键的可见性
        if (activity is LiJiChiIntroductionActivity) {
            getViewBinding().titleBar.setBackIconVisibility(View.VISIBLE)
        } else {
            getViewBinding().titleBar.setBackIconVisibility(View.GONE)
        }
        getViewBinding().titleBar.setTitle(SpanUtils.getStringRes(R.string.lijichi_title))
        getViewBinding().titleBar.addRightText(SpanUtils.getStringRes(R.string.lijichi_introduction_title)) { onExplanationClick(it) }
        getViewBinding().refreshLayout.setOnRefreshListener(this::onRefresh)
        initAdapter()
        // The payment check only redraws the current rows; it does not reload them.
        viewModel.checkPayment(this) { notifyAdapterChanged() }
        // Whatever the config request reports, the result handler reloads the data.
        AppCheckConfig.requestConfig { onPermissionResult(it) }
    }

    override fun initData() {
        super.initData()
        // Set before requestData so that the first load result already has a receiver.
        viewModel.dataCallback = ::onDataLoaded
        observeLogin()
        requestData()
    }

    override fun onResume() {
        super.onResume()
        // RecyclerView throws if notifyDataSetChanged is called during a layout pass, so the
        // redraw is skipped then.
        if (!getViewBinding().recyclerView.isComputingLayout) {
            adapter.notifyDataSetChanged()
        }
    }

    private fun initAdapter() {
        adapter.register(LiJiChiIntroductionBannerBean::class.java, IntroBannerBinder(this::onItemAction))
        adapter.register(CompassChooseTitleBean::class.java, CompassChooseTitleBinder())
        // LiJiChiRvBean maps to two binders, and resolveItemType picks one for each item.
        adapter.register(LiJiChiRvBean::class.java)
            .to(
                IntroCompassBinder(activity) { openBuyCompass() },
                LiJiChiEmptyBlockItem()
            )
            .withKotlinClassLinker { position, item -> resolveItemType(position, item) }
        getViewBinding().recyclerView.adapter = adapter
    }

    /**
     * For example, an item with isAppCheck = false is drawn by IntroCompassBinder, which opens the
     * buy page. An item with true gets the empty block.
     */
    private fun resolveItemType(position: Int, item: LiJiChiRvBean) =
        if (item.isAppCheck) LiJiChiEmptyBlockItem::class else IntroCompassBinder::class

    private fun pickImage() {
        // Nothing is launched unless the host is LiJiChiIntroductionActivity, because the launcher
        // is null otherwise.
        getContentLauncher()?.launchContent(
            "\u5177\u9ad4\u529f\u80fd\uff1a\u7acb\u6975\u5c3a\n\u6b0a\u9650\uff1a%s\u6b0a\u9650\n\u7528\u9014\uff1a\u7372\u53d6\u7528\u6236\u7684\u76f8\u518a\u5716\u7247\uff0c\u5c55\u793a\u51fa\u4f86\uff0c\u5c0d\u7167\u7f85\u76e4\u3002",
            ActivityResultCallback { uri ->
                handleCallback(uri, true)
            })
    }

    private fun takePhoto() {
        getTakePictureLauncher()?.launchTakePicture(
            "\u5177\u9ad4\u529f\u80fd\uff1a\u7acb\u6975\u5c3a\n\u6b0a\u9650\uff1a%s\u6b0a\u9650\n\u7528\u9014\uff1a\u7372\u53d6\u7528\u6236\u7684\u62cd\u7167\u5716\u7247\uff0c\u5c55\u793a\u51fa\u4f86\uff0c\u5c0d\u7167\u7f85\u76e4\u3002",
            ActivityResultCallback { uri ->
                handleCallback(uri, false)
            })
    }

    /**
     * Gives the host activity's camera launcher, which handleCallback also uses to resolve camera
     * URIs.
     */
    private fun getTakePictureLauncher(): TakePictureLauncher? {
        val mActivity = activity
        return if (mActivity is LiJiChiIntroductionActivity) {
            mActivity.takePictureLauncher
        } else {
            null
        }
    }

    private fun getContentLauncher(): PickContentLauncher? {
        val mActivity = activity
        return if (mActivity is LiJiChiIntroductionActivity) {
            mActivity.launcher
        } else {
            null
        }
    }

    /**
     * A null URI leads to no navigation. Gallery URIs are turned into a local path with
     * toLocalPath. Camera URIs are resolved through the take-picture launcher's cache file.
     */
    private fun handleCallback(uri: Uri?, isContent: Boolean = true) {
        if (uri != null) {
            val prop = Bundle()
            prop.putString(
                "ext_uri",
                if (isContent) uri.toLocalPath(_mActivity).toString() else getTakePictureLauncher()?.resolveCacheFile(uri).toString()
            )
            RouterNavigator.navigate("/compass/lijichi_result", prop)
        }
    }

    /**
     * Action strings other than these three are ignored.
     */
    private fun onItemAction(it: String) {
        when (it) {
            "upload" -> pickImage()
            "take_photo" -> takePhoto()
            "history" -> RouterNavigator.navigate("/compass/lijichi_history_record")
        }
    }

    private fun onRefresh() {
        requestData()
    }

    private fun onExplanationClick(v: View) {
        RouterNavigator.navigate("/compass/lijichi_explanation")
    }

    private fun observeLogin() {
        // 监听登錄行為
        _mActivity?.apply {
            // The receiver is tied to the activity's lifecycle, not the fragment view's.
            lifecycle.addObserver(LoginActionReceiver(this, ::onLoginAction))
        }
    }

    /**
     * Action values other than 1 and 2 do nothing.
     */
    private fun onLoginAction(action: Int) {
        when (action) {
            1 -> {
                viewModel.loadData()
            }

            // Besides reloading, this calls savePicture on CompassPicture, stores the first
            // compass again and redraws at once, without waiting for the load.
            2 -> {
                viewModel.loadData()
                CompassPicture.getInstance().savePicture("", "")
                viewModel.saveFirstCompass()
                adapter.notifyDataSetChanged()
            }
        }
    }

    private fun requestData() {
        viewModel.loadData()
    }

    private fun onDataLoaded(it: List<Any>) {
        // Runs on every load result, before the new list reaches the adapter.
        viewModel.saveFirstCompass()
        adapter.refreshList(it, null)
        // The spinner is cleared only when it is showing, because loads that did not come from a
        // pull also end here.
        if (getViewBinding().refreshLayout.isRefreshing) {
            getViewBinding().refreshLayout.isRefreshing = false
        }
    }

    private fun onPermissionResult(it: Boolean) {
        viewModel.loadData()
    }

    /**
     * Uses the same layout-pass guard as onResume.
     */
    private fun notifyAdapterChanged() {
        if (!getViewBinding().recyclerView.isComputingLayout) {
            adapter.notifyDataSetChanged()
        }
    }

    private fun openBuyCompass() {
        RouterNavigator.navigation(_mActivity, "/compass/new_buy_compass")
    }

    companion object
}
