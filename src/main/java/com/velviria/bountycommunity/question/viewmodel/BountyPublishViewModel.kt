/*
 * Backs the bounty question publishing screen. It loads the question categories, pages through
 * each category's similar questions and keeps a title prefixed with "# " inside the question text.
 * It also tracks picked images and two archives for hePan mode. jumpToNextStep is the end of the
 * flow: it checks the chosen category, archive and images, then creates a merged archive or
 * uploads images if needed, and finally opens the pay page. loadQuestionCategories must have run
 * first, because every later step reads selectedCategory, and that is only set by selectCategory.
 */
package com.velviria.bountycommunity.question.viewmodel

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.widget.EditText
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import com.lxj.xpopup.impl.LoadingPopupView
import com.velviria.bountycommunity.CommunityIntentHelper
import com.velviria.bountycommunity.R
import com.velviria.bountycommunity.bean.BountyQuestionAskCategoryBean
import com.velviria.bountycommunity.bean.BountyQuestionPublishImgBean
import com.velviria.bountycommunity.bean.BountyQuestionPublishSimilarBean
import com.velviria.bountycommunity.bean.CommonRespBean
import com.velviria.bountycommunity.bean.CommunityRecordModel
import com.velviria.bountycommunity.bean.HePanUserInfo
import com.velviria.bountycommunity.utils.showLoadingDialog
import com.velviria.bountycommunity.utils.UserArchivesManager
import api.BountyUrls
import compressor.ImageCompressor
import convert.ClassTypeToken
import files.UriUtils
import http.HttpClient
import kotlinx.coroutines.Deferred
import app.util.ToastUtils
import oms.mmc.fast.ext.getHttpModel
import oms.mmc.fast.multitype.RAdapter
import oms.mmc.fast.viewmodel.BaseRvViewModel
import oms.mmc.util.FileUtils
import app.pay.api.PayApi
import app.pay.api.JsonUtil
import com.google.gson.Gson
import com.talvavan.pay.model.RecordModel
import com.google.gson.reflect.TypeToken
import user.UserSession
import app.pay.ToastHelper
import java.io.File

class BountyPublishViewModel : BaseRvViewModel() {

    private var selectedCategory: BountyQuestionAskCategoryBean? = null
    private var categoryId: Int = 0
    private var teacherId: String? = null
    /**
     * Index 0 holds a placeholder URI that is never uploaded, so the real images are at index 1
     * and after.
     */
    private val imageUris = mutableListOf(Uri.parse(""))
    var questionTitle: String = ""
        private set
    /**
     * Zero-based page of the similar-question list that the next refreshSimilarProblems call will
     * show; it wraps back to 0 after the last page.
     */
    private var similarPage: Int = 0
    // 是否需要上传图片
    val needUploadImage = MutableLiveData(false)
    // 是否合盘
    val hePanFlag = MutableLiveData(false)
    // 合盘档案
    private var firstArchive: CommunityRecordModel? = null
    private var secondArchive: CommunityRecordModel? = null
    val firstUserInfo = MutableLiveData(HePanUserInfo())
    val secondUserInfo = MutableLiveData(HePanUserInfo(false))

    val identityIcon = MutableLiveData(R.drawable.community_identity_user)
    val avatar = MutableLiveData("")
    val name = MutableLiveData("")
    val genderText = MutableLiveData("")
    val lunarBirthday = MutableLiveData("")
    val contentText = MutableLiveData("")
    // 相似问题
    private val similarProblems = mutableListOf<BountyQuestionPublishSimilarBean>()
    /**
     * Shares the same list object as similarProblems, so each refresh mutates it in place and then
     * sets the value again to notify observers.
     */
    val similarProblemsLive: MutableLiveData<List<Any>> = MutableLiveData(similarProblems)
    val categoryAdapter = MutableLiveData<RAdapter>()
    val categoryDecoration = MutableLiveData<RecyclerView.ItemDecoration>()
    // 图片列表及适配器
    val imageUrisLive = MutableLiveData(imageUris as List<Any>)
    val imageAdapter = MutableLiveData<RAdapter>()
    val imageDecoration = MutableLiveData<RecyclerView.ItemDecoration>()

    fun loadUserInfo() {
        UserArchivesManager.getInstance().getRecord().run {
            this@BountyPublishViewModel.avatar.value = this.avatar
            identityIcon.value = this.genderIcon
            this@BountyPublishViewModel.name.value = this.name
            genderText.value = this.CNGender
            this@BountyPublishViewModel.lunarBirthday.value = this.lunarBirthday
        }
    }

