/*
 * Builds two VIP screens in Compose from a VipViewModel: a purchase guide list and a member page.
 * Both read view-model values through observeAsValue and render nothing until pageConfig has a
 * value. The guide view stacks a banner, a PriceCard, the configured introduce images and the
 * policy tip in a lazy list. It slides a floating PayButton in once the banner scrolls away. The
 * member view shows a user header, then a price card or coupon card chosen by exposureCount, then
 * a benefit grid. Every grid cell's tap goes through handleItemClick to ContentJumper.
 */
@file:OptIn(ExperimentalGlideComposeApi::class)

package com.wz.platform.home.ui.componment

import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.Image
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.rememberScrollState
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
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.paint
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.bumptech.glide.integration.compose.GlideImage
import com.wz.platform.base.bean.JumpContentBean
import com.wz.platform.home.R
import com.wz.platform.home.bean.VipPageFunctionItemBean
import com.wz.platform.home.bean.ElrevanVipPageConfigBean
import com.wz.platform.home.util.VipPayHelper
import com.wz.platform.home.viewmodel.VipViewModel
import com.wz.platform.home.controler.ContentJumper
import oms.mmc.compose.fast.ext.click
import oms.mmc.compose.fast.ext.currentContext
import oms.mmc.compose.fast.ext.observeAsValue
import config.ApiClient
import user.UserSession
import app.config4.OverseasProtocol
import app.config3.AppHolder
import java.text.SimpleDateFormat
import kotlin.collections.chunked

/**
 * Uses the renew image when isOpenVip is true and the confirm image otherwise. It draws nothing
 * when config or the chosen url is null or empty, so a caller's slot may stay empty. The
 * full-width image is the tap target for onConfirm.
 */
@Composable
private fun PayButton(config: ElrevanVipPageConfigBean?, onConfirm: () -> Unit, modifier: Modifier = Modifier, isOpenVip: Boolean = false) {
    val btnImg = if (isOpenVip) config?.renewBtn else config?.confirmBtn
    if (btnImg.isNullOrEmpty()) return
    GlideImage(
        model = btnImg,
        contentDescription = null,
        modifier = modifier.fillMaxWidth().click { onConfirm() },
        contentScale = ContentScale.FillWidth
    )
}

// Lays the items out two per row; a lone last item is padded with a spacer.
@Composable
private fun FunctionGrid(
    items: List<VipPageFunctionItemBean>,
    onItemClick: (VipPageFunctionItemBean) -> Unit,
    itemContent: @Composable (VipPageFunctionItemBean, onClick: () -> Unit) -> Unit,
) {
    // This 15.dp horizontal padding comes on top of the card's own outer 15.dp, so cells sit 15.dp
    // inside the white card edges.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 15.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        // chunked(2) splits the list into rows, so 5 items give rows of 2, 2 and 1; an empty list
        // gives no rows and leaves only the column.
        items.chunked(2).forEach { rowItems ->
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(12.dp),
                verticalAlignment = Alignment.Top
            ) {
                rowItems.forEach { item ->
                    Box(
                        modifier = Modifier.weight(1f)
                    ) {
                        // Each cell gets weight 1f, so two cells split the row width equally minus
                        // the 12.dp gap; itemContent receives a lambda already bound to this item.
                        itemContent(item) { onItemClick(item) }
                    }
                }
                // Without this equal-weight spacer a lone item would stretch across the whole row,
                // so a fifth item keeps the same width as the cells above it.
                if (rowItems.size == 1) {
                    Spacer(Modifier.weight(1f))
                }
            }
        }
    }
}

/**
 * Draws a white rounded card holding a title image over a FunctionItemCard grid; the view model is
 * passed on only so cells can read shareCount. Padding before background insets the card from its
 * parent, and padding after it adds 10.dp of white under the grid.
 */
@Composable
private fun BenefitCard(
    viewModel: VipViewModel,
    items: List<VipPageFunctionItemBean>,
    onItemClick: (VipPageFunctionItemBean) -> Unit,
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 15.dp)
            .background(Color.White, RoundedCornerShape(7.dp))
            .padding(bottom = 10.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Box(modifier = Modifier.fillMaxWidth()) {
            Image(
                painter = painterResource(
                    VipPayHelper.pickDrawable(
                        R.drawable.vip_zw_opened_quanyi2_title, R.drawable.vip_bz_opened_quanyi2_title
                    )
                ),
                contentDescription = "",
                modifier = Modifier.fillMaxWidth(),
                contentScale = ContentScale.FillWidth,
            )
        }
        FunctionGrid(items, onItemClick) { item, onClick ->
            FunctionItemCard(viewModel, item, onClick)
        }
    }
}

