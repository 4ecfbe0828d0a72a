/*
 * Renders one entry of a decade timeline as an 84dp-wide selectable column holding the age range,
 * a drawn rail-and-dot, and a label. Selection comes from comparing each bean's index with the
 * selected index, and a click records a new selection through the fragment's view model. The label
 * shows a current-period string for the bean matching the current one.
 */
package com.wz.platform.home.ui.fragment

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.selection.selectable
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.velviria.elrevan.professionalpanlib.bean.SanHeDaYunBean
import com.wz.platform.elrevan.R

class TimelineItemContent(
    private val items: List<SanHeDaYunBean>,
    private val selected: Int?,
    private val fragment: HomeElreVanContentFragment,
    private val current: SanHeDaYunBean?,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        val bean = items[index]
        // A null selection means nothing is selected; with selected = 3, only beans whose index
        // field is 3 are highlighted, whatever their position in the list.
        val isSelected = selected != null && bean.index == selected
        val nodeWidth = 84.dp

        // The Tab role on selectable exposes the selected state to accessibility services, and
        // each click builds a new action bound to this bean.
        val itemModifier =
            Modifier
                .width(nodeWidth)
                .selectable(
                    selected = isSelected,
                    role = Role.Tab,
                    onClick = { DecadeClickAction(fragment, bean).selectDecade() },
                ).padding(
                    horizontal = 0.dp,
                    vertical = 8.dp,
                )

        // Selected entries use the accent color for both texts, and all others use the title
        // color.
        val textColor = if (isSelected) AppColors.getAccentColor() else AppColors.getTitleColor()

        Column(
            modifier = itemModifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Text(
                bean.ageRange,
                color = textColor,
                fontSize = 13.sp,
                fontWeight = if (isSelected) FontWeight.SemiBold else FontWeight.Normal,
                maxLines = 1,
            )

            // Keyed on isSelected so a new drawer is created only when the selection state of this
            // entry changes.
            val dotDrawer = remember(isSelected) { TimelineDotDrawer(isSelected) }
            Canvas(
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .height(24.dp),
            ) { dotDrawer.invoke(this) }

            // The current-period string replaces the decade name only when the current bean's
            // index equals this bean's index.
            Text(
                if (current != null && bean.index == current.index) {
                    stringResource(R.string.zw_content_current)
                } else {
                    bean.daXianName
                },
                color = textColor,
                fontSize = 11.sp,
                maxLines = 1,
            )
        }
    }
}
