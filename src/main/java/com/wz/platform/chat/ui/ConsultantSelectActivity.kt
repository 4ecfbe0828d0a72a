/*
 * Builds a Compose screen that lets the user pick one of three consultants, with a banner above
 * the cards showing how many uses normal and VIP users get. The counts live in two LiveData fields
 * that start at 1 and 3. initData overwrites them from a JSON string fetched through ApiClient,
 * and renderBanner observes them as state, so the banner redraws once they change. Each card logs
 * an analytics event and then opens a chat session through ChatNavigator, passing a fixed type key
 * and the resolved consultant name.
 */
package com.wz.platform.chat.ui

import analytics.Analytics
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import config.ApiClient
import app.chat.navigation.ChatNavigator
import com.wz.platform.base.util.StatusBarHelper
import com.wz.platform.base.ext.getJsonInt
import com.wz.platform.base.ui.activity.BaseWzComposeActivity
import com.wz.platform.chat.R
import oms.mmc.compose.fast.ext.click
import oms.mmc.compose.fast.ext.observeAsValue
import topbar.TopBar
import androidx.lifecycle.MutableLiveData

/**
 * Relies on BaseWzComposeActivity to host the Content composable and to call initData.
 */
class ConsultantSelectActivity: BaseWzComposeActivity() {

    /**
     * Count shown for normal users; it stays at its initial 1 until initData writes the configured
     * value.
     */
    private val normalLimit = MutableLiveData<Int>(1)
    /**
     * Count shown for VIP users; it starts at 3, the same value used as the fallback in initData
     * and renderBanner.
     */
    private val vipLimit = MutableLiveData<Int>(3)

