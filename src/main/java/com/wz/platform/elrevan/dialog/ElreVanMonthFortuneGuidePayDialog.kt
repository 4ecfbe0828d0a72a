/*
 * Shows a centered popup that points the user to the monthly fortune detail screen. The
 * companion's showIfNeeded decides whether to show it. It must be the target channel, a day must
 * have passed since the stored last-shown time, the current millisecond must be odd, and the
 * selected archive must not already have the current lunar month unlocked. onCreate picks two
 * different advice categories and a random line from each and stores them in LiveData, which
 * Content observes to draw two rows, a confirm button and a close icon. Confirm dismisses, logs a
 * click and navigates; close only dismisses.
 */
package com.wz.platform.elrevan.dialog

import analytics.Analytics
import android.content.Context
import android.text.format.DateUtils
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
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
import androidx.compose.ui.draw.paint
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.MutableLiveData
import com.velviria.composedialog.core.CCenterPopupView
import com.wz.platform.elrevan.R
import com.wz.platform.elrevan.util.ElreVanIntentHelper
import app.config3.AppHolder
import app.fortune.FortuneAdvice
import app.archive.ContactArchiveManager
import telsatra.pay.TelsatraPayManager
import service.hub.ServiceHub
import com.lxj.xpopup.XPopup
import store.MonthGuideStore
import oms.mmc.compose.fast.ext.click
import oms.mmc.compose.fast.ext.observeAsValue
import oms.mmc.numerology.LunarConverter
import java.util.Calendar
import kotlin.random.Random

/**
 * 紫微斗数月运势引导付费弹窗
 */
class ElreVanMonthFortuneGuidePayDialog(context: Context) : CCenterPopupView(context) {

    /**
     * Category indexes 0 to 3 follow the list order built in onCreate, and renderTypeItem maps
     * them to backgrounds; the text fields hold the advice line drawn for each index.
     */
    private val primaryIndex = MutableLiveData(0)
    private val secondaryIndex = MutableLiveData(0)
    private val primaryText = MutableLiveData("")
    private val secondaryText = MutableLiveData("")

    companion object {
        fun showIfNeeded(context: Context) {
            if (!AppHolder.instance.isTargetChannel()) return
            val store = MonthGuideStore.instance()
            val now = System.currentTimeMillis()
            val lastShownTime = store.lastShownTime()
            // A stored time of 0 or less counts as never shown. Otherwise anything under 24 hours
            // since the last show returns, e.g. last shown 23 hours ago is skipped and 25 hours
            // ago passes.
            if (lastShownTime > 0L && now - lastShownTime < DateUtils.DAY_IN_MILLIS) {
                return
            }
            // 随机跳过约一半的展示机会
            if (now % 2 == 0L) return
            val lunar = LunarConverter.solarToLunar(Calendar.getInstance())
            val year = lunar.lunarYear
            // Month values above 12 are wrapped with modulo 12, so 13 becomes 1, while 1 to 12
            // pass through unchanged.
            val month = lunar.lunarMonth.let { if (it > 12) it % 12 else it }
            // Pads the month to two digits before appending it to the year, so year 100 with month
            // 3 gives "10003" and with month 11 gives "10011".
            val yearMonth = "$year" + if (month < 10) "0$month" else "$month"

            val serviceType = if (AppHolder.instance.isTargetChannel()) "elrevan_month" else "bazi_month"
            val archive = ContactArchiveManager.instance.selectedArchive
            // The service type plus this year-month key is what the unlock check looks up; with no
            // selected archive the check is skipped and the popup is shown.
            if (archive != null && TelsatraPayManager.instance.isServiceUnlocked(archive, serviceType, yearMonth)) {
                return
            }
            // The show time is saved right after showDialog, so any later call within a day
            // returns at the time check, whether or not the user acted on this popup.
            ElreVanMonthFortuneGuidePayDialog(context).showDialog()
            store.saveLastShownTime(now)
        }
    }

    /**
     * Logs the show event each time the popup is shown, after the base class finishes its own show
     * handling.
     */
    override fun onShow() {
        super.onShow()
        Analytics.logEvent("month_fortune_guide_dialog_show|月运势引导弹窗显示")
    }

    /**
     * Wraps this view in an XPopup that a tap outside dismisses and that draws no dimmed shadow
     * behind it.
     */
    override fun showDialog() {
        XPopup.Builder(context)
            .dismissOnTouchOutside(true)
            .hasShadowBg(false)
            .asCustom(this)
            .show()
    }

    override fun onCreate() {
        super.onCreate()
        val list = listOf(
            FortuneAdvice.wealthAdvice,
            FortuneAdvice.careerAdvice,
            FortuneAdvice.loveAdvice,
            FortuneAdvice.healthAdvice
        )
        // Both generators are seeded from the current millisecond, offset by 100 for the second,
        // so the two picks differ from each other without needing shared state.
        val pIndex = Random(System.currentTimeMillis()).nextInt(0, list.size)
        var sIndex = Random(System.currentTimeMillis() + 100L).nextInt(0, list.size)
        // A collision moves the second index to the next category, wrapping at the end, e.g. both
        // 3 gives primary 3 and secondary 0, so the two rows always show different categories.
        if (sIndex == pIndex) {
            sIndex = if (sIndex + 1 < list.size) sIndex + 1 else 0
        }
        primaryIndex.value = pIndex
        secondaryIndex.value = sIndex
        // Draws one line from each chosen category, again seeding from the clock with the same 100
        // ms offset for the second row.
        primaryText.value = list[pIndex].random(Random(System.currentTimeMillis()))
        secondaryText.value = list[sIndex].random(Random(System.currentTimeMillis() + 100L))
    }

