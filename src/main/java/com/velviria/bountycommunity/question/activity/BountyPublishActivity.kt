/*
 * Runs a question-publishing screen. It builds three list adapters (category row, similar-question
 * list, picture grid) and hands them with their decorations to the view model. Then it wires the
 * edit text, the two archive pickers and the next button. Choosing a category updates the view
 * model, may clear prefilled text the user left unchanged, and redraws any highlighted similar
 * question. Choosing a similar question lets the view model write into the edit text. The screen
 * closes only when the next step reports RESULT_OK, and onDestroy releases the keyboard listener
 * and the picture launcher.
 */
package com.velviria.bountycommunity.question.activity

import android.net.Uri
import android.text.Editable
import android.text.TextWatcher
import androidx.activity.viewModels
import helper.LifecycleHelper
import com.velviria.bountycommunity.R
import com.velviria.bountycommunity.base.BaseCommunityActivity
import com.velviria.bountycommunity.bean.BountyQuestionAskCategoryBean
import com.velviria.bountycommunity.bean.BountyQuestionPublishSimilarBean
import com.velviria.bountycommunity.databinding.ActivityBountyPublishBinding
import com.velviria.bountycommunity.question.adapter.BountyPublishCategoryItemBinder
import com.velviria.bountycommunity.question.adapter.BountyPublishSimilarQuestionItemBinder
import com.velviria.bountycommunity.question.adapter.BountyPublishUploadPictureItemBinder
import com.velviria.bountycommunity.question.viewmodel.BountyPublishViewModel
import com.velviria.bountycommunity.utils.KeyboardUtils
import com.velviria.bountycommunity.utils.UserArchivesManager
import app.resource.SpanUtils
import app.resource.TextViewUtils
import app.pay.ToastHelper
import oms.mmc.actresult.launcher.PickImageLauncher
import oms.mmc.fast.multitype.ItemDecoration
import oms.mmc.fast.multitype.RAdapter
import app.viewmodel.ViewModelBinding
import user.UserSession

/**
 * 悬赏问题发布页实现。
 *
 * 负责承载问题发布 UI 初始化、输入监听、用户归档选择、相似问题刷新、
 * 以及提交流程回跳与结果关闭控制。
 */
class BountyPublishActivity : BaseCommunityActivity<ActivityBountyPublishBinding>() {
    private val viewModel: BountyPublishViewModel by viewModels()
    /**
     * Created when the activity is constructed and unregistered in onDestroy.
     */
    private val pictureLauncher = PickImageLauncher(this)

    /**
     * Holds the similar-question adapter so that its binder callback can redraw rows after a tap.
     */
    private var adapter: RAdapter? = null
    /**
     * Kept so that setData can mark the category index reported by the view model.
     */
    private var categoryBinder: BountyPublishCategoryItemBinder? = null
    /**
     * Read by refreshSimilarQuestionItem to find the row whose highlight must be redrawn.
     */
    private var similarQuestionBinder: BountyPublishSimilarQuestionItemBinder? = null

    override fun createBinding(): ActivityBountyPublishBinding {
        return ActivityBountyPublishBinding.inflate(layoutInflater)
    }

    /**
     * 创建发布页用到的全部 adapter 和 decoration。
     *
     * @return 返回发布页整体列表配置
     */
    override fun createRecyclerConfig(): ViewModelBinding {
        // The view model's categoryAdapter slot receives the similar-question adapter with the
        // vertical decoration. The category adapter goes into ViewModelBinding with the horizontal
        // decoration.
        viewModel.context = this
        viewModel.categoryAdapter.value = getSimilarQuestionAdapter()
        viewModel.categoryDecoration.value = createVerticalDecoration()
        viewModel.imageAdapter.value = getUploadPictureAdapter()
        viewModel.imageDecoration.value = createGridDecoration()
        return ViewModelBinding(
            viewModel,
            createCategoryAdapter(),
            createHorizontalDecoration()
        )
    }

