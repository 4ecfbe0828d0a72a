/*
 * Declares a router-reachable screen whose base community activity hosts OrderManagerMainFragment,
 * supplied by class through getFragmentClass.
 */
package com.velviria.chatroom.code.ui.pay

import com.alibaba.android.arouter.facade.annotation.Route
import com.velviria.bountycommunity.base.BaseCommunityCommonActivity

@Route(path = "/chatroom/chat_order_manage")
class ChatOrderManagerActivity : BaseCommunityCommonActivity() {

    override fun getFragmentClass(): Class<*> {
        return OrderManagerMainFragment::class.java
    }

}