    @Composable
    override fun Content() {
        // The fallbacks 0 and empty string are only used while an observed value is still null.
        val primaryIndex = this.primaryIndex.observeAsValue() ?: 0
        val primaryText = this.primaryText.observeAsValue() ?: ""
        val secondaryIndex = this.secondaryIndex.observeAsValue() ?: 0
        val secondaryText = this.secondaryText.observeAsValue() ?: ""

        Column (
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // White rounded card 315dp wide; the close icon sits below it in the outer column,
            // outside the card.
            Column(
                modifier = Modifier
                    .width(315.dp)
                    .background(Color.White, shape = RoundedCornerShape(10.dp))
                    .padding(bottom = 20.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Image(
                    painter = painterResource(R.drawable.elrevan_guide_month_dialog_bg_title),
                    contentDescription = "",
                    modifier = Modifier.fillMaxWidth(),
                    contentScale = ContentScale.FillWidth
                )
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 15.dp, top = 25.dp, end = 15.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // Primary row above secondary, with a 15dp gap between them.
                    renderTypeItem(primaryIndex, primaryText)
                    Spacer(modifier = Modifier.height(15.dp))
                    renderTypeItem(secondaryIndex, secondaryText)
                }
                // Padding comes before size and paint, so the 30dp top gap lies outside the 230 by
                // 50dp area that the button image fills.
                val buttonModifier = Modifier
                    .padding(top = 30.dp)
                    .size(230.dp, 50.dp)
                    .paint(
                        painter = painterResource(R.drawable.elrevan_mingshu_guide_year_btn_bg),
                        contentScale = ContentScale.FillBounds
                    )
                    .click {
                        onPayClicked()
                    }
                // The label is centered in the button and the arrow is pinned to the center-end
                // with a 15dp inset.
                Box (
                    modifier = buttonModifier,
                    contentAlignment = Alignment.TopStart
                ) {
                    Text(
                        text = stringResource(R.string.elrevan_month_fortune_guide_dialog_confirm),
                        modifier = Modifier.align(Alignment.Center),
                        color = Color.White,
                        fontSize = 19.sp,
                        fontWeight = FontWeight.Bold
                    )
                    Image(
                        painter = painterResource(R.drawable.zw_mingshu_guide_pay_btn_arrow),
                        contentDescription = "",
                        modifier = Modifier
                            .align(Alignment.CenterEnd)
                            .padding(end = 15.dp)
                            .width(10.dp),
                        contentScale = ContentScale.FillWidth
                    )
                }
            }
            // Close icon is centered under the card with a 15dp gap and has the same effect as a
            // tap outside.
            Image(
                painter = painterResource(R.drawable.zw_common_dialog_close),
                contentDescription = "",
                modifier = Modifier
                    .padding(top = 15.dp)
                    .align(Alignment.CenterHorizontally)
                    .size(27.dp)
                    .click {
                        onCloseClicked()
                    },
                contentScale = ContentScale.FillBounds
            )
        }
    }

    /**
     * Dismisses first, then logs the click, then navigates, so the popup is gone before the next
     * screen opens.
     */
    private fun onPayClicked() {
        dismiss()
        Analytics.logEvent("month_fortune_guide_dialog_click|月运势引导弹窗点击")
        openFortuneDetail()
    }

    private fun onCloseClicked() {
        dismiss()
    }

    @Composable
    private fun renderTypeItem(type: Int, text: String) {
        // Indexes outside 0 to 3 fall back to the same background as index 0.
        val bgRes = when (type) {
            0 -> R.drawable.elrevan_guide_month_dialog_type_bg_caiyun
            1 -> R.drawable.elrevan_guide_month_dialog_type_bg_shiye
            2 -> R.drawable.elrevan_guide_month_dialog_type_bg_ganqing
            3 -> R.drawable.elrevan_guide_month_dialog_type_bg_jiankang
            else -> R.drawable.elrevan_guide_month_dialog_type_bg_caiyun
        }
        Box(
            modifier = Modifier.fillMaxWidth(),
            contentAlignment = Alignment.TopStart,
        ) {
            Image(
                painter = painterResource(bgRes),
                contentDescription = "",
                modifier = Modifier.fillMaxWidth(),
                contentScale = ContentScale.FillWidth
            )
            // The text starts 68dp in from the row's left edge and is vertically centered over the
            // background image.
            Text(
                text = text,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 68.dp)
                    .align(Alignment.CenterStart),
                color = colorResource(R.color.base_color_333),
                fontSize = 15.sp
            )
        }
    }

    /**
     * The target channel opens the monthly fortune screen through the helper; otherwise the home
     * service opens its tab with the bazi month key, and nothing happens if that service is null.
     */
    private fun openFortuneDetail() {
        if (AppHolder.instance.isTargetChannel()) {
            ElreVanIntentHelper.goMonthFortune(context, null)
        } else {
            ServiceHub.instance.homeService?.openHomeTab(context, "bazi_fortune_month", "")
        }
    }
}