/**
 * Uses the same card frame as BenefitCard, but overlays a count tip on the title image and fills
 * the grid with FunctionGridItem tiles. The member view passes exposureCount as packageCount and
 * clickCount as shareCount.
 */
@Composable
private fun CouponCard(
    packageCount: Int,
    shareCount: Int,
    items: List<VipPageFunctionItemBean>,
    onItemClick: (VipPageFunctionItemBean) -> Unit,
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 15.dp)
            .background(Color.White, RoundedCornerShape(7.dp))
            .padding(bottom = 10.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Box(modifier = Modifier.fillMaxWidth()) {
            Image(
                painter = painterResource(
                    VipPayHelper.pickDrawable(
                        R.drawable.vip_zw_opened_quanyi1_title, R.drawable.vip_bz_opened_quanyi1_title
                    )
                ),
                contentDescription = "",
                modifier = Modifier.fillMaxWidth(),
                contentScale = ContentScale.FillWidth,
            )
            // The ElreVan app uses its theme pink, and other apps use a fixed red.
            val redColor =
                if (AppHolder.getInstance().isTargetChannel()) colorResource(R.color.base_elrevan_theme_pink_color) else Color(
                    0xFFEA3C3C
                )
            // The first part formats shareCount in the Text's grey; only the second part,
            // formatted with packageCount, is overridden to redColor by the span.
            val tipText = buildAnnotatedString {
                append(stringResource(R.string.vip_func_mingshu_coupon_count_tip1, shareCount))
                withStyle(
                    SpanStyle(
                        color = redColor
                    )
                ) {
                    append(stringResource(R.string.vip_func_mingshu_coupon_count_tip2, packageCount))
                }
            }
            // CenterEnd alignment places the tip over the right side of the title image,
            // vertically centred on it, 15.dp from the edge.
            Text(
                text = tipText,
                modifier = Modifier
                    .align(Alignment.CenterEnd)
                    .padding(end = 15.dp),
                color = colorResource(R.color.color_666666),
                fontSize = 14.sp
            )
        }
        FunctionGrid(items, onItemClick) { item, onClick ->
            FunctionGridItem(item, onClick)
        }
    }
}

/**
 * An empty url renders nothing, so a blank entry in config.introduce loads no image.
 */
@Composable
private fun VipImage(imgUrl: String) {
    if (imgUrl.isEmpty()) return
    GlideImage(
        model = imgUrl,
        contentDescription = null,
        modifier = Modifier.fillMaxWidth(),
        contentScale = ContentScale.FillWidth
    )
}

/**
 * The background image and user row share the Box's top-left corner, while nextContent is pushed
 * 80.dp down to begin under the user row. The Box takes the height of its tallest child, so tall
 * content can extend past the image.
 */
@Composable
private fun MemberHeader(expireTime: Long, nextContent: @Composable () -> Unit) {
    Box(modifier = Modifier.fillMaxWidth()) {
        Image(
            painter = painterResource(R.drawable.vip_zw_opened_top_bg),
            contentDescription = null,
            modifier = Modifier.fillMaxWidth(),
            contentScale = ContentScale.FillWidth
        )
        UserInfoRow(expireTime)
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 80.dp)
        ) { nextContent() }
    }
}

