/*
 * Shows a VIP page: a top bar above a pull-to-refresh area whose content switches between a
 * membership view and a pay-guide view, based on the view model's vip value. initData points the
 * view model at the host activity and starts loading data and price. It shows a loading overlay
 * until the price callback fires. Both views send their pay button to the same purchase call and
 * differ only in the analytics event they log. A login broadcast receiver, attached to the
 * fragment's lifecycle, refreshes the page after login actions.
 */
package com.wz.platform.home.ui.fragment

import android.os.Handler
import android.os.Looper
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.fragment.app.viewModels
import com.lt.compose_views.refresh_layout.RefreshContentStateEnum
import com.lt.compose_views.refresh_layout.VerticalRefreshableLayout
import com.lt.compose_views.refresh_layout.rememberRefreshLayoutState
import com.wz.platform.base.receiver.LoginActionReceiver
import com.wz.platform.base.ui.fragment.BaseLoadingComposeFragment
import com.wz.platform.home.R
import com.wz.platform.home.ui.activity.HomeActivity
import com.wz.platform.home.ui.componment.ElreVanVipGuidePayView
import com.wz.platform.home.ui.componment.ElreVanVipMemberShipView
import com.wz.platform.home.viewmodel.VipViewModel
import analytics.Analytics
import oms.mmc.compose.fast.ext.observeAsValue
import topbar.TopBar

class HomeCommonVipFragment : BaseLoadingComposeFragment() {
    /**
     * The view model is scoped to this fragment, so Content, vipContent, initData and the login
     * receiver all share one instance. The getter resolves the lazy on first access.
     */
    private val viewModelLazy = viewModels<VipViewModel>()
    private val viewModel get() = viewModelLazy.value

    @Composable
    override fun Content() {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(
                    colorResource(id = R.color.color_F5F5F5)
                ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // 顶部标题栏
            TopBar(
                modifier = Modifier.fillMaxWidth(),
                title = stringResource(R.string.vip_page_title),
                showBackIcon = !(_mActivity is HomeActivity)
            )
            // 主体内容
            VerticalRefreshableLayout(
                topRefreshLayoutState = rememberRefreshLayoutState {
                    // Pulling down calls refresh. The top spinner is stopped only when refresh
                    // invokes its callback.
                    viewModel.refresh {
                        setRefreshState(RefreshContentStateEnum.Stop)
                    }
                },
                bottomRefreshLayoutState = rememberRefreshLayoutState {
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f),
                bottomIsLoadFinish = true,
                bottomUserEnable = false,
            ) {
                // Only top refresh is active; the bottom state is empty and disabled, with loading
                // marked finished.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .weight(1f),
                    contentAlignment = Alignment.TopStart
                ) {
                    vipContent()
                }
            }
        }
    }

    @Composable
    private fun vipContent() {
        // observeAsValue can yield null before the first value arrives. Null fails the == true
        // check, so an unknown status shows the pay guide rather than the membership view.
        val isVip = viewModel.vip.observeAsValue()
        if (isVip == true) {
            ElreVanVipMemberShipView(
                modifier = Modifier
                    .fillMaxSize(),
                viewModel,
                goPayCallback = {
                    Analytics.event("vip_page_click_vip_renew|会员页面点击会员续费")
                    viewModel.purchase(_mActivity)
                }
            )
        } else {
            ElreVanVipGuidePayView(
                modifier = Modifier
                    .fillMaxSize()
                    .background(Color(0xFFE9B650)),
                viewModel,
                goPayCallback = {
                    Analytics.event("vip_page_click_vip_pay|会员页面点击会员支付")
                    viewModel.purchase(_mActivity)
                }
            )
        }
    }

    /**
     * The overlay shown here is cleared only by the loadVipPrice callback; loadData is not tied to
     * it.
     */
    override fun initData() {
        super.initData()
        viewModel.context = _mActivity
        viewModel.loadData()
        showLoading()
        viewModel.loadVipPrice {
            hideLoading()
        }
        // Each initData call registers a new receiver.
        initBroadcast()

        Analytics.event("vip_page_enter|会员页面进入")
    }

    /**
     * 接受登录广播
     */
    private fun initBroadcast() {
        val loginActionReceiver = LoginActionReceiver(_mActivity) {
            // An action value of 1 waits 1500 ms on the main looper, then refreshes behind a
            // loading overlay that hides when refresh calls back. Any other value refreshes at
            // once with no overlay and an empty callback.
            if (it == 1) {
                Handler(Looper.getMainLooper()).postDelayed(
                    {
                        showLoading()
                        viewModel.refresh {
                            hideLoading()
                        }
                    },
                    1500
                )
            } else {
                viewModel.refresh { }
            }
        }
        // Adding the receiver as a lifecycle observer ties it to this fragment's lifecycle instead
        // of keeping a field reference.
        lifecycle.addObserver(loginActionReceiver)
    }
}
