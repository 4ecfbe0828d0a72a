/*
 * Draws a sign-in reward row by calling the activity's RewardItem once for each entry in the
 * bean's reward list. For each index it works out from signInDay and hasSignedIn whether that day
 * is signed and whether it is the golden-bean day, and it flags only the last entry as the big
 * reward.
 */
package com.wz.platform.home.ui.activity

import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.runtime.Composable

import com.wz.platform.home.bean.WeldaNoSignInBean

internal class RewardRowContent(
    private val bean: WeldaNoSignInBean,
    private val signInDay: Int,
    private val hasSignedIn: Boolean,
    private val activity: SignInActivity,
) {

    @OptIn(ExperimentalLayoutApi::class)
    @Composable
    fun FlowRowScope.content() {
        bean.reward_list.orEmpty().forEachIndexed { index, rewardItem ->
            with(activity) {
                // Example: with signInDay 3 and not signed in, indices 0–2 are signed and index 3
                // is golden. With signInDay 7 and not signed in, no item is signed and index 0 is
                // golden; with signInDay -1, index 0 is golden as well.
                RewardItem(
                    reward = rewardItem,
                    isSigned = signInDay > index && (hasSignedIn || signInDay != 7),
                    isGoldenBeanDay = if (hasSignedIn) {
                        false
                    } else {
                        when (signInDay) {
                            -1, 7 -> index == 0
                            else -> signInDay == index
                        }
                    },
                    isBigRewardDay = index == bean.reward_list.orEmpty().size - 1
                )
            }
        }
    }
}
