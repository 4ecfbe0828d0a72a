/*
 * Renders one centered line of home-page text that shows the day's count from the bean, with the
 * count and a trailing link phrase styled apart from the rest. Tapping the padded box opens a
 * module through ContentJumper. Content builds the line and openPlugin performs the navigation.
 */
package com.wz.platform.home.ui.adapter

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.FragmentActivity
import com.wz.platform.home.R
import com.wz.platform.home.bean.ConfigAdQiFuKaiYunNumbersCardBean
import com.wz.platform.home.controler.ContentJumper
import oms.mmc.compose.fast.ext.click

class TodayCountCardAdapter(private val activity: FragmentActivity) : BaseCardAdapter<ConfigAdQiFuKaiYunNumbersCardBean>() {

    /**
     * Opens the module keyed "qfmd_plug", with an empty second argument, through the ContentJumper
     * singleton and this adapter's activity.
     */
    private fun openPlugin(){
        ContentJumper.instance.openModule(activity, "qfmd_plug", "")
    }

    @Composable
    override fun Content(item: ConfigAdQiFuKaiYunNumbersCardBean) {
        // The count is inserted with a string template, so whatever the bean holds appears as its
        // string form.
        val tag = item.todayCount
        // click comes after padding in the chain, so it wraps only the area inside the 15dp top
        // and 10dp bottom margins.
        Box(modifier = Modifier
            .fillMaxWidth()
            .padding(top = 15.dp, bottom = 10.dp)
            .click { openPlugin() }) {
            Text(
                text = buildAnnotatedString {
                    append("今日已有")
                    withStyle(style = SpanStyle(color = colorResource(id = R.color.base_elrevan_theme_pink_color))) {
                        append("$tag")
                    }
                    append("人祈福開運，")
                    withStyle(style = SpanStyle(color = Color(0xFFF59B26), fontWeight = FontWeight.Bold)) {
                        append("前往點燈閣>>")
                    }
                },
                color = colorResource(id = R.color.base_color_333),
                fontSize = 12.sp,
                modifier = Modifier.align(Alignment.Center)
            )
        }
    }
}
