/*
 * Home tab fragment that puts a block-based list page on screen, plays an animation in the top
 * bar, and turns item taps into actions, event tracking and click reports. bindBCPageViewModel
 * gives the view model the config from setupBCPageConfig, and that config's click listener sends
 * every tap to handleAction. initView creates the animation loader, finds the animation view and
 * records the logged-in user id. Until then those fields are null, so onPageResume skips the
 * animation and treats any logged-in user as new.
 */
package com.talvavan.elrevan.lib.system.ui.fragment.home

import android.view.View
import androidx.fragment.app.viewModels
import com.talvavan.elrevan.lib.system.utils.SvgaPlayer
import com.talvavan.elrevan.lib.system.viewmodel.MainTabViewModel
import com.opensource.svgaplayer.SVGAImageView
import account.AccountHelper
import user.UserManager
import adclick.AdClickManager
import list.view.FastListConfig
import resource.ResourceUtils
import oms.mmc.bcpage.config.BCPageConfig
import oms.mmc.bcpage.viewmodel.BaseBCPageViewModel
import oms.mmc.fortunetelling.fate.elrevan2014.library.R
import oms.mmc.fortunetelling.independent.base.ui.fragment.BaseBCPageAdViewFragment
import oms.mmc.fortunetelling.independent.elrevan.util.EventLogger
import oms.mmc.repository.dto.model.AdClickModel
import action.ActionHandler
import com.alibaba.android.arouter.launcher.ARouter

class ElreVanMainNewFragment : BaseBCPageAdViewFragment() {
    private var menuSvgaView: SVGAImageView? = null
    private var currentUserId: String? = null
    private var svgaLoader: SvgaPlayer? = null

    override fun bindBCPageViewModel(): BaseBCPageViewModel {
        // The viewModels() delegate scopes the view model to this fragment, so later lookups get
        // the same instance.
        val viewModel: MainTabViewModel by viewModels()
        viewModel.setActivity(activity)
        viewModel.config = setupBCPageConfig()
        return viewModel
    }

    override fun setupBCPageConfig(): BCPageConfig {
        val bcPageConfig = BCPageConfig().apply {
            setReleaseMode(!BCPageConfig.isDebug)
            setUserIdProvider { AccountHelper.getInstance().getUserId() }
            setOnItemClickListener { block, index, item ->
                // index -1 means the block itself was clicked
                if (index == -1) {
                    // The block object itself is passed as the click model, so its own enabled
                    // flag and track point decide what happens.
                    handleAction(block.title, index, block)
                } else {
                    handleAction(block.title, index, item)
                }
            }
        }
        return bcPageConfig
    }
    override fun setupConfig(config: FastListConfig) {
        config.title = ResourceUtils.getString(R.string.zi_wei1)
        config.layoutRes = R.layout.fragment_elrevan_home
        config.backVisible = false
    }

    override fun onPageResume() {
        super.onPageResume()

        // The animation is started again on every resume. All callbacks are empty, so a failed
        // load has no effect on the page.
        menuSvgaView?.let { svgaView ->
            svgaLoader?.play("yaoqian_menu_animation.svga", svgaView,
                object : SvgaPlayer.SvgaPlayerCallback {
                    override fun onFailed() {}
                    override fun onStart() {}
                    override fun onComplete() {}
                })
        }
        run {
            // Refreshes when a user is logged in and differs from the recorded user id.
            // If nobody was logged in at initView, currentUserId is null and the first login
            // triggers a refresh.
            if (UserManager.getInstance().getUserInfo() != null && currentUserId != UserManager.getInstance().getUserInfo()?.id) {
                currentUserId = UserManager.getInstance().getUserInfo()?.id
                refreshFastList()
            }
        }
    }

    override fun initView(view: View) {
        super.initView(view)

        // Built from the activity, which may be null if the fragment is detached at this point.
        svgaLoader = SvgaPlayer(activity)

        //初始化当前用户id
        UserManager.getInstance().getUserInfo()?.let { currentUserId = it.id }

        //svgaView初始化
        menuSvgaView =
            getFastListView()?.vTopBarView?.rightContainer?.findViewById(R.id.QianRightMenu_svgaView)

        //点击跳转菜单
        getFastListView()?.vTopBarView?.rightContainer?.setOnClickListener {
            // Navigation happens only while a context exists, so a tap after detaching does
            // nothing.
            context?.let { ARouter.getInstance().build("/huangdaxian/start").navigation(it) }
        }
    }

    fun refreshFastList() {
        getFastViewModel()?.refresh()
    }

    fun handleAction(title: String?, position: Int, item: AdClickModel?) {
        // A null model or one with clicking disabled does nothing at all: no action, no tracking
        // and no click report.
        if (item != null && item.isEnableClick) {
            ActionHandler.handle(
                item.content,
                item.contentType
            ) { _: String, _: String -> }
            val trackPoint = item.trackPoint
            // A null or empty track point only skips event logging. The click is still reported on
            // the next step.
            if (trackPoint != null && trackPoint.isNotEmpty()) {
                activity?.let { EventLogger.EventTrackerHolder.getInstance().onEvent(it, trackPoint) }
            }
            AdClickManager.getInstance().onAdClick(activity, item)
        }

    }

}