@Composable
private fun UserInfoRow(expireTime: Long) {
    // A missing user gives an empty avatar url and an empty name rather than an error.
    val userAvatar: String = UserSession.getInstance().getUserInfo()?.avatar ?: ""
    val userName: String = UserSession.getInstance().getUserInfo()?.nickName ?: ""
    // format receives a Long, which SimpleDateFormat treats as epoch milliseconds in the device
    // time zone. The caller's default of 0L prints 1970-01-01, or 1969-12-31 in zones west of UTC.
    val date: String = SimpleDateFormat("yyyy-MM-dd").format(expireTime)
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 15.dp, top = 20.dp, end = 15.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        GlideImage(
            model = userAvatar,
            contentDescription = "",
            modifier = Modifier
                .size(45.dp)
                .clip(CircleShape),
            contentScale = ContentScale.Crop
        )
        Column(
            modifier = Modifier
                .weight(1f)
                .padding(start = 15.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The name is styled bold white at 16.sp by its span, while the two spaces and the tip
            // fall back to the Text's 14.sp gold colour.
            val titleText = buildAnnotatedString {
                withStyle(SpanStyle(color = Color.White, fontSize = 16.sp, fontWeight = FontWeight.Bold)) {
                    append(userName)
                }
                append("  ")
                append(stringResource(R.string.vip_opened_tips))
            }
            Text(text = titleText, color = Color(0xFFF6CF78), fontSize = 14.sp)
            Text(
                text = stringResource(R.string.vip_opened_expired_date, date),
                modifier = Modifier.padding(top = 5.dp),
                color = colorResource(R.color.base_color_ccc),
                fontSize = 12.sp
            )
        }
    }
}

@Composable
private fun PolicyTips(topPadding: Dp = 15.dp) {
    // The context is kept in remembered state and overwritten on every composition, so the click
    // lambda reads the latest context when tapped.
    val context = remember { mutableStateOf<android.content.Context?>(null) }
    context.value = currentContext()
    // The whole full-width row, not only the text, is the tap target.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = topPadding)
            .click { OpenPolicyUrl(context) }
    ) {
        Text(
            modifier = Modifier.align(Alignment.Center),
            text = stringResource(R.string.vip_page_bottom_policy_tips),
            color = Color(0xFFA66117),
            fontSize = 13.sp
        )
    }
}

// Opens the configured policy page, falling back to the protocol url.
private fun OpenPolicyUrl(context: MutableState<android.content.Context?>) {
    // The "vip_policy_url" value from ApiClient takes precedence, and the protocol url is used
    // only as the default. If no context has been stored yet, the tap does nothing.
    val url = ApiClient.getInstance().getString(
        "vip_policy_url", OverseasProtocol.getProtocolUrl()
    )
    context.value?.let { ContentJumper.instance.openWebUrl(it, url!!) }
}

/**
 * Overlays an icon and title row at the top-left of a tile background and a white caption at the
 * bottom centre. The whole tile forwards taps to onClick.
 */
@Composable
private fun FunctionItemCard(vipViewModel: VipViewModel, item: VipPageFunctionItemBean, onClick: () -> Unit) {
    Box(modifier = Modifier
        .fillMaxWidth()
        .click { onClick() }, contentAlignment = Alignment.TopStart) {
        Image(
            painter = painterResource(
                VipPayHelper.pickDrawable(
                    R.drawable.vip_zw_tools_item_bg, R.drawable.vip_bz_tools_item_bg
                )
            ),
            contentDescription = null,
            modifier = Modifier.fillMaxWidth(),
            contentScale = ContentScale.FillWidth
        )

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 10.dp, top = 15.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            Image(
                painter = painterResource(item.iconResId),
                contentDescription = null,
                modifier = Modifier.size(41.dp)
            )
            Spacer(Modifier.width(10.dp))
            Text(
                text = stringResource(item.titleResId),
                color = colorResource(R.color.base_color_333),
                fontSize = 16.sp,
                fontWeight = FontWeight.Medium
            )
        }

        // The caption defaults to the check-now text. For an isMingDeng item it uses the same tip2
        // string CouponCard shows, formatted with shareCount, or 0 while that is unset. Only those
        // cells observe shareCount.
        var contentTips = stringResource(R.string.vip_func_check_now)
        if (item.isMingDeng) {
            val shareCount = vipViewModel.shareCount.observeAsValue() ?: 0
            contentTips = stringResource(R.string.vip_func_mingshu_coupon_count_tip2, shareCount)
        }
        Text(
            text = contentTips,
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .padding(bottom = 8.dp),
            color = Color.White,
            fontSize = 15.sp
        )
    }
}

/**
 * Draws a centred 60.dp icon above a bold title on the tile background. Unlike FunctionItemCard it
 * has no caption and needs no view model.
 */