    /**
     * nameRes is drawn as the card title, while consultantName is the already resolved text handed
     * to the chat session, so callers pass the same name in both forms. The whole row and the
     * button run the same two steps, so both paths log the same event and open the same session.
     */
    @Composable
    private fun ConsultantCard(
        @DrawableRes imageRes: Int,
        @StringRes nameRes: Int,
        @StringRes tagResList: List<Int>,
        @StringRes descRes: Int,
        consultantType: String,
        consultantName: String,
        clickConsultEventName: String,
    ) {
        // The Context of this composition is what ChatNavigator receives to start the session.
        val activity = LocalContext.current
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .background(
                    Color.White, shape = RoundedCornerShape(8.dp)
                )
                .padding(15.dp),
            contentAlignment = Alignment.TopStart
        ) {
            // The row's click handler covers the image and the text block, so a tap anywhere on
            // the card body starts the chat, not just a tap on the button.
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
                modifier = Modifier.fillMaxWidth().click {
                    // The event is logged before navigation, so it is recorded in the same order
                    // on both click paths.
                    Analytics.trackEvent(clickConsultEventName)
                    ChatNavigator.openChatSession(activity, consultantType, consultantName)
                }
            ) {
                // FillBounds stretches the image to exactly 73 by 90 dp, whatever the picture's
                // own aspect ratio.
                Image(
                    painter = painterResource(imageRes),
                    contentDescription = null,
                    contentScale = ContentScale.FillBounds,
                    modifier = Modifier.size(73.dp, 90.dp)
                )
                Spacer(modifier = Modifier.width(15.dp))
                // weight(1f) gives this column all the width left after the 73 dp image and the 15
                // dp spacer.
                Column(
                    modifier = Modifier
                        .weight(1f)
                        .fillMaxSize(),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    Text(
                        text = stringResource(nameRes),
                        color = Color(0xFF333333),
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Bold,
                    )
                    Spacer(modifier = Modifier.height(6.dp))
                    // Tags are drawn as pills in list order inside a single non-wrapping row; an
                    // empty list leaves the row blank, but the spacers around it still take their
                    // space.
                    Row(
                        horizontalArrangement = Arrangement.spacedBy(10.dp),
                        verticalAlignment = Alignment.Top
                    ) {
                        // 标签
                        tagResList.forEach {
                            Box(
                                modifier = Modifier
                                    .background(Color(0xFFFEE3BC), RoundedCornerShape(25.dp))
                                    .padding(horizontal = 6.dp, vertical = 2.dp),
                                contentAlignment = Alignment.TopStart
                            ) {
                                Text(
                                    text = stringResource(it),
                                    color = Color(0xFF93601E),
                                    fontSize = 12.sp,
                                )
                            }
                        }
                    }

                    Spacer(modifier = Modifier.height(5.dp))
                    Text(
                        text = stringResource(descRes),
                        color = Color(0xFF373A40),
                        fontSize = 12.sp,
                        lineHeight = 18.sp,
                    )
                    Spacer(modifier = Modifier.height(5.dp))
                    // 咨询按钮
                    Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.CenterEnd) {
                        // This handler repeats the row's click action, so changing what a tap does
                        // means editing both places.
                        Surface(
                            onClick = {
                                Analytics.trackEvent(clickConsultEventName)
                                ChatNavigator.openChatSession(activity, consultantType, consultantName)
                            },
                            shape = RoundedCornerShape(7.dp),
                            color = Color(0xFF673DCD)
                        ) {
                            Text(
                                text = stringResource(R.string.ai_chat_consult_now),
                                color = Color.White,
                                fontSize = 12.sp,
                                modifier = Modifier.padding(horizontal = 12.dp, vertical = 4.dp)
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * observeAsValue turns each LiveData into Compose state, so the values set in initData cause a
     * recomposition; the elvis fallbacks of 1 and 3 cover a null value.
     */
    @Composable
    private fun renderBanner() {
        val normalCount = normalLimit.observeAsValue() ?: 1
        val vipCount = vipLimit.observeAsValue() ?: 3
        Box(
            modifier = Modifier.fillMaxWidth(),
            contentAlignment = Alignment.TopStart
        ) {
            // 背景
            Image(
                painter = painterResource(R.drawable.ai_chat_consult_top_tips_bg),
                contentDescription = null,
                contentScale = ContentScale.FillWidth,
                modifier = Modifier.fillMaxWidth()
            )

            // The background image fills the width and sets the Box height; this row is laid over
            // it, vertically centered, and inset 32 dp from the start.
            Row(
                modifier = Modifier
                    .padding(start = 32.dp)
                    .align(Alignment.CenterStart),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = stringResource(R.string.ai_chat_banner_tips_format),
                    color = Color(0xFF333333),
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Bold,
                )
                // The format resource takes normalCount first and vipCount second; with the
                // defaults it is filled with 1 and 3.
                Text(
                    text = stringResource(R.string.ai_chat_banner_tips_count, normalCount, vipCount),
                    color = Color(0xFF673DCD),
                    fontSize = 14.sp,
                )
            }
        }
    }

    /**
     * A fixed top bar sits above a scrolling body that holds the banner and the three cards,
     * spaced 15 dp apart.
     */
    @Composable
    override fun Content() {

        Column(modifier = Modifier
            .fillMaxSize()
            .background(Color(0xFFF5F5F5)),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            // The back arrow goes to the base activity's onBackPressedSupport rather than calling
            // finish directly.
            TopBar(
                modifier = Modifier.fillMaxWidth(),
                title = stringResource(R.string.ai_chat_page_title),
                backCallback = {
                    this@ConsultantSelectActivity.onBackPressedSupport()
                }
            )

            // weight(1f) gives the scroll area the height left under the top bar, so only the
            // banner and the cards scroll.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f)
                    .verticalScroll(rememberScrollState())
                    .padding(horizontal = 15.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {

                Spacer(modifier = Modifier.height(15.dp))

                renderBanner()

                Spacer(modifier = Modifier.height(15.dp))

                // consultantType is the key passed to ChatNavigator, and the event name joins an
                // event key and a readable label with a pipe; the other two cards follow the same
                // pattern with their own keys.
                ConsultantCard(
                    imageRes = R.drawable.ai_chat_consult_teacher_qimen,
                    nameRes = R.string.ai_chat_consultant_qimen_name,
                    tagResList = listOf(
                        R.string.ai_chat_consultant_qimen_tag1,
                        R.string.ai_chat_consultant_qimen_tag2,
                        R.string.ai_chat_consultant_qimen_tag3,
                    ),
                    descRes = R.string.ai_chat_consultant_qimen_desc,
                    consultantType = "qimendunjia",
                    consultantName = stringResource(R.string.ai_chat_consultant_qimen_name),
                    clickConsultEventName = "ai_chat_type_select_qimen|AI咨询_选择类型奇门遁甲"
                )

                Spacer(modifier = Modifier.height(15.dp))

                ConsultantCard(
                    imageRes = R.drawable.ai_chat_consult_teacher_elrevan,
                    nameRes = R.string.ai_chat_consultant_elrevan_name,
                    tagResList = listOf(
                        R.string.ai_chat_consultant_elrevan_tag1,
                        R.string.ai_chat_consultant_elrevan_tag2,
                        R.string.ai_chat_consultant_elrevan_tag3,
                    ),
                    descRes = R.string.ai_chat_consultant_elrevan_desc,
                    consultantType = "elrevan",
                    consultantName = stringResource(id = R.string.ai_chat_consultant_elrevan_name),
                    clickConsultEventName = "ai_chat_type_select_elrevan|AI咨询_选择类型紫微"
                )

                Spacer(modifier = Modifier.height(15.dp))

                ConsultantCard(
                    imageRes = R.drawable.ai_chat_consult_teacher_bazi,
                    nameRes = R.string.ai_chat_consultant_bazi_name,
                    tagResList = listOf(
                        R.string.ai_chat_consultant_bazi_tag1,
                        R.string.ai_chat_consultant_bazi_tag2,
                        R.string.ai_chat_consultant_bazi_tag3,
                    ),
                    descRes = R.string.ai_chat_consultant_bazi_desc,
                    consultantType = "bazi",
                    consultantName = stringResource(R.string.ai_chat_consultant_bazi_name),
                    clickConsultEventName = "ai_chat_type_select_bazi|AI咨询_选择类型八字"
                )
                // The extra 20 dp keeps the last card clear of the bottom edge when the list is
                // scrolled to its end.
                Spacer(modifier = Modifier
                    .height(20.dp))

            }
        }
    }

    /**
     * Loads the count configuration into the LiveData fields the banner observes, then logs the
     * screen entry.
     */
    override fun initData() {
        super.initData()
        StatusBarHelper.applyTo(this)

        // 读取普通用户与VIP的次数配置
        val jsonString = ApiClient.getInstance().getString("ai_chat_count_config", "{\"normal\":1,\"vip\":3}")!!
        // The fallback JSON string and the getJsonInt defaults both use 1 and 3, matching the
        // fields' initial values. For example, a config of {"normal":2,"vip":5} leads to a banner
        // filled with 2 and 5.
        val normalLimitNum = jsonString.getJsonInt("normal", 1)
        val vipLimitNum = jsonString.getJsonInt("vip", 3)
        // Setting value is a synchronous LiveData write on the calling thread, which is what lets
        // the observing banner recompose with the new counts.
        normalLimit.value = normalLimitNum
        vipLimit.value = vipLimitNum

        // The entry event is logged on each call to initData, after the counts have been applied.
        Analytics.trackEvent("ai_chat_type_select_enter|AI咨询_选择类型进入")
    }
}
