/*
 * Builds query parameters for one page of the question list, runs a blocking OkGo GET on the IO
 * dispatcher, and wraps the outcome in a Response whose core and msg hold a status code and
 * message. The status filter is read from the view model only when the stored community identity
 * is 1. A failed request or a thrown exception yields a Response with a null body.
 */
package com.velviria.bountycommunity.question.viewmodel

import com.google.gson.reflect.TypeToken
import com.lzy.okgo.OkGo
import com.lzy.okgo.model.HttpParams
import com.lzy.okgo.utils.HttpErrorUtil
import com.velviria.bountycommunity.bean.BountyQuestionAskListBean
import com.velviria.bountycommunity.bean.CommonRespBean
import com.velviria.bountycommunity.utils.CommunityPrefs
import api.BountyUrls
import convert.ClassTypeToken
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import oms.mmc.fast.vm.model.Response
import kotlin.coroutines.resume

/**
 * 加载悬赏问题列表。
 */
internal suspend fun internalGetBountyQuestionList(
    viewModel: BountyQuestionViewModel,
    category: Int?,
    page: Int,
): Response<CommonRespBean<BountyQuestionAskListBean>> {
    // Page size is fixed at 10, and category_id is left out entirely when category is null.
    val params = HttpParams().apply {
        category?.let { put("category_id", it) }
        put("page", page)
        put("size", 10)
        if (CommunityPrefs.getCurrentCommunityIdentity() == 1) {
            put("status", viewModel.getStatusFilter())
        }
        put("is_support_telsatra", 1)
        put("is_support_qiuzhu", 1)
    }
    val url = BountyUrls.getBountyQuestionListUrl()
    // The anonymous TypeToken keeps the full nested generic type so the converter can parse the
    // wrapped list bean.
    val converter = ClassTypeToken<CommonRespBean<BountyQuestionAskListBean>>(
        object : TypeToken<CommonRespBean<BountyQuestionAskListBean>>() {}.type
    )
    return withContext(Dispatchers.IO) {
        val request = OkGo.get<CommonRespBean<BountyQuestionAskListBean>>(url)
        suspendCancellableCoroutine<Response<CommonRespBean<BountyQuestionAskListBean>>> { cont ->
            request.params(params)
            request.converter(converter)
            try {
                // execute() blocks the calling thread, which is why the whole request runs inside
                // withContext(Dispatchers.IO).
                val result = request.adapt().execute()
                val errorInfo = HttpErrorUtil.getErrorInfo(result)
                val response = if (result.isSuccessful) {
                    Response(result.body, null).apply {
                        // A successful HTTP result still takes its code and message from
                        // getErrorInfo when that code is not -1; otherwise it gets 200 and "成功".
                        core = if (errorInfo.code != -1) errorInfo.code else 200
                        msg = if (errorInfo.code != -1) errorInfo.msg else "成功"
                    }
                } else {
                    Response<CommonRespBean<BountyQuestionAskListBean>>(null, result.exception).apply {
                        core = errorInfo.code
                        msg = errorInfo.msg
                    }
                }
                // The isActive check keeps a cancelled caller from being resumed.
                if (cont.isActive) cont.resume(response)
            } catch (e: Throwable) {
                e.printStackTrace()
                val response = Response<CommonRespBean<BountyQuestionAskListBean>>(null, e)
                if (cont.isActive) cont.resume(response)
            }
        }
    }
}
