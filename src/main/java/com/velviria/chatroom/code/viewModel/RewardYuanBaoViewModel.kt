/*
 * Backs the page that rewards a teacher with 元宝. handleIntent reads the teacher from the launching
 * intent. loadRewards fetches the offered amounts into rewards and preselects the first one.
 * selectPosition or selectAmount set the amount that submit spends. submit checks that there is a
 * teacher id and a positive amount before it asks YuanBaoRepository to pay, then shows a success
 * toast and closes the page.
 */
package com.velviria.chatroom.code.viewModel

import android.content.Intent
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import api.ChatRoomUrls
import app.resource.SpanUtils
import app.util.ToastUtils
import com.velviria.bountycommunity.bean.BaseTeaInfo
import com.velviria.bountycommunity.bean.HttpModel
import com.velviria.bountycommunity.yuanbao.YuanBaoRepository
import com.velviria.chatroom.R
import com.velviria.chatroom.code.ui.pay.model.RewardInfoResult
import oms.mmc.fast.ext.getHttpModel
import oms.mmc.fast.vm.BaseViewModel

/**
 * 打赏老师：可选的元宝数额（服务端给出），选中或输入的数额，用元宝打赏
 */
class RewardYuanBaoViewModel : BaseViewModel() {
    /** The amounts to choose from; the page's list shows them. */
    val rewards = MutableLiveData<List<RewardInfoResult>>(emptyList())
    private var activity: FragmentActivity? = null
    private var teacher: BaseTeaInfo? = null
    /**
     * The chosen reward in 元宝. 0 means nothing is chosen, and submit refuses it.
     */
    private var amount = 0f

    val avatarUrl: String get() = teacher?.avatar.orEmpty()
    val title: String get() = teacher?.name.orEmpty()

    fun attach(activity: FragmentActivity) {
        this.activity = activity
    }

    /** The teacher rewarded: CommunityIntentHelper.rewardTeacher's TEACHER_RESULT. */
    fun handleIntent(intent: Intent) {
        // A missing extra, or one of another type, leaves teacher null. The avatar and title then
        // read empty, and submit refuses.
        teacher = intent.getSerializableExtra("TEACHER_RESULT") as? BaseTeaInfo
    }

    fun loadRewards() {
        doUILaunch {
            val response = getHttpModel<HttpModel<RewardListResult>>(ChatRoomUrls.rewardListUrl())
            // A missing response, data or list at any level gives an empty list rather than a
            // failure.
            val list = response.data?.data?.list.orEmpty()
            rewards.value = list
            // Preselects the first amount. With an empty list this sets 0, so submit asks the user
            // to choose one.
            selectPosition(0)
        }
    }

    fun selectAmount(amount: Float) {
        this.amount = amount
    }

    fun selectPosition(position: Int) {
        // An out-of-range position or an unparsable number both give 0. For example, a number of
        // "66" selects 66f and "abc" selects 0f.
        selectAmount(rewards.value?.getOrNull(position)?.number?.toFloatOrNull() ?: 0f)
    }

    /** Rewards the teacher with the amount chosen, when the 元宝 balance covers it. */
    fun submit(activity: FragmentActivity) {
        val teacherId = teacher?.userId
        if (teacherId.isNullOrEmpty() || amount <= 0f) {
            ToastUtils.showTextWithIcon(SpanUtils.getStringRes(R.string.chat_reward_choose_amount))
            return
        }
        // The amount is cut to whole 元宝 before it is sent, so 12.9 sends 12.
        YuanBaoRepository.requestRewardMaster(activity, teacherId, amount.toInt()) { success ->
            if (success) {
                ToastUtils.showTextWithIcon(SpanUtils.getStringRes(R.string.chat_reward_success))
                // Only success closes the page. On failure the page stays open and keeps the
                // chosen amount.
                activity.finish()
            }
        }
    }

    override fun onCleared() {
        activity = null
        super.onCleared()
    }

    /**
     * The shape of the reward-list response's data object, whose list loadRewards reads.
     */
    class RewardListResult(val list: List<RewardInfoResult> = emptyList())
}
