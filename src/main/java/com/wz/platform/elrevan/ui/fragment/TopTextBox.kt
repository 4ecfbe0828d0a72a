/*
 * Draws the top label of a TwelveGong cell as a composable object: a padded box with small white
 * text centered in it.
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

internal class TopTextBox(
    private val bean: TwelveGong.TopTextBean
): @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // One dp of padding at the start and end keeps neighbouring labels slightly apart.
        Box(Modifier.padding(start = 1.dp, end = 1.dp), contentAlignment = Alignment.Center) {
            // toString() turns any type of topXingDiText_huaxing into text; if the field is
            // nullable, a null value shows as "null".
            Text(bean.topXingDiText_huaxing.toString(), modifier = Modifier.align(Alignment.Center), color = colorResource(R.color.white), fontSize = 10.sp)
        }
    }
}
