/*
 * Shows the signed-in user's VIP card and lets them renew or jump to VIP features. initView sets
 * up the view model, reads the pay point and the WeChat address from configuration, and wires the
 * buttons. initData fills the user fields and the current price. A successful renewal callback
 * reruns updateUserInfo, shows a toast and broadcasts "vip_surplus_time_consume".
 */
package oms.mmc.fortunetelling.independent.elrevan.ui.activity

import android.content.Intent
import android.view.View
import androidx.activity.viewModels
import user.UserSession
import activityinit.ActivityInitHelper
import com.alibaba.android.arouter.facade.annotation.Route
import image.ImageLoader
import com.wz.platform.home.controler.ContentJumper
import navigation.PageNavigator
import oms.mmc.fast.base.BaseFastActivity
import oms.mmc.fortunetelling.fate.elrevan2014.library.R
import oms.mmc.fortunetelling.fate.elrevan2014.library.databinding.ActivityVipPayBinding
import oms.mmc.fortunetelling.independent.elrevan.XueTangActivity
import oms.mmc.fortunetelling.independent.elrevan.viewmodel.VipUseViewModel
import config.ApiClient
import app.util.ToastUtils
import util.ViewUtils
import java.text.SimpleDateFormat
import java.util.Locale

@Route(path = "/library_elrevan2014/vip_use")
class VipUseActivity : BaseFastActivity<ActivityVipPayBinding>(), View.OnClickListener {
    private val viewModel: VipUseViewModel by viewModels()
    /**
     * Stays null until initView assigns it, and while it is null the teacher item click does
     * nothing.
     */
    var wechatUrl: String? = null

    override fun createViewBinding(): ActivityVipPayBinding = ActivityVipPayBinding.inflate(layoutInflater)

    override fun initData() {
        super.initData()
        updateUserInfo()
        viewModel.queryVipPrice { price ->
            getViewBinding().vipXuFeiPriceTv.text =
                ViewUtils.getString(R.string.ziwe_vip_price_now, price)

        }

    }

    /**
     * Called from initData and again after each successful renewal, so it must keep redrawing
     * every user field from the current session.
     */
    fun updateUserInfo() {
        var info = UserSession.getInstance().getUserInfo()
        ImageLoader.getInstance().load(this, info.avatar, getViewBinding().vipHeadImg, R.drawable.talvavan_login_user_img)
        getViewBinding().userName.text = info.nickName
        getViewBinding().vipValidityTime.text =
            ViewUtils.getString(R.string.elrevan_vip_validity_time, SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(info.vipEndDate))
        viewModel.getVipFreeUnlockTime { freeTime ->
            getViewBinding().vipFreeUnlockTimesTv.text =
                ViewUtils.getString(R.string.elrevan_vip_free_unlock_archvie_times, freeTime)
        }
    }

    override fun initView() {
        ActivityInitHelper.init(this)
        // This runs before vipManager is read on the next line.
        viewModel.initialize(this)
        val vipManager = viewModel.vipManager
        // The pay point is read once here and captured by the click handler, so later
        // configuration changes do not reach it until the activity is recreated.
        val gmPayPoint = ApiClient.getInstance()
            .getString("gm_vip_pay_point", "102150041")
        // This uses the same key and fallback that GoWeChatActivity reads, so both screens resolve
        // to the same address.
        wechatUrl = ApiClient.getInstance().getString("vip_add_wechat", "https://hd.fortune.example/appone/daoliang/ziweidoushugm")
        val config = vipManager.createConfig(this)
        config.fromBindFlow = true
        // Only the exact string "success" triggers the refresh, toast and broadcast, and any other
        // result is ignored.
        config.callback = {
            if ("success" == it) {
                updateUserInfo()
                ToastUtils.showText(getString(R.string.fslp_vip_renew_success))
                val intent = Intent()
                intent.action = "vip_surplus_time_consume"
                this.sendBroadcast(intent)
            }
        }
        binding@ run {
            getViewBinding().vipGoPay.setOnClickListener {
                // Each click starts a new payment with the same shared config and pay point.
                vipManager.startPayForPoint(config, gmPayPoint)
            }
        }
        getViewBinding().vipLookMyArchiveTv.setOnClickListener(this)
        getViewBinding().vipLiuYueItem.setOnClickListener(this)
        getViewBinding().vipTodayYunShiItem.setOnClickListener(this)
        getViewBinding().vipClassRoomItem.setOnClickListener(this)
        getViewBinding().vipTeacherDianPinItem.setOnClickListener(this)
    }

    /**
     * Views are matched by identity against the binding, and a click from any unlisted view does
     * nothing.
     */
    override fun onClick(v: View?) {
        if (v == getViewBinding().vipLookMyArchiveTv) {
            // The archive link switches to module tab "2" and closes this screen, while the other
            // items leave it open underneath.
            ContentJumper.instance.openModule(this, "tab_change", "2")
            finish()
        } else if (v == getViewBinding().vipLiuYueItem) {
            PageNavigator.open(this, PageNavigator.getLiuYueAction(), true)
        } else if (v == getViewBinding().vipTodayYunShiItem) {
            PageNavigator.open(this, PageNavigator.getTodayYunShiAction(), true)
        } else if (v == getViewBinding().vipClassRoomItem) {
            startActivity(Intent(this, XueTangActivity::class.java))
        } else if (v == getViewBinding().vipTeacherDianPinItem) {
            // The value is copied into a local val so the null check allows the smart cast.
            val url = wechatUrl
            if (url != null) {
                // Web links open in the embedded page, anything else is a mini program id
                if (url.contains("http")) {
                    // No address is passed along, because GoWeChatActivity reads the same key
                    // again and repeats the "http" check itself.
                    var intent = Intent(this, GoWeChatActivity::class.java)
                    this.startActivity(intent)
                } else {
                    PageNavigator.openAction(this, "wx_mini_program", url)

                }
            }
        }
    }
}
