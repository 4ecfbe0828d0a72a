/*
 * Extends the BC banner view so that it hides itself when given an empty list and loads banner
 * data with a request config. loadBanner builds the config from the title, the build flag, the
 * market channel and the current user id. It then attaches listeners whose end callback turns an
 * item's content type and content into a page jump, lets subclasses adjust the config through
 * configureBanner, and only then calls load. setData hands the list to the parent before shuffling
 * it, and an empty list sets the view to GONE.
 */
package com.wz.platform.compass.ui.view

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import app.bcdata.NoOpBCDataListener
import app.quatebex.config.BcConfigBase
import kotlin.jvm.functions.Function2
import user.UserSession
import com.wz.platform.base.bean.JumpContentBean
import com.wz.platform.base.util.ChannelHelper
import oms.mmc.bcview.banner.BCBannerView
import oms.mmc.repository.dto.model.BCData
import service.hub.ServiceHub
import java.util.Collections

/**
 * 说明：banner
 */
open class FslpBannerView constructor(
    context: Context, attrs: AttributeSet?
) : BCBannerView(context, attrs) {

    var clickCallback: Function2<String?, String?, Unit>? = null

    /**
     * The list is shuffled in place, after super.setData has already been called with it.
     */
    override fun setData(bcDataList: MutableList<BCData>?) {
        super.setData(bcDataList)
        // A null list is neither hidden nor shuffled; only a non-null empty list sets GONE.
        if (bcDataList?.isEmpty() == true) {
            visibility = GONE // 不显示
        }
        if (bcDataList != null) {
            Collections.shuffle(bcDataList)
        }
    }

    /**
     * 加载banner 数据
     */
    fun loadBanner(
        activity: Activity?,
        timing: String
    ) {
        // A null activity returns before any config is built, so nothing is requested.
        if (activity == null) return
        val config: BcConfigBase = BcConfigBase()
        config.title = timing
        // The banner is cancelable only when the debug flag is off.
        config.isCancelable = !BcConfigBase.debugEnabled

        // Only the Huawei market channel sets a code; other channels leave it at its default.
        if (ChannelHelper.isHuaweiMarket()) {
            config.code = "1"
        }
        // The lambda reads the session's user id each time it is called, not once when loadBanner
        // runs.
        config.requestListener = {
            UserSession.getInstance().userId
        }
        config.requestHolder = object : NoOpBCDataListener() {
            override fun onValidate(data: BCData) {}

            override fun onBegin(data: BCData) {
                data.getTrackPoint()
            }

            override fun onEnd(data: BCData) {
                data.getTrackPoint()
                // On end, the item's content type and content go to launchContent with the
                // activity captured by loadBanner.
                launchContent(activity, data.getContentType(), data.getContent())
            }
        }
        // The subclass hook runs after the listeners are set and before load(...), so overrides can
        // change the config before it is passed on.
        configureBanner(activity, config)
        load(activity, config)
    }

    protected open fun configureBanner(activity: Activity, config: BcConfigBase) {}

    private fun launchContent(activity: Activity?, type: String?, content: String?) {
        if (activity == null) return
        // Null type or content become empty strings. If the home service is absent, the safe call
        // skips the jump without error.
        val bean = JumpContentBean(type.orEmpty(), content.orEmpty())
        ServiceHub.getInstance().homeService?.jumpByContent(activity, bean)
    }
}
