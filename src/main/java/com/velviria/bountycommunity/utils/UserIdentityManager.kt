/*
 * Fetches the user's community role from the server, caches it as JSON in PreferenceStore, and
 * answers teacher checks from that cache. getUserIdentity launches a UI coroutine that requests
 * BountyUrls.getBaseUrl() with a user_id, passes the payload to saveUserInfo, and reports the
 * outcome through the callback. When logged in, saveUserInfo also records the identity in
 * CommunityPrefs as 1 for teacher or 0 otherwise. isTeacher only reads the cache, so it returns
 * false until a fetch has saved data, and again after clearUserInfo empties it.
 */
package com.velviria.bountycommunity.utils

import com.google.gson.Gson
import com.lzy.okgo.model.HttpParams
import com.velviria.bountycommunity.CommunityLibManager
import com.velviria.bountycommunity.bean.HttpModel
import api.BountyUrls
import oms.mmc.fast.ext.getHttpModel
import oms.mmc.fast.vm.model.Response
import oms.mmc.fast.vm.util.CoroutineUtil
import com.google.gson.reflect.TypeToken
import com.google.gson.annotations.SerializedName
import user.UserSession
import app.util.ToastUtils
import java.io.Serializable

/**
 * 用户身份管理类
 * 负责获取和管理用户身份信息
 */
class UserIdentityManager {
    companion object {
        /**
         * Created eagerly, so every caller of getInstance shares this one object.
         */
        private val INSTANCE = UserIdentityManager()

        fun getInstance(): UserIdentityManager {
            return INSTANCE
        }
    }

    data class UserBaseInfoResult(
        val id: String,
        @SerializedName("user_id") val userId: String,
        val name: String,
        val avatar: String,
    ): Serializable

    data class UserInfoResult(
        val role: String,
        @SerializedName("user_info") val baseInfo: UserBaseInfoResult,
        @SerializedName("fans_number") val fansNumber: Int?,
        @SerializedName("follow_number") val followNumber: Int?,
    ): Serializable {
        fun isTeacher() = role == "teacher"
        fun isUser() = role == "user"
    }

    private fun loadCachedUserInfo(): UserInfoResult? {
        val userInfoJson = PreferenceStore.getString("user_base_info", "").orEmpty()
        // Gson returns null for the empty string that is stored by default or by clearUserInfo,
        // which makes isTeacher fall back to false.
        return Gson().fromJson<UserInfoResult?>(
            userInfoJson,
            object : TypeToken<UserInfoResult>() {}.type)
    }

    private fun saveUserInfo(result: UserInfoResult?) {
        // A successful response with no data body leaves the previous cache and identity
        // unchanged.
        if (result == null) return
        PreferenceStore.putString("user_base_info", Gson().toJson(result))
        if (CommunityLibManager.getInstanceHolder().isLoggedIn) {
            // 1: 老师身份，0: 普通用户
            if ("teacher" == result.role) {
                CommunityPrefs.setCurrentCommunityIdentity(1)
            } else {
                CommunityPrefs.setCurrentCommunityIdentity(0)
            }
        }
    }

    fun clearUserInfo() {
        PreferenceStore.putString("user_base_info", "")
    }

    /**
     * 获取用户身份
     * @param userId 用户ID，如果为空则使用当前UserSession中的用户ID
     * @param callback 查询结果回调，请求成功返回true，失败返回false
     */
    fun getUserIdentity(userId: String? = null, callback: ((Boolean) -> Unit)? = null) {
        CoroutineUtil.instance.doUILaunch {
            val url = BountyUrls.getBaseUrl()
            val params = HttpParams()
            // An explicit userId takes priority. Otherwise the session's id is used, and if both
            // are empty the request is sent with no user_id at all.
            if (!userId.isNullOrEmpty()) {
                params.put("user_id", userId)
            } else {
                val currentUserId = UserSession.getInstance().userId
                if (!currentUserId.isNullOrEmpty()) {
                    params.put("user_id", currentUserId)
                }
            }
            val response: Response<HttpModel<UserInfoResult>> = getHttpModel(url, params)
            if (response.isSuccessful) {
                saveUserInfo(response.data?.data)
                callback?.invoke(true)
            } else {
                // On failure, the server's message is shown as a toast before false is reported,
                // and the cache is left as it was.
                ToastUtils.showTextWithIcon(response.msg)
                callback?.invoke(false)
            }
        }
    }

    fun isTeacher(): Boolean {
        return loadCachedUserInfo()?.isTeacher() ?: false
    }
}
