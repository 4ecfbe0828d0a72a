/*
 * Runs the account ("mine") screen: it wires click handling on its rows, sends each click to an
 * activity, a web page or a platform module, and keeps the login card and VIP banner in step with
 * the account state. initView attaches the listeners and draws the account state once through
 * refreshUserState. It then registers a VipSurplusTimeBroadCast, stored in vipReceiver, which
 * calls refreshUserState again on each matching broadcast. onDestroy unregisters that receiver, so
 * registration and release follow the fragment's lifecycle.
 */
package com.talvavan.elrevan.lib.system.ui.fragment

import cbg.CbgHelper

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.text.TextUtils
import android.view.View

import analytics.AnalyticsEvents

import com.talvavan.elrevan.lib.system.ui.activity.JieyiOrderActivity
import com.talvavan.elrevan.lib.system.ui.activity.OnlineOrderActivity
import com.talvavan.elrevan.lib.system.ui.activity.OtherSettingActivity
import com.talvavan.elrevan.lib.system.ui.activity.ElreVanOrderActivity

import com.wz.platform.home.controler.ContentJumper

import oms.mmc.fast.base.BaseFastFragment
import oms.mmc.fortunetelling.fate.elrevan2014.library.R
import oms.mmc.fortunetelling.fate.elrevan2014.library.databinding.FragmentElrevanMineBinding
import oms.mmc.fortunetelling.independent.elrevan.WebBrowserActivity
import oms.mmc.fortunetelling.independent.elrevan.XueTangActivity
import oms.mmc.fortunetelling.independent.elrevan.commpent.ChannelProvider
import com.wz.platform.base.util.WebJumpHelper
import oms.mmc.fortunetelling.independent.elrevan.util.EventLogger
import oms.mmc.fortunetelling.independent.elrevan.util.StatParams

import resource.ResourceUtils
import app.resource.TextViewUtils
import image.ImageLoader
import account.AccountHelper
import config.ApiClient
import tracker.ClickEventTracker
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * ElreVanMineFragment
 *
 *
 * 我的~
 *
 */
