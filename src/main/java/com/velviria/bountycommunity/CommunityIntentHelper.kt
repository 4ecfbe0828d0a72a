/*
 * Opens the community's pages from any Context. Most pages start from an explicit Intent through
 * startIntent. Others open through a RouterNavigator path, an ARouter postcard, or an H5 URL that
 * openH5Page hands to the library's contextCallback. When the caller needs the page's result, the
 * Intent goes to registerForActivityResult on a FragmentActivity. Several methods check
 * UserSession first, and most of those send a signed-out user to goLogin instead. The H5 methods
 * build the address from BountyUrls and ApiClient, append the session token, and then go through
 * openH5Page, which adds the APP_NAME and COMPANY meta values.
 */
package com.velviria.bountycommunity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.pay.api.JsonUtil
import app.resource.SpanUtils
import router.RouterNavigator
import config.ApiClient
import com.alibaba.android.arouter.core.LogisticsCenter
import api.BountyUrls
import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.android.arouter.exception.NoRouteFoundException
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.callback.InterceptorCallback
import com.alibaba.android.arouter.facade.enums.RouteType
import com.alibaba.android.arouter.facade.service.DegradeService
import com.alibaba.android.arouter.facade.service.InterceptorService
import com.alibaba.android.arouter.facade.service.PretreatmentService
import com.talvavan.pay.model.RecordModel
import com.velviria.bountycommunity.bean.BaseTeaInfo
import com.velviria.bountycommunity.bean.BountyQuestionAskCategoryBean
import com.velviria.bountycommunity.bean.CommonRecordInfoBean
import com.velviria.bountycommunity.bean.CommunityRecordModel
import com.velviria.bountycommunity.helpticket.activity.GetHelpTicketActivity
import com.velviria.bountycommunity.question.activity.BountyHomeActivity
import com.velviria.bountycommunity.question.activity.BountyPublishActivity
import com.velviria.bountycommunity.question.activity.BountyPublishPayActivity
import com.velviria.bountycommunity.question.activity.BountyQuestionActivity
import com.velviria.bountycommunity.question.activity.CheckPaiPanActivity
import com.velviria.bountycommunity.question.activity.QuestionDetailActivity
import com.velviria.bountycommunity.user.activity.FollowListActivity
import com.velviria.bountycommunity.user.activity.InviteAskActivity
import com.velviria.bountycommunity.user.activity.MasterCenterActivity
import com.velviria.bountycommunity.user.activity.PraiseListHomeActivity
import com.velviria.bountycommunity.user.activity.UserCenterActivity
import com.velviria.bountycommunity.utils.CommunityPrefs
import com.velviria.bountycommunity.utils.appendQueryParam
import com.velviria.bountycommunity.utils.UserIdentityManager
import com.velviria.bountycommunity.yuanbao.activity.GoldCoinWithdrawalActivity
import com.velviria.bountycommunity.yuanbao.activity.WithdrawalExplainActivity
import com.velviria.bountycommunity.yuanbao.activity.YuanBaoDetailActivity
import com.velviria.bountycommunity.yuanbao.activity.YuanBaoMainActivity
import oms.mmc.actresult.core.registerForActivityResult
import user.UserSession
import route.RouteErrorHandler

/**
 * 社区页面跳转辅助
 */
object CommunityIntentHelper {

    /**
     * Asks the session's login handler to open login only when the user is signed out, so a call
     * made while signed in does nothing.
     */
    private fun goLogin(context: Context) {
        if (!UserSession.getInstance().isLogin()) {
            UserSession.getInstance().getLoginHandler().goLogin(context)
        }
    }

