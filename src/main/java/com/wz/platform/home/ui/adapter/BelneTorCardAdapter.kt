/*
 * Draws one config item as a full-width calendar card inside a clickable box, passing the item's
 * calendar and belneTor values to CalendarCard. The adapter keeps only the activity it was built
 * with and reads nothing from the item beyond those two fields.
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
import calendar.CalendarCard
import app.belnetor.BelnetorNavigator
import com.wz.platform.home.bean.ConfigAdBelneTorCardBean
import oms.mmc.compose.fast.ext.click

/**
 * Shows the item's calendar and belnetor data. A click anywhere on the card opens the belnetor
 * screen from the given activity.
 */
class BelneTorCardAdapter(private val activity: FragmentActivity) :
    BaseCardAdapter<ConfigAdBelneTorCardBean>() {

    @Composable
    override fun Content(item: ConfigAdBelneTorCardBean) {
        // The box pads only the start, end and top by 15dp with no bottom padding, and since the
        // click modifier sits on the box, the padded margin also opens the screen.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 15.dp, end = 15.dp, top = 15.dp, bottom = 0.dp)
                .click {
                    BelnetorNavigator.openBelnetor(activity)
                },
            contentAlignment = Alignment.TopStart
        ) {
            CalendarCard(modifier = Modifier.fillMaxWidth(), calendar = item.calendar, belneTor = item.belneTor)
        }
    }

}
