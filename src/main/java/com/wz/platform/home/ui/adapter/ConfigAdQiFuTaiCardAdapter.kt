/*
 * Draws one home-page card for a prayer-platform entry: a section title taken from the bean, then
 * a fixed-ratio panel. The panel stacks a Glide-loaded background image, a translucent tips pill
 * with an icon over its left end, and a gradient action button pinned to the bottom. Only the
 * button is clickable. A tap goes to handleCardClick, which logs an analytics event and then
 * passes the bean's jump content to ContentJumper together with the context supplied at
 * construction.
 */
package com.wz.platform.home.ui.adapter

import analytics.Analytics
import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage
import com.wz.platform.base.R.color
import com.wz.platform.home.R
import com.wz.platform.home.bean.ConfigAdQiFuTaiCardBean
import com.wz.platform.home.controler.ContentJumper
import oms.mmc.compose.fast.ext.click
import widget.SectionTitle

/**
 * The context is read only in handleCardClick, where it is handed to ContentJumper for navigation.
 */
class ConfigAdQiFuTaiCardAdapter(private val context: Context) :
    BaseCardAdapter<ConfigAdQiFuTaiCardBean>() {

    @OptIn(ExperimentalGlideComposeApi::class)
    @Composable
    override fun Content(item: ConfigAdQiFuTaiCardBean) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 15.dp, top = 10.dp, end = 15.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            SectionTitle(
                Modifier.fillMaxWidth(),
                item.blockTitle
            )
            Box(
                modifier = Modifier
                    .padding(top = 10.dp)
                    .fillMaxWidth()
                    .aspectRatio(1.353f)
            ) {
                // FillBounds stretches the image to the box without keeping its own proportions,
                // so a source image not near 1.353:1 will look distorted.
                GlideImage(
                    modifier = Modifier.fillMaxSize(),
                    model = item.bgUrl,
                    contentDescription = "",
                    contentScale = ContentScale.FillBounds
                )

                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 25.dp, top = 8.dp, end = 25.dp)
                ) {
                    // The pill is drawn before the icon, so the icon paints over the pill's left
                    // end; the 28dp start padding keeps the tip text clear of the 23dp icon.
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(20.dp)
                            .align(Alignment.CenterStart)
                            .background(
                                colorResource(color.black_alpha_25),
                                RoundedCornerShape(10.dp)
                            )
                            .padding(start = 28.dp)
                    ) {
                        Text(
                            text = item.randomTips,
                            modifier = Modifier.align(Alignment.CenterStart),
                            fontSize = 11.sp,
                            color = colorResource(color.white),
                        )
                    }
                    // At 23dp the icon is taller than the 20dp pill, and both are centred
                    // vertically at the start edge, so it sticks out slightly above and below the
                    // pill.
                    Image(
                        modifier = Modifier
                            .size(23.dp)
                            .align(Alignment.CenterStart),
                        painter = painterResource(R.drawable.home_recommend_qifu_icon_tips),
                        contentDescription = ""
                    )

                }

                // Padding comes before size, so the 7dp gap lies outside the 150x37 button.
                // Background and click come after size, so only that 150x37 area is painted and
                // responds to taps.
                Box(
                    modifier = Modifier
                        .align(Alignment.BottomCenter)
                        .padding(bottom = 7.dp)
                        .size(width = 150.dp, height = 37.dp)
                        .background(
                            brush = Brush.horizontalGradient(
                                colors = listOf(
                                    Color(0xFFD44D25),
                                    Color(0xFFB62419),
                                )
                            ),
                            shape = RoundedCornerShape(22.dp)
                        )
                        .click ({
                            handleCardClick(item)
                        })
                ) {
                    Text(
                        text =stringResource(id =R.string.home_recommend_qifutai_qifu_now ),
                        fontSize = 15.sp,
                        color = colorResource(color.white),
                        modifier = Modifier.align(Alignment.Center),
                        fontWeight = FontWeight.Bold
                    )
                }
            }


        }
    }

    /**
     * Records the tap, then navigates using the bean's jump content and the constructor context.
     */
    private fun handleCardClick(item :ConfigAdQiFuTaiCardBean) {
        Analytics.track("v102_shouye_qft|首页点击祈福台模块")
        ContentJumper.instance.jumpByContent(context, item.jumpContentBean)
    }
}
