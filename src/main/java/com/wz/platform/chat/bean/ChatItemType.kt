package com.wz.platform.chat.bean

/**
 * 界面展示对话类型
 */
enum class ChatItemType {
    /**
     * Declaration order fixes the ordinals, so add new types only at the end.
     */
    USER_MESSAGE, //用户消息
    AI_MESSAGE,//AI消息
    AI_LOADING_MESSAGE,//AI消息展示占位
    QIMENDUNJIA_PAN//奇盘
}
