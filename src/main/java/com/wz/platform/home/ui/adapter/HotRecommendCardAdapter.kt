/*
 * Renders a home-page card with a section title above a white, rounded, bordered panel that lists
 * ad entries. Each entry shows an image, a bold title and a trailing arrow. Content reads the
 * block title and ad list from the bean and emits one clickable row per entry. A tap passes that
 * entry and the adapter's activity to ContentJumper through openAdContent. Rows are separated by
 * thin dividers.
 */
package com.wz.platform.home.ui.adapter

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.FragmentActivity
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.wz.platform.home.R
import com.wz.platform.home.bean.ConfigAdHotRecommendCardBean
import com.wz.platform.home.controler.ContentJumper
import oms.mmc.compose.fast.ext.click
import oms.mmc.repository.dto.model.AdContentModel
import widget.SectionTitle

/**
 * The activity is kept only so it can be passed on when a row is tapped.
 */
class HotRecommendCardAdapter(private val activity: FragmentActivity) :
    BaseCardAdapter<ConfigAdHotRecommendCardBean>() {

    @OptIn(ExperimentalGlideComposeApi::class)
    @Composable
    override fun Content(item: ConfigAdHotRecommendCardBean) {
        val title = item.blockTitle
        val adList = item.adList
        // The outer column pads 15dp on the start, end and top, so the title and panel share the
        // same side insets.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 15.dp, end = 15.dp, top = 15.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            SectionTitle(
                modifier = Modifier.fillMaxWidth(),
                title = title
            )
            // Modifier order matters here: the top padding spaces the panel 15dp below the title,
            // background and border are then drawn on what remains, and the last padding(15dp)
            // insets the rows inside the border so they never touch it.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 15.dp)
                    .background(
                        color = Color.White,
                        shape = RoundedCornerShape(
                            size = 8.dp
                        )
                    )
                    .border(
                        width = 0.5.dp,
                        color = colorResource(id = R.color.base_color_ccc),
                        shape = RoundedCornerShape(8.dp)
                    )
                    .padding(15.dp),
                verticalArrangement = Arrangement.spacedBy(10.dp),
                horizontalAlignment = Alignment.Start
            ) {
                // With an empty adList the panel still draws its border and 15dp padding but holds
                // no rows; with several entries, spacedBy adds 10dp between them.
                adList.forEachIndexed { index, model ->
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .click{ openAdContent(model) },
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        // All three children overlap in one Box, with alignment and padding
                        // keeping them apart.
                        Box(
                            modifier = Modifier.fillMaxWidth(),
                            contentAlignment = Alignment.TopStart
                        ) {
                            // A null img is passed as an empty string model. Width is fixed at
                            // 58dp and FillWidth derives the height from the image's aspect ratio.
                            com.bumptech.glide.integration.compose.GlideImage(
                                model = model.img ?: "",
                                contentDescription = "",
                                modifier = Modifier
                                    .align(Alignment.CenterStart)
                                    .width(58.dp),
                                contentScale = ContentScale.FillWidth
                            )
                            // Both image and text align CenterStart, so the 65dp start padding
                            // equals the 58dp image width plus a 7dp gap, which keeps the title
                            // clear of the image.
                            Text(
                                text = model.title,
                                modifier = Modifier
                                    .align(Alignment.CenterStart)
                                    .padding(start = 65.dp),
                                color = colorResource(id = R.color.base_color_333),
                                fontSize = 15.sp,
                                fontWeight = FontWeight.Bold
                            )
                            // The arrow aligns CenterEnd, so it sits at the right edge and is
                            // centered vertically against the image and title.
                            Image(
                                painter = painterResource(id = R.drawable.base_more_arrow),
                                contentDescription = "",
                                modifier = Modifier
                                    .align(Alignment.CenterEnd)
                                    .size(12.dp)
                            )
                        }
                        // Only the last row skips the divider: with three entries, indices 0 and 1
                        // get one and index 2 does not. Because padding comes before height and
                        // background, each divider is a 0.5dp line under a 15dp gap.
                        if (index != adList.size -1 ){
                            Box(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(top = 15.dp)
                                    .height(0.5.dp)
                                    .background(color = colorResource(id = R.color.base_color_eee))
                            )
                        }
                    }
                }
            }

        }
    }

    /**
     * Forwards the tapped entry and the held activity to the shared ContentJumper instance, which
     * handles the navigation.
     */
    private fun openAdContent(item: AdContentModel) {
        ContentJumper.instance.handleAdClick(activity,item)
    }
}
