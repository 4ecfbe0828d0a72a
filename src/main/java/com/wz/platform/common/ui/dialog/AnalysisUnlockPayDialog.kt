/*
 * Shows a centered payment popup that offers two purchase options for a chart reading: the chart
 * interpretation or the full-year analysis, plus an optional coupon banner for VIP users. The init
 * block reads packageYear from the remote fortune_config string, derives yearLabel from it, and
 * picks the chart name and both tip lists by isElrevan; these fixed values then feed the
 * composable cards. onCreate starts a coupon fetch for platform VIPs, and the first result lands
 * in couponLiveData, which drawVipBanner observes. Content keeps the selected card index as
 * Compose state, and the pay button dismisses the popup before reporting the chosen mode and
 * packageYear through clickPayTypeCallback, while the coupon path reports through
 * useQuanJieCouponCallback instead.
 */
package com.wz.platform.common.ui.dialog

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.MutableLiveData
import fortune.ui.CouponHelper
import config.ApiClient
import com.talvavan.pay.model.CouponModel
import com.velviria.composedialog.core.CCenterPopupView
import com.wz.platform.base.ext.getIntValue
import com.wz.platform.common.R
import com.wz.platform.base.R as BaseR
import app.vip.VipManager
import java.util.Calendar
import app.resource.getFormattedString
import app.resource.getStringRes
import oms.mmc.compose.fast.ext.click
import oms.mmc.compose.fast.ext.observeAsValue

/**
 * 分析解锁付费弹窗
 *
 * @param context 上下文
 * @param isElrevan 是否是紫微斗数（true: 紫微斗数, false: 八字）
 */
