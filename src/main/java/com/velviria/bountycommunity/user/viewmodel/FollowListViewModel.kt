/*
 * Loads one paged list of users, either fans or followed accounts, into a RecyclerView and posts
 * unfollow requests. readIntent sets the mode flag, and onLoadData reads it each time it loads a
 * page. readIntent should run before the first load, or the follow list is used. Unfollow results
 * reach the caller through a Boolean callback.
 */
package com.velviria.bountycommunity.user.viewmodel

import android.content.Intent
import com.lzy.okgo.model.HttpParams
import com.velviria.bountycommunity.bean.FollowListBean
import com.velviria.bountycommunity.bean.HttpModel
import api.BountyUrls
import androidx.recyclerview.widget.RecyclerView
import oms.mmc.fast.ext.getHttpModel
import oms.mmc.fast.ext.postHttpModel
import oms.mmc.fastlist.viewmodel.BaseFastViewModel

class FollowListViewModel : BaseFastViewModel() {

    /**
     * Set only by readIntent. False selects the follow list.
     */
    private var fansList = false

    override fun onLoadData(recyclerView: RecyclerView, currentPage: Int) {
        doUILaunch {
            val params = HttpParams()
            params.put("page", currentPage)
            params.put("page_size", 10)
            // The fans list and the follow list are served by different endpoints
            val url = if (isFansList()) BountyUrls.getFansListUrl() else BountyUrls.getFollowListUrl()
            val response = getHttpModel<HttpModel<FollowListBean>>(url, params)
            if (response.isSuccessful()) {
                // When the body carries no data, the load is reported as failed.
                response.data?.data?.also {
                    // The 10 here mirrors the page_size sent in the request, so keep the two
                    // equal.
                    onLoadSuccess(it.list, 10)
                } ?: onLoadFailed()
            } else {
                onLoadFailed()
            }
        }
    }

    /**
     * 运行取消关注逻辑
     */
    fun cancelFollow(uid: String, callback: (Boolean) -> Unit) {
        doUILaunch {
            // The callback runs inside the launched coroutine, only after the POST has returned.
            callback(operateCancelFollow(uid))
        }
    }

    private suspend fun operateCancelFollow(uid: String): Boolean {
        val url = BountyUrls.getCancelFollowUrl()
        val params = HttpParams()
        params.put("teacher_user_id", uid)
        val response = postHttpModel<HttpModel<Any>>(url, params)
        // Both transport success and a body code of 200 are required, so a missing body yields
        // false.
        return response.isSuccessful() && response.data?.code == 200
    }

    fun isFansList(): Boolean = fansList

    fun readIntent(intent: Intent?) {
        // A null intent or an absent extra both fall back to follow-list mode.
        fansList = intent?.getBooleanExtra("IS_FANS_LIST", false) ?: false
    }
}
