package com.wz.platform.home.util

import android.content.Context
import android.content.Intent
import com.wz.platform.archive.bean.ContactArchive

/**
 * 首页模块的页面跳转
 */
object HomeIntentHelper {

    private const val SCREENS = "com.wz.platform.home.ui.activity."

    /**
     * The screens are named by class name, so this helper does not tie its callers to each
     * screen's own dependencies.
     */
    private fun open(context: Context, cls: String, extras: Intent.() -> Unit = {}) {
        context.startActivity(Intent().setClassName(context, cls).apply(extras))
    }

    /** Fortune pages: tab 0 today, 1 tomorrow, 2 month, 3 year. */
    fun goFortune(context: Context, archive: ContactArchive?, tabIndex: Int = 0) =
        open(context, SCREENS + "HomeFortuneActivity") {
            if (archive != null) putExtra("archive", archive)
            putExtra("tabIndex", tabIndex)
        }

    fun goArchiveDetail(context: Context, archive: ContactArchive) =
        open(context, SCREENS + "HomeArchiveDetailActivity") { putExtra("archive", archive) }

    /** Mazu (Taiwan) and Wong Tai Sin share the one lot-drawing page. */
    fun goBelnetorQian(context: Context, isMaZu: Boolean) =
        open(context, "oms.mmc.ziwei.huangdaxian.ui.activity.YaoQianMainActivity") { putExtra("isMaZu", isMaZu) }

    fun goSignIn(context: Context) = open(context, SCREENS + "SignInActivity")

    fun goDrawPrize(context: Context) = open(context, SCREENS + "DrawPrizeActivity")

    fun goGoldenBeanExchange(context: Context) = open(context, SCREENS + "GoldenBeanExchangeActivity")

    fun goCouponListPager(context: Context) = open(context, SCREENS + "CouponListPagerActivity")

    fun goVip(context: Context) = open(context, SCREENS + "VipActivity")

    fun goMonthSubPage(context: Context) = open(context, "com.wz.platform.common.ui.MonthFortuneSubActivity")

    fun goOrderList(context: Context) = open(context, SCREENS + "OrderListPagerActivity")

    fun goOrderPager(context: Context, moduleName: String) =
        open(context, SCREENS + "OrderPagerActivity") { putExtra("moduleName", moduleName) }
}
