/*
 * Forwards each amulet-screen event to Analytics.onEvent under a fixed key, passing the context
 * through. Some methods send the key alone; others attach a kind number, a position, a joined id
 * label or an amulet name. @JvmStatic lets Java callers use them as static methods, and no state
 * is kept, so calls may come in any order.
 */
package oms.mmc.fu.utils

import analytics.Analytics
import android.content.Context
import oms.mmc.fu.module.bean.LingFu
import oms.mmc.fu.module.order.PaymentParams

/** The amulet detail's analytics events. */
object FuEventLogger {
    /**
     * The two detail taps send only their key.
     */
    @JvmStatic
    fun reportGongXiaoClick(context: Context) = Analytics.onEvent(context, "dade_details_gongxiao")

    @JvmStatic
    fun reportHuaFuClick(context: Context) = Analytics.onEvent(context, "dade_details_huafu")

    /** The 请符 was backed out of ([type] of amulet), and the reason the user gave. */
    @JvmStatic
    fun logCancel(context: Context, type: Int) = Analytics.onEvent(context, "dade_cancel", type)

    /**
     * Each reason event carries the same kind number as dade_cancel, under its own key, so reasons
     * can be counted per kind.
     */
    @JvmStatic
    fun logPriceReason(context: Context, type: Int) = Analytics.onEvent(context, "dade_cancel_price", type)

    @JvmStatic
    fun logSoftReason(context: Context, type: Int) = Analytics.onEvent(context, "dade_cancel_soft", type)

    @JvmStatic
    fun logMistakeReason(context: Context, type: Int) = Analytics.onEvent(context, "dade_cancel_mistake", type)

    @JvmStatic
    fun logOtherReason(context: Context, type: Int) = Analytics.onEvent(context, "dade_cancel_other", type)

    /** The 大德 home's events: a kind shown, an amulet's box tapped, the menu, the launch tag. */
    @JvmStatic
    fun onFuSwitch(context: Context, position: Int) = Analytics.onEvent(context, "dade_switch", position)

    /**
     * Kind and id are joined into one text label; for example, type 3 and id 12 send "3-12".
     */
    @JvmStatic
    fun onBoxClick(context: Context, type: Int, id: Int) = Analytics.onEvent(context, "dade_box", "$type-$id")

    @JvmStatic
    fun onMenuClick(context: Context) = Analytics.onEvent(context, "dade_menu")

    /**
     * Both launch tags share one key, and the value 1 or 2 tells them apart.
     */
    @JvmStatic
    fun onLaunchTagOne(context: Context) = Analytics.onEvent(context, "dade_launch_tag", 1)

    @JvmStatic
    fun onLaunchTagTwo(context: Context) = Analytics.onEvent(context, "dade_launch_tag", 2)

    @JvmStatic
    fun logUseClick(context: Context) = Analytics.onEvent(context, "dade_my_use")

    /** The older amulet screen's events: its buttons, guides and links, and each step asked for or paid (with the amulet's name). */
    @JvmStatic
    fun onHuafuEntry(context: Context) = Analytics.onEvent(context, "dade_huafu_entry")

    /**
     * These entry, guide and link taps carry no value, so only the key tells them apart.
     */
    @JvmStatic
    fun onEnterFromXi(context: Context) = Analytics.onEvent(context, "dade_enter_xi")

    @JvmStatic
    fun onEnterFromZhao(context: Context) = Analytics.onEvent(context, "dade_enter_zhao")

    @JvmStatic
    fun onQingAgainClick(context: Context) = Analytics.onEvent(context, "dade_qing_again_click")

    @JvmStatic
    fun onJiachiGuideClick(context: Context) = Analytics.onEvent(context, "dade_guide_jiachi")

    @JvmStatic
    fun onJiaqiangGuideClick(context: Context) = Analytics.onEvent(context, "dade_guide_jiaqiang")

    @JvmStatic
    fun onKaiguangGuideClick(context: Context) = Analytics.onEvent(context, "dade_guide_kaiguang")

    @JvmStatic
    fun onWhyForOthersClick(context: Context) = Analytics.onEvent(context, "dade_guide_why_others")

    @JvmStatic
    fun onTuijianTextClick(context: Context) = Analytics.onEvent(context, "dade_tuijian_text")

    @JvmStatic
    fun onTuijianLinkClick(context: Context) = Analytics.onEvent(context, "dade_tuijian_link")

    @JvmStatic
    fun onJingpiLinkClick(context: Context) = Analytics.onEvent(context, "dade_tuijian_jingpi")

    @JvmStatic
    fun onTelsatraLinkClick(context: Context) = Analytics.onEvent(context, "dade_tuijian_telsatra")

    @JvmStatic
    fun onDoushuLinkClick(context: Context) = Analytics.onEvent(context, "dade_tuijian_doushu")

    @JvmStatic
    fun onLabelSubmitted(context: Context) = Analytics.onEvent(context, "dade_label_submit")

    /**
     * A null name is sent as an empty label. The same holds for every name-taking method below,
     * including logFree's fuName.
     */
    @JvmStatic
    fun onQingfu(context: Context, name: String?) = Analytics.onEvent(context, "dade_qingfu", name.orEmpty())

    @JvmStatic
    fun onKaiguang(context: Context, name: String?) = Analytics.onEvent(context, "dade_kaiguang", name.orEmpty())

    @JvmStatic
    fun onJiachi(context: Context, name: String?) = Analytics.onEvent(context, "dade_jiachi", name.orEmpty())

    @JvmStatic
    fun onFirstQing(context: Context, name: String?) = Analytics.onEvent(context, "dade_first_qing", name.orEmpty())

    @JvmStatic
    fun onQingAgain(context: Context, name: String?) = Analytics.onEvent(context, "dade_qing_again", name.orEmpty())

    @JvmStatic
    fun onQingAgainFu(context: Context, name: String?) = Analytics.onEvent(context, "dade_qing_again_fu", name.orEmpty())

    /**
     * The paid keys are separate from the ask keys above, so each step's asks and payments are
     * counted apart per amulet name.
     */
    @JvmStatic
    fun logQing(context: Context, name: String?) = Analytics.onEvent(context, "dade_paid_qing", name.orEmpty())

    @JvmStatic
    fun logKaiGuang(context: Context, name: String?) = Analytics.onEvent(context, "dade_paid_kaiguang", name.orEmpty())

    @JvmStatic
    fun logJiaChi(context: Context, name: String?) = Analytics.onEvent(context, "dade_paid_jiachi", name.orEmpty())

    /**
     * The label is the pay type's enum constant name, a hyphen, then the amulet name. A null name
     * leaves the label ending in the hyphen.
     */
    @JvmStatic
    fun logPay(context: Context, name: String?, type: PaymentParams.PayType) = Analytics.onEvent(context, "dade_paid", "${type.name}-${name.orEmpty()}")

    /**
     * Takes the whole LingFu but reports only its fuName.
     */
    @JvmStatic
    fun logFree(context: Context, fu: LingFu) = Analytics.onEvent(context, "dade_paid_free", fu.fuName.orEmpty())
}
