package com.velviria.chatroom.code

/**
 * code is the numeric id; values run 0 to 4 in declaration order.
 */
enum class MorePanelType(val code: Int) {

    // 图片
    PICTURE(0),

    // 拍照
    TAKE_PHOTO(1),

    // 发送服务
    SEND_SERVICE(2),

    // 八字咨询指定查看
    CHECK_BAZI(3),

    // 紫微咨询指定查看
    CHECK_ELREVAN(4)


}
