/*
 * Collects (last-is-human, last-input-completed) pairs from a flow and writes the outcome into a
 * Compose state flag that other code reads.
 */
package com.wz.platform.chat.ui.component

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.flow.FlowCollector

// 根据最后一条消息的状态开启或关闭自动滚动
class AutoScrollCollector(
    private val autoScrollEnabled: MutableState<Boolean>
) : FlowCollector<Pair<Boolean, Boolean>> {

    override suspend fun emit(value: Pair<Boolean, Boolean>) {
        handlePair(value)
    }

    suspend fun handlePair(pair: Pair<Boolean, Boolean>) {
        val (lastIsHuman, lastInputCompleted) = pair
        // Only two of the four combinations act: (true, false) turns scrolling off, and (false,
        // true) turns it on. The others keep the previous value.
        if (lastIsHuman && !lastInputCompleted) {
            autoScrollEnabled.setAutoScrollEnabled(false)
        } else if (!lastIsHuman && lastInputCompleted) {
            autoScrollEnabled.setAutoScrollEnabled(true)
        }
    }
}