    override fun initView() {
        LifecycleHelper.attach(this)
        // The arguments read from the intent are passed to the view model, which fills the
        // question edit text.
        viewModel.setEditContent(binding.etBountyPublishQuestionContent, viewModel.readIntentArgs(intent))
        setupUserInfo()
        setupHePanInfo()
        // Asks the view model for new similar problems first, then redraws any previously
        // highlighted row.
        TextViewUtils.setOnClickLambda(binding.tvBountyPublishSimilarQuestionChange) {
            viewModel.refreshSimilarProblems()
            refreshSimilarQuestionItem()
        }
        bindInputListeners()
        TextViewUtils.setOnClickLambda(binding.tvBountyPublishBtnNext) {
            // The text is trimmed before both checks, so "  abc  " is measured as "abc".
            val question = binding.etBountyPublishQuestionContent.text.toString().trim()
            if (question.isEmpty()) {
                ToastHelper.showToastText(activityContext, getString(R.string.community_bounty_question_is_empty))
                return@setOnClickLambda
            }
            // With "abcde" (5 characters) the toast is shown and nothing happens; 6 or more
            // characters continue to the next step.
            if (question.length < 6) {
                ToastHelper.showToastText(activityContext, getString(R.string.community_bounty_question_not_less_than_6))
                return@setOnClickLambda
            }
            // Any result code other than RESULT_OK leaves the page open, so the user can edit and
            // try again.
            viewModel.jumpToNextStep(this, question) { resultCode, _ ->
                if (resultCode == RESULT_OK) {
                    finish()
                }
            }
        }
    }

