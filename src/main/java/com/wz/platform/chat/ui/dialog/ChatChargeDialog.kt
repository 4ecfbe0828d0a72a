/*
 * Shows a centered pop-up dialog for buying chat-count packs, with an optional VIP upsell bar.
 * Three fixed pack items are drawn as cards, and one card is selected through Compose state.
 * Prices for the packs are fetched in parallel when the dialog is created and pushed into a
 * LiveData that the Compose content observes. Tapping the buy button starts a payment flow for the
 * selected pack. When the payment result is successful, the dialog dismisses itself, logs an event
 * and calls the caller's onPaySuccess.
 */
package com.wz.platform.chat.ui.dialog

import analytics.Analytics
import android.app.Activity
import android.content.Intent
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import app.config3.AppHolder
import com.talvavan.pay.model.PayOrderModel
import com.talvavan.pay.model.PayParams
import com.talvavan.pay.model.RecordModel
import com.velviria.composedialog.core.CCenterPopupView
import com.wz.platform.base.ext.optJsonInt
import com.wz.platform.chat.R
import com.wz.platform.pay.CommonPayManager
import app.pay.api.JsonUtil
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import oms.mmc.compose.fast.ext.click
import oms.mmc.compose.fast.ext.observeAsValue
import oms.mmc.fast.vm.util.CoroutineUtil
import app.pay2.PayPointHelper
import config.ApiClient
import app.vip.VipManager

/**
 * chatCount is only shown in the title. The two callbacks are called after the dialog has already
 * dismissed itself.
 */
