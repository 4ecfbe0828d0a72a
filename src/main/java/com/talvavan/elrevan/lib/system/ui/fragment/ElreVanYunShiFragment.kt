/*
 * Shows a configurable block page with ads, where clicks on blocks or their items go through one
 * click path, plus an animated top-bar icon that opens another route. bindBCPageViewModel gives
 * the config from setupBCPageConfig to a YunShiTabViewModel. initView records the logged-in user
 * id and finds the animation view. Each time the fragment becomes visible, onSupportVisible
 * replays the animation and refreshes the page if a different user has since logged in.
 */
package com.talvavan.elrevan.lib.system.ui.fragment

import android.view.View

import androidx.fragment.app.viewModels

import com.talvavan.elrevan.lib.system.utils.SvgaPlayer
import com.talvavan.elrevan.lib.system.viewmodel.YunShiTabViewModel
import com.opensource.svgaplayer.SVGAImageView

import list.view.FastListConfig
import account.AccountHelper
import user.UserManager
import adclick.AdClickManager
import action.ActionHandler
import com.alibaba.android.arouter.launcher.ARouter

import resource.ResourceUtils

import oms.mmc.bcpage.config.BCPageConfig
import oms.mmc.bcpage.viewmodel.BaseBCPageViewModel
import oms.mmc.fortunetelling.fate.elrevan2014.library.R
import oms.mmc.fortunetelling.independent.base.ui.fragment.BaseBCPageAdViewFragment
import oms.mmc.fortunetelling.independent.elrevan.util.EventLogger
import oms.mmc.repository.dto.model.AdClickModel

class ElreVanYunShiFragment : BaseBCPageAdViewFragment() {

    /**
     * Stays null if nobody was logged in at initView, and then onSupportVisible never refreshes on
     * a login.
     */
    private var userId: String? = null

    override fun setupConfig(config: FastListConfig) {
        config.title = ResourceUtils.getString(R.string.elrevan_plug_day_title)
        config.layoutRes = R.layout.fragment_elrevan_home
        config.footerEnabled = false
    }

    override fun bindBCPageViewModel(): BaseBCPageViewModel {
        // The delegate returns the same fragment-scoped instance on repeated calls, but the
        // activity and config are set again each time.
        val vm: YunShiTabViewModel by viewModels()
        vm.setActivity(activity)
        vm.config = setupBCPageConfig()
        return vm
    }

    override fun setupBCPageConfig(): BCPageConfig {
        return BCPageConfig().apply {
            setReleaseMode(!BCPageConfig.isDebug)
            // The lambda is evaluated on demand, so each request sees whoever is logged in at that
            // moment.
            setUserIdProvider {
                AccountHelper.getInstance().getUserId()
            }
            // A type of -1 means the block itself was clicked rather than one of its items
            setOnItemClickListener { block, type, item ->
                if (type == -1) {
                    // Both block and item are passed as AdClickModel, so both must be that type.
                    handleAction(block.title, type, block)
                } else {
                    handleAction(block.title, type, item)
                }
            }
        }
    }

    private var svgaView: SVGAImageView? = null
    private var svgaPlayer: SvgaPlayer? = null

    override fun onSupportVisible() {
        super.onSupportVisible()
        svgaView?.let {
            // Runs only if initView found the animation view; the callbacks deliberately do
            // nothing.
            svgaPlayer?.play("yaoqian_menu_animation.svga", it, object : SvgaPlayer.SvgaPlayerCallback{
                override fun onComplete() {

                }

                override fun onStart() {

                }

                override fun onStop() {

                }

            })
        }
        // For example, user A is recorded at setup, then B logs in: userId becomes B and the page
        // reloads. If the user logs out, user info is null, so A is kept and nothing reloads.
        if (this.userId != null && UserManager.getInstance().getUserInfo() != null && this.userId != UserManager.getInstance().getUserInfo()?.id) {
            this.userId = UserManager.getInstance().getUserInfo()?.id
            refreshData()
        }
    }

    override fun initView(view: View) {
        super.initView(view)
        if (UserManager.getInstance().getUserInfo() != null) {
            userId = UserManager.getInstance().getUserInfo()?.id
        }

        svgaPlayer = SvgaPlayer(activity)
        // Null if the top bar or its right container is missing, and then no animation plays.
        svgaView = getFastListView()?.vTopBarView?.rightContainer?.findViewById(R.id.QianRightMenu_svgaView)
        getFastListView()?.vTopBarView?.rightContainer?.setOnClickListener {
            // The context check covers a click arriving after the fragment is detached.
            context?.let { ARouter.getInstance().build("/huangdaxian/start").navigation(it) }
        }

    }

    private fun refreshData() {
        getFastViewModel()?.refresh()
    }

    /**
     * Does nothing for a null model or when isEnableClick is false. Otherwise it runs the action
     * with a no-op callback and logs the track point only if it is non-empty and an activity
     * exists.
     */
    private fun handleAction(title: String?, type: Int, model: AdClickModel?) {
        model?.run {
            if (isEnableClick) {
                ActionHandler.handle(content, contentType) { _: String, _: String -> }
                trackPoint?.takeIf { it.isNotEmpty() }?.let { point ->
                    activity?.let { it1 ->
                        EventLogger.EventTrackerHolder
                            .getInstance()
                            .onEvent(it1, point)
                    }
                }

                // Reported on every enabled click, even when no track point was logged.
                AdClickManager.getInstance().onAdClick(activity, model)
            }
        }
    }
}