    override fun setData() {
        super.setData()
        // The callback's index is marked in the binder, and the category list scrolls to it.
        viewModel.loadQuestionCategories { selectedIndex ->
            categoryBinder?.selectPosition(selectedIndex)
            binding.rvBountyPublishCategory.layoutManager?.scrollToPosition(selectedIndex)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removes the keyboard listener registered in bindInputListeners.
        KeyboardUtils.unregisterSoftInputChangedListener(window)
        pictureLauncher.unregister()
    }

    private fun createCategoryAdapter(): RAdapter =
        RAdapter().also { rAdapter ->
            categoryBinder = BountyPublishCategoryItemBinder(this) { oldIndex, newIndex ->
                if (oldIndex == newIndex) {
                    return@BountyPublishCategoryItemBinder
                }
                // Both rows are redrawn so that the highlight moves from the old category to the
                // new one.
                rAdapter.notifyItemChanged(oldIndex)
                rAdapter.notifyItemChanged(newIndex)
                viewModel.selectCategory(newIndex)
                val originContent = intent.getStringExtra("CONTENT").orEmpty()
                val currentContent = binding.etBountyPublishQuestionContent.text?.toString().orEmpty()
                // Clears the text only when there was an earlier selection, the text is not empty
                // and it still equals the CONTENT extra. With CONTENT "abc", switching from 0 to 2
                // while the text is "abc" clears it, but "abcd" is kept.
                if (oldIndex != -1 && currentContent != "" && originContent == currentContent) {
                    binding.etBountyPublishQuestionContent.text?.clear()
                }
                refreshSimilarQuestionItem()
                // With a title already applied and needUploadImage true, the view model gets index
                // -1, the same value the text watcher passes.
                if (viewModel.questionTitle.length > 0 && viewModel.needUploadImage.value == true) {
                    viewModel.applySimilarProblem(binding.etBountyPublishQuestionContent, -1)
                }
            }
            rAdapter.register(
                BountyQuestionAskCategoryBean::class.java,
                categoryBinder!!
            )
        }

    private fun createHorizontalDecoration(): ItemDecoration =
        ItemDecoration(
            SpanUtils.dpToPxInt(15),
            0,
            SpanUtils.dpToPxInt(15),
            0,
            "linear_horizontal_type",
            SpanUtils.dpToPxInt(10)
        )

    private fun createVerticalDecoration(): ItemDecoration =
        ItemDecoration(
            SpanUtils.dpToPxInt(15),
            0,
            SpanUtils.dpToPxInt(15),
            0,
            "linear_vertical_type",
            SpanUtils.dpToPxInt(2)
        )

    private fun createGridDecoration(): ItemDecoration =
        ItemDecoration(
            SpanUtils.dpToPxInt(0),
            0,
            "grid_vertical_type",
            3,
            0
        )

    private fun getSimilarQuestionAdapter(): RAdapter =
        RAdapter().also { rAdapter ->
            adapter = rAdapter
            similarQuestionBinder = BountyPublishSimilarQuestionItemBinder { oldIndex, newIndex ->
                if (oldIndex != -1) {
                    adapter?.notifyItemChanged(oldIndex)
                }
                adapter?.notifyItemChanged(newIndex)
                // The view model writes the chosen similar problem into the edit text.
                viewModel.applySimilarProblem(binding.etBountyPublishQuestionContent, newIndex)
            }
            rAdapter.register(
                BountyQuestionPublishSimilarBean::class.java,
                similarQuestionBinder!!
            )
        }

    private fun getUploadPictureAdapter(): RAdapter =
        RAdapter().also { rAdapter ->
            rAdapter.register(
                Uri::class.java,
                BountyPublishUploadPictureItemBinder(this) { position ->
                    // 第 0 项为添加图片入口，其余为已选图片
                    if (position == 0) {
                        // The limit check lives in the view model; at the limit a toast is shown
                        // instead of opening the picker.
                        if (viewModel.isImageLimitReached) {
                            ToastHelper.showToastText(this, "最多可以上传5张图片")
                        } else {
                            pickImage()
                        }
                    } else {
                        // Any other position removes the image at that adapter position through
                        // the view model.
                        viewModel.removeImage(position)
                    }
                }
            )
        }

    private fun pickImage() {
        pictureLauncher.launch("需要申请图片查看权限，用于您选择并上传") { uri ->
            uri ?: return@launch
            viewModel.addImage(this, uri)
        }
    }

    private fun refreshSimilarQuestionItem() {
        // Exits if the binder has not been created yet; otherwise it takes the binder's selected
        // position.
        val selectedPosition = similarQuestionBinder?.consumeSelectedPosition() ?: return
        // -1 means nothing is highlighted, so there is no row to redraw.
        if (selectedPosition == -1) return
        adapter?.notifyItemChanged(selectedPosition)
    }

    private fun selectArchiveA() {
        // Users who are not logged in are sent to log in, and no archive is opened.
        if (!UserSession.getInstance().isLogin()) {
            UserSession.getInstance().getLoginHandler().goLogin(this)
            return
        }
        UserArchivesManager.getInstance().openArchives(this) { archives ->
            viewModel.setFirstArchive(archives)
            // The current user-info object is changed in place. The same object is then assigned
            // back so that observers of firstUserInfo are notified. If the value is null, the
            // field writes are skipped.
            viewModel.firstUserInfo.value?.man = archives.isMale
            viewModel.firstUserInfo.value?.archiveInfo = archives
            viewModel.firstUserInfo.value = viewModel.firstUserInfo.value
        }
    }

    private fun selectArchiveB() {
        if (!UserSession.getInstance().isLogin()) {
            UserSession.getInstance().getLoginHandler().goLogin(this)
            return
        }
        UserArchivesManager.getInstance().openArchives(this) { archives ->
            viewModel.setSecondArchive(archives)
            // Same in-place update and re-assignment as selectArchiveA, applied to secondUserInfo.
            viewModel.secondUserInfo.value?.man = archives.isMale
            viewModel.secondUserInfo.value?.archiveInfo = archives
            viewModel.secondUserInfo.value = viewModel.secondUserInfo.value
        }
    }

    private fun bindInputListeners() {
        binding.etBountyPublishQuestionContent.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Every edit is copied into contentText, so the view model always holds the live
                // text.
                viewModel.contentText.value = s.toString()
                // Once an applied title is no longer contained in the text (for example, the user
                // deleted part of it), the view model gets index -1.
                if (viewModel.questionTitle.length > 0 && !s.toString().contains(viewModel.questionTitle)) {
                    viewModel.applySimilarProblem(binding.etBountyPublishQuestionContent, -1)
                }
            }

            override fun afterTextChanged(s: Editable?) {}
        })

        // When the soft keyboard opens (height > 0), the content scroll view moves down 250
        // pixels.
        KeyboardUtils.registerSoftInputChangedListener(window, true) { height ->
            if (height > 0) {
                binding.svBountyPublishContent.scrollBy(0, 250)
            }
        }
    }

    private fun setupUserInfo() {
        // Users who are not logged in are sent to log in. Otherwise the archives screen opens and
        // user info is reloaded when it returns.
        TextViewUtils.setOnClickLambda(binding.includeBountyPublishUserInfo.tvBountyPublishChangeArchives) {
            if (!UserSession.getInstance().isLogin()) {
                UserSession.getInstance().getLoginHandler().goLogin(this)
            } else {
                UserArchivesManager.getInstance().launchArchives(this) {
                    viewModel.loadUserInfo()
                }
            }
        }
        // Loads user info once when the view is set up, before any tap.
        viewModel.loadUserInfo()
    }

    private fun setupHePanInfo() {
        // For each side, the user view and the select button open the same archive picker.
        TextViewUtils.setOnClickLambda(binding.includeBountyPublishHePan.includeHePanUserA.vHePanUserL) { selectArchiveA() }
        TextViewUtils.setOnClickLambda(binding.includeBountyPublishHePan.includeHePanUserA.tvHePanSelectArchiveBtn) { selectArchiveA() }
        TextViewUtils.setOnClickLambda(binding.includeBountyPublishHePan.includeHePanUserB.vHePanUserL) { selectArchiveB() }
        TextViewUtils.setOnClickLambda(binding.includeBountyPublishHePan.includeHePanUserB.tvHePanSelectArchiveBtn) { selectArchiveB() }
    }
}
