/*
 * Routes a jump request to an in-app screen, web page, dialog or toast. The request is either an
 * ad click, a content bean or an action code with a string payload. handleAdClick and handleAction
 * turn their input into the same shape that jumpByContent reads. Web codes go to openWebUrl,
 * module codes have their JSON payload parsed and handed to openModule, and "app" codes start an
 * activity by class name. openModule matches a module name to one navigation call. Archive-bound
 * modules first pass through requireArchiveThen, which checks the shared ContactArchiveManager
 * list before running the navigation.
 */
package com.wz.platform.home.controler

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import app.archive.ContactArchiveManager
import app.chat.navigation.ChatNavigator
import app.config3.AppHolder
import app.belnetor.BelnetorNavigator
import app.pay.ToastHelper
import app.resource.SpanUtils
import app.tools.common.ActivityNavigator
import com.talvavan.mingdeng.MingdengPluginHelper
import com.wz.platform.archive.bean.ContactArchive
import com.wz.platform.archive.bean.RelationArchive
import com.wz.platform.archive.util.ArchiveIntentHelper
import com.wz.platform.base.bean.JumpContentBean
import com.wz.platform.base.ext.showToast
import com.wz.platform.base.util.WebJumpHelper
import com.wz.platform.bazi.util.BaZiIntentHelper
import com.wz.platform.compass.modules.lubanruler.ui.dialog.ScreenHorizontalTipDialog
import com.wz.platform.compass.util.CompassIntentHelper
import lorneto.BaZhaiUtils
import com.wz.platform.home.R
import com.wz.platform.home.ui.activity.CommonCalraVioActivity
import com.wz.platform.home.ui.activity.HomeActivity
import com.wz.platform.home.ui.activity.MoreCalraVioActivity
import com.wz.platform.home.ui.dialog.CourseGuideWechatDialog
import com.wz.platform.home.ui.dialog.UnknowOrderClickTipDialog
import com.wz.platform.home.util.HomeIntentHelper
import com.wz.platform.home.util.ShareHelper
import com.wz.platform.home.util.WechatJumpHelper
import com.wz.platform.pay.ui.PaySuccessActivity
import service.hub.ServiceHub
import com.wz.platform.elrevan.util.ElreVanIntentHelper
import cbg.CbgHelper
import oms.mmc.fu.utils.LfIntentHelper
import oms.mmc.repository.dto.model.AdClickModel
import org.json.JSONObject
import talrotra.NameNavigator
import java.util.Locale
import router.RouterNavigator
import config.ApiClient

/**
 * 内容跳转统一处理类
 * 结合 jumpByContent 和 openModule 的跳转逻辑
 */
class ContentJumper private constructor() {
    /**
     * Single shared instance; the private constructor means callers reach the class only through
     * instance.
     */
    companion object {
        /**
         * SYNCHRONIZED lazy creates the object once, on first access, even when several threads
         * read instance at the same time.
         */
        private val instanceLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { ContentJumper() }
        @JvmStatic
        val instance: ContentJumper get() = instanceLazy.value
    }

    /**
     * 根据AdClickModel处理广告点击跳转
     * @param adClickModel 广告点击模型
     */

    fun handleAdClick(activity: Context, adClickModel: AdClickModel) {
        // Only the type and content of the ad are carried into the bean; nothing else from
        // AdClickModel is forwarded.
        val contentType = adClickModel.contentType
        val content = adClickModel.content

        // If either value is null the click is dropped with no toast, unlike an unknown type
        // inside jumpByContent, which shows one.
        if (contentType != null && content != null) {

            jumpByContent(activity,JumpContentBean(contentType,content))
        }
    }

    /**
     * 打开网页
     * @param url 网页地址
     */
    fun openWebUrl(context: Context, url: String,title:String?=null) {
        // The title may be null; it is passed through unchanged so the web helper decides what to
        // show.
        WebJumpHelper.openWebUrlWithTitle(context,url,title)
    }

