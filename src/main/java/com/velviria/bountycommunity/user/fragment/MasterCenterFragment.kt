/*
 * Shows a master's profile page. initData reads "isMasterSelf" and "masterId" from the arguments
 * and switches between the owner's edit mode and a visitor's reward mode. It then loads the
 * profile, the answer list and the follow status through MasterCenterViewModel. A successful edit
 * or reward reloads the profile through updateMasterInfo. Toggling follow queries the status again
 * and sets an activity result for the caller.
 */
package com.velviria.bountycommunity.user.fragment

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.fragment.app.viewModels
import com.velviria.bountycommunity.R
import com.velviria.bountycommunity.base.BaseCommunityFragment
import com.velviria.bountycommunity.bean.MasterAnswerListDataBean
import com.velviria.bountycommunity.bean.MasterInfoBean
import com.velviria.bountycommunity.databinding.FragmentMasterInfoCenterBinding
import com.velviria.bountycommunity.question.dialog.QuestionRewardDialog
import com.velviria.bountycommunity.user.adapter.ItemMasterAnswerOrUserQuestionListBinder
import com.velviria.bountycommunity.user.dialog.EditMasterIntroduceDialog
import com.velviria.bountycommunity.user.viewmodel.MasterCenterViewModel
import app.imageloader.ImageLoaderHolder
import oms.mmc.fast.multitype.RAdapter
import app.ui.util.showToast
import app.pay.ToastHelper
import app.resource.SpanUtils
import app.resource.setOnClickLambda

class MasterCenterFragment : BaseCommunityFragment<FragmentMasterInfoCenterBinding>() {

    private val viewModel by viewModels<MasterCenterViewModel>()
    /**
     * Receives its binder in initView and its items in showAnswerList.
     */
    private val adapter = RAdapter()
    /**
     * Stays empty until initData runs, and every view-model request and click handler reads it
     * from here.
     */
    private var masterId = ""

    override fun createBinding(): FragmentMasterInfoCenterBinding {
        return FragmentMasterInfoCenterBinding.inflate(layoutInflater)
    }

    override fun initView() {
        adapter.register(
            MasterAnswerListDataBean::class.java,
            ItemMasterAnswerOrUserQuestionListBinder(_mActivity, true)
        )
        binding.MasterInfoCenterRvList.adapter = adapter
        // The reward click is wired for both modes, but setupStatusByIsMasterSelf hides this
        // button when the owner is viewing.
        binding.MasterInfoCenterFlReward.setOnClickLambda {
            showRewardMasterDialog()
        }
    }

    override fun initData() {
        super.initData()
        // A missing flag defaults to visitor mode.
        val isMasterSelf = arguments?.getBoolean("isMasterSelf") ?: false
        //这里获取导师信息
        masterId = arguments?.getString("masterId") ?: return
        setupStatusByIsMasterSelf(isMasterSelf)
        updateMasterInfo()
        updateMasterFollowStatus()
    }

    /**
     * 初始化视图按钮事件
     */
    private fun setupStatusByIsMasterSelf(isMasterSelf: Boolean) {
        // The owner sees the edit icon and the "my question" title, while a visitor sees the
        // reward button; the edit click listener is attached only in this branch.
        if (isMasterSelf) {
            binding.MasterInfoCenterFlReward.visibility = View.GONE
            binding.MasterInfoCenterIvEdit.visibility = View.VISIBLE
            binding.MasterInfoCenterTvQuestionTitle.text = SpanUtils.getStringRes(R.string.community_master_center_my_question_title)
            binding.MasterInfoCenterIvEdit.setOnClickLambda {
                showEditIntroduceDialog()
            }
        } else {
            binding.MasterInfoCenterFlReward.visibility = View.VISIBLE
            binding.MasterInfoCenterIvEdit.visibility = View.GONE
            binding.MasterInfoCenterTvQuestionTitle.text = SpanUtils.getStringRes(R.string.community_master_center_question_title)
        }
    }

    /**
     * 弹出编辑大师
     */
    private fun showEditIntroduceDialog() {
        // The text is read from the view; the placeholder text set in showMasterInfo for an empty
        // introduction is passed as empty.
        val msg = binding.MasterInfoCenterTvIntroduce.text.toString().let {
            if (it == SpanUtils.getStringRes(R.string.community_user_center_empty_introduce)) "" else it
        }
        EditMasterIntroduceDialog(_mActivity, msg) {
            // On success the whole profile is reloaded, so the introduction shown comes from the
            // server response and not from the text typed in the dialog.
            viewModel.saveMasterIntroduce(it) { success, msg ->
                if (success) {
                    updateMasterInfo()
                    ToastHelper.showToastRes(_mActivity, R.string.community_master_edit_success)
                } else {
                    ToastHelper.showToastText(_mActivity, msg)
                }
            }
        }.show()
    }

