/*
 * Holds visibility flags and sizing for the smart compass screen and fetches its ad blocks.
 * loadAdBlocks requests ads for a fixed position with the current user id and forwards only a
 * non-null data list. computeMaxHeight stores the app height in screenHeight as a side effect.
 */
package com.wz.platform.compass.modules.smart.viewmodel

import ad.AdRequest
import android.content.Context
import com.lxj.xpopup.util.XPopupUtils
import oms.mmc.fast.vm.BaseViewModel
import oms.mmc.repository.dto.model.AdBlockModel
import oms.mmc.repository.dto.model.AdDataModel
import oms.mmc.util.UiUtils
import user.UserSession
import com.wz.platform.base.util.StatusBarHelper

class SmartCompassViewModel : BaseViewModel() {

    var density = 0f

    var isBannerVisible: Boolean = false

    var isTopVisible: Boolean = false

    var isBottomVisible: Boolean = false

    private var screenHeight: Int = 0

    fun loadAdBlocks(callback: (List<AdBlockModel>) -> Unit) {
        val pos = "673"
        AdRequest.requestAds(false, pos, UserSession.getInstance().userId) { resp ->
            dispatchAdBlocks(callback, resp)
        }
    }

    private fun dispatchAdBlocks(callback: (List<AdBlockModel>) -> Unit, resp: AdDataModel?) {
        // If the response or its data is null, the callback is never called.
        resp?.data?.let { data ->
            callback(data)
        }
    }

    // Screen height minus the status bar and a 55dp bar, capped at 580dp
    fun computeMaxHeight(context: Context): Int {
        screenHeight = XPopupUtils.getAppHeight(context)
        val statusBarH = StatusBarHelper.getStatusBarHeight(context)
        val bottomH = UiUtils.dpToPx(context, 55f)
        val calc = screenHeight - (statusBarH + bottomH)
        val maxH = UiUtils.dpToPx(context, 580f)
        // At density 2 with app height 1600px and status bar 50px: 55dp is 110px, so calc is 1440,
        // and 580dp is 1160px, so 1160 is returned.
        return if (calc > maxH) maxH else calc
    }
}