@Composable
private fun FunctionGridItem(item: VipPageFunctionItemBean, onClick: () -> Unit) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .click { onClick() },
        contentAlignment = Alignment.TopStart
    ) {
        Image(
            painter = painterResource(
                VipPayHelper.pickDrawable(
                    R.drawable.vip_zw_top_item_bg, R.drawable.vip_bz_top_item_bg
                )
            ),
            contentDescription = null,
            modifier = Modifier.fillMaxWidth(),
            contentScale = ContentScale.FillWidth
        )

        Column(
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.TopCenter)
                .padding(top = 15.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Image(
                painter = painterResource(item.iconResId),
                contentDescription = null,
                modifier = Modifier.size(60.dp)
            )
            Spacer(Modifier.height(5.dp))
            Text(
                text = stringResource(item.titleResId),
                color = colorResource(R.color.base_color_333),
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold
            )
        }
    }
}

@Composable
fun ElreVanVipGuidePayView(
    modifier: Modifier = Modifier, viewModel: VipViewModel, goPayCallback: () -> Unit
) {
    // Until pageConfig has a value the function returns before emitting anything, so the screen
    // stays blank.
    val config = viewModel.pageConfig.observeAsValue() ?: return
    val listState = rememberLazyListState()

    // The floating pay button appears once the list has scrolled past its first item.
    val isScrolled by remember {
        derivedStateOf {
            // firstVisibleItemIndex reaches 1 only once the banner item is fully off screen.
            // derivedStateOf makes readers recompose only when this boolean flips, not on every
            // scroll offset change.
            listState.firstVisibleItemIndex >= 1
        }
    }

    Box(
        modifier = Modifier.then(modifier),
        contentAlignment = Alignment.TopStart
    ) {
        LazyColumn(
            modifier = Modifier.fillMaxSize(),
            state = listState,
            verticalArrangement = Arrangement.spacedBy(15.dp)
        ) {
            BuildGuideList(config, viewModel, goPayCallback)
        }
        // Aligned to the Box's bottom, the button overlays the list. It slides up by its own
        // height to enter and down to leave; its 60.dp height matches the trailing spacer, so the
        // last list content can scroll clear of it.
        AnimatedVisibility(
            visible = isScrolled,
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.BottomCenter),
            enter = slideInVertically(initialOffsetY = { it }),
            exit = slideOutVertically(targetOffsetY = { it })
        ) {
            // isOpenVip is left at false here, so the floating button shows the confirm image.
            PayButton(
                config,
                goPayCallback,
                modifier = Modifier.height(60.dp)
            )
        }
    }
}

/**
 * Item order matters: the banner must stay at index 0 for the isScrolled test, then the price
 * card, one item per introduce url, the policy tip and a 60.dp spacer for the floating button.
 */
private fun LazyListScope.BuildGuideList(
    config: ElrevanVipPageConfigBean, viewModel: VipViewModel, goPayCallback: () -> Unit
) {
    item { TopBanner(config) }
    item { PriceCard(false, config, viewModel, goPayCallback) }
    // The index is ignored and no keys are given, so these items are identified by position.
    itemsIndexed(config.introduce) { _, imgUrl ->
        VipImage(imgUrl)
    }
    item { PolicyTips() }
    item { Spacer(Modifier.height(60.dp)) }
}

@Composable
fun ElreVanVipMemberShipView(
    modifier: Modifier = Modifier, viewModel: VipViewModel, goPayCallback: () -> Unit
) {
    // remember builds both function lists once while this view stays in composition, rather than
    // on every recomposition.
    val toolFunctions = remember {
        VipPayHelper.buildToolFunctions()
    }

    val vipFunctions = remember {
        VipPayHelper.buildVipFunctions()
    }

    Column(
        modifier = modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        val packageCount = viewModel.exposureCount.observeAsValue() ?: 0
        val shareCount = viewModel.clickCount.observeAsValue() ?: 0
        val expiredTime = viewModel.expireTime.observeAsValue() ?: 0L
        // An exposureCount of 0, or an unset one, puts a PriceCard in the header with the coupon
        // card below it. Any other count, say 3, puts the coupon card in the header and shows no
        // price card.
        val isCanOpenVip = packageCount == 0
        // Column is inline, so this return leaves the whole function. The column is emitted but
        // stays empty until pageConfig arrives.
        val pageConfig = viewModel.pageConfig.observeAsValue() ?: return
        MemberHeader(expiredTime) {
            if (isCanOpenVip) {
                Box(modifier = Modifier.fillMaxWidth().padding(horizontal = 15.dp)) {
                    // Passing true makes the card's PayButton show the renew image.
                    PriceCard(true, pageConfig, viewModel, goPayCallback)
                }
            } else {
                CouponCard(packageCount, shareCount, toolFunctions) { handleItemClick(viewModel, it) }
            }
        }
        if (isCanOpenVip) {
            Spacer(Modifier.height(15.dp))
            CouponCard(packageCount, shareCount, toolFunctions) { handleItemClick(viewModel, it) }
        }
        Spacer(Modifier.height(15.dp))
        BenefitCard(viewModel, vipFunctions) { handleItemClick(viewModel, it) }
        PolicyTips()
        Spacer(Modifier.height(25.dp))
    }
}