class AnalysisUnlockPayDialog(
    context: Context,
    private val isElrevan: Boolean
) : CCenterPopupView(context) {

    // 全解对应的年份，取自 fortune_config 配置，默认为当前年份
    private val packageYear: Int

    // 年份文案，如 "2026" 或 "2026、2027"
    private val yearLabel: String

    /**
     * Chart name inserted into the interpretation card title; set to one of two fixed strings by
     * isElrevan in init.
     */
    private val chartType: String
    /**
     * Four bullet lines for the interpretation card, chosen by isElrevan; none of them depends on
     * the year.
     */
    private val jieDuTips: List<String>
    /**
     * Four bullet lines for the full-analysis card; the second and fourth are formatted with
     * yearLabel, so they must be built after yearLabel is assigned.
     */
    private val quanJieTips: List<String>

    /**
     * Holds the first coupon returned by the fetch in onCreate, or null. It starts null, so the
     * VIP banner stays hidden until a non-null coupon arrives, and it never appears for non-VIP
     * users because no fetch runs for them.
     */
    private val couponLiveData = MutableLiveData<CouponModel?>(null)

    /**
     * Receives the banner's coupon together with packageYear whenever the coupon confirmation
     * dialog runs its action; this popup is dismissed just before the call.
     */
    var useQuanJieCouponCallback: ((couponModel: CouponModel?, year: Int) -> Unit)? = null

    /** 点击支付按钮的回调，payMode：选中命盘解读为 1，选中全解为 3；year：全解年份 */
    var clickPayTypeCallback: ((payMode: Int, year: Int) -> Unit)? = null

    /**
     * Assigns every val declared above, and the order matters: yearLabel needs packageYear, and
     * quanJieTips needs yearLabel.
     */
    init {
        // The second argument is a default JSON string; the !! makes a null result from getString
        // throw here rather than later.
        val remoteConfig = ApiClient.getInstance().getString(
            "fortune_config",
            "{\"minYear\":2022,\"maxYear:\":2026,\"packageYear\":2026}"
        )!!
        // The current calendar year is passed as the fallback for a missing packageYear key.
        packageYear = remoteConfig.getIntValue(
            "packageYear",
            Calendar.getInstance().get(Calendar.YEAR)
        )

        // Read separately from packageYear's fallback. For example, if the current year is Y and
        // the config gives Y+1, the label becomes "Y、Y+1", while a config value of Y or Y-1 yields
        // just that single year.
        val currentYear = Calendar.getInstance().get(Calendar.YEAR)
        yearLabel = if (packageYear > currentYear) {
            // 全解年份大于当前年份：同时显示当前年份和全解年份，如 "2026、2027"
            "${currentYear}、${packageYear}"
        } else {
            // 否则只显示全解年份
            "$packageYear"
        }

        // Both branches assign the same three values, differing only in the chart name and the
        // string resources used.
        if (isElrevan) {
            chartType = "紫微"
            jieDuTips = listOf(
                getStringRes(R.string.common_pay_dialog_mingpan_jiedu_zw_tips_1),
                getStringRes(R.string.common_pay_dialog_mingpan_jiedu_zw_tips_2),
                getStringRes(R.string.common_pay_dialog_mingpan_jiedu_zw_tips_3),
                getStringRes(R.string.common_pay_dialog_mingpan_jiedu_zw_tips_4)
            )
            quanJieTips = listOf(
                getStringRes(R.string.common_pay_dialog_mingpan_quanjie_zw_tips_1),
                getFormattedString(R.string.common_pay_dialog_mingpan_quanjie_zw_tips_2, yearLabel),
                getStringRes(R.string.common_pay_dialog_mingpan_quanjie_zw_tips_3),
                getFormattedString(R.string.common_pay_dialog_mingpan_quanjie_zw_tips_4, yearLabel)
            )
        } else {
            chartType = "八字"
            jieDuTips = listOf(
                getStringRes(R.string.common_pay_dialog_mingpan_jiedu_bz_tips_1),
                getStringRes(R.string.common_pay_dialog_mingpan_jiedu_bz_tips_2),
                getStringRes(R.string.common_pay_dialog_mingpan_jiedu_bz_tips_3),
                getStringRes(R.string.common_pay_dialog_mingpan_jiedu_bz_tips_4)
            )
            quanJieTips = listOf(
                getStringRes(R.string.common_pay_dialog_mingpan_quanjie_bz_tips_1),
                getFormattedString(R.string.common_pay_dialog_mingpan_quanjie_bz_tips_2, yearLabel),
                getStringRes(R.string.common_pay_dialog_mingpan_quanjie_bz_tips_3),
                getFormattedString(R.string.common_pay_dialog_mingpan_quanjie_bz_tips_4, yearLabel)
            )

        }
    }

    /**
     * Draws one selectable option card: a title, a white panel listing each subtitle after a small
     * colored dot, an optional price badge for the full-analysis card, and a check icon when
     * selected. Colors switch on isElrevan and isSelected, and the whole card acts as the click
     * target.
     */
    @Composable
    private fun drawTipCard(
        modifier: Modifier,
        title: String,
        subTitles: List<String>,
        isSelected: Boolean,
        isQuanJie: Boolean,
        onClick: () -> Unit
    ) {
        val bgColor = if (isElrevan) Color(0x33CD3D91) else Color(0x33CE994F)
        val cardBgColor = if (isSelected) bgColor else colorResource(R.color.color_F1F2F6)
        val dotColor = if (isElrevan) Color(0x4DCD3D91) else Color(0x4DCE994F)

        // The outer Box lets the badge and the check icon be layered over the Column at fixed
        // corners.
        Box(
            modifier = modifier
                .heightIn(min = 85.dp)
                .background(cardBgColor, RoundedCornerShape(8.dp))
                .click {
                    // Clicking an already selected card does nothing, so onClick runs only when
                    // the selection actually changes.
                    if (!isSelected) {
                        onClick()
                    }
                },
            contentAlignment = Alignment.TopStart
        ) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .align(Alignment.Center)
            ) {
                Text(
                    text = title,
                    modifier = Modifier
                        .padding(start = 5.dp, top = 12.dp),
                    color = colorResource(BaseR.color.base_color_333),
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Bold
                )

                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 5.dp, top = 10.dp, end = 5.dp, bottom = 5.dp)
                        .background(
                            Color.White,
                            RoundedCornerShape(
                                topStart = 0.dp,
                                topEnd = 0.dp,
                                bottomEnd = 8.dp,
                                bottomStart = 8.dp
                            )
                        )
                        .padding(15.dp),
                    verticalArrangement = Arrangement.spacedBy(5.dp),
                    horizontalAlignment = Alignment.Start
                ) {
                    // An empty list still draws the white panel, containing only its padding.
                    subTitles.forEach { item ->
                        Row(
                            modifier = Modifier.fillMaxWidth(),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            Box(
                                modifier = Modifier
                                    .size(4.dp)
                                    .background(dotColor, RoundedCornerShape(4.dp))
                            )
                            Text(
                                text = item,
                                modifier = Modifier.fillMaxWidth().padding(start = 5.dp),
                                color = colorResource(BaseR.color.base_color_333),
                                fontSize = 14.sp,
                            )
                        }
                    }
                }
            }

            // The badge is shifted up by 20 pixels (graphicsLayer translation is in pixels, not
            // dp) so it sits over the card's top edge. It is declared after the Column so it
            // paints on top of it.
            if (isQuanJie) {
                Box(
                    modifier = Modifier
                        .align(Alignment.TopStart)
                        .graphicsLayer(translationY = -20f)
                        .size(width = 50.dp, height = 18.dp)
                        .background(Color(0xFFE43F3F), RoundedCornerShape(3.dp))
                        .border(1.dp, Color.White, RoundedCornerShape(3.dp))
                ) {
                    Text(
                        text = stringResource(id = R.string.common_pay_dialog_quanjie_price_tip),
                        modifier = Modifier.align(Alignment.Center),
                        color = Color.White,
                        fontSize = 10.sp,
                    )
                }
            }

            // The check icon asset differs between Elrevan and Bazi.
            if (isSelected) {
                // Declared last so the icon overlays the card's top-right corner above all other
                // content.
                Image(
                    painter = painterResource(
                        if (isElrevan) R.drawable.common_pay_dialog_icon_selected
                        else R.drawable.common_pay_dialog_icon_selected_bazi
                    ),
                    contentDescription = "",
                    modifier = Modifier
                        .align(Alignment.TopEnd)
                        .size(width = 20.dp, height = 18.dp),
                )
            }
        }
    }

    /**
     * Draws the coupon exchange banner only while couponLiveData holds a coupon; the early return
     * means it takes no layout space when the value is null.
     */
    @Composable
    private fun drawVipBanner() {
        val couponModel = couponLiveData.observeAsValue() ?: return
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 10.dp)
                .height(70.dp)
                .background(Color(0xFFFEDFB7), RoundedCornerShape(7.dp))
                .click {
                    // Passes the coupon read during this composition to the confirmation dialog.
                    showCouponConfirmDialog(couponModel)
                }
                .padding(start = 10.dp, end = 10.dp)
        ) {
            Image(
                painter = painterResource(id = R.drawable.analysis_pay_dialog_vip_icon),
                contentDescription = "",
                modifier = Modifier
                    .align(Alignment.CenterStart)
                    .size(41.dp)
            )
            Text(
                text = stringResource(id = R.string.common_pay_dialog_vip_exchange),
                modifier = Modifier.align(Alignment.CenterStart).padding(start = 50.dp),
                color = Color(0xFF6F4A22),
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold
            )
            Image(
                painter = painterResource(id = R.drawable.analysis_pay_dialog_vip_arrow),
                contentDescription = "",
                modifier = Modifier
                    .align(Alignment.CenterEnd)
                    .size(16.dp)
            )
        }
    }

    private fun showCouponConfirmDialog(couponModel: CouponModel) {
        // The lambda dismisses this popup first and then forwards the coupon with packageYear; it
        // runs whenever the confirmation dialog invokes it.
        val dialog = AnalysisPayByCouponConfirmDialog(context) {
            dismiss()
            useQuanJieCouponCallback?.invoke(couponModel, packageYear)
        }
        dialog.show()
    }

    override fun onCreate() {
        super.onCreate()
        // Only platform VIPs trigger the fetch; for everyone else couponLiveData stays null.
        if (VipManager.getInstance().isPlatformVip()) {
            // The callback keeps only the first coupon, so a null or empty list stores null and
            // hides the banner.
            CouponHelper.fetchCouponList("0728001") { couponList ->
                couponLiveData.value = couponList?.firstOrNull()
            }
        }
    }

    @Composable
    override fun Content() {
        // Starts at 1, so the full-analysis card is preselected. Only 0 and 1 are ever assigned,
        // each by one card's onClick lambda.
        var selectedIndex by remember { mutableIntStateOf(1) }
        Column(
            modifier = Modifier
                .width(325.dp)
                .background(colorResource(BaseR.color.white), RoundedCornerShape(8.dp))
                .padding(15.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The title is formatted with chartType, so it reads as either Elrevan or Bazi.
            drawTipCard(
                modifier = Modifier.fillMaxWidth(),
                title = stringResource(R.string.common_pay_dialog_mingpan_jiedu_title, chartType),
                subTitles = jieDuTips,
                isSelected = selectedIndex == 0,
                isQuanJie = false,
                onClick = { selectedIndex = 0 }
            )

            // The title is formatted with yearLabel, the same label used in the second and fourth
            // full-analysis tips.
            drawTipCard(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 15.dp),
                title = stringResource(R.string.common_pay_dialog_quanjie_title, yearLabel),
                subTitles = quanJieTips,
                isSelected = selectedIndex == 1,
                isQuanJie = true,
                onClick = { selectedIndex = 1 }
            )

            // Sits between the cards and the pay button, and adds nothing to the layout when no
            // coupon is present.
            drawVipBanner()

            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 25.dp, end = 25.dp, top = 25.dp, bottom = 10.dp)
                    .height(50.dp)
                    .background(
                        color = colorResource(BaseR.color.base_theme_color_paid),
                        shape = RoundedCornerShape(7.dp)
                    )
                    .click {
                        // Any index other than 0 maps to 3, so with the default selection the
                        // button reports 3 even if no card was clicked.
                        val payMode = if (selectedIndex == 0) 1 else 3
                        // Dismissal happens before the callback, so the handler runs with this
                        // popup already closing.
                        dismiss()
                        clickPayTypeCallback?.invoke(payMode, packageYear)
                    },
                contentAlignment = Alignment.TopStart
            ) {
                Text(
                    text = stringResource(id = R.string.common_pay_dialog_pirce_tip),
                    modifier = Modifier.align(Alignment.Center),
                    color = colorResource(BaseR.color.white),
                    fontSize = 17.sp,
                    fontWeight = FontWeight.Bold
                )
                // Aligned to the end with 62dp of end padding, which places the arrow just right
                // of the centered text rather than at the button's edge.
                Image(
                    painter = painterResource(id = R.drawable.common_pay_btn_arrow),
                    contentDescription = "",
                    modifier = Modifier
                        .align(Alignment.CenterEnd)
                        .padding(end = 62.dp)
                        .width(9.dp),
                    contentScale = ContentScale.FillWidth,
                )
            }
        }
    }

}