    /**
     * Android requires FLAG_ACTIVITY_NEW_TASK to start an activity from a context that is not an
     * Activity, such as the application; an Activity context starts the page in its own task.
     */
    private fun startIntent(context: Context, intent: Intent) {
        if (context !is Activity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        context.startActivity(intent)
    }

    /**
     * Opens the teacher sign-up H5 page with the session token appended as token. A signed-out
     * user is sent to login instead, and nothing opens if appendQueryParam gives null.
     */
    fun goTeacherCertification(context: Context) {
        if (UserSession.getInstance().isLogin()) {
            // The string ApiClient.getUrl builds from the host and path is appended to
            // BountyUrls.baseUrl() to form the full address.
            val api = ApiClient.getInstance().getUrl(BountyUrls.teacherApplyHost(), "/appone/laoshiruzhu/index")
            val fullUrl = BountyUrls.baseUrl() + api
            val token = UserSession.getInstance().getToken()
            fullUrl.appendQueryParam("token", token)?.let {
                openH5Page(
                    context,
                    SpanUtils.getStringRes(R.string.user_certified_teacher_got),
                    it
                )
            }
        } else {
            goLogin(context)
        }
    }

    /**
     * Stores categoryId under CATEGORY_ID; a caller that gives no category passes the default 0.
     */
    fun goBountyQuestion(context: Context, categoryId: Int = 0) {
        val intent = Intent(context, BountyQuestionActivity::class.java)
        val bundle = Bundle()
        bundle.putInt("CATEGORY_ID", categoryId)
        intent.putExtras(bundle)
        startIntent(context, intent)
    }

    /**
     * The user id and archive bean travel under the keys userId and archiveInfo, the archive as a
     * Serializable.
     */
    fun goUserCenter(
        context: Context,
        userId: String,
        currentArchiveInfo: CommonRecordInfoBean
    ) {
        val intent = Intent(context, UserCenterActivity::class.java)
        val bundle = Bundle()
        bundle.putString("userId", userId)
        bundle.putSerializable("archiveInfo", currentArchiveInfo)
        intent.putExtras(bundle)
        startIntent(context, intent)
    }

    fun goGoldCoinWithdrawal(context: Context) {
        startIntent(context, Intent(context, GoldCoinWithdrawalActivity::class.java))
    }

    fun goWithdrawalExplain(context: Context) {
        startIntent(context, Intent(context, WithdrawalExplainActivity::class.java))
    }

    /**
     * Builds the URL the same way as goTeacherCertification, using the withdrawal-record host and
     * path. Unlike that method, a signed-out user gets neither a page nor a login prompt here.
     */
    fun goYuanBaoWithdrawalRecord(context: Context) {
        if (UserSession.getInstance().isLogin()) {
            val api = ApiClient.getInstance().getUrl(BountyUrls.withdrawalRecordHost(), BountyUrls.withdrawalRecordPath())
            val fullUrl = BountyUrls.baseUrl() + api
            val token = UserSession.getInstance().getToken()
            fullUrl.appendQueryParam("token", token)?.let {
                openH5Page(
                    context,
                    SpanUtils.getStringRes(R.string.yuanbao_coin_withdrawal_right_now_record),
                    it
                )
            }
        }
    }

    fun goYuanBaoDetail(context: Context) {
        startIntent(context, Intent(context, YuanBaoDetailActivity::class.java))
    }

    /**
     * Only a FragmentActivity can take the result callback, so with any other context nothing is
     * opened. A null onResult is replaced by a handler that ignores the result.
     */
    fun goYuanBaoMain(
        context: Context,
        isAutoFinishAfterPayResult: Boolean = false,
        onResult: ((resultCode: Int, data: Intent?) -> Unit)? = null
    ) {
        val intent = Intent(context, YuanBaoMainActivity::class.java).apply {
            putExtra("is_auto_finish_after_pay_result", isAutoFinishAfterPayResult)
        }
        if (context is FragmentActivity) {
            val handler: (Int, Intent?) -> Unit = onResult ?: { _, _ -> }
            context.registerForActivityResult(intent) { resultCode, data ->
                handler(resultCode, data)
            }
        }
    }

    /**
     * Starts the same page as goMasterCenterForFollowStatus with the same two extras, but through
     * startIntent, so no result is heard.
     */
    fun goMasterCenter(context: Context, masterId: String, isMasterSelf: Boolean) {
        val intent = Intent(context, MasterCenterActivity::class.java)
        val bundle = Bundle()
        bundle.putString("masterId", masterId)
        bundle.putBoolean("isMasterSelf", isMasterSelf)
        intent.putExtras(bundle)
        startIntent(context, intent)
    }

    /**
     * 跳转到老师主页（带关注状态）
     * @param context FragmentActivity
     * @param masterId 老师ID
     * @param isMasterSelf 是否是老师本人
     * @param onFollowStatusResult 关注状态结果回调
     */
    fun goMasterCenterForFollowStatus(
        context: FragmentActivity,
        masterId: String,
        isMasterSelf: Boolean,
        onFollowStatusResult: () -> Unit
    ) {
        val intent = Intent(context, MasterCenterActivity::class.java)
        val bundle = Bundle()
        bundle.putString("masterId", masterId)
        bundle.putBoolean("isMasterSelf", isMasterSelf)
        intent.putExtras(bundle)

        // onFollowStatusResult runs only when the returned intent carries a REFRESH_FOLLOW_STATUS
        // extra, whatever its value or the result code. A null intent, as when the page closes
        // without setting a result, skips it. This method does no login check.
        context.registerForActivityResult(intent) { _, data ->
            // 解析返回的关注状态
            data?.takeIf { it.hasExtra("REFRESH_FOLLOW_STATUS") }?.let {
                onFollowStatusResult()
            }
        }
    }

    /**
     * Puts questionId straight on the intent rather than through a Bundle; the page receives the
     * same extras either way.
     */
    fun goQuestionDetail(context: Context, questionId: String) {
        val intent = Intent(context, QuestionDetailActivity::class.java)
        intent.putExtra("questionId", questionId)
        startIntent(context, intent)
    }
    fun goInviteAsk(context: Context, questionId: String) {
        val intent = Intent(context, InviteAskActivity::class.java)
        val bundle = Bundle()
        bundle.putString("QUESTION_ID", questionId)
        intent.putExtras(bundle)
        startIntent(context, intent)
    }

    /**
     * The record model is passed through JsonUtil.toSerializable before being stored under
     * recordModel, next to the title and the IS_SHOW_BA_ZI flag.
     */
    fun goCheckPaiPan(
        context: Context,
        title: String,
        isShowBaZi: Boolean,
        recordModel: RecordModel
    ) {
        val intent = Intent(context, CheckPaiPanActivity::class.java)
        val bundle = Bundle()
        bundle.putString("CHECK_PAIPAN_TITLE", title)
        bundle.putBoolean("IS_SHOW_BA_ZI", isShowBaZi)
        bundle.putSerializable("recordModel", JsonUtil.toSerializable(recordModel))
        intent.putExtras(bundle)
        startIntent(context, intent)
    }

    /**
     * Routes by path, so it needs no Context; the teacher flag is read from UserIdentityManager at
     * call time.
     */
    fun goServiceIntro() {
        val isTeacher = UserIdentityManager.getInstance().isTeacher()
        val bundle = Bundle().apply {
            // IS_USER is the inverse of isTeacher, so a teacher sends false.
            putBoolean("IS_USER", !isTeacher)
        }
        RouterNavigator.navigate("/chatroom/service_intro", bundle)
    }

    /**
     * Opens chat with the given user under CONSULT_UID through the router, or sends a signed-out
     * user to login.
     */
    fun goChatWithUser(context: Context, userId: String) {
        if (UserSession.getInstance().isLogin()) {
            val bundle = Bundle()
            bundle.putString("CONSULT_UID", userId)
            RouterNavigator.navigate("/chatroom/chat", bundle)
        } else {
            goLogin(context)
        }
    }

    /** The teacher's quick replies to edit; [onResult] hears how the page closed. */
    fun goQuickReply(activity: FragmentActivity?, onResult: (resultCode: Int, data: Intent?) -> Unit) {
        goRouteForResult(activity, "/chatroom/quick_reply", Bundle(), onResult)
    }

    /** The teacher's services to manage; [onResult] hears how the page closed. */
    fun goServiceManager(activity: FragmentActivity?, userId: String, onResult: (resultCode: Int, data: Intent?) -> Unit) {
        goRouteForResult(activity, "/chatroom/service_manage", Bundle().apply { putString("USER_ID", userId) }, onResult)
    }

    /** Opens the page of route [path] for its result; nothing opens without an activity or a page of that route. */
    private fun goRouteForResult(activity: FragmentActivity?, path: String, extras: Bundle, onResult: (Int, Intent?) -> Unit) {
        // With a null activity this returns at once, and onResult is never called.
        activity ?: return
        val postcard = ARouter.getInstance().build(path).with(extras)
        try {
            // completion fills in the postcard's destination class from the route table. It throws
            // NoRouteFoundException for an unknown path, which is caught here and returns quietly
            // with no page and no callback.
            LogisticsCenter.completion(postcard)
        } catch (e: NoRouteFoundException) {
            return
        }
        // The Intent is built straight from the destination class with the caller's extras.
        // Pretreatment and interceptors are therefore not run, unlike in
        // goTeacherHomeForFollowStatus.
        activity.registerForActivityResult(Intent(activity, postcard.destination).putExtras(extras)) { resultCode, data ->
            onResult(resultCode, data)
        }
    }

    fun goChatMessageList() {
        RouterNavigator.navigate("/chatroom/message_list")
    }

    /**
     * Committed certification is checked first, so a user with both flags set goes to
     * goTeacherApply. All three branches end in goTeacherCertification, because goTeacherApply and
     * goTeacherEntry both delegate to it.
     */
    fun goByUserIdentity(context: Context) {
        if (CommunityPrefs.isCommitCertified()) {
            goTeacherApply(context)
        } else if (CommunityPrefs.isGotCertified()) {
            goTeacherEntry(context)
        } else {
            goTeacherCertification(context)
        }
    }

    fun goTeacherEntry(context: Context) {
        goTeacherCertification(context)
    }

    /** The bounty home. */
    fun goHome(context: Context) {
        startIntent(context, Intent(context, BountyHomeActivity::class.java))
    }

    fun goBountyPublish(context: Context) {
        startIntent(context, Intent(context, BountyPublishActivity::class.java))
    }

    /**
     * Opens the same page as goBountyPublish, adding CATEGORY_ID and CONTENT;
     * goBountyPublishForTeacher adds TEACHER_ID instead.
     */
    fun goBountyPublishWithCategory(context: Context, categoryId: Int, content: String) {
        val intent = Intent(context, BountyPublishActivity::class.java)
        intent.putExtra("CATEGORY_ID", categoryId)
        intent.putExtra("CONTENT", content)
        startIntent(context, intent)
    }

    fun goBountyPublishForTeacher(context: Context, teacherId: String) {
        val intent = Intent(context, BountyPublishActivity::class.java)
        intent.putExtra("TEACHER_ID", teacherId)
        startIntent(context, intent)
    }

    /**
     * Needs a FragmentActivity because the pay page is opened through registerForActivityResult;
     * onActivityResult receives the page's result code and data.
     */
    fun goBountyPublishPay(
        context: FragmentActivity,
        categoryBean: BountyQuestionAskCategoryBean,
        userArchive: CommunityRecordModel,
        content: String,
        list: Array<String>,
        teacherId: String?,
        onActivityResult: (resultCode: Int, data: Intent?) -> Unit
    ) {
        val intent = Intent(context, BountyPublishPayActivity::class.java)
        val bundle = Bundle()

        // 设置传递的数据
        bundle.putSerializable("CATEGORY_BEAN", categoryBean)
        bundle.putSerializable("USER_ARCHIVES", userArchive)
        bundle.putString("CONTENT", content)
        bundle.putStringArray("LIST", list)

        // TEACHER_ID is added only for a non-null, non-blank id. For example, "t1" is passed,
        // while null, "" or "  " leave the key out entirely.
        teacherId?.takeIf { it.isNotBlank() }?.let {
            bundle.putString("TEACHER_ID", it)
        }

        intent.putExtras(bundle)  // 统一通过bundle传递数据

        // 注册结果监听
        context.registerForActivityResult(intent) { resultCode, data ->
            onActivityResult(resultCode, data)
        }
    }

    fun goFollowList(context: Context) {
        startIntent(context, Intent(context, FollowListActivity::class.java))
    }

    fun goPraiseList(context: Context) {
        startIntent(context, Intent(context, PraiseListHomeActivity::class.java))
    }

    /**
     * Returns with no login prompt when context is null or teacherId is null or "". A blank id
     * such as " " is not empty to TextUtils, so it goes on to the router.
     */
    fun goTeacherHome(context: Context?, teacherId: String?) {
        if (context == null || TextUtils.isEmpty(teacherId)) return
        if (UserSession.getInstance().isLogin()) {
            val bundle = Bundle()
            bundle.putString(
                "CONSULT_UID",
                teacherId
            ) // 传后台uid
            RouterNavigator.navigate("/chatroom/teacher_home", bundle)
        } else {
            goLogin(context)
        }
    }

    /**
     * 跳转到老师主页（带关注状态）
     * @param activity FragmentActivity
     * @param userId 老师ID
     * @param onFollowStatusResult 关注状态结果回调
     */
    fun goTeacherHomeForFollowStatus(
        activity: FragmentActivity?,
        userId: String,
        onFollowStatusResult: () -> Unit
    ) {
        // The activity is needed both for the result callback and as the postcard context; when it
        // is null, nothing opens.
        if (activity == null) return
        if (UserSession.getInstance().isLogin()) {
            val bundle = Bundle()
            bundle.putString(
                "CONSULT_UID",
                userId
            ) // 传后台uid
            // Runs ARouter's navigation steps one by one instead of calling navigation(). This
            // lets an activity route be opened through registerForActivityResult, so the page's
            // result can be checked for a follow change.
            val factory = ARouter.getInstance()
            val postcard = factory.build("/chatroom/teacher_home").with(bundle)
            // navigation(Class) fetches an optional service. A missing PretreatmentService lets
            // navigation continue; a present one that returns false from onPretreatment stops it
            // silently, with no page and no callback.
            val pretreatmentService = factory.navigation(PretreatmentService::class.java)

            // 1. 先处理预路由
            if (pretreatmentService == null || pretreatmentService.onPretreatment(
                    activity,
                    postcard
                )
            ) {
                // The context is set on the postcard before LogisticsCenter.complete and the
                // interceptors run, so both see it.
                postcard.context = activity

                try {
                    // 2. 检查路由有效性
                    LogisticsCenter.completion(postcard)
                } catch (e: NoRouteFoundException) {
                    // An unknown route is reported to RouteErrorHandler and then to the
                    // DegradeService if one exists, and nothing opens.
                    RouteErrorHandler.onRouteNotFound(activity, postcard.path, postcard.group)
                    val degradationService = factory.navigation(DegradeService::class.java)
                    degradationService?.onLost(activity, postcard)
                    return
                }

                // Interceptors run only when the postcard is not a green channel and an
                // InterceptorService exists; otherwise the else branch handles the route directly.
                val interceptorService = factory.navigation(InterceptorService::class.java)
                // 判断是否是绿色通道，如果有拦截器要先拦截
                if (!postcard.isGreenChannel && interceptorService != null) {
                    // 3. 处理拦截器
                    interceptorService.doInterceptions(postcard, object : InterceptorCallback {
                        // Reached once the interceptor chain lets the postcard through. Every
                        // field is read from the postcard passed in here rather than the outer
                        // one.
                        override fun onContinue(postcard: Postcard?) {
                            postcard?.let {
                                when (it.type) {
                                    // For an activity route, copies the extras, any non-zero flags
                                    // and any action onto a new Intent. The animation and the
                                    // result registration are then done inside runOnUiThread,
                                    // since this callback is not promised to arrive on the main
                                    // thread.
                                    RouteType.ACTIVITY -> {
                                        // 跳转到Activity
                                        Intent(activity, it.destination).apply {
                                            // 传递Bundle数据
                                            it.extras?.let { bundle -> putExtras(bundle) }
                                            // 设置Flags
                                            if (it.flags != 0) setFlags(it.flags)
                                            // 设置Action
                                            it.action?.let { action -> this.action = action }
                                            // 处理动画
                                            activity.runOnUiThread {
                                                // An animation value of -1 means none was set, and
                                                // the override needs both values. For example,
                                                // enterAnim set with exitAnim at -1 keeps the
                                                // default transition.
                                                if (it.enterAnim != -1 && it.exitAnim != -1) {
                                                    activity.overridePendingTransition(
                                                        it.enterAnim,
                                                        it.exitAnim
                                                    )
                                                }
                                                // Follows the same REFRESH_FOLLOW_STATUS rule as
                                                // goMasterCenterForFollowStatus: a returned intent
                                                // carrying that extra triggers onFollowStatusResult
                                                // once.
                                                activity.registerForActivityResult(this) { _, data ->
                                                    // 解析返回的关注状态
                                                    data?.takeIf { it.hasExtra("REFRESH_FOLLOW_STATUS") }?.let {
                                                        onFollowStatusResult()
                                                    }
                                                }
                                            }
                                        }
                                    }

                                    RouteType.PROVIDER -> {
                                        // 获取服务提供者
                                        it.provider
                                    }

                                    RouteType.FRAGMENT, RouteType.CONTENT_PROVIDER, RouteType.BOARDCAST -> {
                                        // 构造Fragment
                                        try {
                                            val instance = it.destination.getConstructor().newInstance()
                                            if (instance is Fragment) {
                                                instance.arguments = it.extras
                                            }
                                        } catch (e: Exception) {
                                            e.printStackTrace()
                                        }
                                    }

                                    else -> {
                                        // 处理未知类型
                                    }
                                }
                            }
                        }

                        // An interrupting interceptor ends navigation here, so no page opens and
                        // onFollowStatusResult never runs.
                        override fun onInterrupt(exception: Throwable?) {
                        }
                    })
                } else {
                    // 4. 直接处理路由
                    when (postcard.type) {
                        // Mirrors the ACTIVITY branch of onContinue but uses the outer postcard; a
                        // change to one branch needs the same change in the other.
                        RouteType.ACTIVITY -> {
                            // 跳转到Activity
                            Intent(activity, postcard.destination).apply {
                                // 传递Bundle数据
                                postcard.extras?.let { bundle -> putExtras(bundle) }
                                // 设置Flags
                                if (postcard.flags != 0) setFlags(postcard.flags)
                                // 设置Action
                                postcard.action?.let { action -> this.action = action }
                                // 处理动画
                                activity.runOnUiThread {
                                    // Uses the same -1 rule as the intercepted path: the
                                    // transition is overridden only when both animations are set.
                                    if (postcard.enterAnim != -1 && postcard.exitAnim != -1) {
                                        activity.overridePendingTransition(
                                            postcard.enterAnim,
                                            postcard.exitAnim
                                        )
                                    }
                                    activity.registerForActivityResult(this) { _, data ->
                                        // 解析返回的关注状态
                                        data?.takeIf { it.hasExtra("REFRESH_FOLLOW_STATUS") }?.let {
                                            onFollowStatusResult()
                                        }
                                    }
                                }
                            }
                        }

                        RouteType.PROVIDER -> {
                            // 获取服务提供者
                            postcard.provider
                        }

                        RouteType.FRAGMENT, RouteType.CONTENT_PROVIDER, RouteType.BOARDCAST -> {
                            // 构造Fragment
                            try {
                                val instance = postcard.destination.getConstructor().newInstance()
                                if (instance is Fragment) {
                                    instance.arguments = postcard.extras
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }

                        else -> {
                            // 处理未知类型

                        }
                    }
                }
            }
        } else {
            // A signed-out user is sent to login, and nothing here resumes the navigation
            // afterwards.
            goLogin(activity)
        }
    }

    /**
     * Returns when info is null; otherwise the teacher info travels as a Serializable under
     * TEACHER_RESULT.
     */
    fun rewardTeacher(info: BaseTeaInfo?) {
        if (info == null) return
        val bundle = Bundle()
        bundle.putSerializable("TEACHER_RESULT", info)
        RouterNavigator.navigate("/chatroom/reward_teacher", bundle)
    }

    fun goTeacherApply(context: Context) {
        goTeacherCertification(context)
    }

    /**
     * Opens the same page as goFollowList, switched by IS_FANS_LIST set to true.
     */
    fun goFansList(context: Context) {
        val intent = Intent(context, FollowListActivity::class.java)
        intent.putExtra("IS_FANS_LIST", true)
        startIntent(context, intent)
    }

    fun goFeedback() {
        RouterNavigator.navigate("/chatroom/feedback")
    }

    fun goGetHelpTicket(context: Context) {
        startIntent(context, Intent(context, GetHelpTicketActivity::class.java))
    }

    /**
     * Appends app_name and company from RouterNavigator.getMetaValue, then hands the URL and title
     * to the library's contextCallback. Both meta values must be non-null or the !! throws
     * NullPointerException. With no contextCallback set, nothing opens.
     */
    fun openH5Page(context: Context, title: String, h5Url: String) {
        val appName = RouterNavigator.getMetaValue(context, "APP_NAME")
        val company = RouterNavigator.getMetaValue(context, "COMPANY")
        var fullUrl = h5Url.appendQueryParam("app_name", appName!!)
        fullUrl = fullUrl.appendQueryParam("company", company!!)
        CommunityLibManager.getInstanceHolder().contextCallback?.invoke(context, fullUrl, title)
    }
}