private fun handleItemClick(viewModel: VipViewModel, data: VipPageFunctionItemBean) {
    // The tapped item's actionType and actionContent become the jump target. Nothing happens while
    // viewModel.context is null.
    val jumpactionContent = JumpContentBean.create(data.actionType, data.actionContent)
    viewModel.context?.let { ContentJumper.instance.jumpByContent(it, jumpactionContent) }
}

/**
 * A 45.dp tinted price strip sits above a PayButton drawn at the bottom of the same Box. Price
 * defaults to 0 and the currency label to "¥" until the view model supplies them.
 */
@Composable
private fun PriceCard(isOpenVip: Boolean, config: ElrevanVipPageConfigBean, viewModel: VipViewModel, goPayCallback: () -> Unit) {
    Box(modifier = Modifier.fillMaxWidth()) {
        val price = viewModel.vipPrice.observeAsValue() ?: 0
        val currencyCode = viewModel.currencyCode.observeAsValue() ?: "¥"
        // Price per day over a year.
        val actualDayPrice = String.format("%.2f", price / 365f)
        Box(modifier = Modifier.fillMaxWidth()) {
            // Padding comes before clip, background and border, so only the inner 45.dp strip is
            // tinted and outlined with rounded top corners. The 50.dp bottom padding leaves room
            // below it for the bottom-aligned PayButton.
            val modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 30.dp)
                .padding(bottom = 50.dp)
                .height(45.dp)
                .clip(RoundedCornerShape(topStart = 10.dp, topEnd = 10.dp))
                .background(Color(0xFFFFEEB5))
                .border(
                    1.dp, color = Color(0xFFF18740),
                    RoundedCornerShape(topStart = 10.dp, topEnd = 10.dp)
                )
            Box(modifier = modifier) {
                Image(
                    painter = painterResource(R.drawable.vip_price_time_flag),
                    contentDescription = "",
                    modifier = Modifier
                        .align(Alignment.CenterStart)
                        .padding(start = 8.dp)
                        .width(18.dp),
                    contentScale = ContentScale.FillWidth
                )
                Column(
                    modifier = Modifier
                        .align(Alignment.CenterStart)
                        .padding(start = 34.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // Shows the code, a space and the raw price, such as "¥ 198".
                    Text(
                        text = "$currencyCode $price",
                        color = colorResource(R.color.base_color_333),
                        fontSize = 19.sp,
                        fontWeight = FontWeight.Bold
                    )
                    Text(
                        text = stringResource(R.string.vip_page_daily_price_tip, actualDayPrice),
                        color = Color(0xFFA2590B),
                        fontSize = 10.sp
                    )
                }
                // The badge has a fixed 56 by 17 dp size, and its background image is stretched to
                // fill those bounds.
                Box(
                    modifier = Modifier
                        .align(Alignment.CenterEnd)
                        .padding(end = 12.dp)
                        .size(56.dp, 17.dp)
                        .paint(
                            painterResource(R.drawable.vip_saved_flag_bg),
                            contentScale = ContentScale.FillBounds
                        )
                ) {
                    Text(
                        text = stringResource(R.string.vip_page_saved_flag_tip),
                        modifier = Modifier
                            .align(Alignment.CenterEnd)
                            .padding(end = 4.dp),
                        color = Color.White,
                        fontSize = 11.sp
                    )
                }
            }
            // isOpenVip is passed positionally as PayButton's fourth argument, choosing the renew
            // or confirm image.
            PayButton(
                config, goPayCallback,
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .fillMaxWidth(),
                isOpenVip
            )
        }
    }
}

@Composable
private fun TopBanner(config: ElrevanVipPageConfigBean) {
    // The banner url is handed to Glide without an emptiness check.
    GlideImage(
        model = config.topBanner,
        contentDescription = null,
        modifier = Modifier.fillMaxWidth(),
        contentScale = ContentScale.FillWidth
    )
}
