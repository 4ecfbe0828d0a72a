/*
 * Renders a festival reminder card across the full width, inset 15dp at the sides and 5dp at the
 * top, and opens the festival screen from the hosting activity when the card is tapped.
 */
package com.wz.platform.home.ui.adapter

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.fragment.app.FragmentActivity
import cj.FestivalRemindCard
import com.wz.platform.home.bean.ConfigAdFestivalRemindCardBean
import app.tools.common.ActivityNavigator

class FestivalRemindCardBinder(private val activity: FragmentActivity) :
    BaseCardAdapter<ConfigAdFestivalRemindCardBean>() {

    @Composable
    override fun Content(item: ConfigAdFestivalRemindCardBean) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 15.dp, top = 5.dp, end = 15.dp),
            contentAlignment = Alignment.TopStart,
        ) {
            FestivalRemindCard(Modifier,
                calendar = item.calendar,
                data = item.data,
                onClick = {
                onCardClick()
            })
        }
    }

    /**
     * Navigation goes through the activity given to the constructor, so the binder has to be built
     * with the activity that hosts the list.
     */
    private fun onCardClick() {
        ActivityNavigator.openFestival(activity)
    }
}