class ElreVanMineFragment :
    BaseFastFragment<FragmentElrevanMineBinding>(),
    View.OnClickListener {

    /**
     * Null until registerVipReceiver runs; onDestroy reads it to decide whether there is a
     * receiver to unregister.
     */
    @JvmField
    var vipReceiver: VipSurplusTimeBroadCast? = null

    /**
     * Every row gets this fragment as its listener, and onClick tells the rows apart by view
     * identity. refreshUserState runs before the receiver is registered, so the first draw does
     * not wait for a broadcast.
     */
    override fun initView() {
        viewBinding.vLoginCardView.also {
            TextViewUtils.setOnClick(it, this)
        }
        viewBinding.vMineOrder.also {
            TextViewUtils.setOnClick(it, this)
        }
        viewBinding.vMineCalraVio.also {
            TextViewUtils.setOnClick(it, this)
        }
        viewBinding.vMineOnlineCalraVio.also {
            TextViewUtils.setOnClick(it, this)
        }
        viewBinding.vMineShengPinOrder.also {
            TextViewUtils.setOnClick(it, this)
        }
        viewBinding.vMineClassroom.also {
            TextViewUtils.setOnClick(it, this)
        }
        viewBinding.vMineZhuanYeCs.also {
            TextViewUtils.setOnClick(it, this)
        }

        viewBinding.vMineSetting.also {
            TextViewUtils.setOnClick(it, this)
        }

        viewBinding.vMineVipBanner.also {
            TextViewUtils.setOnClick(it, this)
        }

        EventLogger.getInstance()
            .onEvent(activity, AnalyticsEvents.SETTING_PAGE_ID, AnalyticsEvents.SETTING_PAGE_NAME)
        // 刷新登录
        refreshUserState()

        //接受vip时长更新广播
        registerVipReceiver()

    }
    /**
     * 打开在线测算页面
     */
    fun openOnlineCollect() {
        // Reads a configured address with an empty default, so an unset key and a key set to an
        // empty value both end in the built-in address below.
        val url = ApiClient.getInstance().getValue(activity, "V486_online_url", "")
        val collectUrl = if (TextUtils.isEmpty(url)) {
            "https://touch.mingpan.example/collect?channel=appzxcs_az_111116_cbl"
        } else {
            url
        }

        // Differs from openOnlineCsList only in the flag passed here and in where the address
        // comes from; both use the same title and log the same ID_34 event.
        val intentParams = WebJumpHelper.buildWebParams(false)
        intentParams.setUrl(collectUrl)
        intentParams.setTitle(getString(R.string.elrevan_plug_setting_zaixian))
        WebBrowserActivity.goBrowser(activity, intentParams)
        EventLogger.getInstance().onEvent(
            activity,
            StatParams.ID_34,
            StatParams.ID_34_NAME
        )
    }

    /**
     * 打开 在线测算 项目列表
     */
    fun openOnlineCsList() {
        // Here the fallback address is passed straight to getString as its default, instead of
        // being chosen after an emptiness check as in openOnlineCollect.
        val intentParams = WebJumpHelper.buildWebParams(true)
        intentParams.setUrl(
            ApiClient.getInstance()
                .getString(
                    activity,
                    "GM530_ZAIXIAN_URL",
                    "https://hd.mingpan.example/cslist/index?channel=app_gm_20600000570833_jieyi"
                )
        )
        intentParams.setTitle(getString(R.string.elrevan_plug_setting_zaixian))
        WebBrowserActivity.goBrowser(
            activity,
            intentParams
        )
        EventLogger.getInstance().onEvent(
            activity,
            StatParams.ID_34,
            StatParams.ID_34_NAME
        )
    }

    /**
     * Compares by reference against each bound view in turn, and the first match wins. A null
     * view, or a view that is not listed, matches no branch, so nothing happens.
     */
    override fun onClick(v: View?) {
        if (v == viewBinding.vLoginCardView) {
            // 已经登录
            if (AccountHelper.getInstance().isLogin()) {
                EventLogger.getInstance()
                    .onEvent(activity, AnalyticsEvents.SETTING_DATA, AnalyticsEvents.SETTING_DATA_NAME)
                AccountHelper.getInstance().getLoginManager()
                    .openUserCenter(activity, false)
            } else {
                // 去登录
                AccountHelper.getInstance().getLoginManager()
                    .goLogin(activity)
            }
        } else if (v == viewBinding.vMineVipBanner) {
            // requireActivity throws if the fragment is detached, whereas the branches that use
            // activity pass a possibly null value on.
            ContentJumper.instance.openModule(requireActivity(), "ljvip", "")
        } else if (v == viewBinding.vMineOrder) {
            ClickEventTracker.getInstance().clickEvent().setModule("更多").setElement("我的订单").build().send()
            val intent = Intent(activity, ElreVanOrderActivity::class.java)
            startActivity(intent)
            EventLogger.getInstance().onEvent(
                activity,
                StatParams.ID_30,
                StatParams.ID_30_NAME
            )
        } else if (v == viewBinding.vMineCalraVio) {
            val intent = Intent(activity, JieyiOrderActivity::class.java)
            startActivity(intent)
        } else if (v == viewBinding.vMineOnlineCalraVio) {
            ClickEventTracker.getInstance().clickEvent().setModule("更多").setElement("在线测算订单").build().send()
            val intent = Intent(activity, OnlineOrderActivity::class.java)
            startActivity(intent)
        } else if (v == viewBinding.vMineShengPinOrder) {
            // Logs ID_50 after the call returns, so the event is still logged even when CbgHelper
            // opens its page asynchronously.
            CbgHelper.openMine(requireActivity())
            EventLogger.getInstance()
                .onEvent(activity, StatParams.ID_50, StatParams.ID_50_NAME)

        } else if (v == viewBinding.vMineClassroom) {
            ClickEventTracker.getInstance().clickEvent().setModule("更多").setElement("知识学堂").build().send()
            val intent = Intent(activity, XueTangActivity::class.java)
            startActivity(intent)
            EventLogger.getInstance().onEvent(
                activity,
                StatParams.ID_32,
                StatParams.ID_32_NAME
            )
        } else if (v == viewBinding.vMineZhuanYeCs) {
            // The host application must implement ChannelProvider; the cast below throws if
            // it does not, or if the fragment has no activity.
            ClickEventTracker.getInstance().clickEvent().setModule("更多").setElement("专业测算").build().send()
            // 根据应用配置选择打开的页面
            if ((activity?.application as ChannelProvider).useOnlineCsList()) {
                // Both targets open WebBrowserActivity; the channel flag only decides which
                // address and which params flag are used.
                openOnlineCsList()
            } else {
                openOnlineCollect()
            }
        } else if (v == viewBinding.vMineSetting) {
            val intent = Intent(activity, OtherSettingActivity::class.java)
            startActivity(intent)
        }

    }

    /**
     * Releases the receiver registered in initView. If vipReceiver was never set, the let block is
     * skipped.
     */
    override fun onDestroy() {
        super.onDestroy()
        vipReceiver?.let {
            activity?.unregisterReceiver(it)
        }
    }

    /**
     * Builds a new receiver on each call and overwrites vipReceiver, so onDestroy can reach only
     * the most recent one.
     */
    fun registerVipReceiver() {
        vipReceiver = VipSurplusTimeBroadCast()
        val filter = IntentFilter()
        filter.addAction("vip_surplus_time_consume")
        // Registration is skipped when the fragment has no activity, yet vipReceiver is still
        // assigned above.
        activity?.let { oms.mmc.util.BroadcastHelper.registerReceiver(it, vipReceiver, filter) }
    }

    /**
     * Declared inner so that onReceive can call the outer fragment's refreshUserState and reach
     * its viewBinding.
     */
    inner class VipSurplusTimeBroadCast : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val action = intent.action
            // Checks the action again because the receiver can be handed any intent; other actions
            // are ignored.
            if ("vip_surplus_time_consume" == action) {
                refreshUserState()
            }
        }
    }

    /**
     * 修改登录状态
     */
    fun refreshUserState() {
        // 是否登录
        val isLogin: Boolean = AccountHelper.getInstance().isLogin()
        // Logs the login state as the text "true" or "false" every time the screen is refreshed,
        // including refreshes started by a broadcast.
        EventLogger.getInstance()
            .onEvent(activity, AnalyticsEvents.SETTING_IF_LOGIN, isLogin.toString())
        val userInfo = AccountHelper.getInstance().getUserInfo()
        // The VIP look depends only on userInfo and not on isLogin. A non-null userInfo with isVip
        // set shows the permission banner and the end date, and every other case shows the pay
        // banner with the date hidden.
        if (userInfo != null && userInfo.isVip) {
            viewBinding.vMineVipBannerTitle.setBackgroundResource(R.drawable.elrevan_mine_vip_permission)
            viewBinding.vMineVipEndDataTv.visibility = View.VISIBLE
            // The VIP's end as its day (yyyy-MM-dd).
            val vip_end_date = SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(userInfo.vipEndDate)
            // The pattern pads month and day to two digits, and Locale.CHINA keeps the digits
            // independent of the device locale.
            viewBinding.vMineVipEndDataTv.text =
                ResourceUtils.getString(R.string.elrevan_vip_validity_time2, vip_end_date)
        } else {
            viewBinding.vMineVipBannerTitle.setBackgroundResource(R.drawable.elrevan_mine_vip_banner_gopay)
            viewBinding.vMineVipEndDataTv.visibility = View.GONE
        }
        // 判断是否已经登录
        if (!isLogin) {
            // 没有登录
            ImageLoader.getInstance().loadImage(activity, "", viewBinding.ivAvatar, R.drawable.elrevan_plug_male)
            // For a logged-out user an empty image address is passed, so the default male drawable
            // stands in for the avatar.
            viewBinding.vUserNickName.setText(R.string.elrevan_plug_setting_login_tips)
            viewBinding.vUserLoginTip.visibility = View.VISIBLE
        } else if (userInfo != null) {
            // 1. 更新 头像
            val uri = userInfo.avatar
            // An empty avatar address skips loading and leaves whatever image is already in
            // ivAvatar.
            if (!TextUtils.isEmpty(uri)) {
                ImageLoader.getInstance().loadImage(
                    activity,
                    uri,
                    viewBinding.ivAvatar,
                    R.drawable.elrevan_plug_male
                )
            }
            // 2. 昵称
            val nickName = userInfo.nickName
            // Assigned as is; a null nickName clears the text. If the user is logged in but
            // userInfo is null, neither branch runs and the avatar and nickname keep their
            // previous values.
            viewBinding.vUserNickName.text = nickName
            viewBinding.vUserLoginTip.visibility = View.GONE
        }

    }

    /**
     * Inflates without a parent view; BaseFastFragment is expected to call this to create
     * viewBinding.
     */
    override fun createViewBinding() = FragmentElrevanMineBinding.inflate(layoutInflater)

}
