/*
 * Backs a chat room screen by holding the peer user id and using it for teacher info lookups and
 * server-side message sends. setUserId stores the id and hands it to the instant-message manager,
 * and every network method then reads it through requireUserId. The teacher info result goes into
 * teacherInfoLiveData, and checkCanChat reads that value after the fetch completes. The message
 * manager is released when the ViewModel is cleared.
 */
package com.velviria.chatroom.code.viewModel

import androidx.lifecycle.MutableLiveData
import api.ChatRoomUrls
import com.velviria.bountycommunity.bean.HttpModel
import com.lzy.okgo.model.HttpParams
import com.velviria.bountycommunity.utils.UserIdentityManager
import com.velviria.chatroom.R
import com.velviria.chatroom.code.ui.teainfo.model.TeaConsultInfoResult
import com.velviria.chatroom.tim.code.TIMMsgManager
import app.log.TimLog
import oms.mmc.fast.ext.getHttpModel
import oms.mmc.fast.ext.postHttpModel
import oms.mmc.fast.vm.BaseViewModel
import app.resource.SpanUtils
import user.UserSession
import app.util.ToastUtils

/**
 * 聊天室ViewModel
 */
class ChatRoomViewModel : BaseViewModel() {

    /**
     * 用户ID
     */
    private var userId: String = ""

    // --------即时消息管理--------

    /**
     * 即时消息管理
     */
    val msgManager = TIMMsgManager()

    /**
     * 设置userId
     */
    fun setUserId(userId: String?) {
        // A null id is ignored, so the previous id stays in place for both this class and the
        // message manager.
        if (userId == null) return
        this.userId = userId
        msgManager.setUserId(userId)
    }

    val teacherInfoLiveData =
        MutableLiveData<TeaConsultInfoResult?>()

    /**
     * 获取教师信息
     *
     * @param callback 结果回调
     */
    fun getTeacherInfo(callback: ((success: Boolean) -> Unit)? = null) {
        doUILaunch {
            val isTeacher = UserIdentityManager.getInstance().isTeacher()
            val url = ChatRoomUrls.getTeacherInfoUrl()
            val params = HttpParams().apply {
                // The roles swap depending on who is logged in. If the current user is a teacher,
                // they become teacher_user_id and the peer becomes search_user_id. Otherwise the
                // peer is the teacher and the current user is the searcher.
                put(
                    "teacher_user_id", if (isTeacher) {
                        UserSession.getInstance().userId
                    } else {
                        requireUserId()
                    }
                )
                put(
                    "search_user_id", if (isTeacher) {
                        requireUserId()
                    } else {
                        UserSession.getInstance().userId
                    }
                )
            }
            val response = getHttpModel<HttpModel<TeaConsultInfoResult>>(url, params)
            if (response.isSuccessful) {
                teacherInfoLiveData.value = response.data?.data
                callback?.invoke(true)
            } else {
                val msg = response.msg
                // An empty server message falls back to the generic failure string.
                ToastUtils.showTextWithIcon(if (msg.isEmpty()) SpanUtils.getStringRes(R.string.chat_get_tea_info_failed) else msg)
                // The LiveData is written on failure too, so observers see whatever data the
                // failed response carried, which may be null.
                teacherInfoLiveData.value = response.data?.data
                callback?.invoke(false)
            }
        }
    }

    /**
     * 获取教师信息后告知能否发言：老师在服务中且还有免费次数（"0" 为用完）
     */
    fun checkCanChat(callback: (Boolean) -> Unit) {
        getTeacherInfo { success ->
            val info = teacherInfoLiveData.value
            // Chatting is allowed only when the fetch succeeded, the teacher is serviceable and
            // the free count is not "0". For example, a count of "3" gives true and "0" gives
            // false.
            callback(success && info != null && info.isTeaServiceable && info.user.surplusChatNumber != "0")
        }
    }

    /**
     * 获取必需的userId
     * @return userId字符串
     * @throws IllegalArgumentException 如果userId为空
     */
    fun requireUserId(): String {
        // The check is for an empty id, which means setUserId has not yet been given a non-null
        // value.
        if (userId.isEmpty()) {
            throw IllegalArgumentException(SpanUtils.getStringRes(R.string.chat_please_attach_uid_first))
        }
        return userId
    }

    /**
     * 发送欢迎消息
     */
    fun sendWelcomeMessage(callback: () -> Unit) {
        doUILaunch {
            val url = ChatRoomUrls.getWelcomeMessageUrl()
            val params = HttpParams().apply {
                put(
                    "to_user_id",
                    requireUserId()
                )
            }
            val response = postHttpModel<Any>(url, params)
            if (response.isSuccessful) {
                TimLog.info("发生欢迎消息成功")
                callback()
            } else {
                // On failure this only logs, and the callback is never invoked.
                TimLog.error("发生欢迎消息失败")
            }
        }
    }

    /**
     * 老师向当前用户发送服务
     */
    fun teacherSendService(serviceId: String, callback: () -> Unit) {
        doUILaunch {
            val url = ChatRoomUrls.getTeacherServiceUrl()
            val params = HttpParams().apply {
                put(
                    "to_user_id",
                    requireUserId()
                )
                put("teacher_service_id", serviceId)
            }
            val response = postHttpModel<Any>(url, params)
            if (response.isSuccessful) {
                TimLog.info("发送服务成功")
                callback()
            } else {
                // On failure the user sees a toast and the callback is skipped.
                ToastUtils.showTextWithIcon(SpanUtils.getStringRes(R.string.chat_send_server_failed))
                TimLog.error("发送服务失败")
            }
        }
    }

    /**
     * This ties the message manager's resources to the ViewModel's lifetime.
     */
    override fun onCleared() {
        super.onCleared()
        // 释放即时消息相关资源
        msgManager.release()
    }
}
