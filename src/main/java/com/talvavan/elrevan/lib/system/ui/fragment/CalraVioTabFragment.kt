/*
 * Shows ad page 96 in a fragment with no title bar and a fixed background color, and turns clicks
 * on it into actions. bindBCPageViewModel builds the config through setupBCPageConfig, whose click
 * listener feeds onAdItemClick, which hands either the block or the item to handleAction.
 */
package com.talvavan.elrevan.lib.system.ui.fragment

import account.AccountHelper
import action.ActionHandler
import adclick.AdClickManager
import android.view.View
import androidx.fragment.app.viewModels
import list.view.FastListConfig
import oms.mmc.bcpage.config.BCPageConfig
import oms.mmc.bcpage.viewmodel.BaseBCPageViewModel
import oms.mmc.fortunetelling.fate.elrevan2014.library.R
import oms.mmc.fortunetelling.independent.base.ui.fragment.BaseBCPageAdViewFragment
import oms.mmc.fortunetelling.independent.elrevan.util.EventLogger
import oms.mmc.repository.dto.model.AdBlockModel
import oms.mmc.repository.dto.model.AdClickModel
import oms.mmc.repository.dto.model.AdContentModel
import resource.ResourceUtils

class CalraVioTabFragment : BaseBCPageAdViewFragment() {

    override fun initView(view: View) {
        super.initView(view)
        getPageView()?.setBackgroundColor(ResourceUtils.getColor(R.color.elrevan_color_FCF9F3))
    }

    override fun setupConfig(config: FastListConfig) {
        config.layoutRes = R.layout.fragment_ce_suan
        config.titleVisible = false
    }

    override fun bindBCPageViewModel(): BaseBCPageViewModel {
        // The viewModels delegate scopes the model to this fragment and creates it lazily on first
        // access, here the setActivity call.
        val viewModel: BaseBCPageViewModel by viewModels()
        viewModel.setActivity(activity)
        viewModel.config = setupBCPageConfig()
        return viewModel
    }

    override fun setupBCPageConfig(): BCPageConfig {
        return BCPageConfig().apply {
            setPageId("96")
            setReleaseMode(!BCPageConfig.isDebug)
            // The lambda reads the user id whenever the page asks for it, not once at setup.
            setUserIdProvider { AccountHelper.getInstance().getUserId() }
            setOnItemClickListener(::onAdItemClick)
        }
    }

    private fun onAdItemClick(contentModel: AdBlockModel, position: Int, model: AdContentModel?) {
        // Position -1 is a click on the block itself rather than on one of its items
        if (position == -1) {
            handleAction(contentModel.title, position, contentModel)
        } else {
            handleAction(contentModel.title, position, model)
        }
    }

    fun handleAction(title: String?, position: Int, model: AdClickModel?) {
        // A null item model or disabled click ends here, with no action, tracking or click report.
        if (model == null || !model.isEnableClick) {
            return
        }
        ActionHandler.handle(model.content, model.contentType) { _: String, _: String -> }
        val tp = model.trackPoint
        // Tracking needs a non-empty trackPoint and an attached activity.
        if (tp != null && tp.isNotEmpty()) {
            activity?.let {
                EventLogger.EventTrackerHolder.getInstance().onEvent(it, tp)
            }
        }
        // The click is reported even when no tracking event was sent.
        AdClickManager.getInstance().onAdClick(activity, model)
    }

}
