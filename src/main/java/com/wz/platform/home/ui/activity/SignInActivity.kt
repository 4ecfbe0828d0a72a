/*
 * Builds a Compose sign-in screen that shows the user's avatar and name, their golden bean
 * balance, a seven-day sign-in reward grid with a sign-in button, a tabbed list of bean-earning
 * tasks, and a success overlay after signing in. All server data comes from one activity-scoped
 * SignInViewModel, read through observeAsValue, and each section draws nothing until its value is
 * non-null. onCreate starts the first load behind a loading indicator, and later reloads happen
 * after claiming a task reward, after returning from a task's content (through the needRefresh
 * flag checked in onResume), or after returning from the exchange page. A successful sign-in
 * passes the granted bean count up through a callback into Content's remembered state, and that
 * state switches the overlay on.
 */
@file:OptIn(ExperimentalGlideComposeApi::class, ExperimentalLayoutApi::class)

package com.wz.platform.home.ui.activity

import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.viewModels
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.draw.paint
import androidx.compose.foundation.layout.BoxScope
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage
import com.bumptech.glide.integration.compose.placeholder
import com.wz.platform.base.ext.getFontFamily
import com.wz.platform.base.ext.showToast
import com.wz.platform.base.ext.showToastRes
import com.wz.platform.base.ui.activity.BaseWzComposeActivity
import com.wz.platform.home.R
import com.wz.platform.home.bean.RewardList
import com.wz.platform.home.bean.SingleTaskInfo
import com.wz.platform.home.bean.WeldaNoSignInBean
import com.wz.platform.home.controler.ContentJumper
import com.wz.platform.home.util.HomeIntentHelper
import com.wz.platform.home.viewmodel.SignInViewModel
import com.wz.platform.elrevan.R as ElrevanR
import app.api.ApiUrls
import com.wz.platform.base.util.StatusBarHelper
import oms.mmc.compose.fast.ext.observeAsValue
import oms.mmc.compose.fast.ext.click
import oms.mmc.actresult.core.getResultHelper
import user.UserSession

class SignInActivity : BaseWzComposeActivity() {

    /**
     * Obtained with viewModels(), so the same instance survives configuration changes. Every
     * composable here and every click or lifecycle callback reads from it or calls into it.
     */
    private val viewModel by viewModels<SignInViewModel>()
    /**
     * Set only in onTaskClick's navigation branch, just before leaving for a task's content.
     * onResume consumes it and clears it, so the bean and task data reload once after the user
     * comes back.
     */
    private var needRefresh = false

