/*
 * Builds the invite screen for one bounty question and sends invitations for it. onLoadData starts
 * the followed-teacher and recommended-teacher requests together, waits for both, and flattens the
 * results into one list of section titles and items. Each request helper wraps a UI-scope launch
 * in a suspend call and resumes it with the parsed data, or with null or an empty list. initAskId
 * must run first, because every request and invitation reads askId. The fetched lists are kept so
 * that invitations and invited flags can act on them later.
 */
package com.velviria.bountycommunity.user.viewmodel

import android.content.Intent
import com.lzy.okgo.model.HttpParams
import com.velviria.bountycommunity.R
import com.velviria.bountycommunity.bean.FollowListBean
import com.velviria.bountycommunity.bean.HttpModel
import com.velviria.bountycommunity.bean.InviteAskListBean
import com.velviria.bountycommunity.bean.InviteTitleBean
import com.velviria.bountycommunity.bean.TeacherInviteBean
import com.velviria.bountycommunity.bean.toTeacherIds
import app.resource.SpanUtils
import app.ui.util.showToast
import api.BountyUrls
import oms.mmc.fast.ext.getHttpModel
import oms.mmc.fast.ext.postHttpModel
import oms.mmc.fastlist.viewmodel.BaseFastViewModel
import kotlin.coroutines.resume
import kotlinx.coroutines.async
import kotlinx.coroutines.suspendCancellableCoroutine
import androidx.recyclerview.widget.RecyclerView

class InviteAskViewModel : BaseFastViewModel() {
    /**
     * Empty until initAskId runs; inviteTeachers refuses to post while it stays empty.
     */
    private var askId: String = ""
    /**
     * Null until the first load finishes; after that it is never null, because a failed fetch
     * resumes with an empty list.
     */
    private var recommendTeachers: List<TeacherInviteBean>? = null
    private var followTeachers: List<TeacherInviteBean>? = null

    fun initAskId(intent: Intent) {
        askId = intent.getStringExtra("QUESTION_ID") ?: ""
    }

    /**
     * Both async blocks start before either is awaited, so the two requests overlap instead of
     * running one after the other.
     */
    override fun onLoadData(recyclerView: RecyclerView, page: Int) {
        doUILaunch {
            val followListBean = async { getFollowTeacherList() }
            val inviteList = async { getInviteTeacherList() }
            val follow = followListBean.await()
            followTeachers = follow?.list
            recommendTeachers = inviteList.await()
            val list = mutableListOf<Any>()
            // The followed section, title plus the whole bean, appears only when that request
            // returned data; the recommended title is always added, even with no teachers under
            // it.
            if (follow != null) {
                list.add(InviteTitleBean(SpanUtils.getStringRes(R.string.community_follow_teacher), false))
                list.add(follow)
            }
            list.add(InviteTitleBean(SpanUtils.getStringRes(R.string.community_recommend_teacher), true))
            recommendTeachers?.let {
                list.addAll(it)
            }
            onLoadSuccess(list, Int.MAX_VALUE)
        }
    }

    /**
     * The continuation is resumed only while it is still active, so a cancelled onLoadData is not
     * resumed late.
     */
    private suspend fun getFollowTeacherList(): FollowListBean? = suspendCancellableCoroutine { coroutine ->
        doUILaunch {
            val params = HttpParams().apply {
                put("page", 1)
                // Asks for only the first page of up to 100 followed teachers.
                put("page_size", 100)
                put("ask_id", askId)
            }
            val response = getHttpModel<HttpModel<FollowListBean>>(
                url = BountyUrls.followTeacherListUrl(),
                params = params,
                isUseCache = false
            )
            // 请求失败或没有数据时返回 null，调用方不会一直等待
            val followListBean = if (response.isSuccessful) response.data?.data else null
            if (coroutine.isActive) {
                coroutine.resume(followListBean)
            }
        }
    }

    private suspend fun getInviteTeacherList(): List<TeacherInviteBean>? = suspendCancellableCoroutine { coroutine ->
        doUILaunch {
            val params = HttpParams().apply {
                put("ask_id", askId)
            }
            val response = getHttpModel<HttpModel<InviteAskListBean>>(
                url = BountyUrls.inviteTeacherListUrl(),
                params = params,
                isUseCache = false
            )
            // 请求失败或没有数据时返回空列表
            val inviteAskListBean = if (response.isSuccessful) response.data?.data else null
            // Failure or missing data gives an empty list rather than null.
            val teachers = if (inviteAskListBean != null) inviteAskListBean.list else emptyList()
            if (coroutine.isActive) {
                coroutine.resume(teachers)
            }
        }
    }

    /**
     * 邀请推荐的大师，结果会回调
     */
    fun inviteRecommendedTeachers(callback: (Boolean) -> Unit) {
        inviteTeachers(recommendTeachers.toTeacherIds(), callback)
    }

    fun inviteTeachers(teacherIds: String, callback: (Boolean) -> Unit) {
        if (askId.isEmpty()) {
            showToast("悬赏问题ID为空")
            return
        }
        doUILaunch {
            val result = postHttpModel<Any>(
                url = BountyUrls.inviteTeacherUrl(),
                params = HttpParams().apply {
                    put("ask_id", askId)
                    put("teacher_id", teacherIds)
                },
                isUseCache = false
            )
            if (result.isSuccessful) {
                showToast("邀请成功")
                callback.invoke(true)
            } else {
                // The server's message is shown on failure before the callback receives false.
                showToast(result.msg)
                callback.invoke(false)
            }
        }
    }

    /**
     * Sets invited to 1 on every matching teacher in both cached lists.
     */
    fun markTeacherInvited(teacherId: String, callback: (Int) -> Unit) {
        followTeachers?.forEach {
            if (it.teacherId == teacherId) {
                it.invited = 1
            }
        }
        // The callback gets an index into recommendTeachers only: 0 when nothing matches, or the
        // last match when several do. For example, a match at index 2 reports 2, even though the
        // adapter list has title rows before that item.
        var position = 0
        recommendTeachers?.forEachIndexed { index, bean ->
            if (bean.teacherId == teacherId) {
                bean.invited = 1
                position = index
            }
        }
        callback.invoke(position)
    }
}
