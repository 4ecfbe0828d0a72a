/*
 * Shows followed teachers or, with the fans flag, the user's fans in the shared list screen. The
 * view model reads the intent when the base asks for it, and each row's action goes to unfollow,
 * the publish page for that teacher, or a chat.
 */
package com.velviria.bountycommunity.user.activity

import androidx.activity.viewModels
import com.velviria.bountycommunity.CommunityIntentHelper
import com.velviria.bountycommunity.bean.TeacherInviteBean
import com.velviria.bountycommunity.user.adapter.ItemFollowViewBinder
import com.velviria.bountycommunity.user.viewmodel.FollowListViewModel
import list.view.FastListConfig
import oms.mmc.fast.multitype.RAdapter
import oms.mmc.fastlist.base.BaseFastListActivity
import oms.mmc.fastlist.viewmodel.BaseFastViewModel

/** The teachers the user follows, or ("IS_FANS_LIST") the user's fans. */
class FollowListActivity : BaseFastListActivity() {
    private val followViewModel by viewModels<FollowListViewModel>()

    fun getViewModel(): FollowListViewModel = followViewModel

    override fun createViewModel(): BaseFastViewModel {
        // The intent is read here, when the base list asks for its view model, so the fans flag is
        // set before the model is used.
        followViewModel.readIntent(intent)
        return followViewModel
    }

    override fun initConfig(config: FastListConfig) {
        super.initConfig(config)
        // The same extra that picks the list also picks the title: fans or follows.
        config.title = if (intent.getBooleanExtra("IS_FANS_LIST", false)) "我的粉丝" else "我的关注"
    }

    /**
     * The binder's first lambda reloads the list; the second handles row actions, where any action
     * other than 1 or 2 opens a chat with the fan's user id on the fans list, or the teacher's
     * user id otherwise.
     */
    override fun registerItemBinders(adapter: RAdapter) {
        // Actions: 1 unfollow (long press), 2 invite the teacher to a question, 3 consult.
        adapter.register(TeacherInviteBean::class.java, ItemFollowViewBinder(this, { getFastListView()?.refresh() }) { action, item ->
            when (action) {
                // The list reloads only when the unfollow callback reports true; on failure it
                // stays as it is.
                1 -> followViewModel.cancelFollow(item.teacherUserId) { if (it) getFastListView()?.refresh() }
                2 -> CommunityIntentHelper.goBountyPublishForTeacher(this, item.teacherId)
                else -> CommunityIntentHelper.goChatWithUser(this, if (followViewModel.isFansList()) item.userId else item.teacherUserId)
            }
        })
    }
}
