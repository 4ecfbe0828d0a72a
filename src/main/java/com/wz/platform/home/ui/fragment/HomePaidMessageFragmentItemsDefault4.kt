/*
 * Renders one lazy-list row by index: a V2TIMConversation item is passed to the fragment's
 * renderConversationItemEntry at full width, and any other item type renders nothing.
 */
package com.wz.platform.home.ui.fragment

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.tencent.imsdk.v2.V2TIMConversation

class HomePaidMessageFragmentItemsDefault4(
    private val items: List<Any>,
    private val fragment: HomePaidMessageFragment
) {
    @Composable
    fun invoke(
        scope: LazyItemScope,
        index: Int
    ) {
        when (val conversation = items[index]) {
            is V2TIMConversation -> {
                // run makes the fragment the receiver, so renderConversationItemEntry resolves as
                // a member of it.
                fragment.run {
                    renderConversationItemEntry(
                        modifier = Modifier.fillMaxWidth(),
                        conversation = conversation
                    )
                }
            }
        }
    }
}
