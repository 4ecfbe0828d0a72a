/*
 * Runs the screen where a user pays to publish a bounty question. It reads the question, category,
 * record and teacher from the launching Intent, loads the package list from the server and keeps
 * the user's package and public or private access choice. generateBountyQuestion posts the
 * question, then goes straight to the success flow for help-ticket packages or shows a pay
 * confirmation dialog first. The fields askId, packageBean, recordId and privateAccess are shared
 * across these steps, so loadFromIntent and a package choice must come first, or publishing
 * returns without doing anything. Network calls run in doUILaunch blocks and report back through
 * callbacks and LiveData.
 */
package com.velviria.bountycommunity.question.viewmodel

import analytics.Analytics
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import androidx.appcompat.widget.SwitchCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import api.BountyUrls
import com.google.gson.Gson
import com.lxj.xpopup.impl.LoadingPopupView
import com.lzy.okgo.model.HttpHeaders
import com.lzy.okgo.model.HttpParams
import com.velviria.bountycommunity.CommunityLibManager
import com.velviria.bountycommunity.bean.BountyQuestionAskCategoryBean
import com.velviria.bountycommunity.bean.BountyQuestionPublishImgBean
import com.velviria.bountycommunity.bean.BountyQuestionPublishPackageBean
import com.velviria.bountycommunity.bean.BountyQuestionPublishPrivilegeBean
import com.velviria.bountycommunity.bean.BountyQuestionPublishResultBean
import com.velviria.bountycommunity.bean.CommonRespBean
import com.velviria.bountycommunity.bean.CommunityRecordModel
import com.velviria.bountycommunity.helpticket.HelpTicket
import com.velviria.bountycommunity.question.dialog.BountyPublishFailedDialog
import com.velviria.bountycommunity.question.dialog.BountyPublishPayConfirmDialog
import com.velviria.bountycommunity.question.dialog.BountyPublishPayTipDialog
import com.velviria.bountycommunity.question.dialog.BountyPublishSuccessDialog
import com.velviria.bountycommunity.utils.showLoadingDialog
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import oms.mmc.fast.ext.getHttpModel
import oms.mmc.fast.ext.postHttpModel
import oms.mmc.fast.multitype.RAdapter
import oms.mmc.fast.viewmodel.BaseRvViewModel
import oms.mmc.fast.vm.model.Response
import com.google.gson.reflect.TypeToken
import app.ui.util.showToast

/**
 * Extends BaseRvViewModel; its items LiveData receives the whole package list from
 * getBountyPackageInfo.
 */
class BountyPublishPayViewModel : BaseRvViewModel() {

    /**
     * Set only by loadFromIntent; generateBountyQuestion does nothing while it is null.
     */
    private var askCategory: BountyQuestionAskCategoryBean? = null
    private var userArchives: CommunityRecordModel? = null

    /**
     * Flipped by setPrivateAccess from the switch, and reset by applyPackage to the chosen
     * package's default.
     */
    private var privateAccess = false

    /**
     * Null until the first successful save; after that every later save sends it as ask_id, and
     * inviteTeacherAsk reads it.
     */
    private var askId: Int? = null

    var content: String = ""
        private set
    /**
     * When empty, the images parameter is left out of the save request entirely.
     */
    private var imageUrls: Array<String> = arrayOf()

    /**
     * Optional; a null or blank value means no teacher is invited after publishing.
     */
    private var teacherId: String? = null

    private var packageBean: BountyQuestionPublishPackageBean? = null
    val categoryNameLiveData = MutableLiveData("")
    val userLabelLiveData = MutableLiveData("")
    val zodiacLiveData = MutableLiveData("")
    val solarBirthdayLiveData = MutableLiveData("")
    val lunarBirthdayLiveData = MutableLiveData("")

    val privilegesLiveData = MutableLiveData<List<BountyQuestionPublishPrivilegeBean>>()
    /**
     * Stays empty when the Intent carries no archive, and an empty value blocks publishing.
     */
    private var recordId: String = ""

    val adapterLiveData = MutableLiveData<RAdapter>()
    val decorationLiveData = MutableLiveData<RecyclerView.ItemDecoration>()

    /**
     * Sent as the access parameter; it follows privateAccess, so the switch state at publish time
     * decides it.
     */
    private val accessType: String
        get() = if (privateAccess) {
            "private"
        } else {
            "public"
        }


    /**
     * False until a package has been applied.
     */
    val isAllowPrivate: Boolean
        get() = packageBean?.isAllowPrivate() ?: false


    /**
     * Decides whether publishing skips the pay confirmation dialog; false while no package is
     * applied.
     */
    val isHelpTicket: Boolean
        get() {
            val packageBean = packageBean
            return if (packageBean != null) {
                HelpTicket.isHelpTicket(packageBean.type)
            } else {
                false
            }
        }