    @Composable
    override fun Content() {
        // Turned on by SignInSection's success callback and turned off by the overlay's dismiss
        // callback. It is the only thing that decides whether DrawPrizeDialog is composed.
        var showDialog by remember {
            mutableStateOf(false)
        }
        // Holds the granted bean count as text for the overlay. For example, a sign-in that grants
        // 5 beans stores "5", and the overlay then shows "+5" followed by the golden_bean string.
        var signInResult by remember {
            mutableStateOf("")
        }

        // Box stacks its children in order, so the gradient strip is drawn first and the content
        // column is laid over it from the top edge.
        Box(
            Modifier
                .fillMaxSize()
                .background(colorResource(id = com.wz.platform.base.R.color.base_color_f5))
        ) {

            // This is a 179dp decorative band that fades from light blue into a colour close to
            // the page's f5 background, so the band blends into the page as the content scrolls
            // over it.
            Box(
                Modifier
                    .fillMaxWidth()
                    .height(179.dp)
                    .background(
                        Brush.verticalGradient(
                            listOf(
                                Color(0xFFBCD6FC),
                                Color(0xFFF5F5F5),
                            )

                        )
                    )
            )


            // The title bar sits outside the inner scrolling column, so it stays fixed while the
            // sections below it scroll.
            Column(
                Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {

                // The right-hand action opens the sign-in rule URL from ApiUrls through
                // ContentJumper, and the page title uses the same rule string as the button label.
                TitleBar(
                    stringResource(id = R.string.me_sigin_in),
                    stringResource(id = R.string.sign_in_rule),
                    onBack = {
                        finish()
                    }, onRightClick = {
                        ContentJumper.instance
                            .openWebUrl(this@SignInActivity, ApiUrls.getRuleSignUrl(), getString(R.string.sign_in_rule))
                    }
                )

                // Every section below sits in this one scrolling column with 15dp padding around
                // it, so the grid, the button and the task list all scroll together.
                Column(
                    Modifier
                        .verticalScroll(rememberScrollState())
                        .fillMaxSize()
                        .padding(15.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    UserHeader()
                    GoldenBeanCount()
                    // The lambda receives the number of beans granted. Storing it and setting
                    // showDialog in the same step means the next recomposition shows the overlay
                    // with that amount.
                    SignInSection {
                        showDialog = true
                        signInResult = it.toString()
                    }
                    Text(
                        text = stringResource(id = R.string.me_golden_bean_exchange_task),
                        Modifier.padding(top = 25.dp, bottom = 15.dp),
                        fontSize = 17.sp,
                        color = Color.Black,
                        fontFamily = getFontFamily()
                    )
                    // TaskSection returns early while the task data is still null, so only its
                    // heading text above appears until the data arrives.
                    TaskSection()
                }
            }
        }


        // The overlay exists in composition only while showDialog is true. Both of its dismiss
        // paths set the flag back to false, which removes it again.
        if (showDialog) {
            DrawPrizeDialog(signInResult) {
                showDialog = false
            }
        }
    }

    /**
     * Reads user info straight from the UserSession singleton rather than from the view model.
     * Because of that, this header does not depend on the view model's loading.
     */
    @Composable
    private fun UserHeader() {
        Row(
            Modifier
                .fillMaxWidth()
                .padding(top = 15.dp, bottom = 15.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {

            //用户信息的头像和昵称
            val userInfo = UserSession.getInstance().getUserInFo()
            // A missing user object or a null field falls back to an empty string, so Glide gets
            // an empty model and Text gets empty text instead of null.
            val userAvatar = userInfo?.avatar ?: ""
            val userNickName = userInfo?.nickName ?: ""
            // A 60dp corner radius on a 60dp square crops the avatar into a circle. If the load
            // fails, Glide shows the home_mine_avatar drawable instead.
            GlideImage(
                model = userAvatar,
                contentDescription = "",
                modifier = Modifier
                    .size(60.dp)
                    .clip(RoundedCornerShape(60.dp)),
                contentScale = ContentScale.Crop,
                failure = placeholder(R.drawable.home_mine_avatar)
            )

            // The Row aligns children to the top, so the nickname uses its own CenterVertically
            // alignment to line up with the middle of the avatar.
            Text(
                text = userNickName,
                modifier = Modifier
                    .padding(start = 10.dp)
                    .align(Alignment.CenterVertically),
                fontSize = 17.sp,
                fontWeight = FontWeight.Bold,
                color = colorResource(id = com.wz.platform.base.R.color.base_color_373)
            )
        }
    }


    //我的金豆数量和金豆兑换
    @Composable
    private fun GoldenBeanCount() {
            // Shows 0 while the observed value, its data or its numbers field is null, for example
            // before the first load finishes.
            val userGoldenData = viewModel.goldenUserData.observeAsValue()
            val userNum = userGoldenData?.data?.numbers ?: 0

            // The background image is stretched with FillBounds to the full width and a fixed 80dp
            // height. The two weight-1 columns split the row equally on either side of the
            // divider.
            Row(
                Modifier
                    .fillMaxWidth()
                    .height(80.dp)
                    .paint(
                        painterResource(id = R.drawable.signin_gold_count_bg),
                        contentScale = ContentScale.FillBounds
                    ),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {

                //我的金豆
                Column(
                    Modifier
                        .weight(1f)
                        .fillMaxHeight()
                        .click { openBeanRecord() },
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Text(
                        text = "$userNum",
                        color = colorResource(id = com.wz.platform.base.R.color.base_color_373),
                        fontSize = 21.sp,
                        fontWeight = FontWeight.Bold,
                        fontFamily = getFontFamily()
                    )
                    Text(
                        modifier = Modifier.padding(top = 5.dp),
                        text = stringResource(id = R.string.me_golden_bean),
                        color = colorResource(id = com.wz.platform.base.R.color.base_color_666),
                        fontSize = 12.sp
                    )
                }
                // This is a 1dp by 45dp vertical divider, centred vertically between the two
                // halves.
                Box(
                    Modifier
                        .align(Alignment.CenterVertically)
                        .height(45.dp)
                        .width(1.dp)
                        .background(Color(0xFFB1CAF4))
                )
                //兑换金豆礼品
                Column(
                    Modifier
                        .weight(1f)
                        .fillMaxHeight()
                        .click { openBeanExchange() },
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {

                    Image(
                        painter = painterResource(id = R.drawable.signin_gold_exchange_icon),
                        contentDescription = "",
                        modifier = Modifier.size(24.dp)
                    )

                    Text(
                        modifier = Modifier.padding(top = 5.dp),
                        text = stringResource(id = R.string.sign_in_go_exchange),
                        color = colorResource(id = com.wz.platform.base.R.color.base_color_666),
                        fontSize = 12.sp
                    )
                }
            }
        }




        /**
         * Opens the bean history with a plain startActivity. No result is registered, so the
         * balance here is not reloaded when the user comes back from that page.
         */
        private fun openBeanRecord() {
            startActivity(Intent(this, GoldenBeanRecordActivity::class.java))
        }


        /**
         * Launches the exchange page through the result helper so that code can run on return.
         * Spending beans there changes the balance shown in GoldenBeanCount.
         */
        private fun openBeanExchange() {
            val intent = Intent(this, GoldenBeanExchangeActivity::class.java)
            // getResultHelper may return null. In that case the safe call skips launch, and
            // tapping the exchange area does nothing.
            val helper = getResultHelper(this)
            // The callback ignores the ActivityResult and reloads the bean data on every return,
            // whatever the result code.
            helper?.launch(intent, ActivityResultCallback<ActivityResult> {
                //刷新一下金豆数据
                viewModel.refreshUserGoldenInfo()
            })
        }



    /**
     * Shows the task card with two tabs. The selected tab is remembered local state and starts on
     * the new-user tasks, while the lists themselves come from the view model.
     */
    @Composable
    private fun TaskSection() {
            var isCurrentSelectNewUserTask by remember {
                mutableStateOf(true)
            }
            // The early return means nothing is drawn for this section until the view model posts
            // a task list.
            val taskListData = viewModel.taskListData.observeAsValue() ?: return
            // Picks the list for the selected tab. Either list may be null, and in that case no
            // rows are drawn below.
            val taskData = if (isCurrentSelectNewUserTask) {
                taskListData.newUserTaskList
            } else {
                taskListData.dailyTaskList
            }

            Column(
                Modifier
                    .fillMaxWidth()
                    .background(Color.White, RoundedCornerShape(8.dp))

            ) {

                // The header is built in two layers. The first Row draws the highlight image
                // behind the selected tab, and the second Row on top holds the two clickable
                // labels.
                Box(
                    Modifier
                        .fillMaxWidth()
                        .height(45.dp)
                        .background(
                            colorResource(id = R.color.color_E9EEFE), RoundedCornerShape(8.dp, 8.dp, 0.dp, 0.dp)
                        )
                ) {

                    //标题背景
                    Row(
                        Modifier.fillMaxSize(),
                        horizontalArrangement = Arrangement.Start
                    ) {
                        // The highlight image has weight 1.1 against a spacer of weight 1, so it
                        // covers about 1.1/2.1, roughly 52%, of the width. That reaches slightly
                        // past the midpoint into the other tab.
                        if (isCurrentSelectNewUserTask) {
                            Image(
                                painter = painterResource(id = R.drawable.signin_task_title_left),
                                contentDescription = "",
                                Modifier
                                    .fillMaxHeight()
                                    .weight(1.1f),
                                contentScale = ContentScale.FillBounds
                            )
                            Spacer(Modifier.weight(1f))
                        } else {
                            Spacer(Modifier.weight(1f))
                            Image(
                                painter = painterResource(id = R.drawable.signin_task_title_right),
                                contentDescription = "",
                                Modifier
                                    .fillMaxHeight()
                                    .weight(1.1f),
                                contentScale = ContentScale.FillBounds
                            )
                        }
                    }


                    // Each label box takes half the header width through weight 1. This
                    // half-and-half split, not the highlight image, decides where taps land.
                    Row(
                        Modifier.fillMaxSize(),
                        horizontalArrangement = Arrangement.Start
                    ) {
                        Box(
                            Modifier
                                .weight(1f)
                                .fillMaxHeight()
                                .click {
                                    // Tapping the tab that is already selected changes nothing.
                                    // Only a tap on the other tab flips the state and swaps the
                                    // list.
                                    if (!isCurrentSelectNewUserTask) {
                                        isCurrentSelectNewUserTask = true
                                    }
                                }) {
                            // The selected tab's label is bold in the base 373 colour, and the
                            // unselected one is normal weight in 9196A1. The daily label below
                            // applies the same rule the other way round.
                            Text(
                                text = stringResource(id = R.string.sign_in_task_type_new_user),
                                Modifier.align(Alignment.Center),
                                fontSize = 17.sp,
                                color = if (isCurrentSelectNewUserTask) colorResource(id = com.wz.platform.base.R.color.base_color_373) else colorResource(id = ElrevanR.color.color_9196A1),
                                fontWeight = if (isCurrentSelectNewUserTask) FontWeight.Bold else FontWeight.Normal
                            )
                        }

                        Box(
                            Modifier
                                .weight(1f)
                                .fillMaxHeight()
                                .click {
                                    if (isCurrentSelectNewUserTask) {
                                        isCurrentSelectNewUserTask = false
                                    }
                                }) {
                            Text(
                                text = stringResource(id = R.string.sign_in_task_type_daily_task),
                                Modifier.align(Alignment.Center),
                                fontSize = 17.sp,
                                color = if (isCurrentSelectNewUserTask) colorResource(id = ElrevanR.color.color_9196A1) else colorResource(
                                    id = com.wz.platform.base.R.color.base_color_373
                                ),
                                fontWeight = if (isCurrentSelectNewUserTask) FontWeight.Normal else FontWeight.Bold
                            )
                        }
                    }

                }

                // This 7.5dp spacer adds to each TaskRow's own 7.5dp top padding, giving a 15dp
                // gap under the header. The spacer at the end does the same at the bottom.
                Spacer(Modifier.height(7.5.dp))

                // If taskData or its list is null, no rows are drawn. The index is unused.
                taskData?.list?.forEachIndexed { _, singleTaskInfo ->
                    TaskRow(singleTaskInfo)
                }
                Spacer(Modifier.height(7.5.dp))
            }
        }



    /**
     * Draws nothing until signInData is non-null. signInSuccessCallback receives the bean count
     * that viewModel.signIn reports on success.
     */
    @Composable
    private fun SignInSection(signInSuccessCallback: (Int) -> Unit) {
            val signInData = viewModel.signInData.observeAsValue() ?: return
            // Three children are layered. The background image sits at the top, the heading text
            // sits over it 29dp down, and the white panel starts 65dp down so it covers the lower
            // part of the image.
            Box(
                Modifier
                    .fillMaxWidth()
                    .padding(top = 15.dp),
                contentAlignment = Alignment.TopStart
            ) {

                //顶部背景图
                Image(
                    painter = painterResource(id = R.drawable.sign_in_top_bg), contentDescription = null,
                    modifier = Modifier.fillMaxWidth(),
                    contentScale = ContentScale.FillWidth
                )
                // The heading is built from three spans with the same size and weight. Only the
                // middle, fixed seven-day span is red, set between the two resource strings.
                Text(
                    text = buildAnnotatedString {
                        withStyle(
                            style = SpanStyle(
                                color = colorResource(id = ElrevanR.color.color_373A40),
                                fontSize = 17.sp,
                                fontWeight = FontWeight.SemiBold
                            )
                        ) {
                            append(stringResource(id = R.string.sign_in_reward_start))
                        }

                        withStyle(
                            style = SpanStyle(
                                color = colorResource(id = ElrevanR.color.color_F24A3E),
                                fontSize = 17.sp,
                                fontWeight = FontWeight.SemiBold
                            )
                        ) {
                            // The seven here is fixed text. SignInDayGrid also checks the streak
                            // against 7 when it decides to start a new cycle.
                            append("7天")
                        }

                        withStyle(
                            style = SpanStyle(
                                color = colorResource(id = ElrevanR.color.color_373A40),
                                fontSize = 17.sp,
                                fontWeight = FontWeight.SemiBold
                            )
                        ) {
                            append(stringResource(id = R.string.sign_in_reward_end))
                        }
                    },
                    modifier = Modifier.padding(start = 15.dp, top = 29.dp)
                )

                //签到部分
                Column(
                    Modifier
                        .fillMaxWidth()
                        .padding(top = 65.dp)
                        .background(
                            Color.White,
                            RoundedCornerShape(0.dp, 0.dp, 8.dp, 8.dp)
                        ),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {

                    val signInBeans = signInData
                    // The grid gets the same bean object as the rest of this section, so it shows
                    // the same isTodaySigned value as the button below.
                    SignInDayGrid(signInBeans)

                    Box(Modifier.height(15.dp))

                    //签到按钮
                    //今天没有签到就显示 立即签到，签到了就显示"已签到
                    val buttonBackGround =
                        if (signInData.isTodaySigned) com.wz.platform.base.R.color.base_color_919 else ElrevanR.color.color_3D60CD



                    // The button is grey (base_color_919) once today is signed and blue
                    // (color_3D60CD) otherwise. The colour chosen above is a resource id and is
                    // resolved here.
                    Box(
                        Modifier
                            .width(315.dp)
                            .height(45.dp)
                            .background(colorResource(id = buttonBackGround), RoundedCornerShape(25.dp))
                            .click {
                                // Taps do nothing once today is signed. Otherwise a non-null
                                // addBeanNums opens the success overlay through the callback, and
                                // a null one shows the returned message as a toast, or an empty
                                // toast when the message is null.
                                if (!signInData.isTodaySigned) {
                                    viewModel.signIn { addBeanNums, msg ->
                                        if (addBeanNums != null) {
                                            signInSuccessCallback(addBeanNums)
                                        } else {
                                            showToast(msg ?: "")
                                        }
                                    }

                                }
                            },
                        contentAlignment = Alignment.Center
                    ) {
                        // The label follows the same isTodaySigned flag, showing me_signed when
                        // signed and me_sigin_in when not.
                        Text(
                            text = if (signInData.isTodaySigned) stringResource(id = R.string.me_signed) else stringResource(id = R.string.me_sigin_in),
                            color = colorResource(id = com.wz.platform.base.R.color.white),
                            fontSize = 17.sp
                        )
                    }

                    // This link under the button opens the coupon list page through
                    // HomeIntentHelper.
                    Row(
                        Modifier
                            .padding(top = 15.dp, bottom = 15.dp)
                            .click {
                                HomeIntentHelper.goCouponListPager(this@SignInActivity)
                            },
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Text(
                            text = stringResource(id = R.string.sign_in_my_benefits),
                            Modifier.padding(end = 3.5.dp),
                            fontSize = 13.sp,
                            color = colorResource(id = com.wz.platform.base.R.color.base_color_919)
                        )

                        Image(
                            painter = painterResource(id = R.drawable.home_draw_prize_more),
                            contentDescription = null,
                            modifier = Modifier.width(5.dp),
                            contentScale = ContentScale.FillWidth
                        )
                    }


                }

            }


        }



    /**
     * Works out how many cells to mark as signed and which cell to highlight as today's reward.
     * With 3 days signed and today unsigned, cells 0 to 2 are signed and cell 3 is highlighted.
     * With 3 including today, cells 0 to 2 are signed and nothing is highlighted. With 7 and today
     * unsigned, the count drops to 0 and cell 0 is highlighted. With 7 and today signed, all seven
     * cells are signed.
     */
    @Composable
    fun SignInDayGrid(signInBean: WeldaNoSignInBean) {
        val isTodaySigned = signInBean.isTodaySigned
        // A full streak of 7 with today unsigned starts a fresh cycle.
        val signInItems = signInBean.signInDataNumber.takeIf { it != 7 || isTodaySigned } ?: 0
        // Holds at most four cells per row. With seven rewards, the second row has three cells
        // weighted 1, 1 and 2, the same total as the first row, so the last cell is about two
        // columns wide. The widths differ slightly because that row has one 5dp gap fewer.
        FlowRow(
            Modifier.padding(start = 15.dp, end = 15.dp),
            horizontalArrangement = Arrangement.spacedBy(5.dp),
            verticalArrangement = Arrangement.spacedBy(5.dp),
            maxItemsInEachRow = 4
        ) {

            // 已签到的天数之前为已签，今天未签时下一天高亮，最后一天为大奖
            val rewards = signInBean.reward_list ?: listOf()
            // The highlighted cell and the signed cells never overlap, because the highlighted
            // index equals signInItems and signed cells are below it. The large cell is always the
            // last position in the list, whatever its reward.day says.
            rewards.forEachIndexed { index, reward ->
                RewardItem(
                    reward,
                    isSigned = index < signInItems,
                    isGoldenBeanDay = !isTodaySigned && index == signInItems,
                    isBigRewardDay = index == rewards.lastIndex
                )
            }

        }
    }

    /**
     * Written as a RowScope extension so it can use weight. FlowRow's content scope provides a
     * RowScope, which is why the grid can call it. It shows one day's cell.
     */
    @Composable
    fun RowScope.RewardItem(reward: RewardList, isSigned: Boolean, isGoldenBeanDay: Boolean, isBigRewardDay: Boolean = false) {
        // The last cell gets weight 2, so it spans about two columns of the grid.
        val weight = if (isBigRewardDay) 2f else 1f
        // Signed takes priority over the highlighted colour. The two flags cannot both be true for
        // the same cell as the grid computes them.
        val activityBackground = when {
            isSigned -> colorResource(id = com.wz.platform.base.R.color.color_E9EEFE)
            isGoldenBeanDay -> colorResource(id = com.wz.platform.base.R.color.color_FFF1DB)
            else -> colorResource(id = com.wz.platform.base.R.color.color_F8F8FA)
        }
        // Signed cells use the grey text colour and the signed icon. Every other cell, highlighted
        // or not, uses orange text and the small bean icon.
        val activityTextColor =
            if (isSigned) ElrevanR.color.color_9196A1 else ElrevanR.color.color_F59B26
        val activityMiddleIcon = if (isSigned) R.drawable.sign_in_signed else R.drawable.sigin_in_golden_bean
        Box(
            modifier = Modifier
                .height(75.dp)
                .background(
                    color = activityBackground, shape = RoundedCornerShape(8.dp)
                )
                .weight(weight),
            contentAlignment = Alignment.TopStart
        ) {
            // The day label comes from reward.day, not from the cell's position. For example, day
            // 3 shows 第3天.
            Text(
                text = "第${reward.day}天",
                fontSize = 11.sp,
                color = colorResource(id = ElrevanR.color.color_9196A1),
                modifier = Modifier
                    .align(Alignment.TopCenter)
                    .padding(top = 8.dp)
            )

            // Ordinary days always use the shared icon-and-amount layout. The last day uses a
            // larger 28dp bean icon with the amount under it while unsigned, and switches back to
            // the shared layout with the signed icon once signed.
            if (!isBigRewardDay) {
                RewardItemCommonView(
                    activityMiddleIcon, "${reward.bean_num}${stringResource(id = R.string.golden_bean)}", activityTextColor
                )
            } else {
                if (!isSigned) {
                    Row(
                        modifier = Modifier
                            .align(Alignment.Center)
                            .padding(top = 16.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Column(
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {
                            Image(
                                painter = painterResource(id = R.drawable.sigin_in_golden_bean_large),
                                contentDescription = "",
                                modifier = Modifier.size(28.dp)
                            )

                            Text(
                                modifier = Modifier.padding(top = 4.dp),
                                text = "${reward.bean_num}${stringResource(id = R.string.golden_bean)}",
                                fontSize = 11.sp,
                                color = colorResource(id = activityTextColor)
                            )
                        }
                    }

                } else {
                    RewardItemCommonView(
                        activityMiddleIcon, "${reward.bean_num}${stringResource(id = R.string.golden_bean)}", activityTextColor
                    )
                }
            }
        }

    }


    /**
     * Written as a BoxScope extension so it can align its two children inside the cell: the icon
     * in the centre and the amount text at the bottom. activityTextColor is a colour resource id
     * and is resolved here.
     */
    @Composable
    private fun BoxScope.RewardItemCommonView(
        activityMiddleIcon: Int,
        bottomStr: String,
        activityTextColor: Int
    ) {
        Image(
            painter = painterResource(id = activityMiddleIcon),
            contentDescription = null,
            modifier = Modifier
                .align(Alignment.Center)
                .height(21.dp),
            contentScale = ContentScale.FillHeight
        )
        Text(
            text = bottomStr,
            fontSize = 11.sp,
            color = colorResource(id = activityTextColor),
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .padding(bottom = 8.dp)
        )
    }

    /**
     * Drawn as a full-size scrim inside the screen's composition, not as a platform dialog. The
     * empty click handler swallows taps so the page underneath cannot be used, and tapping the
     * scrim does not close it. Only the button and the exchange link call onDismissRequest.
     */
    @Composable
    fun DrawPrizeDialog(drawPrizeResult: String, onDismissRequest: () -> Unit) {
        Box(
            Modifier
                .fillMaxSize()
                .background(Color.Black.copy(alpha = 0.6f))
                .click { }, contentAlignment = Alignment.TopCenter
        ) {
            // The 130dp top offset places the 331dp background image. The text column's 227dp
            // offset is measured from that same point, so the amount and buttons sit over the
            // lower part of the image.
            Box(
                Modifier
                    .fillMaxWidth()
                    .padding(top = 130.dp), contentAlignment = Alignment.TopCenter
            ) {
                Image(
                    painter = painterResource(id = R.drawable.sign_in_successful_bg),
                    contentDescription = null,
                    modifier = Modifier.width(331.dp),
                    contentScale = ContentScale.FillWidth
                )
                Column(
                    Modifier
                        .fillMaxWidth()
                        .padding(top = 227.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // Adds a plus sign in front of the passed count, so "5" shows as "+5" followed
                    // by the golden_bean string.
                    Text(
                        text = "+$drawPrizeResult${stringResource(id = R.string.golden_bean)}",
                        Modifier.padding(bottom = 41.dp),
                        color = colorResource(id = ElrevanR.color.color_F59B26),
                        fontSize = 20.sp,
                        fontWeight = FontWeight.SemiBold

                    )
                    // This button only closes the overlay.
                    Box(
                        Modifier
                            .height(50.dp)
                            .width(210.dp)
                            .background(
                                colorResource(id = ElrevanR.color.color_F24A3E), RoundedCornerShape(25.dp)
                            )
                            .click { onDismissRequest() }
                    ) {

                        Text(
                            text = stringResource(id = R.string.home_draw_prize_resule_button),
                            modifier = Modifier.align(Alignment.Center),
                            fontSize = 17.sp,
                            color = Color.White,
                            fontWeight = FontWeight.Medium
                        )
                    }
                    Box(Modifier.height(16.dp))

                    // Closes the overlay first and then opens the exchange page through
                    // HomeIntentHelper. Unlike openBeanExchange, this path registers no return
                    // callback.
                    Row(
                        Modifier.click {
                            onDismissRequest.invoke()
                            //看看有什么礼物给我兑换一下
                            HomeIntentHelper.goGoldenBeanExchange(this@SignInActivity)
                        }, verticalAlignment = Alignment.CenterVertically
                    ) {
                        // includeFontPadding is turned off so the text's bounds fit the glyphs,
                        // which keeps the line vertically centred with the small arrow image next
                        // to it.
                        Text(
                            text = stringResource(id = R.string.sign_in_gold_beans_for_exchanging_gifts),
                            fontSize = 13.sp,
                            color = colorResource(id = ElrevanR.color.color_9196A1),
                            style = LocalTextStyle.current.merge(
                                TextStyle(
                                    platformStyle = PlatformTextStyle(
                                        includeFontPadding = false
                                    )
                                )
                            )
                        )
                        Box(Modifier.width(3.dp))
                        Image(
                            painter = painterResource(id = R.drawable.home_draw_prize_more),
                            contentDescription = null,
                            Modifier
                                .height(9.dp)
                                .width(5.dp),
                            contentScale = ContentScale.FillBounds
                        )
                    }
                }
            }
        }
    }


    /**
     * Draws one task row, and a tap anywhere on it goes to onTaskClick. The middle column puts the
     * name at the top, and a weighted filler box pushes the reward line to the bottom.
     */
    @Composable
    fun TaskRow(taskInfo: SingleTaskInfo) {
        Row(
            Modifier
                .fillMaxWidth()
                .padding(start = 15.dp, top = 7.5.dp, end = 15.dp, bottom = 7.5.dp)
                .click {
                    onTaskClick(taskInfo)
                },
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start,
        ) {
            GlideImage(
                model = taskInfo.iconImage,
                contentDescription = null,
                modifier = Modifier.width(40.dp),
                contentScale = ContentScale.FillWidth
            )

            //中间的信息部分
            Column(
                Modifier
                    .fillMaxSize()
                    .padding(start = 10.dp)
                    .weight(1f),
                verticalArrangement = Arrangement.SpaceBetween,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    taskInfo.name,
                    fontSize = 15.sp,
                    color = colorResource(id = com.wz.platform.base.R.color.base_color_373),
                    textAlign = TextAlign.Start
                )
                //撑开
                Box(Modifier.fillMaxHeight().weight(1f))
                // This reward line adds the bean suffix as literal text, while the reward grid
                // uses the golden_bean string resource.
                Text(
                    "+${taskInfo.beanNum}金豆",
                    fontSize = 12.sp,
                    color = Color(0xFFF59B26),
                    textAlign = TextAlign.Start
                )
            }



            //最后的状态部分
            val statusText: String
            val textColor: Color
            val backgroundColor: Color
            // The checks run in the same order as onTaskClick: finished and rewarded, then
            // finished but not rewarded, then everything else. So the label always matches what a
            // tap will do.
            when {
                //任务完成并且奖励已经领取
                taskInfo.isTaskFinishedAndReward -> {
                    statusText = stringResource(id = R.string.sign_in_task_status_completed)
                    textColor = colorResource(id = com.wz.platform.base.R.color.base_color_919)
                    backgroundColor = colorResource(id = com.wz.platform.base.R.color.color_F1F2F6)
                }
                //任务完成，但是还没有奖励
                taskInfo.isTaskFinishButNotReward -> {
                    statusText = stringResource(id = R.string.sign_in_task_status_received)
                    textColor = Color(0xFF6F4A22)
                    backgroundColor = Color(0xFFFBCC76)
                }
                else -> {
                    statusText = stringResource(id = R.string.sign_in_task_status_normal)
                    textColor = colorResource(id = com.wz.platform.base.R.color.color_3D60CD)
                    backgroundColor = colorResource(id = R.color.color_E9EEFE)
                }
            }

            Box(
                Modifier
                    .width(62.dp)
                    .height(25.dp)
                    .background(backgroundColor, RoundedCornerShape(15.dp)),
                contentAlignment = Alignment.TopStart
            ) {
                Text(
                    statusText,
                    Modifier.align(Alignment.Center),
                    fontSize = 13.sp,
                    color = textColor
                )
            }


        }
    }

    /**
     * Handles a tap in one of three ways. Finished and rewarded tasks are ignored. Finished but
     * unrewarded tasks claim their reward. Any other task opens its content.
     */
    private fun onTaskClick(taskInfo: SingleTaskInfo) {
        when {
            //任务完成并且奖励已经领取
            taskInfo.isTaskFinishedAndReward -> {
                return
            }
            //任务完成，但是还没有奖励
            taskInfo.isTaskFinishButNotReward -> {
                // Claims the reward by the task's tag. On success it shows a toast and reloads the
                // bean and task data so the row's status changes. On failure it shows the returned
                // message.
                viewModel.reportTaskCompleted(taskInfo.tag) {ok,msg->
                    if(ok){
                        showToastRes(R.string.sign_in_task_receive_success)
                        refreshData()
                    }else{
                        showToast(msg)
                    }
                }

                return
            }
            else -> {

                // The flag is set before leaving the screen, so onResume reloads data when the
                // user returns from the task's content.
                needRefresh = true
                viewModel.reportTaskIfTracked(taskInfo.tag)
                // A null contentType is passed on as an empty string. Opening the content is left
                // entirely to ContentJumper.
                ContentJumper.instance.handleAction(this, taskInfo.contentType ?: "",taskInfo.content,"")
            }
        }
    }

    /**
     * Shows the loading indicator and hides it in the view model's completion callback. The
     * indicator is hidden only when that callback runs.
     */
    private fun refreshData() {
        showLoading()
        viewModel.refreshUserGoldenAndTaskInfo {
            dismiss()
        }
    }

    /**
     * The flag is cleared right after starting the reload, so one return triggers one refresh. On
     * the first resume the flag is still false, so the first load comes only from onCreate.
     */
    override fun onResume() {
        super.onResume()
        if (needRefresh) {
            refreshData()
            needRefresh = false
        }
    }

    /**
     * Sets up the status bar and its text colour, then starts the first full data load behind the
     * loading indicator. The indicator is hidden when getData calls back.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
            StatusBarHelper.initStatusBar(this)
            StatusBarHelper.initStatusBarTextColor(this)
            showLoading()
            viewModel.getData {
                dismiss()
            }
        }




}
