/*
 * Shows a settings screen made of a top bar above a white rounded card that holds three tappable
 * rows. Each row passes this activity to a different module helper that opens another settings
 * screen. Content builds the layout from string and color resources. SettingItem draws one row
 * with a title on the left, an arrow on the right and an optional bottom divider. initView runs
 * the base setup first and then StatusBarHelper.setup.
 */
package com.wz.platform.home.ui.activity

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.wz.platform.base.util.StatusBarHelper

import com.wz.platform.base.ui.activity.BaseWzComposeActivity
import com.wz.platform.bazi.util.BaZiIntentHelper
import com.wz.platform.compass.util.CompassIntentHelper
import com.wz.platform.home.R
import com.wz.platform.elrevan.util.ElreVanIntentHelper

import oms.mmc.compose.fast.ext.click

import topbar.TopBar

/**
 * 用途：排盘设置页面
 */
class TotalPaiPanSettingActivity : BaseWzComposeActivity() {

    /**
     * Draws one fixed-height row. The caller's modifier comes first in the chain, so its width and
     * click handler apply before the 60dp height and the 10dp side padding. showDivider defaults
     * to true, so only rows that pass false, such as the last one, drop the line.
     */
    @Composable
    private fun SettingItem(
        modifier: Modifier = Modifier,
        title: String,
        showDivider: Boolean = true
    ) {
        Box(
            modifier = modifier
                .height(60.dp)
                .padding(start = 10.dp, end = 10.dp),
            contentAlignment = Alignment.TopStart
        ) {
            // Centered vertically at the start edge, which overrides the Box's TopStart default.
            Text(
                modifier = Modifier.align(Alignment.CenterStart),
                text = title,
                color = colorResource(id = com.wz.platform.base.R.color.black),
                fontSize = 15.sp
            )
            // Arrow pinned to the end edge, vertically centered, at 13dp.
            Image(
                painter = painterResource(id = R.drawable.base_pay_arrow),
                contentDescription = "",
                modifier = Modifier
                    .align(Alignment.CenterEnd)
                    .size(13.dp)
            )
            if (showDivider) {
                // A half-dp light grey line along the bottom of the 60dp row, inset by the row's
                // 10dp side padding.
                Divider(
                    modifier = Modifier
                        .fillMaxWidth()
                        .align(Alignment.BottomCenter),
                    color = Color(0xFFEEEEEE),
                    thickness = 0.5.dp
                )
            }
        }
    }

    /**
     * Each opener passes this activity to a module helper, and the three rows in Content map
     * one-to-one to these three methods.
     */
    private fun openBaZiPaiPan() {
        BaZiIntentHelper.openPaiPanSetting(this)
    }

    private fun openElreVanPaiPan() {
        ElreVanIntentHelper.goPanSetting(this)
    }

    private fun openCompassPaiPan() {
        CompassIntentHelper.openCompassSettings(this)
    }

    @Composable
    override fun Content() {
        // Full-screen light grey backdrop behind the top bar and the white card.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(colorResource(id = com.wz.platform.base.R.color.base_color_f5)),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            val title = stringResource(id = R.string.setting_paipan_setting_title)
            TopBar(modifier = Modifier.fillMaxWidth(), title = title)

            // Padding comes before background, so the 10dp works as an outer margin and the white
            // rounded fill is drawn only inside it.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(10.dp)
                    .background(
                        color = colorResource(id = com.wz.platform.base.R.color.white),
                        shape = RoundedCornerShape(8.dp)
                    ),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                //八字排盘设置跳转
                SettingItem(
                    modifier = Modifier
                        .fillMaxWidth()
                        .click {
                            openBaZiPaiPan()
                        },
                    title = stringResource(id = R.string.setting_paipan_setting_bazi)
                )
                //紫微排盘设置跳转
                SettingItem(
                    modifier = Modifier
                        .fillMaxWidth()
                        .click {
                            openElreVanPaiPan()
                        },
                    title = stringResource(id = R.string.setting_paipan_setting_elrevan)
                )
                //罗盘跳转
                SettingItem(
                    modifier = Modifier
                        .fillMaxWidth()
                        .click {
                            // This is the last row, so it turns its divider off and no line is
                            // drawn against the card's bottom edge.
                            openCompassPaiPan()
                        },
                    title = stringResource(id = R.string.setting_paipan_setting_compass),
                    showDivider = false
                )
            }
        }
    }

    /**
     * super.initView runs first, so StatusBarHelper.setup is applied after whatever the base class
     * sets up.
     */
    override fun initView() {
        super.initView()
        StatusBarHelper.setup(this)
    }
}
