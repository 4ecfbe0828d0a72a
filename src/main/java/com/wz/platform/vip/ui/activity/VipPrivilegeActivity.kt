/*
 * Screen built on BaseAdActivity that shows the signed-in user's nickname, avatar and VIP end date
 * above a list backed by VipPrivilegeViewModel. Once the top view exists, it sets up the status
 * bar, the insets and the renew button. configLIstView supplies the layout and turns off automatic
 * loading. The list spacing decoration is added only when user info is present.
 */
package com.wz.platform.vip.ui.activity

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import com.wz.platform.base.util.WindowInsetsHelper
import com.wz.platform.vip.R
import com.wz.platform.vip.viewmodel.VipPrivilegeViewModel
import oms.mmc.util.FileUtils
import image.ImageLoader
import list.view.FastListConfig
import user.UserSession
import oms.mmc.bcpage.base.BaseAdActivity
import oms.mmc.bcpage.viewmodel.BaseBCPageViewModel
import oms.mmc.fast.multitype.ItemDecoration
import oms.mmc.fastlist.view.TopBarView
import app.resource.dpToPxInt
import app.resource.getStringRes
import com.wz.platform.home.util.HomeIntentHelper
import com.wz.platform.base.util.StatusBarHelper
import app.vip.VipManager

class VipPrivilegeActivity : BaseAdActivity() {
    override fun getAdPosition(): String {
        return "675"
    }

    override fun bindBCPageViewModel(): BaseBCPageViewModel {
        // The viewModels() delegate scopes the model to this activity, and page params are pushed
        // into it before the base class receives it.
        val viewModel: VipPrivilegeViewModel by viewModels()
        viewModel.setPageParams(getPageParams())
        return viewModel
    }

    override fun onTopViewCreated() {
        super.onTopViewCreated()
        //设置topView间距，浮动ad topview 特殊处理
        StatusBarHelper.setTranslucent(this)
        StatusBarHelper.setStatusBarLightMode(this)
        // The status bar is made translucent above, so the top bar has to reserve the status bar
        // height itself.
        findViewById<TopBarView>(R.id.topBarView).needStatusBarHeight = true
        //适配底部间距
        WindowInsetsHelper.applyNavBarInsets(requestRecyclerView())
        val ivAvatar = findViewById<ImageView>(R.id.ivAvatar)
        val tvName = findViewById<TextView>(R.id.tvName)
        val tvVipEndDate = findViewById<TextView>(R.id.tvVipEndDate)
        UserSession.getInstance().getUserInfo().apply {
            tvName.text = nickName
            // Joins two string resources and the VIP end timestamp formatted as yyyy-MM-dd into
            // one line of text.
            tvVipEndDate.text =
                getStringRes(R.string.vip_opened_tips_1) +
                        getStringRes(R.string.vip_opened_tips_2) +
                        FileUtils.formatTime("yyyy-MM-dd", VipManager.getInstance().endTimestamp)
            // The avatar URL is loaded into ivAvatar, with archive_avatar_male passed as the
            // drawable argument.
            ImageLoader.getInstance()
                .loadImage(
                    this@VipPrivilegeActivity,
                    avatar,
                    ivAvatar,
                    com.wz.platform.archive.R.drawable.archive_avatar_male
                )
        }
        //点击续费
        findViewById<View>(R.id.tvRenewVIP).setOnClickListener {
            onRenewClick(it)
        }

    }

    /**
     * 点击续费
     */
    private fun onRenewClick(view: View) {
        //关闭当前页面，跳转vip开通中心
        finish()
        // finish() only schedules destruction, so this activity is still usable as the context for
        // starting the VIP page.
        HomeIntentHelper.goVip(this)
    }

    override fun configLIstView(config: FastListConfig) {
        super.configLIstView(config)
        //设置ListView
        config.run {
            layoutRes = R.layout.activity_vip_privilege
            emptyText = ""
            // With autoLoad off, the list does not load by itself when the page opens.
            autoLoad = false
        }
    }

    override fun onBuildItemDecoration() {
        super.onBuildItemDecoration()
        val userSession = UserSession.getInstance()
        // When user info is null, no decoration is added and the list keeps its default spacing.
        if (userSession.getUserInfo() != null) {
            //有用户信息时才添加列表间距
            requestRecyclerView()?.vRecyclerView?.addItemDecoration(
                ItemDecoration(
                    0, 0, 0,
                    dpToPxInt(90), "linear_vertical_type", 0
                )
            )
        }
    }

}