class ChatChargeDialog(
    private val activity: FragmentActivity,
    private val chatCount: Int,
    private val onPaySuccess: () -> Unit,
    private val onVipClick: () -> Unit,
) : CCenterPopupView(activity) {

    /**
     * payPoint is the key used both to fetch a pack's price and to start its payment. isBest only
     * controls whether the corner badge is drawn.
     */
    data class ChargeItem(
        val payPoint: String,
        val chatCount: Int,
        val isBest: Boolean = false
    )

    /**
     * The card order here is the index space for selectedIndex. The third entry, at index 2, is
     * the default selection and the only one with isBest set.
     */
    private val itemCounts = listOf(
        ChargeItem("103670068", 10, false),
        ChargeItem("103670069", 30, false),
        ChargeItem("103670070", 100, true)
    )

    /**
     * Maps each payPoint to its formatted price. It stays unset until loadPrices has collected all
     * three prices, so until then every card hides its price line.
     */
    private val pricesLiveData = MutableLiveData<Map<String, String>>()
    /**
     * Compose state, so changing it redraws every card's selected border. It starts at 2, the
     * 100-count pack.
     */
    private var selectedIndex by mutableStateOf(2)

    companion object Launcher {
        /**
         * Builds a new dialog on each call and shows it. No instance is kept here.
         */
        fun show(
            activity: FragmentActivity,
            chatCount: Int,
            onPaySuccess: () -> Unit,
            onVipClick: () -> Unit
        ) {
            val dialog = ChatChargeDialog(activity, chatCount, onPaySuccess, onVipClick)
            dialog.show()
        }
    }

    /**
     * Logs a show event each time the dialog becomes visible, on top of the base class behaviour.
     */
    override fun onShow() {
        super.onShow()
        Analytics.onEvent("ai_chat_credit_dialog_show|AI咨询_充值弹窗展示")
    }

    /**
     * Reads the VIP status on every composition. Content only places this bar for non-VIP users,
     * so the status can only have changed between the two reads.
     */
    @Composable
    private fun VipTipBar() {
        val isPlatformVip = VipManager.getInstance().isPlatformVip()

        Box(
            modifier = Modifier
                .fillMaxWidth()
                .background(Color.White, RoundedCornerShape(10.dp))
                .border(1.dp, Color(0xB3FEE3BC), RoundedCornerShape(10.dp))
                .padding(horizontal = 5.dp, vertical = 3.dp)
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The first read of vipDailyCount happens here, which triggers the lazy config
                // read.
                Text(
                    text = stringResource(id = R.string.chat_charge_vip_tip, vipDailyCount),
                    modifier = Modifier
                        .weight(1f)
                        .padding(start = 5.dp),
                    color = Color(0xFF93601E),
                    fontSize = 15.sp
                )

                // The buy-VIP button is drawn only for non-VIP users and leads to
                // onVipButtonClick.
                if (!isPlatformVip) {
                    Box(
                        modifier = Modifier
                            .background(
                                brush = Brush.horizontalGradient(
                                    colors = listOf(Color(0xFFF9BF51), Color(0xFFF2871D))
                                ),
                                shape = RoundedCornerShape(7.dp)
                            )
                            .click {
                                onVipButtonClick()
                            }
                            .padding(horizontal = 12.dp, vertical = 3.dp),
                    ) {
                        Text(
                            text = stringResource(id = R.string.chat_charge_vip_buy_btn),
                            color = Color.White,
                            fontSize = 15.sp,
                            fontWeight = FontWeight.Medium
                        )
                    }
                }
            }
        }
    }

    /**
     * This is a RowScope extension so weight(1f) can split the row evenly. The three cards share
     * the row width that is left after the two 10dp gaps.
     */
    @Composable
    private fun RowScope.ChargeItemCard(
        item: ChargeItem,
        price: String,
        isSelected: Boolean,
        onClick: () -> Unit
    ) {
        Surface(
            modifier = Modifier
                .weight(1f)
                .height(86.dp)
                .clickable { onClick() },
            shape = RoundedCornerShape(8.dp),
            color = Color(0x80FEE3BC),
            border = BorderStroke(
                width = if (isSelected) 1.dp else 0.dp,
                color = if (isSelected) Color(0xFFF24A3E) else Color.Transparent
            )
        ) {
            Box(modifier = Modifier.fillMaxSize()) {
                Column(
                    modifier = Modifier.fillMaxSize(),
                    horizontalAlignment = Alignment.CenterHorizontally,
                    verticalArrangement = Arrangement.Center
                ) {
                    Text(
                        text = "${item.chatCount}次",
                        color = Color(0xFF333333),
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Normal
                    )
                    Spacer(modifier = Modifier.height(5.dp))
                    // An empty price comes from a missing map entry before loading finishes, and
                    // in that case only the count text is drawn.
                    if (price.isNotEmpty()) {
                        Text(
                            text = buildAnnotatedString {
                                // The currency sign is drawn at 16sp inside text that is otherwise
                                // 24sp.
                                withStyle(SpanStyle(fontSize = 16.sp)) {
                                    append("¥ ")
                                }
                                append(price)
                            },
                            color = Color(0xFFF24A3E),
                            fontSize = 24.sp,
                            fontWeight = FontWeight.Bold
                        )
                    }
                }

                // Adds a corner badge pinned to the card's top-end corner, with a matching rounded
                // corner.
                if (item.isBest) {
                    Box(
                        modifier = Modifier
                            .align(Alignment.TopEnd)
                            .background(
                                brush = Brush.horizontalGradient(
                                    colors = listOf(Color(0xFFFFB534), Color(0xFFFF4343))
                                ),
                                shape = RoundedCornerShape(topEnd = 8.dp, bottomStart = 8.dp)
                            )
                            .padding(horizontal = 6.dp, vertical = 1.dp)
                    ) {
                        Text(
                            text = stringResource(id = R.string.chat_charge_best_deal),
                            color = Color.White,
                            fontSize = 10.sp,
                            fontWeight = FontWeight.Medium
                        )
                    }
                }
            }
        }
    }

    /**
     * Draws a gradient header, then a white body laid over the header's lower part. The body's top
     * padding is smaller than the header height: 67 minus 50 gives 17dp of overlap for VIPs, and
     * 127 minus 105 gives 22dp for others.
     */
    @Composable
    override fun Content() {
        val isPlatformVip = VipManager.getInstance().isPlatformVip()
        // This is null until pricesLiveData gets its first value, and the null case is handled
        // when looking up each card's price.
        val prices = pricesLiveData.observeAsValue()
        Box(modifier = Modifier.width(315.dp)) {
            // The header is 60dp taller for non-VIP users, to make room for the tip bar placed at
            // 57dp.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(if (isPlatformVip) 67.dp else 127.dp)
                    .background(
                        brush = Brush.verticalGradient(
                            colors = listOf(Color(0xFFD3C1FF), Color(0xFFFFCBEA))
                        ),
                        shape = RoundedCornerShape(topStart = 12.dp, topEnd = 12.dp)
                    )
            ) {
                // The 21dp size includes the inner 5dp padding, so the visible icon is smaller
                // than its tap area.
                Image(
                    imageVector = ImageVector.vectorResource(id = R.drawable.ai_chat_charge_dialog_close),
                    contentDescription = "",
                    modifier = Modifier
                        .align(Alignment.TopEnd)
                        .padding(top = 15.dp, end = 15.dp)
                        .size(21.dp)
                        .click {
                            onCloseClick()
                        }
                        .padding(5.dp)
                )

                Text(
                    text = buildAnnotatedString {
                        // The title is two strings. Only the second part, which formats chatCount,
                        // is drawn in red.
                        append(stringResource(id = R.string.chat_charge_title_format))
                        withStyle(SpanStyle(color = Color(0xFFF24A3E))) {
                            append(
                                stringResource(
                                    id = R.string.chat_charge_title_format_count,
                                    chatCount
                                )
                            )
                        }
                    },
                    modifier = Modifier
                        .align(Alignment.TopCenter)
                        .padding(top = 20.dp),
                    color = Color(0xFF333333),
                    fontSize = 17.sp,
                    fontWeight = FontWeight.Bold
                )

                // Only non-VIP users see the tip bar, which matches the taller header.
                if (!isPlatformVip) {
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(start = 20.dp, top = 57.dp, end = 20.dp)
                    ) {
                        VipTipBar()
                    }
                }
            }

            // This top padding sets how far the white body overlaps the header, as worked out
            // above Content.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = if (isPlatformVip) 50.dp else 105.dp)
                    .background(Color.White, RoundedCornerShape(10.dp))
                    .padding(15.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.Top
            ) {
                Text(
                    text = stringResource(id = R.string.chat_charge_items_title),
                    color = Color(0xFF333333),
                    fontSize = 17.sp,
                    fontWeight = FontWeight.Bold
                )

                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 5.dp, vertical = 15.dp),
                    horizontalArrangement = Arrangement.spacedBy(10.dp),
                    verticalAlignment = Alignment.Top
                ) {
                    // The loop index is compared with selectedIndex to pick the single highlighted
                    // card.
                    itemCounts.forEachIndexed { index, item ->
                        val price = prices?.get(item.payPoint) ?: ""
                        ChargeItemCard(
                            item = item,
                            price = price,
                            isSelected = index == selectedIndex,
                            onClick = { selectItem(index) }
                        )
                    }
                }

                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 5.dp)
                        .height(50.dp)
                        .background(Color(0xFFCD3D91), RoundedCornerShape(8.dp))
                        .click {
                            // Payment is always for the currently selected card. There is no
                            // separate confirm step.
                            onPayClick()
                        },
                    contentAlignment = Alignment.Center,
                ) {
                    Text(
                        text = stringResource(id = R.string.chat_charge_go_buy_btn),
                        color = Color.White,
                        fontSize = 17.sp,
                        fontWeight = FontWeight.Bold
                    )
                }

                Spacer(modifier = Modifier.height(10.dp))

                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 5.dp)
                        .background(Color(0xFFF5F5F5), RoundedCornerShape(8.dp))
                        .padding(10.dp),
                    horizontalAlignment = Alignment.Start
                ) {
                    Text(
                        text = "1. " + stringResource(id = R.string.chat_charge_agreement_1),
                        color = Color(0xFF999999),
                        fontSize = 12.sp
                    )
                    Text(
                        text = "2. " + stringResource(id = R.string.chat_charge_agreement_2),
                        color = Color(0xFF999999),
                        fontSize = 12.sp,
                        modifier = Modifier.padding(top = 3.dp)
                    )
                    Text(
                        text = "3. " + stringResource(id = R.string.chat_charge_agreement_3),
                        color = Color(0xFF999999),
                        fontSize = 12.sp,
                        modifier = Modifier.padding(top = 3.dp)
                    )
                }
            }
        }
    }

    /**
     * Only updates state, and recomposition moves the highlighted border.
     */
    private fun selectItem(index: Int) {
        selectedIndex = index
    }

    private fun onPayClick() {
        Analytics.onEvent("ai_chat_credit_dialog_pay|AI咨询_充值弹窗点击购买")
        // The bounds check means an out-of-range index skips payment silently, though the click
        // event has already been logged.
        if (selectedIndex in itemCounts.indices) {
            val item = itemCounts[selectedIndex]
            startPay(item.payPoint)
        }
    }

    /**
     * Logs the close event, then dismisses. No callback is given to the caller on close.
     */
    private fun onCloseClick() {
        Analytics.onEvent("ai_chat_credit_dialog_close|AI咨询_充值弹窗点击关闭")
        dismiss()
    }

    /**
     * The config is read at most once per dialog instance, on the first composition of VipTipBar.
     * Users who never see the bar never trigger the read.
     */
    private val vipDailyCount: Int by lazy {
        readChatCountConfig()
    }

    /**
     * Exits the dialog before handing control to the caller's VIP flow.
     */
    private fun onVipButtonClick() {
        // dismiss() runs before the event and the caller's onVipClick, the same order as on payment
        // success.
        dismiss()
        Analytics.onEvent("ai_chat_credit_dialog_vip|AI咨询_充值弹窗点击会员")
        onVipClick()
    }

    /**
     * Turns the callback-based price fetch into a suspend call. It returns the payPoint with the
     * formatted text so the results can be keyed after they are awaited in parallel.
     */
    private suspend fun requestPrice(payPoint: String): Pair<String, String> {
        return suspendCancellableCoroutine { cont ->
            PayPointHelper.fetchDefaultAmount(activity, payPoint) { price ->
                // Falls back to 18.0 when no amount is returned
                val priceText = PayPointHelper.formatAmount(price ?: 18.0f)
                // Resuming is skipped if the coroutine is no longer active, for example after
                // cancellation. This avoids resuming a continuation that is cancelled or already
                // completed.
                if (cont.isActive) {
                    cont.resume(Pair(payPoint, priceText))
                }
            }
        }
    }

    /**
     * Starts one async request per pack, three in total, and waits for all of them. The map is
     * published only once, so prices never appear one at a time. If any callback never fires,
     * awaitAll never returns and every card stays without a price.
     */
    private fun loadPrices() {
        CoroutineUtil.instance.doUILaunch {
            val deferred = itemCounts.map { item ->
                async { requestPrice(item.payPoint) }
            }
            val prices = deferred.awaitAll()
            // Each payPoint in itemCounts is distinct, so each pack gets exactly one entry.
            val priceMap = prices.associate { it.first to it.second }
            pricesLiveData.value = priceMap
        }
    }

    /**
     * Builds payment parameters for a single product, tagged with the app id from the app config
     * and fixed source strings. The payment result comes back through onPayResult.
     */
    private fun startPay(payPoint: String) {
        val products = PayParams.Products(payPoint)
        val productList = listOf(products)
        val payParams = PayParams.genPayParams(
            activity,
            AppHolder.getLazyInstance().getAppConfig().appId,
            "ai_tool",
            "user",
            RecordModel(),
            productList
        )
        CommonPayManager.startPayFlow(activity, payParams!!, false) { resultCode, data ->
            onPayResult(resultCode, data)
        }
    }

    /**
     * There are three guards. The result code must be RESULT_OK, the Intent must be non-null, and
     * the pay_status extra must equal 2, which defaults to 0 when the extra is absent. If any
     * guard fails, nothing happens and the dialog stays open for another try.
     */
    private fun onPayResult(resultCode: Int, data: Intent?) {
        if (resultCode == Activity.RESULT_OK) {
            data?.let {
                val status = it.getIntExtra("pay_status", 0)
                if (status == 2) {
                    val orderStr = it.getStringExtra("pay_order_data")
                    // The order JSON from the result extras is parsed into a PayOrderModel.
                    val order = JsonUtil.fromJson(orderStr, PayOrderModel::class.java)

                    // dismiss() runs before the success event and before onPaySuccess, so the caller's
                    // callback runs after that step.
                    dismiss()
                    Analytics.onEvent("ai_chat_charge_success|AI咨询_充值成功")
                    onPaySuccess()
                }
            }
        }
    }

    /**
     * Reads a JSON string from remote config and takes its "vip" field. Both the default JSON and
     * the field fallback give 3, so a config of {"normal":1,"vip":5} gives 5, while a config
     * without "vip" gives 3.
     */
    private fun readChatCountConfig(): Int {
        val str = ApiClient.getInstance().getString("ai_chat_count_config", "{\"normal\":1,\"vip\":3}")!!
        return str.optJsonInt("vip", 3)
    }

    /**
     * Prices are requested each time onCreate runs, after the super call.
     */
    override fun onCreate() {
        super.onCreate()
        loadPrices()
    }
}