    /**
     * 设置编辑的内容和相关处理
     */
    fun setEditContent(editText: EditText, content: String) {
        // An empty string leaves contentText, the title and the field unchanged.
        if (content.isEmpty()) {
            return
        }
        contentText.value = content
        val colorContent = SpannableString(content)
        if (content.startsWith("# ")) {
            // The title ends at the full-width question mark and keeps the leading "# ". For "#
            // 标题？正文" the title becomes "# 标题". With no such mark, or a mark at index 0,
            // questionTitle keeps its old value.
            val indexEnd = content.indexOf("？")
            if (indexEnd > 0) {
                questionTitle = content.substring(0, indexEnd)
            }
            // Only the two-character "# " marker gets the highlight color, not the whole title.
            colorContent.setSpan(
                ForegroundColorSpan(Color.parseColor("#D66E02")),
                0,
                2,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        editText.setText(colorContent)
    }

    /**
     * 添加图片
     */
    fun addImage(context: Context, uri: Uri) {
        // A path ending in ".gif" is rejected with a toast. If the path can't be resolved, the URI
        // is still added.
        UriUtils.getPath(context, uri)?.run {
            if (this.endsWith(".gif")) {
                ToastHelper.showToastText(context, "不能上传Gif图片")
                return
            }
        }
        imageUris.add(uri)
        imageUrisLive.value = imageUris
    }

    /**
     * 读取传入的参数
     * @return 传入的内容
     */
    fun readIntentArgs(intent: Intent): String {
        categoryId = intent.getIntExtra("CATEGORY_ID", 0)
        teacherId = intent.getStringExtra("TEACHER_ID")
        return intent.getStringExtra("CONTENT") ?: ""
    }

    fun removeImage(index: Int) {
        // Negative indexes are ignored. Callers pass positions in imageUris, where 0 is the
        // placeholder.
        if (index < 0) return
        imageUris.removeAt(index)
        imageUrisLive.value = imageUris
    }

    /**
     * 应用相似问题
     */
    fun applySimilarProblem(editText: EditText, index: Int) {
        var content = editText.text.toString()
        // An index of -1 means clearing the applied similar question, so only the old title is
        // stripped.
        val itemContent = if (index == -1) "" else similarProblems[index].content
        if (content.startsWith("# ")) {
            // Drops the old title and the space after it. With questionTitle "# abc" (length 5)
            // and text "# abc rest", substring(6) gives "rest". The bound is capped at the text
            // length so a stale title can't overrun it.
            content = content.substring((questionTitle.length + 1).takeIf {
                it < content.length
            } ?: content.length)
        }
        // The title is stored with the "# " prefix, which matches the length the next call strips.
        questionTitle = if (itemContent.isNotEmpty()) "# $itemContent" else ""
        val colorContent = if (itemContent.isEmpty()) {
            SpannableString(content)
        } else {
            SpannableString("# $itemContent $content").apply {
                setSpan(
                    ForegroundColorSpan(Color.parseColor("#D66E02")),
                    0,
                    2,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        }
        editText.setText(colorContent)
        this.contentText.value = colorContent.toString()
    }

    /**
     * 选择问题类别
     */
    fun selectCategory(index: Int) {
        // An out-of-range index or an item that is not a category returns early and keeps the
        // previous selection.
        selectedCategory =
            (items.value?.getOrNull(index) as? BountyQuestionAskCategoryBean) ?: return
        needUploadImage.value = selectedCategory?.isNeedUploadImage == 1
        // A category id of 7 turns on hePan mode, which jumpToNextStep reads to choose the
        // merged-archive path.
        hePanFlag.value = selectedCategory?.id == 7
        // Resets paging so the new category starts at its first page of similar questions.
        similarPage = 0
        refreshSimilarProblems()
    }

    /**
     * 刷新相似问题
     */
    fun refreshSimilarProblems() {
        // Returns without clearing the shown list when no category is selected or it has no
        // similar problems.
        val similarProblems = selectedCategory?.similarProblems ?: return
        val similarProblemsSize = similarProblems.size
        this.similarProblems.clear()
        // Pages hold 6 items, and end is capped at the list size. With 14 problems, pages 0, 1 and
        // 2 show items 0–6, 6–12 and 12–14.
        val start = similarPage * 6 // 每次展示6个相似问题
        var end = (similarPage + 1) * 6
        if (end >= similarProblemsSize) {
            end = similarProblemsSize
        }
        this.similarProblems.addAll(selectedCategory?.similarProblems!!.subList(start, end))
        similarProblemsLive.value = this.similarProblems

        // 更新页码，最后一页之后回到第一页
        if (similarPage >= (similarProblemsSize - 1) / 6) {
            similarPage = 0
        } else {
            similarPage += 1
        }
    }

    fun loadQuestionCategories(callback: (categoryIndex: Int) -> Unit) {
        // Nothing happens on a failed response or a null body, so neither selectCategory nor the
        // callback runs.
        doUILaunch {
            val type =
                object : TypeToken<CommonRespBean<List<BountyQuestionAskCategoryBean>>>() {}.type
            val response = getHttpModel(
                url = BountyUrls.questionCategoryUrl(),
                classTypeToken = ClassTypeToken<CommonRespBean<List<BountyQuestionAskCategoryBean>>>(type)
            )
            if (response.isSuccessful) {
                response.data?.run {
                    var categoryList = this.data
                    categoryList?.let { dataList ->
                        dataList.firstOrNull()?.run {
                            // When the first category has id 0, the list is reversed, which moves
                            // that category to the end.
                            if (this.id == 0) {
                                categoryList = dataList.toMutableList().apply {
                                    reverse()
                                }
                            }
                        }
                        items.value = categoryList
                        // Falls back to index 0 when no category matches the categoryId read from
                        // the intent. The match uses the list after it may have been reversed.
                        var newCategoryIndex = 0
                        categoryList?.run {
                            for ((index, category) in withIndex()) {
                                if (category.id == categoryId) {
                                    newCategoryIndex = index
                                    break
                                }
                            }
                        }

                        // Selecting here also loads the first page of similar problems before the
                        // caller learns the index.
                        selectCategory(newCategoryIndex)
                        callback(newCategoryIndex)
                    }
                }
            }
        }
    }

    /**
     * The count includes the placeholder, so the limit is reached at 5 real images.
     */
    val isImageLimitReached: Boolean
        get() = this.imageUris.size >= 6

    /**
     * These archives are only read by jumpToNextStep in hePan mode.
     */
    fun setFirstArchive(model: CommunityRecordModel?) {
        firstArchive = model
    }

    fun setSecondArchive(model: CommunityRecordModel?) {
        secondArchive = model
    }

    /**
     * 跳转到下一步支付页面
     */
    fun jumpToNextStep(
        context: FragmentActivity,
        content: String,
        onActivityResult: (Int, Intent?) -> Unit
    ) {
        if (selectedCategory == null) return
        // hePan mode needs both archives and a merge result that counts as a valid hePan archive.
        // Each missing piece shows its own toast, and the archive must be created on the server
        // before the pay page opens without images.
        if (hePanFlag.value == true) {
            // 合盘，创建合盘档案
            firstArchive?.let { firstArchive ->
                secondArchive?.let { secondArchive ->
                    UserArchivesManager
                        .mergeArchives(firstArchive, secondArchive)
                        ?.let { userArchives ->
                            if (userArchives.isEfficientHePanArchive) {
                                createArchiveThen(context, userArchives) {
                                    CommunityIntentHelper.goBountyPublishPay(
                                        context,
                                        selectedCategory!!,
                                        it,
                                        content,
                                        arrayOf(),
                                        teacherId,
                                        onActivityResult
                                    )
                                }
                            } else {
                                ToastHelper.showToastText(context, "无效合婚档案信息，需不同性别档案，请检查后再试")
                            }
                        } ?: ToastHelper.showToastText(context, "无效合婚档案信息，请检查后再试")
                } ?: ToastHelper.showToastText(context, "无效合婚档案信息，请补充")
            } ?: ToastHelper.showToastText(context, "无效合婚档案信息，请补充")
            return
        }
        // 使用当前档案
        val userArchives = UserArchivesManager.getInstance().getRecord()
        if (TextUtils.isEmpty(userArchives.id)) {
            ToastHelper.showToastText(context, "无效档案信息，请切换")
            return
        }
        // Three outcomes: no upload is required, so go straight to pay; only the placeholder is
        // present, so ask for an image; otherwise upload first and pass the returned URLs.
        if (needUploadImage.value == false) {
            CommunityIntentHelper.goBountyPublishPay(
                context,
                selectedCategory!!,
                userArchives,
                content,
                arrayOf(),
                teacherId,
                onActivityResult
            )
        } else if (imageUris.size <= 1) {
            ToastHelper.showToastText(context, "请上传至少一张图片")
        } else {
            uploadImages(context) {
                CommunityIntentHelper.goBountyPublishPay(
                    context,
                    selectedCategory!!,
                    userArchives,
                    content,
                    it.toTypedArray(),
                    teacherId,
                    onActivityResult
                )
            }
        }
    }

    /**
     * Saves the merged archive through PayApi.addRecord while a loading dialog is shown. The model
     * is converted through JSON into a RecordModel, and the callback only continues with the
     * archive once a non-empty id comes back.
     */
    private fun createArchiveThen(
        context: Context,
        userArchives: CommunityRecordModel,
        callback: (userArchives: CommunityRecordModel) -> Unit
    ) {
        val loadView =
            showLoadingDialog(context, "创建合盘档案中，请稍候...", true)
        PayApi.addRecord(
            context, "BountyCommunity",
            FileUtils.getDeviceId(context), UserSession.instance.userId ?: "",
            "ask_relation_contact", JsonUtil.fromJson(Gson().toJson(userArchives), RecordModel::class.java)
        ) {
            onArchiveCreated(loadView, userArchives, callback, it)
        }
    }


    /**
     * The dialog is dismissed in every case. On success the server id is written into the archive
     * before the callback runs, so the pay page gets an archive that has an id.
     */
    private fun onArchiveCreated(
        loadingPopupView: LoadingPopupView,
        userArchives: CommunityRecordModel,
        callback: (userArchives: CommunityRecordModel) -> Unit,
        id: String?
    ) {
        loadingPopupView.dismiss()
        if (!id.isNullOrEmpty()) {
            userArchives.id = id
            callback(userArchives)
        } else {
            ToastUtils.showText("创建合盘档案失败，请重试")
        }
    }

    private fun uploadImages(
        activity: FragmentActivity,
        callback: (uploadedImgs: List<String>) -> Unit
    ) {
        doUILaunch {
            // Equal paths are uploaded only once. After removing duplicates, the first entry is
            // skipped as the placeholder, and entries with a null path are skipped too.
            val loadingPopupView = showUploadLoading(activity)

            // 第一项是占位图，不上传
            val jobs = imageUris.distinctBy { it.path }.filterIndexed { index, uri -> index != 0 &&
                    uri.path != null
            }.associate {
                it.path!! to uploadImageAsync(activity, it)
            }
            // One failed upload cancels the whole step: the callback is not called and a toast
            // asks the user to retry.
            var uploadError = false
            val uploadedImgs = jobs
                .mapValues {
                    // Each upload result is awaited in turn, and the returned URL is mapped back
                    // to its path.
                    val bean = it.value.await()
                    if (bean == null) {
                        uploadError = true
                    }
                    bean?.url
                }
                .run {
                    // Builds the URL list in the order the user picked the images. Repeated picks
                    // of one path give repeated URLs, and the placeholder and failed entries drop
                    // out as null.
                    imageUris.mapNotNull {
                        this[it.path]
                    }
                }
            loadingPopupView.dismiss()
            if (uploadError) {
                ToastHelper.showToastText(activity, "上传图片失败，请重试")
            } else {
                callback(uploadedImgs)
            }
        }
    }

    private fun showUploadLoading(activity: Activity): LoadingPopupView {
        return showLoadingDialog(activity, "上传图片中，请稍候")
    }

    /**
     * Copies the URI to a file and compresses it. The result is posted as the "file" part, and the
     * returned bean carries the image URL.
     */
    private suspend fun uploadImageAsync(context: Context, uri: Uri): Deferred<BountyQuestionPublishImgBean?> =
        doAsync {
            val request = HttpClient.post<CommonRespBean<BountyQuestionPublishImgBean>>(BountyUrls.uploadUrl())
            val imgFiles = mutableListOf<File>()
            UriUtils.toFile(uri, context)?.let {
                ImageCompressor.create(
                    context,
                    it
                ).withQuality().compress()?.let {
                    imgFiles.add(it)
                }
            }
            // When the file can't be made or compression returns null, no request is sent and the
            // result is null, which uploadImages treats as a failure.
            if (imgFiles.isNotEmpty()) {
                request.addFileParams("file", imgFiles)
                val type =
                    object : TypeToken<CommonRespBean<BountyQuestionPublishImgBean>>() {}.type
                request.converter(ClassTypeToken<CommonRespBean<BountyQuestionPublishImgBean>>(type))
                val response = request.adapt().execute()
                // A missing response, body or data also gives null, so it is reported as an upload
                // failure.
                return@doAsync response?.body?.data
            }
            return@doAsync null
        }

}
