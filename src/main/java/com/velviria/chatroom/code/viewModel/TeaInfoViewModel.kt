/*
 * Builds a teacher profile screen from several HTTP requests into two lists of mixed item types:
 * headerItems holds the profile and items holds ordered sections. loadTeaInfo runs five requests
 * in parallel and rebuilds both lists in a fixed order (profile, categories, services, answers,
 * evaluations), skipping any null result. changeIntro, changeCategory and reloadTeaInfoAfterFollow
 * then patch a single entry in place and depend on that layout. Callbacks get true after a full
 * rebuild and false after a partial update.
 */
package com.velviria.chatroom.code.viewModel

import api.BountyUrls
import com.lzy.okgo.model.HttpParams
import com.velviria.bountycommunity.bean.HttpModel
import com.velviria.bountycommunity.bean.MasterAnswerListBean
import com.velviria.chatroom.R
import com.velviria.chatroom.code.ui.teainfo.item.TeaInfoCategoryViewBinder
import com.velviria.chatroom.code.ui.teainfo.model.NoDataModel
import com.velviria.chatroom.code.ui.teainfo.model.SerCategoryListResult
import com.velviria.chatroom.code.ui.teainfo.model.SerCategoryResult
import com.velviria.chatroom.code.ui.teainfo.model.TeaEvaListResult
import com.velviria.chatroom.code.ui.teainfo.model.TeaInfoResult
import com.velviria.chatroom.code.ui.teainfo.model.TeaServiceListResult
import kotlinx.coroutines.async
import oms.mmc.fast.ext.getHttpModel
import oms.mmc.fast.ext.postHttpModel
import oms.mmc.fast.vm.BaseViewModel
import app.resource.getStringRes
import app.ui.util.showToast
import api.ChatRoomUrls

class TeaInfoViewModel : BaseViewModel() {

    /**
     * Read by changeIntro and changeCategory; loadTeaInfo takes its own uid argument and never
     * writes this field, so callers must set it before those calls.
     */
    var uid: String = ""
    /**
     * The most recent profile, written by loadTeaInfo, changeIntro and reloadTeaInfoAfterFollow.
     */
    var teaInfo: TeaInfoResult? = null

    val headerItems: MutableList<Any> = mutableListOf()
    val items: MutableList<Any> = mutableListOf()

    fun changeIntro(callback: (Boolean) -> Unit) {
        doUILaunch {
            // Removes every profile entry before refetching, so the insert at index 0 cannot
            // duplicate it. If the fetch returns null, the profile stays removed and the callback
            // never fires.
            items.apply {
                val iterator = iterator()
                while (iterator.hasNext()) {
                    if (iterator.next() is TeaInfoResult) {
                        iterator.remove()
                    }
                }
            }

            fetchTeaInfo(uid = uid)?.let {
                teaInfo = it
                items.add(0, it)
                callback.invoke(false)
            }
        }
    }

    fun loadTeaInfo(uid: String, callback: (Boolean) -> Unit) {
        doUILaunch {
            // All five requests start before any await. Awaiting them one after another still
            // waits for all of them, so the total time is roughly that of the slowest request.
            val teaInfoDeffer = async { fetchTeaInfo(uid) }
            val serCategoryDeffer = async { fetchSerCategoryList() }
            val teaServerDeffer = async { fetchTeaServerList(uid) }
            val teaAnswerDeffer = async { fetchTeaAnswerList(uid) }
            val evaluteDeffer = async { fetchEvaluateList(uid) }

            val teaInfo = teaInfoDeffer.await()
            val serCategories = serCategoryDeffer.await()
            val teaServers = teaServerDeffer.await()
            val teaAnswers = teaAnswerDeffer.await()
            val evaluates = evaluteDeffer.await()

            // Both lists are cleared only after every await, so they are never left empty while
            // requests are still in flight.
            headerItems.clear()
            items.clear()

            if (teaInfo != null) {
                this@TeaInfoViewModel.teaInfo = teaInfo
                headerItems.add(teaInfo)
                items.add(teaInfo)
            }

            // Resets the shared category selection to match the services list, which was fetched
            // with the default category 0.
            TeaInfoCategoryViewBinder.selectedPosition = 0
            if (serCategories != null) {
                items.add(serCategories)
            }
            if (teaServers != null) {
                items.add(teaServers)
            }
            if (teaAnswers != null) {
                items.add(teaAnswers)
            }
            if (evaluates != null) {
                items.add(evaluates)
            }
            // Fires true even if every request returned null and items is empty.
            callback.invoke(true)
        }
    }