    fun showPayTip(context: Context, view: View) {
        BountyPublishPayTipDialog(context).showAt(view)
    }

    /**
     * Returns early when the Intent has no extras, leaving every field and LiveData at its
     * default; missing keys fall back to empty text or arrays.
     */
    fun loadFromIntent(intent: Intent) {
        val extras = intent.extras ?: return
        askCategory = extras.getSerializable("CATEGORY_BEAN") as? BountyQuestionAskCategoryBean
        val userArchives = extras.getSerializable("USER_ARCHIVES") as? CommunityRecordModel
        if (userArchives != null) {
            recordId = userArchives.id
            // The label joins the archive name and gender with full-width parentheses around the
            // gender.
            userLabelLiveData.value =
                userArchives.name + "（" + userArchives.CNGender + "）"
            zodiacLiveData.value = userArchives.shengXiao
            solarBirthdayLiveData.value = userArchives.solarBirthday
            lunarBirthdayLiveData.value = userArchives.lunarBirthday
        }
        this.userArchives = userArchives
        categoryNameLiveData.value = askCategory?.name ?: ""
        content = extras.getString("CONTENT") ?: ""
        imageUrls = extras.getStringArray("LIST") ?: emptyArray()
        teacherId = extras.getString("TEACHER_ID")
    }

    fun setPrivateAccess(isC: Boolean) {
        privateAccess = isC
    }

    /**
     * Setting the switch from the package default keeps the on-screen toggle and privateAccess in
     * agreement; a null welfare list shows as empty.
     */
    fun applyPackage(bean: BountyQuestionPublishPackageBean, btn: SwitchCompat) {
        packageBean = bean
        privateAccess = bean.isDefaultAccess
        btn.isChecked = privateAccess
        privilegesLiveData.value = bean.welfare ?: emptyList()
    }

    private fun showLoading(activity: Activity): LoadingPopupView {
        val loadingDialog =
            showLoadingDialog(activity, "创建悬赏订单中，请稍候")
        return loadingDialog
    }

    /**
     * Requires a package, a category and a non-empty recordId, otherwise it returns silently with
     * no loading dialog shown.
     */
    fun generateBountyQuestion(context: FragmentActivity, callback: () -> Unit) {
        val packageBean = packageBean ?: return
        val askCategory = askCategory ?: return
        if (recordId.isEmpty()) {
            return
        }
        if (isHelpTicket) {
            Analytics.logEvent("V114_qiuzhuquan_questions|使用求助券点击提问问题")
        } else {
            Analytics.logEvent("V114_putong_questions|使用元宝点击提问问题")
        }
        // The loading popup is dismissed inside the save callback, on both success and failure.
        val loadingDialog = showLoading(context)
        val accessType = accessType
        val categoryId = askCategory.id.toString()

        saveBountyQuestion(context,
            content,
            categoryId,
            packageBean.id.toString(),
            recordId,
            accessType,
            imageUrls
        ) { isSuccess, askId ->
            loadingDialog.dismiss()
            if (isSuccess) {
                // A success without an id stops here, so neither dialog nor callback runs.
                askId ?: return@saveBountyQuestion
                // Help-ticket packages publish immediately; coin packages wait for the user to
                // accept the confirmation dialog.
                if (isHelpTicket) {
                    onQuestionPublished(context, askId, callback)
                } else {
                    // The dialog gets the new ask id plus the package id and coin text;
                    // onQuestionPublished runs only from its confirm callback.
                    BountyPublishPayConfirmDialog(
                        context,
                        askId,
                        this.packageBean!!.id,
                        this.packageBean!!.coinText
                    ) {
                        onQuestionPublished(context, askId, callback)
                    }.show()
                }
            }
        }

    }


    /**
     * Logs the success event with package title and coin, invites the teacher, then shows the
     * success dialog whose dismissal runs the caller's callback.
     */
    private fun onQuestionPublished(
        activity: FragmentActivity,
        askId: Int,
        callback: () -> Unit
    ) {
        val bPackageBean = packageBean
        bPackageBean?.let {
            Analytics.logEventWithParams(
                "V114_questions_success|提问的问题_成功提问",
                mapOf(
                    "packageTitle" to it.title,
                    "packageCoin" to it.coin,
                )
            )
        }
        // Ask duration is given in seconds and shown in whole hours
        val durationHours =
            bPackageBean?.askDuration?.toDuration(DurationUnit.SECONDS)?.inWholeHours?.toString() ?: "48"

        //自动邀请老师
        inviteTeacherAsk(teacherId)

        showPublishSuccessDialog(
            activity,
            askId.toString(),
            durationHours,
        ) {
            callback()
        }
        CommunityLibManager.getInstanceHolder().loginCallback
    }


