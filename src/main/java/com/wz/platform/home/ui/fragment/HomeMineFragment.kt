/*
 * Draws the "mine" tab in Compose from four LiveData streams of HomeMineViewModel: the user's
 * info, a VIP flag, a sign-in flag and a hot-tools list. Each stream is observed as state, so a
 * new value recomposes the screen. The view model is asked to refresh in every onResume, so coming
 * back from the VIP, sign-in or order pages shows fresh values. Each row is an Entry, a full-width
 * clickable text that opens a screen through HomeIntentHelper, AppMessageActivity or
 * ContentJumper.
 */
package com.wz.platform.home.ui.fragment

import android.content.Intent
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.viewModels
import com.wz.platform.base.bean.JumpContentBean
import com.wz.platform.base.ui.fragment.BaseLoadingComposeFragment
import com.wz.platform.home.R
import com.wz.platform.home.controler.ContentJumper
import com.wz.platform.home.ui.activity.AppMessageActivity
import com.wz.platform.home.util.HomeIntentHelper
import com.wz.platform.home.viewmodel.HomeMineViewModel
import oms.mmc.compose.fast.ext.observeAsValue
import user.UserSession

/**
 * 首页 - 我的：用户、会员与签到状态，常用入口和热门工具。
 */
class HomeMineFragment : BaseLoadingComposeFragment() {
    private val viewModel by viewModels<HomeMineViewModel>()

    @Composable
    override fun Content() {
        val userInfo = viewModel.getUserInfo().observeAsValue()
        // Only an explicit true counts: null before the first value and false both give the
        // not-VIP text. This flag is read from getSignedStatus, while the sign-in flag below comes
        // from getSignInStatus.
        val isVip = viewModel.getSignedStatus().observeAsValue() == true
        val signed = viewModel.getSignInStatus().observeAsValue() == true
        // Null before loading becomes an empty list, so no tool rows are drawn.
        val hotTools = viewModel.getHotTools().observeAsValue().orEmpty()
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(Color(0xFFF5F5F5))
                .verticalScroll(rememberScrollState())
        ) {
            // With no user info yet, or a null nickname, the not-logged-in text shows.
            Text(
                text = userInfo?.nickName ?: stringResource(R.string.home_mine_not_login),
                fontSize = 20.sp,
                modifier = Modifier.fillMaxWidth().background(Color.White).padding(20.dp)
            )
            Entry(stringResource(if (isVip) R.string.home_mine_vip else R.string.home_mine_open_vip)) {
                HomeIntentHelper.goVip(_mActivity)
            }
            Entry(stringResource(if (signed) R.string.me_signed else R.string.me_sigin_in)) {
                // 签到 is the signed-in user's: signed out, the sign-in page opens instead.
                if (UserSession.getInstance().isLogin()) HomeIntentHelper.goSignIn(_mActivity)
                else UserSession.getInstance().getLoginHandler().goLogin(_mActivity)
            }
            Entry(stringResource(R.string.home_mine_orders)) { HomeIntentHelper.goOrderList(_mActivity) }
            Entry(stringResource(R.string.home_mine_messages)) {
                startActivity(Intent(_mActivity, AppMessageActivity::class.java))
            }
            // One row per tool, in list order. A null title gives an empty row that still opens
            // the tool's content.
            hotTools.forEach { tool ->
                Entry(tool.title.orEmpty()) {
                    ContentJumper.instance.jumpByContent(_mActivity, JumpContentBean(tool.contentType, tool.content))
                }
            }
        }
    }

    @Composable
    private fun Entry(title: String, onClick: () -> Unit) {
        // The 1 dp top padding sits outside the white background, so the grey column shows through
        // as a line between rows. The inner padding comes after clickable, so the padded margin is
        // part of the tap area.
        Text(
            text = title,
            fontSize = 16.sp,
            color = Color(0xFF333333),
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 1.dp)
                .background(Color.White)
                .clickable(onClick = onClick)
                .padding(horizontal = 20.dp, vertical = 14.dp)
        )
    }

    override fun onResume() {
        super.onResume()
        // The empty lambda ignores completion; new values reach the screen through the observed
        // LiveData.
        viewModel.refreshMineData(_mActivity) {}
    }
}
