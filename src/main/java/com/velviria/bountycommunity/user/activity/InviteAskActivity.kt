/*
 * Shows teachers the user can invite to answer one question, in three row kinds: a title row, a
 * card of followed teachers and single teacher rows. Single invites from the card or a row share
 * one path: ask the view model to invite, then on success mark the teacher locally and redraw the
 * list without a new request.
 */
package com.velviria.bountycommunity.user.activity

import androidx.activity.viewModels
import com.velviria.bountycommunity.bean.FollowListBean
import com.velviria.bountycommunity.bean.InviteTitleBean
import com.velviria.bountycommunity.bean.TeacherInviteBean
import com.velviria.bountycommunity.user.adapter.FollowCardListViewBinder
import com.velviria.bountycommunity.user.adapter.ItemInviteAskViewBinder
import com.velviria.bountycommunity.user.adapter.ItemInviteTitleViewBinder
import com.velviria.bountycommunity.user.viewmodel.InviteAskViewModel
import list.view.FastListConfig
import oms.mmc.fast.multitype.RAdapter
import oms.mmc.fastlist.base.BaseFastListActivity
import oms.mmc.fastlist.viewmodel.BaseFastViewModel

/** Inviting teachers to answer a question ("QUESTION_ID"): the followed teachers, then the recommended ones. */
class InviteAskActivity : BaseFastListActivity() {
    private val viewModel by viewModels<InviteAskViewModel>()

    override fun createViewModel(): BaseFastViewModel {
        // The question id is taken from the intent here, when the base list asks for its view
        // model.
        viewModel.initAskId(intent)
        return viewModel
    }

    override fun initConfig(config: FastListConfig) {
        super.initConfig(config)
        config.title = "邀请回答"
    }

    override fun registerItemBinders(adapter: RAdapter) {
        adapter.register(InviteTitleBean::class.java, ItemInviteTitleViewBinder {
            // The title row's invite reloads the whole list on success, unlike single invites,
            // which only redraw.
            viewModel.inviteRecommendedTeachers { if (it) getFastListView()?.refresh() }
        })
        adapter.register(FollowListBean::class.java, FollowCardListViewBinder(this) { teacher -> invite(teacher) })
        // The row callback's second argument is ignored, so card and row invites behave the same.
        adapter.register(TeacherInviteBean::class.java, ItemInviteAskViewBinder(this) { teacher, _ -> invite(teacher) })
    }

    private fun invite(teacher: TeacherInviteBean) {
        // markTeacherInvited runs only after the invite reports true, and its callback redraws
        // every row; a failed invite changes nothing on screen.
        viewModel.inviteTeachers(teacher.teacherId) { invited ->
            if (invited) viewModel.markTeacherInvited(teacher.teacherId) { getFastListView()?.adapter?.notifyDataSetChanged() }
        }
    }
}