    /**
     * Reads the askId field rather than a parameter, so it only works after saveBountyQuestion has
     * stored an id; the result is only shown as a toast.
     */
    private fun inviteTeacherAsk(teacherId: String?) {
        val currentAskId = askId
        if (currentAskId == null) {
            showToast("悬赏问题ID为空")
            return
        }
        if (teacherId.isNullOrBlank()) {
            return
        }

        doUILaunch {
            val url = BountyUrls.inviteTeacherAskUrl()
            val params = HttpParams()
            params.put("ask_id", askId ?: 0)
            params.put("teacher_id", teacherId)
            val response: Response<Any> = postHttpModel<Any>(url, params)
            if (response.isSuccessful) {
                showToast("自动邀请老师成功")
            } else {
                showToast(response.msg)
            }
        }
    }

    /**
     * Reports through callback (true, askId) after a successful save and (false, null) on any
     * handled failure.
     */
    private fun saveBountyQuestion(
        context: FragmentActivity,
        question: String?,
        categoryId: String,
        packageId: String,
        serUid: String?,
        access: String,
        imageList: Array<String>,
        callback: (Boolean, Int?) -> Unit
    ) {
        doUILaunch {
            val headers = HttpHeaders()
            // The app id header identifies the host app to the bounty service;
            // getBountyPackageInfo sends the same header.
            headers.put("v3-app-id", CommunityLibManager.getInstanceHolder().appId)

            val params = HttpParams()
            params.put("content", question)
            params.put("category_id", categoryId)
            params.put("package_id", packageId)
            params.put("record_id", serUid)
            params.put("access", access)
            // Included only after an earlier successful save in this view model.
            val currentAskId = askId
            if (currentAskId != null) {
                params.put("ask_id", currentAskId.toString())
            }


            // Images go as one JSON array string, one BountyQuestionPublishImgBean per URL, e.g.
            // two URLs give a two-element array.
            if (imageList.isNotEmpty()) {
                val imageBeans = imageList.map {
                    BountyQuestionPublishImgBean(it)
                }
                params.put(
                    "images",
                    Gson().toJson(
                        imageBeans,
                        object : TypeToken<List<BountyQuestionPublishImgBean>>() {}.type
                    )
                )
            }

            val response: Response<CommonRespBean<BountyQuestionPublishResultBean>> =
                postHttpModel<CommonRespBean<BountyQuestionPublishResultBean>>(
                    BountyUrls.saveBountyQuestionUrl(),
                    params,
                    headers
                )
            // Success needs both a successful HTTP response and a body code equal to the string
            // "200".
            if (response.isSuccessful) {
                val commonRespBean = response.data
                if (commonRespBean?.code == ("200")) {
                    commonRespBean.data?.let {
                        // The id is stored before the callback so later saves and inviteTeacherAsk
                        // can use it.
                        this@BountyPublishPayViewModel.askId = it.ask_id
                        callback(true, askId)
                    }
                } else {
                    callback(false, null)
                    showToast(response.msg)
                }
            } else {
                // A core of 450002 shows the failure dialog with the server message; any other
                // failure only shows a toast.
                val code = response.core
                val msg = response.msg

                if (code == 450002) {
                    callback(false, null)
                    showPublishFailedDialog(context, msg)
                } else {
                    callback(false, null)
                    showToast(msg)
                }
            }
        }
    }


    private fun showPublishFailedDialog(context: Activity, msg: String) {
        BountyPublishFailedDialog(context, msg).show()
    }

    private fun showPublishSuccessDialog(
        context: Activity,
        questionOrder: String,
        questionTime: String,
        callback: (() -> Unit)?
    ) {
        BountyPublishSuccessDialog(context, questionOrder, questionTime) { callback?.invoke() }.show()
    }

    /**
     * Puts all packages into items, applies the first one with isDefault equal to 1 and passes its
     * index to callback; with no default or a failed request, nothing is applied and callback
     * never runs.
     */
    fun getBountyPackageInfo(
        btn: SwitchCompat,
        callback: (Int) -> Unit
    ) {
        doUILaunch {
            val headers = HttpHeaders()
            headers.put("v3-app-id", CommunityLibManager.getInstanceHolder().appId)
            val response: Response<CommonRespBean<List<BountyQuestionPublishPackageBean>>> =
                getHttpModel<CommonRespBean<List<BountyQuestionPublishPackageBean>>>(
                    BountyUrls.bountyPackageInfoUrl(),
                    header = headers
                )
            if (response.isSuccessful) {
                val commonRespBean = response.data
                val bountyQuestionPublishPackageBeans = commonRespBean?.data
                if (bountyQuestionPublishPackageBeans != null) {
                    items.value = bountyQuestionPublishPackageBeans
                    for ((index, item) in bountyQuestionPublishPackageBeans.withIndex()) {
                        if (item.isDefault == 1) {
                            applyPackage(item, btn)
                            callback(index)
                            break
                        }
                    }
                }
            }

        }
    }
}
