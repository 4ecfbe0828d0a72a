/*
 * Backs the home "mine" screen with four observable values: today's sign-in flag, a VIP-derived
 * signed flag, the cached user info and a hot-tools ad list. refreshMineData is the entry point.
 * It always requests ads. When the session is logged in, it refreshes user and VIP state through
 * LoginHelper and separately queries the sign-in endpoint. When logged out, it clears user state
 * and calls back at once.
 */
package com.wz.platform.home.viewmodel

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import app.api.ApiUrls
import app.vip.VipManager
import com.velviria.talvavan.login.http.TalvavanUserInFo
import com.wz.platform.home.bean.WeldaNoSignInBean
import com.wz.platform.home.util.LoginHelper
import oms.mmc.bcpage.config.BCPageConfig
import oms.mmc.fast.ext.getHttpModel
import oms.mmc.fast.vm.BaseViewModel
import oms.mmc.repository.dto.model.AdContentModel
import convert.ClassTypeToken
import ad.AdRequest
import user.UserSession

class HomeMineViewModel : BaseViewModel() {

    private val signInStatus = MutableLiveData<Boolean>(false)
    private val signedStatus = MutableLiveData<Boolean>(false)
    private val userInfo = MutableLiveData<TalvavanUserInFo?>()
    private val hotTools = MutableLiveData<List<AdContentModel>>()

    fun getHotTools() = hotTools

    fun getUserInfo() = userInfo

    fun getSignInStatus() = signInStatus

    fun getSignedStatus() = signedStatus

    /**
     * A logged-out session reports false without a request, and a response with no data also maps
     * to false, so the flag is never set to null.
     */
    fun refreshSignInStatus() {
        doUILaunch {
            if (!UserSession.getInstance().isLogin()) {
                signInStatus.value = false
                return@doUILaunch
            }
            val url = ApiUrls.getSignWeldanoUrl()
            val response = getHttpModel<WeldaNoSignInBean>(
                url,
                null,
                null,
                false,
                null,
                null,
                ClassTypeToken(WeldaNoSignInBean::class.java)
            )
            val data = response.data
            signInStatus.value = data?.isTodaySigned ?: false
        }
    }

    /**
     * The callback fires only from the VIP refresh path or from the logged-out branch; completion
     * of the ad load is ignored by passing doNothing.
     */
    fun refreshMineData(activity: FragmentActivity, callback: () -> Unit) {
        loadAd({ doNothing() })
        if (UserSession.getInstance().isLogin()) {
            LoginHelper.loginAndThen(activity) {
                refreshUserAndSign(callback)
            }
            refreshSignInStatus()
        } else {
            userInfo.value = null
            signedStatus.value = false
            callback.invoke()
        }
    }

    /**
     * 拉取热门工具广告
     * 使用 wz_gm_mine_hot_tools 作为 flag 来提取数据
     */
    private fun loadAd(callback: () -> Unit) {
        AdRequest.loadAd(
            BCPageConfig.instance, "809",
            UserSession.getInstance().getLocationCode()
        ) { adDataModel ->
            adDataModel?.data?.forEach {
                // Every enabled entry with this flag overwrites hotTools and fires the callback,
                // so two matches call it twice and no match never calls it.
                if (it.isEnableType && it.flag == "wz_gm_mine_hot_tools") {
                    hotTools.value = it.adList
                    callback.invoke()
                }
            }
        }
    }

    private fun doNothing() = Unit

    private fun refreshUserAndSign(callback: () -> Unit) {
        userInfo.value = UserSession.getInstance().getUserInfo()
        val vipManager = VipManager.getInstance()
        vipManager.refreshVip {
            // Read inside the refreshVip callback so the flag reflects the refreshed VIP state
            // rather than the value held before the refresh.
            signedStatus.value = vipManager.isPlatformVip()
            callback.invoke()
        }
    }
}
