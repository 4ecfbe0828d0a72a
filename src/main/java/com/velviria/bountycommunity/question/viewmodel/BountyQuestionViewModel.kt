package com.velviria.bountycommunity.question.viewmodel

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.velviria.bountycommunity.bean.BountyQuestionAskListBean
import com.velviria.bountycommunity.bean.CommonRespBean
import com.velviria.bountycommunity.bean.HttpModel
import com.velviria.bountycommunity.utils.CommunityPrefs
import oms.mmc.fast.ext.getHttpModel
import oms.mmc.fast.ext.postHttpModel
import oms.mmc.fast.vm.model.Response
import oms.mmc.fastlist.viewmodel.BaseFastViewModel
import api.BountyUrls

/**
 * The bounty question list: pages of questions (of one category when the screen was opened with one), the user's
 * unread messages and the tip about a question of theirs that nobody answered. The page style follows the
 * community identity (0 user, 1 teacher; a teacher's list can be filtered by state).
 */
open class BountyQuestionViewModel : BaseFastViewModel() {
    private var activity: FragmentActivity? = null
    private var categoryId: Int? = null
    private var pageStyle = CommunityPrefs.getCurrentCommunityIdentity()
    private var statusFilter = 0
    private var msgCountListener: ((String) -> Unit)? = null

    fun attachActivity(activity: FragmentActivity) {
        this.activity = activity
    }

    /** The category the list was opened with ("CATEGORY_ID"; 0 or none: all). */
    fun readArguments(arguments: Bundle?) {
        categoryId = arguments?.getInt("CATEGORY_ID", 0)?.takeIf { it != 0 }
    }

    fun setPageSize(style: Int) {
        pageStyle = style
    }

    fun getPageSize(): Int = pageStyle

    /** The state a teacher filters the list by (0 open, 1 ended). */
    fun getStatusFilter(): Int = statusFilter

    fun setMsgCountListener(activity: FragmentActivity, listener: (String) -> Unit) {
        this.activity = activity
        msgCountListener = listener
    }

    override fun onLoadData(recyclerView: RecyclerView, currentPage: Int) {
        getBountyHomeData(currentPage)
    }

    open fun getBountyHomeData(currentPage: Int) {
        doUILaunch {
            val page = loadPage(currentPage)
            if (page.isSuccessful) setList(page.data?.data?.list ?: emptyList()) else showError()
        }
    }

    suspend fun loadPage(currentPage: Int): Response<CommonRespBean<BountyQuestionAskListBean>> =
        internalGetBountyQuestionList(this, categoryId, currentPage)

    /** A page; one of fewer than 10 questions is the last. */
    fun setList(list: List<Any>) {
        onLoadSuccess(list, 10)
    }

    fun setPageList(list: List<Any>, pageSize: Int) {
        onLoadSuccess(list, pageSize)
    }

    fun showError() {
        onLoadFailed()
    }

    fun getMsgUnreadCount() {
        doUILaunch {
            val response = getHttpModel<HttpModel<Int>>(BountyUrls.messageUnreadUrl())
            val count = if (response.isSuccessful) response.data?.data ?: 0 else 0
            msgCountListener?.invoke(count.toString())
        }
    }

    /** Calls [callback] when the user has an open question that nobody answered yet and the tip was not closed. */
    fun getNoReplyQuestionStatus(callback: () -> Unit) {
        doUILaunch {
            val response = getHttpModel<HttpModel<Int>>(BountyUrls.noReplyQuestionUrl())
            if (response.isSuccessful && response.data?.data == 1) callback()
        }
    }

    fun cancelNoReplyQuestionStatus() {
        doUILaunch {
            postHttpModel<HttpModel<Any>>(BountyUrls.cancelNoReplyQuestionUrl())
        }
    }
}