    fun changeCategory(category: SerCategoryResult, callback: (Boolean) -> Unit) {
        doUILaunch {
            // 移除服务列表与无数据项
            items.apply {
                val iterator = iterator()
                while (iterator.hasNext()) {
                    val next = iterator.next()
                    if (next is TeaServiceListResult) {
                        iterator.remove()
                    } else if (next is NoDataModel && next.type == 0) {
                        // Only type 0 placeholders are removed, which is the type this method
                        // inserts; other NoDataModel entries stay.
                        iterator.remove()
                    }
                }
            }

            fetchTeaServerList(uid, category.id)?.let {
                // Index 2 assumes the layout [profile, categories, ...]. For example, [info,
                // categories, answers, evals] has size 4, and the insert gives [info, categories,
                // services, answers, evals]. With fewer than 2 entries, nothing is inserted and
                // the callback is skipped.
                if (items.size >= 2) {
                    items.add(2, it)
                    callback.invoke(false)
                }
            } ?: run {
                if (items.size >= 2) {
                    items.add(
                        2, NoDataModel(0, getStringRes(R.string.chat_network_error))
                    )
                    callback.invoke(false)
                }
            }

        }
    }

    private suspend fun fetchSerCategoryList(): SerCategoryListResult? {
        val model = ChatRoomUrls.getSerCategoryListUrl()
        val response = getHttpModel<HttpModel<SerCategoryListResult>>(
            url = model
        )
        // Returns null when the response or its payload is missing; loadTeaInfo treats null as
        // "omit this section".
        return response.data?.data
    }

    private suspend fun fetchTeaInfo(uid: String): TeaInfoResult? {
        val model = ChatRoomUrls.getTeaInfo()
        val params = HttpParams()
        params.put("user_id", uid)
        val response = getHttpModel<HttpModel<TeaInfoResult>>(
            url = model,
            params = params
        )
        return response.data?.data
    }

    /**
     * cat defaults to 0, the value the initial load uses.
     */
    internal suspend fun fetchTeaServerList(uid: String, cat: Int = 0): TeaServiceListResult? {
        val model = ChatRoomUrls.getTeaServiceListUrl()
        val params = HttpParams()
        params.put("user_id", uid)
        params.put("category_id", cat)
        val response = getHttpModel<HttpModel<TeaServiceListResult>>(
            url = model,
            params = params
        )
        return response.data?.data
    }

    private suspend fun fetchTeaAnswerList(uid: String): MasterAnswerListBean? {
        val params = HttpParams()
        params.run {
            put("user_id", uid)
            // Asks for the first page of three answers; these values are sent as strings, while
            // fetchEvaluateList sends ints.
            put("page", "1")
            put("size", "3")
        }
        val model = BountyUrls.masterAnswerListUrl()
        val response = getHttpModel<HttpModel<MasterAnswerListBean>>(
            url = model,
            params = params
        )
        return response.data?.data
    }

    private suspend fun fetchEvaluateList(uid: String): TeaEvaListResult? {
        val model = ChatRoomUrls.getTeaEvaluates()
        val params = HttpParams()
        params.put("user_id", uid)
        params.put("page", 1)
        params.put("page_size", 6)

        val response = getHttpModel<HttpModel<TeaEvaListResult>>(
            url = model,
            params = params
        )
        return response.data?.data
    }

    fun follow(isFollow: Boolean, uid: String, callback: () -> Unit) {
        doUILaunch {
            // The toast and the callback happen only on success; a failure produces no feedback.
            operateFollow(isFollow, uid).let {
                if (it) {
                    if (isFollow) {
                        showToast(getStringRes(R.string.chat_follow_success))
                    } else {
                        showToast(getStringRes(R.string.chat_unfollow_success))
                    }
                    callback()
                }
            }
        }
    }

    fun reloadTeaInfoAfterFollow(uid: String, callback: (Boolean) -> Unit) {
        doUILaunch {
            // Only headerItems is replaced; the old profile entry in items is left unchanged.
            fetchTeaInfo(uid)?.let {
                this@TeaInfoViewModel.teaInfo = it
                headerItems.clear()
                headerItems.add(it)
                callback(false)
            }
        }
    }

    private suspend fun operateFollow(isFollow: Boolean, uid: String): Boolean {
        val url = if (isFollow) BountyUrls.followUrl() else BountyUrls.unfollowUrl()
        val params = HttpParams()
        params.put("teacher_user_id", uid)
        val response = postHttpModel<HttpModel<Any>>(
            url = url,
            params = params
        )
        // Success needs both transport success and a body code of 200, so a delivered response
        // with any other code counts as failure.
        return response.isSuccessful && response.data?.code == 200
    }

}
