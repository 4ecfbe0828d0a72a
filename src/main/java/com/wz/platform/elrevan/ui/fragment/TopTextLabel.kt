/*
 * Draws one label from a TwelveGong.TopTextBean, showing its topXingDiText_dahuaxing value as
 * white 10sp text centred in a box with 1dp padding on each side.
 */
package com.wz.platform.elrevan.ui.fragment

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.wz.platform.base.R
import com.wz.platform.elrevan.bean.TwelveGong

class TopTextLabel(
    private val bean: TwelveGong.TopTextBean,
) {

    /**
     * The invoke operator lets a composable caller render the label by writing label() on an
     * instance.
     */
    @Composable
    operator fun invoke() {
        renderTopText()
    }

    @Composable
    private fun renderTopText() {
        Box(
            modifier = Modifier.padding(start = 1.dp, end = 1.dp),
            contentAlignment = Alignment.Center
        ) {
            // The text is centred twice, once by the Box's contentAlignment and once by its own
            // align modifier.
            Text(
                text = bean.topXingDiText_dahuaxing.toString(),
                modifier = Modifier.align(Alignment.Center),
                color = colorResource(id = R.color.white),
                fontSize = 10.sp,
            )
        }
    }
}
