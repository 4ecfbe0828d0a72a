/*
 * Shows a full-screen page of remotely configured images and starts a payment when any of them is
 * tapped. The companion decides whether callers should open the page at all and opens it with an
 * optional ContactArchive in the Intent extras. The activity reads that archive lazily, and
 * startPay combines its recordId with a package year from a second config entry to build the pay
 * parameters. Content and shouldJumpPage read the same config key with the same JSON default, so a
 * change to one default must be made in both places.
 */
@file:OptIn(ExperimentalGlideComposeApi::class)

package com.wz.platform.common.ui

import android.content.Context
import android.content.Intent
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage
import com.wz.platform.archive.bean.ContactArchive
import com.wz.platform.base.ext.getJsonBoolean
import com.wz.platform.base.ext.getJsonString
import com.wz.platform.base.ext.getJsonStringList
import com.wz.platform.base.ext.getJsonValue
import com.wz.platform.base.ui.activity.BaseWzComposeActivity
import com.wz.platform.common.R
import config.ApiClient
import app.pay2.PayParamsBuilder
import com.wz.platform.base.util.StatusBarHelper
import app.vip.VipManager
import telsatra.pay.TelsatraPayManager
import java.util.Calendar
import oms.mmc.compose.fast.ext.click
import topbar.TopBar

class QuanJieGuidePayActivity : BaseWzComposeActivity() {

    companion object {
        /**
         * The VIP check comes first, so for a platform VIP the config is never read and false is
         * returned. Otherwise the result is isJumpPage, with false passed to getJsonBoolean as its
         * fallback.
         */
        fun shouldJumpPage() : Boolean {
            if (VipManager.getInstance().isPlatformVip()) {
                return false
            }
            // The default is a JSON object with isJumpPage true, a banner URL and an imgList of
            // four URLs.
            val config = ApiClient.getInstance().getString(
                "quanjie_guide_pay_config",
                "{\"isJumpPage\":true," +
                        "\"banner\":\"https://images.example/image/394b8aba65f5753f5caf6566d228e7dc-750x387.png\"," +
                        "\"imgList\":[\"https://images.example/image/e3c33cee46c8b256e8f7f92656cabb64-728x541.png\"," +
                        "\"https://images.example/image/fdf2492c73b12a8a94f92e5df086562a-728x122.png\"," +
                        "\"https://images.example/image/003544100a8db02c68582f1d3bc5ffbf-728x857.png\"," +
                        "\"https://images.example/image/1250cb176720a905720607faa0789964-728x204.png\"" +
                        "]}"
            )!!
            return config.getJsonBoolean("isJumpPage",false)
        }


        /**
         * The extra key "archive" must match the one the archive property reads. With a null
         * archive the page still opens, but taps on it start no payment.
         */
        fun start(context: Context, archive: ContactArchive?) {
            val intent = Intent(context, QuanJieGuidePayActivity::class.java)
            if (archive != null) {
                intent.putExtra("archive", archive)
            }
            context.startActivity(intent)
        }
    }


    /**
     * This is resolved on first use, which is the first startPay call. The as? cast yields null
     * when there are no extras, the key is absent, or the value is not a ContactArchive.
     */
    private val archive: ContactArchive? by lazy {
        intent.extras?.getSerializable("archive") as? ContactArchive
    }

    private fun startPay() {
        // Without an archive or recordId a tap ends here: no config is read, no payment starts,
        // and the page stays open.
        val recordId = archive?.recordId?: return

        val remoteConfig = ApiClient.getInstance().getString(
            "fortune_config",
            "{\"minYear\":2022,\"maxYear:\":2026,\"packageYear\":2026}"
        )!!

        // Falls back to the current year when the config has no package year
        val packageYear = remoteConfig.getJsonValue("packageYear", Calendar.getInstance().get(Calendar.YEAR).toString())

        // With the built-in fortune_config default, packageYear is 2026, and it is passed along
        // with the record id and 3.
        val params = PayParamsBuilder.buildPayParams(
            recordId, 3, yearParams = packageYear
        )
        // The page closes only through this callback, and TelsatraPayManager decides when it runs.
        TelsatraPayManager.instance.startPay(this, params, {
            finish()
        })
    }


    @Composable
    override fun Content() {
        // This is re-read on every recomposition. The layout below copes with an empty banner and
        // with an imgList of any length, including none.
        val config = ApiClient.getInstance().getString(
            "quanjie_guide_pay_config",
            "{\"isJumpPage\":true," +
                    "\"banner\":\"https://images.example/image/394b8aba65f5753f5caf6566d228e7dc-750x387.png\"," +
                    "\"imgList\":[\"https://images.example/image/e3c33cee46c8b256e8f7f92656cabb64-728x541.png\"," +
                    "\"https://images.example/image/fdf2492c73b12a8a94f92e5df086562a-728x122.png\"," +
                    "\"https://images.example/image/003544100a8db02c68582f1d3bc5ffbf-728x857.png\"," +
                    "\"https://images.example/image/1250cb176720a905720607faa0789964-728x204.png\"" +
                    "]}"
        )!!
        val banner = config.getJsonString("banner")
        val imgList = config.getJsonStringList("imgList")

        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(color = Color(0xFFF3C884)),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            TopBar(
                Modifier.fillMaxWidth(),
                stringResource(R.string.common_pay_page_title)
            )

            // weight(1f) gives this column all the height left under TopBar, which bounds it so
            // verticalScroll can work. TopBar therefore stays in place while the images scroll.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f)
                    .verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {

                // The banner is skipped when its string is empty. It sits outside the padded
                // column, so it spans the full width while the list is inset 6 dp on each side.
                if (banner.isNotEmpty()) {
                    GlideImage(
                        model = banner,
                        contentDescription = "",
                        modifier = Modifier
                                .fillMaxWidth()
                                .click { startPay() },
                        contentScale = ContentScale.FillWidth,
                    )
                }


                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 6.dp, top = 0.dp, end = 6.dp, bottom = 15.dp),
                    verticalArrangement = Arrangement.spacedBy(10.dp),
                    horizontalAlignment = Alignment.Start,
                ) {

                    // Each image has a 10 dp top padding on top of spacedBy(10.dp). The first
                    // image therefore starts 10 dp below the banner, and consecutive images are 10
                    // + 10 = 20 dp apart.
                    imgList.forEach { item ->
                        GlideImage(
                            model = item,
                            contentDescription = "",
                            modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(top = 10.dp)
                                .click { startPay() },
                            contentScale = ContentScale.FillWidth,
                        )
                    }

                }

            }
        }
    }

    /**
     * super.initView() runs before StatusBarHelper.setup(this), so the helper acts after the base
     * class's own setup.
     */
    override fun initView() {
        super.initView()
        StatusBarHelper.setup(this)
    }

}