    /**
     * 弹出赏金导师
     */
    private fun showRewardMasterDialog() {
        QuestionRewardDialog(_mActivity) {
            // The loading indicator shown here is dismissed in the callback whatever the outcome.
            showLoading()
            viewModel.rewardMaster(_mActivity, masterId, it) { success, msg ->
            dismissLoading()
                if (success) {
                    updateMasterInfo()
                    showToast(SpanUtils.getStringRes(R.string.question_detail_reward_success))
                } else {
                    // A null message shows an empty toast.
                    showToast(msg ?: "")
                }
            }
        }.show()
    }

    /**
     * 显示大师关注状态
     */
    private fun updateMasterFollowStatus() {
        // The button is restyled and its click listener replaced on every result, so each click
        // uses the status from the latest query.
        viewModel.getFollowStatus(masterId) { status ->
            if (status) {
                binding.MasterInfoCenterTvFollowBtn.text = SpanUtils.getStringRes(R.string.community_has_follow)
                binding.MasterInfoCenterTvFollowBtn.setTextColor(SpanUtils.getColorRes(R.color.community_color_999))
                binding.MasterInfoCenterTvFollowBtn.setBackgroundResource(R.drawable.community_is_follow_tea_btn_bg)
            } else {
                binding.MasterInfoCenterTvFollowBtn.text = SpanUtils.getStringRes(R.string.community_follow)
                binding.MasterInfoCenterTvFollowBtn.setTextColor(SpanUtils.getColorRes(R.color.community_color_6F4A22))
                binding.MasterInfoCenterTvFollowBtn.setBackgroundResource(R.drawable.community_follow_btn_bg)
            }
            binding.MasterInfoCenterTvFollowBtn.setOnClickLambda {
                // The request asks for the opposite state. The callback then fetches the status
                // again instead of flipping it locally. For example, when status is true,
                // follow(false) is sent and the result extra REFRESH_FOLLOW_STATUS is false.
                viewModel.follow(!status, masterId) {
                    updateMasterFollowStatus()
                    val intent = Intent()
                    intent.putExtra("REFRESH_FOLLOW_STATUS", !status)
                    // Each toggle overwrites the previous result, so the activity returns the
                    // state from the last toggle.
                    _mActivity.setResult(Activity.RESULT_OK, intent)
                }
            }

        }
    }


    /**
     * 显示大师信息
     */
    private fun showMasterInfo(bean: MasterInfoBean?) {
        // A null bean leaves the previously shown values in place.
        bean ?: return
        binding.MasterInfoCenterTvName.text = bean.name
        binding.MasterInfoCenterTvAnswerNum.text = bean.answerNum.toString()
        binding.MasterInfoCenterTvAcceptNum.text = bean.acceptNum.toString()
        binding.MasterInfoCenterTvRewardNum.text = bean.rewardNum.toString()
        // An empty jobExpertise shows the placeholder text, which showEditIntroduceDialog turns
        // back into an empty string.
        if (bean.jobExpertise.isEmpty()) {
            binding.MasterInfoCenterTvIntroduce.text = SpanUtils.getStringRes(R.string.community_user_center_empty_introduce)
        } else {
            binding.MasterInfoCenterTvIntroduce.text = bean.jobExpertise
        }
        // When the holder has no loader, no image request is made.
        ImageLoaderHolder.getInstance().loader?.loadImage(_mActivity, bean.avatar, binding.MasterInfoCenterIvAvatar, R.drawable.community_identity_teacher)
    }

    /**
     * 显示大师回答问题
     */
    private fun showAnswerList(list: List<MasterAnswerListDataBean>?) {
        // A null or empty list only hides the RecyclerView and leaves the adapter's earlier items
        // in place.
        if (list.isNullOrEmpty()) {
            binding.MasterInfoCenterRvList.visibility = View.GONE
        } else {
            binding.MasterInfoCenterRvList.visibility = View.VISIBLE
            adapter.refreshList(list, null)
        }
    }

    /**
     * 更新信息
     */
    private fun updateMasterInfo() {
        showLoading()
        // One callback delivers both the profile and the answers, so the loading indicator is
        // dismissed once for both.
        viewModel.getMasterData(masterId) { masterInfo, answerList ->
            dismissLoading()
            showMasterInfo(masterInfo)
            showAnswerList(answerList)
        }
    }
}
