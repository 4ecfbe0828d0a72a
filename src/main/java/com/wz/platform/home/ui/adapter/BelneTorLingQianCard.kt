/*
 * Renders one home-feed card in Jetpack Compose: a row of two equal-width tiles, one with the
 * lunar date and two text lists read from the bean, and one holding two tappable images. Content
 * lays out the tiles. The tile renderers draw them and attach the click handlers. Each handler
 * first logs an Analytics event and then navigates with the stored activity: to BelnetorNavigator,
 * to HomeIntentHelper with a boolean flag, or to a web page whose URL is read from ApiClient. The
 * device locale decides which image the first fortune tile shows and which handler it calls.
 */
package com.wz.platform.home.ui.adapter

import config.ApiClient
import analytics.Analytics
import app.belnetor.BelnetorNavigator
import fortune.ui.BelneTorHelper
import com.wz.platform.home.R
import com.wz.platform.bazi.R as BaziR
import com.wz.platform.base.R as BaseR
import com.wz.platform.home.bean.ConfigAdBelneTorAndLingQianCardBean
import com.wz.platform.home.controler.ContentJumper
import com.wz.platform.home.util.HomeIntentHelper
import oms.mmc.compose.fast.ext.click
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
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
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.FragmentActivity
import java.util.Locale

/**
 * The activity passed in is the context for every navigation call below. Rendering happens only
 * through the Content override that BaseCardAdapter expects, so this class keeps no state between
 * compositions beyond that activity.
 */