    /**
     * 打开浏览器
     * @param url 网页地址
     */
    fun openBrowser(context: Context, url: String) {
        // Unlike openWebUrl, this hands the URL to whichever app answers ACTION_VIEW instead of
        // the in-app web helper.
        val uri = Uri.parse(url)
        val intent = Intent(Intent.ACTION_VIEW, uri)
        context.startActivity(intent)
    }

    /**
     * 处理不同类型的跳转
     * @param action 跳转类型
     * @param content 跳转内容
     * @param extendInfo 扩展信息
     */
    fun handleAction(context: Context, action: String, content: String?, extendInfo: String?) {
        // Only the two web codes and the two module codes are recognised; any other action matches
        // no branch and does nothing, with no toast.
        when (action) {
            "102", "internal-url" -> openWebUrl(context, content ?: "", extendInfo)
            "110", "model" -> {
                try {
                    // A null or empty payload skips parsing, so nothing opens.
                    if (content != null && content.isNotEmpty()) {
                        val jsonObject = JSONObject(content)
                        // getString throws when "modulename" is absent, and the catch below
                        // swallows it; optString returns "" for a missing "data". Example:
                        // {"modulename":"bazi_index"} leads to openModule(context, "bazi_index",
                        // "").
                        val module = jsonObject.getString("modulename")
                        val data = jsonObject.optString("data")
                        // No archive is passed here, so archive-based modules receive null archive
                        // objects on this path.
                        openModule(context, module, data)
                    }
                } catch (e: Exception) {
                    // Malformed JSON also lands here, including JSON errors thrown inside
                    // openModule, such as in the guide_company_wx_link branch.
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * Central dispatcher on contentType. Both the numeric code and the named form are accepted for
     * web and module jumps.
     */
    fun jumpByContent(activity: Context, calraVioAdBean: JumpContentBean) {
        if (calraVioAdBean.contentType == "internal-url" || calraVioAdBean.contentType == "102") {
            openWebUrl(activity,calraVioAdBean.content,calraVioAdBean.extendInfo)
        } else if (calraVioAdBean.contentType == "model" || calraVioAdBean.contentType == "110") {
            try {
                val jsonObject = JSONObject(calraVioAdBean.content)
                // Checking has first means a payload without a module name is ignored quietly
                // instead of throwing.
                if (jsonObject.has("modulename")) {
                    val module = jsonObject.getString("modulename")
                    val data = jsonObject.optString("data")
                    // Only this path forwards archiveInfo, which openModule casts to a contact or
                    // relation archive.
                    openModule(activity,module, data,calraVioAdBean.archiveInfo)
                }
            }catch (e: Exception){
                e.printStackTrace()
            }
        } else if(calraVioAdBean.contentType == "app"){
            try {
                // Class.forName fails for a name missing from the app's class loader; the catch
                // then logs it and no activity starts.
                Class.forName(calraVioAdBean.content)
                val intent = Intent()
                // setClassName with a Context uses that context's own package, so only activities
                // of this app can be targeted.
                intent.setClassName(activity, calraVioAdBean.content)
                activity.startActivity(intent)
            }catch (e: Exception){
                e.printStackTrace()
            }
        } else {
            // Any other content type shows the version-not-supported toast.
            ToastHelper.showToastText(activity, activity.getString(R.string.home_function_version_not_support))
        }
    }


    /**
     * 打开模块
     * @param module 模块名称
     * @param data 模块数据
     */
    fun openModule(context: Context,module: String?, data: String?,archiveInfo:Any? = null) {

        // A null or empty module name returns before any cast or toast.
        if (module.isNullOrEmpty()) return
        // The safe casts give null when archiveInfo is null or of another type, so at most the
        // matching one of the two is set.
        val archiveBean = archiveInfo as? ContactArchive
        val relationArchive = archiveInfo as? RelationArchive
        // Names are matched exactly and case-sensitively; a name that matches no branch reaches
        // the else toast at the end.
        when (module) {
            "zhaizhu_analysis" -> {
                RouterNavigator.navigate("/house/confirm_position")
            }

            "jiajv_analysis" -> {
                RouterNavigator.navigate("/jiajvfengshui/confirm_position")
            }

            "daily_qian" -> {
                // isTwn is true only when the default locale's country is "TW"; zh_TW gives true
                // and zh_CN gives false.
                val isTwn = Locale.getDefault().country == "TW"
                HomeIntentHelper.goBelnetorQian(context,isTwn)
            }

            "guide_company_wx_link" -> {
                // contains("key") is a plain substring test on the raw text, not a JSON key check;
                // optString then falls back to "" for each missing field.
                if (data != null && data.contains("key")) {
                    val json = JSONObject(data)
                    val key = json.optString("key", "")
                    val defaultPath = json.optString("defaultPath", "")
                    val link = json.optString("link", "")
                    WechatJumpHelper.getInstance().jumpToWxContact(
                        context, key, defaultPath, link
                    )
                }
            }

            /**
             * 测算
             */
            "calravio_page" -> {
                // These two pages need a non-empty data string; otherwise the click does nothing.
                if (!data.isNullOrEmpty()) {
                    CommonCalraVioActivity.launcher.launch(context,data)
                }
            }

            "calravio_more" -> {
                if (!data.isNullOrEmpty()) {
                    MoreCalraVioActivity.launcher.launch(context,data)
                }
            }

            "daily_hours_detail" -> BaZiIntentHelper.goDailyHours(context)

            "bazi_index" -> BaZiIntentHelper.goIndex(context)

            "bazi_paipan" -> {
                // The guard checks only that at least one contact archive exists. archiveBean
                // itself can still be null when the caller passed no ContactArchive.
                requireArchiveThen(context) {
                    BaZiIntentHelper.goPaiPan(context,archiveBean, data ?: "")
                }
            }

            "bazi_fortune_daily" -> {
                requireArchiveThen(context) {
                    HomeIntentHelper.goFortune(context,archiveBean)
                }
            }

            "bazi_fortune_year" -> {
                requireArchiveThen(context) {
                    BaZiIntentHelper.goBaZiChart(context,archiveBean)
                }
            }

            "bazi_fortune_month" -> {
                requireArchiveThen(context) {
                    BaZiIntentHelper.goFortuneMonth(context,archiveBean)
                }
            }

            "bazi_mingshu" -> {
                requireArchiveThen(context) {
                    BaZiIntentHelper.goMingShu(context,archiveBean, data ?: "")
                }
            }

            "bazi_telsatra" -> {
                // A passed relation archive opens the result page directly; without one the user
                // goes to the entry screen.
                if(relationArchive != null)
                    BaZiIntentHelper.goTelsaTraResult(context,relationArchive)
                else
                    BaZiIntentHelper.goTelsaTra(context)
            }
            "bazi_telsatra_analysis" -> {
                // Unlike bazi_telsatra, the relation archive is passed even when null.
                BaZiIntentHelper.goTelsaTraResult(context,relationArchive)
            }

            "bazi_hepan" -> {
                BaZiIntentHelper.goHePan(context)

            }

            "bazi_classroom" -> {
                // Fixed id and title; the incoming data is ignored here and in elrevan_classroom.
                CommonCalraVioActivity.launcher.launch(context, "678", "八字学堂")
            }

            "elrevan_index" -> ElreVanIntentHelper.goIndex(context)

            "elrevan_paipan" -> {
                // 排盘
                requireArchiveThen(context) {
                    ElreVanIntentHelper.goPaiPan(context,archiveBean)
                }
            }

            "elrevan_rili" -> {
                ActivityNavigator.openOldBelneTor(context)
            }
            //跳转到紫微斗数的八字
            "elrevan_pan_bazi_tools" -> {
                // appModuleService is nullable; when it is absent the safe call skips the page,
                // and data falls back to "".
                requireArchiveThen(context) {
                    // 排盘
                    ServiceHub.instance.appModuleService?.openPage(context,null,data?:"")
                }
            }

            "elrevan_fortune_year" -> {
                requireArchiveThen(context) {
                    // The year argument comes from data: "12" gives 12, while null or non-numeric
                    // text such as "abc" gives 0.
                    ElreVanIntentHelper.goYearFortune(context,
                        archiveBean,
                        data?.toIntOrNull() ?: 0)
                }
            }

            "elrevan_fortune_month" -> {
                requireArchiveThen(context) {
                    ElreVanIntentHelper.goMonthFortune(context,archiveBean)
                }
            }

            "elrevan_fortune_daily" -> {

            }

            "elrevan_pan_total_page" -> {
                requireArchiveThen(context) {
                    // Same nullable service as elrevan_pan_bazi_tools, but it opens the page
                    // through openPageForResult.
                    ServiceHub.instance.appModuleService?.openPageForResult(context,null,data?:"")
                }
            }

            "elrevan_mingshu" -> {
                requireArchiveThen(context) {
                    ElreVanIntentHelper.goMingShu(context,archiveBean, data ?: "")
                }
            }

            //紫微
            "elrevan_pan_daily" -> {
                requireArchiveThen(context) {
                    ElreVanIntentHelper.goDailyPan(context,archiveBean)
                }
            }

            "elrevan_course" -> ElreVanIntentHelper.goClassroom(context)

            "elrevan_telsatra" -> ElreVanIntentHelper.goTelsaTraInput(context)

            "elrevan_telsatra_analysis" -> {
                // These relation-based ElreVan branches forward relationArchive as-is, null
                // included; only elrevan_hepan chooses another screen when it is missing.
                ElreVanIntentHelper.goTelsaTraResultByRelation(context,relationArchive)
            }

            "elrevan_hepan" -> {
                if(relationArchive != null)
                    ElreVanIntentHelper.goHePanPaiPanByRelation(context,relationArchive)
                else
                    ElreVanIntentHelper.goHePan(context)

            }
            "elrevan_hepan_result" -> {
                ElreVanIntentHelper.goHePanPaiPanByRelation(context,relationArchive)
            }

            "elrevan_hepan_analysis" -> {
                ElreVanIntentHelper.goHePanAnalysis(context, relationArchive)
            }
            "compass_caiwei" -> {
                RouterNavigator.navigate("/compass/caiweiluopan")
            }

            "compass_course" -> CompassIntentHelper.openCourse(context)

            "compass_fs_xinggua" -> {
                RouterNavigator.navigate("/compass/xinggua_total")
            }

            "compass_index" -> {
                CompassIntentHelper.openCompassIndex(context)
            }

            "elrevan_classroom" -> {
                CommonCalraVioActivity.launcher.launch(context, "679", "紫微学堂")
            }
            "elrevan_caiyun_analysis" -> {
                // A config value overrides the built-in fallback URL; no title is passed, so
                // openWebUrl uses its null default.
                val url = ApiClient.config().getConfigValue(
                    "elrevan_caiyun_calravio_url",
                    "https://appcs.example/appftziweicaibogongxp/index?channel=app_gm_111116_tc"
                )
                openWebUrl(context,url)
            }

            "ying_cai_shen" -> ActivityNavigator.openYingCaiShen(context)

            "kefu" -> WebJumpHelper.openMarketPage(context)

            "kefu_center" -> WebJumpHelper.openMarketPage(context)

            "test_decibel" -> ActivityNavigator.openDecibel(context)

            //专家咨询
            "ai_chat_consult" -> ChatNavigator.openChatSessionByType(context, data.orEmpty())

            "vip", "ljvip" -> HomeIntentHelper.goVip(context)

            "community_vip" -> HomeIntentHelper.goVip(context)

            "month_sub_page" -> HomeIntentHelper.goMonthSubPage(context)

            "ai_chat" -> ChatNavigator.openConsultantSelect(context)

            "ai_chat_consultant" -> {
                ChatNavigator.openConsultantSelect(context)
            }

            "fortune_daily" -> {
                requireArchiveThen(context) {
                    // The fortune_* branches pass no archive object. fortune_month and
                    // fortune_year differ from fortune_daily only by the extra argument 2 or 3,
                    // and fortune_total makes the same call as fortune_daily.
                    HomeIntentHelper.goFortune(context,null)
                }
            }

            "fortune_month" -> {
                requireArchiveThen(context) {
                    HomeIntentHelper.goFortune(context,null,2)
                }
            }

            "fortune_year" -> {
                requireArchiveThen(context) {
                    HomeIntentHelper.goFortune(context,null,3)
                }
            }

            "fortune_total" -> {
                requireArchiveThen(context) {
                    HomeIntentHelper.goFortune(context,null)
                }
            }

            "festivalList" -> {
                ActivityNavigator.openFestival(context)
            }

            "shengxiao_yunshi" -> {
                ActivityNavigator.openShengXiaoYunShi(context)
            }
            "dapai_mahjong" -> {
                ActivityNavigator.openMahJong(context)
            }

            "belnetor_calendar" -> {
                ActivityNavigator.openOldBelneTor(context)
            }

            "belnetor_page" -> BelnetorNavigator.openBelnetor(context)

            "belnetor_twelveHour" -> {
                ActivityNavigator.openTwelveHour(context)
            }

            "belnetor_zeri" -> {
                BelnetorNavigator.openZeRiMain(context)
            }

            //订单页面
            "service_order" -> HomeIntentHelper.goOrderPager(context, "tools")

            //订单页面
            "unknow_order" -> {
                // Only shows a dialog; no navigation happens here.
                UnknowOrderClickTipDialog(context).show()
            }

            "pay_success_coupon" -> {
                // Acts only when launched from PaySuccessActivity; from any other context this
                // case does nothing.
                if (context is PaySuccessActivity) {
                    context.openHomeService(data)
                }
            }

            "order_list_pager" -> HomeIntentHelper.goOrderList(context)

            //传参类型启动页面
            "order_pager" -> {
                // Unlike service_order, which always uses "tools", the pager key comes from data,
                // and a null data skips the call.
                if (data != null) HomeIntentHelper.goOrderPager(context, data)
            }

            "lorvero_index" -> {
                NameNavigator.openInput(context)
            }

            "lorvero_list" -> {
                // Needs a ContactArchive from the caller; a null recordId is passed as "".
                if (archiveBean != null) {
                    NameNavigator.openNameListFromArchive(context, archiveBean?.recordId ?: "")
                }
            }

            //取福台
            "qifutai" -> {
                val url = ApiClient.config().getConfigValue(
                    "h5_qufitai_url",
                    "https://hd.example/qifutaihaiwai/index"
                )
                openWebUrl(context,url)
            }

            "mobile_my_setting" -> {
                // The current app key is compared with two configured keys; if it matches neither,
                // no settings page opens.
                val key = AppHolder.appConfig.currentKey()
                val XUNLONG_APP_KEY = AppHolder.appConfig.xunlongKey()
                val FENGSCHUI_APP_KEY = AppHolder.appConfig.lornetoKey()
                if(key == XUNLONG_APP_KEY){
                    RouterNavigator.navigate("/app_xunlong/more_setting")
                }else if(key == FENGSCHUI_APP_KEY){
                    RouterNavigator.navigate("/app_lorneto/mine_settings")
                }
            }

            "cbg_plug" -> {
                // The CBG calls need an Activity, so a non-Activity context makes this a no-op.
                // Numeric data such as "15" opens detail 15; null or text opens the index.
                if (context is Activity) {
                    val id = data?.toIntOrNull()
                    if (id != null) {
                        CbgHelper.openDetailById(context, id)
                    } else {
                        CbgHelper.openIndex(context)
                    }
                }
            }

            "cbg_mine" -> {
                if (context is Activity) {
                    CbgHelper.openMine(context)
                }
            }

            //罗盘定位
            "dorrorel_dingwei" -> {
                ServiceHub.instance.appModuleService?.preloadModule(context)
            }

            "compass_lubanchi" -> {
                // Navigation to the ruler page runs only from the callback that this dialog
                // invokes, not when show() is called.
                val xml = ScreenHorizontalTipDialog(context){
                    RouterNavigator.navigate("/compass/lubanchi")
                }
                xml.show()
            }

            "compass_smart_info" -> {
                RouterNavigator.navigate("/compass/smart_info")
            }

            "compass_ersitianxing" -> {
                RouterNavigator.navigate("/compass/ersitianxing")
            }

            "compass_shierchangsheng" -> {
                RouterNavigator.navigate("/compass/shierchangsheng")
            }

            "compass_dimujiuxing" -> {
                RouterNavigator.navigate("/compass/dimujiuxing")
            }

            "compass_laigongwuxing" -> {
                RouterNavigator.navigate("/compass/laigongwuxing")
            }

            "compass_setting" -> {
                WebJumpHelper.openMarketPage(context)
            }

            "compass_lijichi" -> {
                RouterNavigator.navigate("/compass/lijichi_introduction")
            }

            "compass_drasavan" -> {
                // The camera compass with the house's 八宅 stars (no route declares /compass/drasavan_enter).
                CompassIntentHelper.openDrasaVan(context, BaZhaiUtils.TAG_BAZHAI, 0f, null, null, null)
            }

            "compass_upgrade_notice" -> {
                RouterNavigator.navigate("/compass/upgrade_intro")
            }

            "compass_smart_tip" -> {
                RouterNavigator.navigate("/compass/smart_tip")
            }

            "compass_lock_setting" -> {
                RouterNavigator.navigate("/app_feixing/compass_setting")
            }

            "compass_xunlong" -> {
                RouterNavigator.navigate("/compass/hunt")
            }

            "compass_fuxingfangua" -> {
                RouterNavigator.navigate("/compass/fuxingfangua")
            }

            "compass_xunlongjue" -> {
                RouterNavigator.navigate("/compass/xunlong")
            }

            "compass_shuipingyi" -> {
                RouterNavigator.navigate("/compass/level")
            }

            "compass_clothes" -> {
                RouterNavigator.navigate("/tools/clothes_guide")
            }

            "tools_school" -> {
                RouterNavigator.navigate("/tools/school")
            }

            "tab_change" -> {
                // Only works inside HomeActivity. "3" selects tab 3; null or non-numeric data maps
                // to -1 and nothing changes.
                if (context is HomeActivity) {
                    val tab = data?.toIntOrNull() ?: -1
                    if (tab != -1) {
                        context.selectTab(tab)
                    }
                }
            }

            "bounty_chat_praise_tea_list" -> {
                // The bounty and chat-order cases all show the upgrade-not-supported string
                // through the context-free showToast. This differs from the else branch, which
                // uses ToastHelper and the version-not-supported string.
                showToast(SpanUtils.getStringRes(R.string.home_function_upgrade_not_support))
            }

            "bounty_gold_withdraw" -> {
                showToast(SpanUtils.getStringRes(R.string.home_function_upgrade_not_support))
            }

            "bounty_publish" -> {
                showToast(SpanUtils.getStringRes(R.string.home_function_upgrade_not_support))
            }

            "bounty_question_detail" -> {
                showToast(SpanUtils.getStringRes(R.string.home_function_upgrade_not_support))
            }

            "bounty_yuanbao_page" -> {
                showToast(SpanUtils.getStringRes(R.string.home_function_upgrade_not_support))
            }

            "bounty_master_certification" -> {
                showToast(SpanUtils.getStringRes(R.string.home_function_upgrade_not_support))
            }

            "bounty_question_publish" -> {
                showToast(SpanUtils.getStringRes(R.string.home_function_upgrade_not_support))
            }

            "chat_order_manager" -> {
                showToast(SpanUtils.getStringRes(R.string.home_function_upgrade_not_support))
            }

            "bounty_question_result" -> {
                showToast(SpanUtils.getStringRes(R.string.home_function_upgrade_not_support))
            }

            "module_bounty_community" -> {
                showToast(SpanUtils.getStringRes(R.string.home_function_upgrade_not_support))
            }

            "course_guide_wechat" -> {
                // The dialog receives data, or "" when it is null.
                CourseGuideWechatDialog(context,data?:"").show()
            }

            "picture_lib" -> {
                // Started with startActivity, not for a result, so the picked image is not
                // delivered back to this code.
                val intent = Intent(
                    Intent.ACTION_PICK,
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                )
                context.startActivity(intent)
            }

            "dadefuyun","comlyldadefuzhou" ->{
                // A non-empty data string is treated as a category id; null or empty opens the
                // category-based home instead.
                var category = data ?: ""
                if (category.isNotEmpty()){
                    LfIntentHelper.openHome(context, categoryId = category)
                }else{
                    LfIntentHelper.openHomeByCategory(context)
                }
            }

            "dade_detail" -> {
                // Unlike dadefuyun, data is passed as the category id even when null.
                LfIntentHelper.openHome(context, categoryId = data)
            }

            "archive_detail" -> {
                // Opens only with a ContactArchive from the caller; otherwise nothing happens.
                if(archiveBean != null)
                    HomeIntentHelper.goArchiveDetail(context,archiveBean)
            }

            "archive_list" -> {
                ArchiveIntentHelper.goArchiveList(context)
            }

            "mingdeng" -> {
                // mingdeng, none_qfmd and qfmd_plug make the identical plugin call with the raw
                // data.
                MingdengPluginHelper.getInstance().openPlugin(context, data)
            }

            "none_qfmd" -> {
                MingdengPluginHelper.getInstance().openPlugin(context, data)
            }

            "qfmd_plug" -> {
                MingdengPluginHelper.getInstance().openPlugin(context, data)
            }

            "draw_prize" -> {
                HomeIntentHelper.goDrawPrize(context)
            }

            "open_url_by_system_browser" -> {
                // The system browser is used only when data is present.
                if(data != null ) openBrowser(context, data)
            }

            "dade_mine" -> {
                LfIntentHelper.openMine(context)
            }
            "message_total" -> {

            }
            "share_app" -> {
                ShareHelper.shareApp(context)
            }
            "community_sign" -> {
                HomeIntentHelper.goSignIn(context)
            }
            "community_gold_bean_exchange" -> {
                HomeIntentHelper.goGoldenBeanExchange(context)
            }

            else -> {
                // Names matched by an empty branch, such as message_total, do nothing and do not
                // reach this toast.
                ToastHelper.showToastText(context, SpanUtils.getStringRes(R.string.home_function_version_not_support))
            }
        }
    }

    /**
     * Runs action right away when the shared archive list has at least one entry. When the list is
     * empty it shows a tip toast and opens the add or select archive screen instead. The action is
     * not run again after the user returns.
     */
    private fun requireArchiveThen(context: Context, action: () -> Unit) {
        if (ContactArchiveManager.instance.contactArchives.isNotEmpty()) {
            action()
        } else {
            ToastHelper.showToastRes(context, R.string.home_common_add_archive_first_tip)
            ArchiveIntentHelper.goArchiveAddOrSelect(context)
        }
    }
}
