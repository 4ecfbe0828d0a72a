package com.wz.platform.home.util

import android.content.Context
import android.content.Intent
import com.wz.platform.archive.bean.ContactArchive
import com.wz.platform.common.ui.MonthFortuneSubActivity
import com.wz.platform.home.ui.activity.CouponListPagerActivity
import com.wz.platform.home.ui.activity.DrawPrizeActivity
import com.wz.platform.home.ui.activity.GoldenBeanExchangeActivity
import com.wz.platform.home.ui.activity.HomeArchiveDetailActivity
import com.wz.platform.home.ui.activity.HomeFortuneActivity
import com.wz.platform.home.ui.activity.OrderListPagerActivity
import com.wz.platform.home.ui.activity.OrderPagerActivity
import com.wz.platform.home.ui.activity.SignInActivity
import com.wz.platform.home.ui.activity.VipActivity
import oms.mmc.ziwei.huangdaxian.ui.activity.YaoQianMainActivity

/**
 * 首页模块的页面跳转
 */
object HomeIntentHelper {

    private fun open(context: Context, cls: Class<*>, extras: Intent.() -> Unit = {}) {
        context.startActivity(Intent(context, cls).apply(extras))
    }

    /** Fortune pages: tab 0 today, 1 tomorrow, 2 month, 3 year. */
    fun goFortune(context: Context, archive: ContactArchive?, tabIndex: Int = 0) =
        open(context, HomeFortuneActivity::class.java) {
            if (archive != null) putExtra("archive", archive)
            putExtra("tabIndex", tabIndex)
        }

    fun goArchiveDetail(context: Context, archive: ContactArchive) =
        open(context, HomeArchiveDetailActivity::class.java) { putExtra("archive", archive) }

    /** Mazu (Taiwan) and Wong Tai Sin share the one lot-drawing page. */
    fun goBelnetorQian(context: Context, isMaZu: Boolean) =
        open(context, YaoQianMainActivity::class.java) { putExtra("isMaZu", isMaZu) }

    fun goSignIn(context: Context) = open(context, SignInActivity::class.java)

    fun goDrawPrize(context: Context) = open(context, DrawPrizeActivity::class.java)

    fun goGoldenBeanExchange(context: Context) = open(context, GoldenBeanExchangeActivity::class.java)

    fun goCouponListPager(context: Context) = open(context, CouponListPagerActivity::class.java)

    fun goVip(context: Context) = open(context, VipActivity::class.java)

    fun goMonthSubPage(context: Context) = open(context, MonthFortuneSubActivity::class.java)

    fun goOrderList(context: Context) = open(context, OrderListPagerActivity::class.java)

    fun goOrderPager(context: Context, moduleName: String) =
        open(context, OrderPagerActivity::class.java) { putExtra("moduleName", moduleName) }
}