class BelneTorLingQianCard(private val activity: FragmentActivity) :
    BaseCardAdapter<ConfigAdBelneTorAndLingQianCardBean>() {
    /**
     * Shares openLingqianPage with onMazuClick. The two differ only in the Analytics key and the
     * isMaZu flag, here false, so any change to the shared navigation affects both tiles.
     */
    private fun onLingqianClick() {
        Analytics.track("v102_shouye_lingqian_hdx|首页进入黄大仙灵签页人数")
        openLingqianPage(false)
    }

    /**
     * Bound in Content to the whole date tile, not to any child inside it, so a tap anywhere on
     * that tile lands here.
     */
    private fun onBelnetorClick() {
        Analytics.track("v102_shouye_belnetor|首页进入黄历页人数")
        BelnetorNavigator.openBelnetor(activity)
    }

    /**
     * Used only when the locale check in renderFortuneCard is true. It passes isMaZu as true to
     * the same page helper that onLingqianClick uses.
     */
    private fun onMazuClick() {
        Analytics.track("v102_shouye_lingqian_mazu|首页进入妈祖灵签页人数")
        openLingqianPage(true)
    }

    /**
     * Bound to the second image of the fortune tile. It shows in every locale, unlike the first
     * image, which switches.
     */
    private fun onBuguaClick() {
        Analytics.track("v102_shouye_lingqian_bugua|首页进入周易卜卦页人数")
        openBuguaPage()
    }

    /**
     * The URL is looked up under the key "h5_bugua_url", with the literal address passed as the
     * default. ContentJumper then opens it as a web page rather than a native screen.
     */
    private fun openBuguaPage() {
        val url = ApiClient.instance()
            .getString("h5_bugua_url", "https://app.example/appone/overseas/bugua/index")
        ContentJumper.instance.openWebUrl(activity, url)
    }

    /**
     * A thin wrapper; which page opens for true or false is decided inside
     * HomeIntentHelper.goBelnetorQian, not here.
     */
    private fun openLingqianPage(isMaZu: Boolean) {
        HomeIntentHelper.goBelnetorQian(activity, isMaZu)
    }

    /**
     * Draws the date tile: a gradient frame with a 15dp-wide label column on the left, narrow
     * enough that the label wraps into a vertical strip. The rest holds a light header with the
     * lunar date above a white body with two icon-and-text rows. It sets no click of its own; the
     * caller's modifier carries it.
     */
    @Composable
    private fun renderBelnetorCard(
        modifier: Modifier,
        item: ConfigAdBelneTorAndLingQianCardBean,
    ) {
        // The same two-color gradient and 8dp corners are repeated in renderFortuneCard, so both
        // tiles match only while the two stay in step.
        val backgroundBrush =
            Brush.horizontalGradient(listOf(Color(0xFFBE7531), Color(0xFFD8995D)))
        // The caller's modifier comes first in the chain, so its weight, height and click wrap the
        // background. The inner Box takes weight 1 to fill whatever width the label leaves.
        Row(
            modifier = modifier.background(backgroundBrush, RoundedCornerShape(8.dp)),
            verticalAlignment = Alignment.CenterVertically,
            content = {
                Text(
                    stringResource(R.string.home_recommend_belnetor_tab_belnetor),
                    fontSize = 14.sp,
                    color = Color.White,
                    modifier = Modifier
                        .padding(start = 2.dp)
                        .width(15.dp),
                    lineHeight = 18.sp
                )
                Box(
                    modifier = Modifier
                        .fillMaxHeight()
                        .weight(1f),
                    contentAlignment = Alignment.TopStart,
                    content = {
                        Column(
                            modifier = Modifier
                                .fillMaxSize()
                                .padding(2.dp),
                            content = {
                                Box(
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .height(24.dp)
                                        .background(
                                            color = Color(0xFFFFF5EB),
                                            shape = RoundedCornerShape(
                                                topStart = 7.dp,
                                                topEnd = 7.dp
                                            )
                                        ),
                                    contentAlignment = Alignment.TopStart
                                ) {
                                    // Month and day strings are joined with no separator, so any
                                    // spacing must already be inside the bean's strings.
                                    Text(
                                        text = item.belneTor.lunarMonthStr + item.belneTor.lunarDayStr,
                                        color = Color(0xFFBE7531),
                                        fontSize = 14.sp,
                                        modifier = Modifier
                                            .align(Alignment.Center),
                                    )
                                }
                                Column(
                                    verticalArrangement = Arrangement.Center,
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .padding(top = 2.dp)
                                        .weight(1f)
                                        .background(
                                            color = Color.White,
                                            shape = RoundedCornerShape(
                                                bottomStart = 7.dp,
                                                bottomEnd = 7.dp
                                            )
                                        )
                                        .padding(start = 8.dp),
                                    content = {
                                        val yi = BelneTorHelper.getInstance().formatBelneTorData(item.belneTor.yidata)
                                        val ji = BelneTorHelper.getInstance().formatBelneTorData(item.belneTor.jidata)
                                        Row(
                                            verticalAlignment = Alignment.CenterVertically,
                                            content = {
                                                Image(
                                                    painterResource(BaziR.drawable.bazi_fortune_icon_yi),
                                                    "",
                                                    modifier = Modifier.size(20.dp)
                                                )
                                                androidx.compose.material.Text(
                                                    yi,
                                                    fontSize = 13.sp,
                                                    color = colorResource(BaseR.color.base_color_373),
                                                    modifier = Modifier.padding(start = 8.dp),
                                                    maxLines = 1,
                                                    overflow = TextOverflow.Ellipsis,
                                                )
                                            }
                                        )
                                        Row(
                                            verticalAlignment = Alignment.CenterVertically,
                                            modifier = Modifier.padding(top = 5.dp),
                                            content = {
                                                Image(
                                                    painterResource(BaziR.drawable.bazi_fortune_icon_ji),
                                                    "",
                                                    modifier = Modifier.size(20.dp)
                                                )
                                                Text(
                                                    ji,
                                                    fontSize = 13.sp,
                                                    color = colorResource(BaseR.color.base_color_373),
                                                    modifier = Modifier.padding(start = 8.dp),
                                                    maxLines = 1,
                                                    overflow = TextOverflow.Ellipsis
                                                )
                                            }
                                        )
                                    })
                            })
                    })

            })
    }

    /**
     * Draws the fortune tile in the same frame as the date tile. Instead of text it holds two
     * images of weight 1 each, split by a 2dp spacer. Each image has its own click, so the caller
     * passes no click modifier for this tile.
     */
    @Composable
    private fun renderFortuneCard(
        modifier: Modifier,
        item: ConfigAdBelneTorAndLingQianCardBean,
    ) {
        // Rebuilt on each composition, just as in renderBelnetorCard.
        val backgroundBrush =
            Brush.horizontalGradient(listOf(Color(0xFFBE7531), Color(0xFFD8995D)))
        // Taiwan locale shows the Mazu card instead of the Wong Tai Sin one
        val isTW = Locale.getDefault().country == "TW"
        // The label string differs from the date tile, but the padding, 15dp width and 18sp line
        // height match, so both vertical labels line up.
        Row(
            modifier = modifier.background(backgroundBrush, RoundedCornerShape(8.dp)),
            verticalAlignment = Alignment.CenterVertically,
            content = {
                Text(
                    stringResource(R.string.home_recommend_belnetor_tab_qiangua),
                    fontSize = 14.sp,
                    color = Color.White,
                    modifier = Modifier
                        .padding(start = 2.dp)
                        .width(15.dp),
                    lineHeight = 18.sp
                )
                Box(
                    modifier = Modifier
                        .fillMaxHeight()
                        .weight(1f),
                    contentAlignment = Alignment.TopStart,
                    content = {
                        Row(
                            modifier = Modifier
                                .fillMaxSize()
                                .padding(2.dp),
                            content = {
                                Image(
                                    painterResource(
                                        if (isTW) {
                                            // The image and its click target both depend on the
                                            // same isTW value, so the picture shown always matches
                                            // the handler. For example, a default locale of zh-TW
                                            // gives country "TW", which selects this image and
                                            // onMazuClick.
                                            R.drawable.home_recommend_mazu_card_bg
                                        } else {
                                            // Any other country, such as zh-HK, where the country
                                            // is "HK", or an empty country, falls here and uses
                                            // onLingqianClick.
                                            R.drawable.home_recommend_lingqian_card_bg
                                        }
                                    ),
                                    "",
                                    modifier = Modifier
                                        .fillMaxHeight()
                                        .weight(1f)
                                        .click { if (isTW) onMazuClick() else onLingqianClick() },
                                    contentScale = ContentScale.FillBounds
                                )
                                Spacer(Modifier.width(2.dp))
                                Image(
                                    painterResource(R.drawable.home_recommend_bugua_card_bg),
                                    "",
                                    modifier = Modifier
                                        .fillMaxHeight()
                                        .weight(1f)
                                        .click { onBuguaClick() },
                                    contentScale = ContentScale.FillBounds
                                )
                            })
                    })

            })
    }

    /**
     * Lays out the card as an 88dp-high row with 15dp padding on the start, end and top. Both
     * tiles get weight 1 and fillMaxHeight, so each takes half of the width left after padding and
     * the gap.
     */
    @Composable
    override fun Content(item: ConfigAdBelneTorAndLingQianCardBean) {
        // Top alignment together with the fixed height makes both tiles start at the same edge and
        // fill the same 88dp.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 15.dp, end = 15.dp, top = 15.dp)
                .height(88.dp),
            verticalAlignment = Alignment.Top,
        ) {
            // The click goes on the whole tile's modifier here, after weight and height, so the
            // full tile area responds.
            renderBelnetorCard(
                modifier = Modifier
                    .weight(1f)
                    .fillMaxHeight()
                    .click { onBelnetorClick() },
                item = item
            )
            // An empty 15dp-wide Box serves as the gap between the two tiles.
            Box(Modifier.width(15.dp))
            // No click here on purpose: the two images inside handle their own taps, and a
            // tile-level click would also fire for taps on the frame and label.
            renderFortuneCard(
                modifier = Modifier
                    .weight(1f)
                    .fillMaxHeight(),
                item = item
            )
        }
    }
}
