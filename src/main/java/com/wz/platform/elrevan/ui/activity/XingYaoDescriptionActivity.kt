/*
 * Lists star explanations on a white screen: a top bar whose back arrow finishes the activity,
 * then a scrolling column with one text per entry of the elrevan_xing_yao_description string
 * array.
 */
package com.wz.platform.elrevan.ui.activity

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringArrayResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.wz.platform.base.ui.activity.BaseWzComposeActivity
import com.wz.platform.elrevan.R
import topbar.TopBar

/** 星曜说明 (the chart menu's first item): what the main stars and the 四化 stand for, one line each. */
class XingYaoDescriptionActivity : BaseWzComposeActivity() {

    @Composable
    override fun Content() {
        Column(Modifier.fillMaxSize().background(Color.White)) {
            TopBar(title = stringResource(R.string.starry_explanation), backCallback = { finish() })
            // verticalScroll comes before padding, so the 16 dp padding scrolls along with the
            // text.
            Column(Modifier.verticalScroll(rememberScrollState()).padding(16.dp)) {
                // Entries are shown in array order, each with a 10 dp gap below it. Changing the
                // text means editing the array resource, not this code.
                stringArrayResource(R.array.elrevan_xing_yao_description).forEach {
                    Text(it, Modifier.padding(bottom = 10.dp), fontSize = 15.sp, color = Color(0xFF333333))
                }
            }
        }
    }
}
