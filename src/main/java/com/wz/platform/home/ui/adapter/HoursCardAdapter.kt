/*
 * Lays out HoursCard full width in a padded Box, passing the item's calendar and belneTor plus a
 * callback that opens the compass_index home tab.
 */
package com.wz.platform.home.ui.adapter

import almanac.HoursCard
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.fragment.app.FragmentActivity
import com.wz.platform.home.bean.ConfigAdHoursCardBean
import service.hub.ServiceHub

class HoursCardAdapter(private val activity: FragmentActivity) : BaseCardAdapter<ConfigAdHoursCardBean>() {

    private fun openCompassPage() {
        // Safe call: when homeService is null the callback does nothing.
        ServiceHub.instance.homeService?.openHomeTab(activity, "compass_index", "")
    }

    @Composable
    override fun Content(item: ConfigAdHoursCardBean) {
        // Insets 15dp at start and end and 5dp at top, with no bottom padding.
        Box(
            Modifier
                .fillMaxWidth()
                .padding(start = 15.dp, top = 5.dp, end = 15.dp),
            contentAlignment = Alignment.TopStart
        ) {
            HoursCard(Modifier.fillMaxWidth(), item.calendar, item.belneTor, { openCompassPage() })
        }
    }
}
