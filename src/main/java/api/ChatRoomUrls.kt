/*
 * Builds each chat room call's address by joining one fixed host with a path, so changing HOST
 * moves all of them.
 */
package api

/**
 * The teacher chat room's server: the address of each call. Its callers import it under the names of its roles
 * (UrlConfig, ...).
 */
object ChatRoomUrls {
    private const val HOST = "https://chatroom.example"

    fun getTeacherInfoUrl() = "$HOST/chatroom/teacher/consult_info"
    fun getWelcomeMessageUrl() = "$HOST/chatroom/welcome"
    fun getTeacherServiceUrl() = "$HOST/chatroom/teacher/service"
    fun getSerCategoryListUrl() = "$HOST/chatroom/service/category"
    fun getTeaServiceListUrl() = "$HOST/chatroom/service/list"
    fun getUpdateServerStatusUrl() = "$HOST/chatroom/service/status"
    /**
     * The only property among functions: its string is built once when the object initialises,
     * while the others are rebuilt on each call.
     */
    val chatroomCreateConsult = "$HOST/chatroom/consult/create"
    fun quickReplyListUrl() = "$HOST/chatroom/quick_reply/list"
    fun addQuickReplyUrl() = "$HOST/chatroom/quick_reply/add"
    fun editQuickReplyUrl() = "$HOST/chatroom/quick_reply/edit"
    fun deleteQuickReplyUrl() = "$HOST/chatroom/quick_reply/delete"
    fun rewardListUrl() = "$HOST/chatroom/reward/list"
    /**
     * A different path from getTeacherInfoUrl: teacher/info rather than teacher/consult_info.
     */
    fun getTeaInfo() = "$HOST/chatroom/teacher/info"
    fun getTeaEvaluates() = "$HOST/chatroom/teacher/evaluates"
    fun editIntroUrl() = "$HOST/chatroom/teacher/intro"
    fun orderListUrl() = "$HOST/chatroom/order/list"
    fun teacherOrderListUrl() = "$HOST/chatroom/order/teacher_list"
    fun remindEvaluateUrl() = "$HOST/chatroom/order/remind_evaluate"
    fun deleteEvaluateUrl() = "$HOST/chatroom/evaluate/delete"
}
