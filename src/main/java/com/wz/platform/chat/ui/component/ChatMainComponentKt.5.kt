package com.wz.platform.chat.ui.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.foundation.Image
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.wz.platform.chat.R
import com.wz.platform.chat.bean.QimendunjiaExtent
import com.wz.platform.chat.bean.QimendunjiaGongInfo
import com.wz.platform.chat.bean.QimendunjiaPanBean
import oms.mmc.compose.fast.ext.click

@Composable
private fun renderQimendunjiaCard(
    extent: QimendunjiaExtent?,
    bean: QimendunjiaPanBean?,
    onClick: (time: String) -> Unit
) {
    val time = extent?.time ?: ""
    // Indexed by palace number minus one, so palace 1 gives "坎" and palace 9 gives "离". Palace 5
    // maps to an empty string, which leaves the 地利 value blank and drops the suffix.
    val ganNames = listOf("坎", "坤", "震", "巽", "", "乾", "兑", "艮", "离")
    // Keyed on bean, so the palace search reruns only when a new chart arrives. It needs at least
    // three siZhi entries, and the stem matched is the first character of the third one. It yields
    // null if siZhi is short, the palace list is missing or no palace matches.
    val currentYuelin = remember(bean) {
        var result: QimendunjiaGongInfo? = null
        val siZhi = bean?.siZhi
        if (siZhi != null && siZhi.size >= 3) {
            val yuelin = siZhi[2].firstOrNull()?.toString().orEmpty()
            // The labelled run lets return@loop stop the forEach at the first match, so the
            // earliest palace in list order wins.
            run loop@{
                bean?.qiMenGongWeiInfoList?.forEach {
                    // Unless the stem is 甲, take the palace whose heaven plate holds it; for 甲, the palace of 值符
                    val isClassicType = it.tianPan?.any { gan ->
                        gan.value == yuelin
                    } == true
                    if (yuelin != "甲") {
                        if (isClassicType) {
                            result = it
                            return@loop
                        }
                    } else {
                        if (it.shenPan == "值符") {
                            result = it
                            return@loop
                        }
                    }
                }
            }
        }
        result
    }
    val gongNum: Int? = remember(currentYuelin) {
        val returnedValue = currentYuelin?.jiuGong
        // The "G" prefix is stripped, so "G7" becomes 7. Anything unparsable or outside 1..9
        // becomes null, which keeps the table lookup in range.
        val gongnum = returnedValue?.removePrefix("G")?.toIntOrNull()
        if (gongnum in 1..9) gongnum else null
    }
    val currentGan = remember(gongNum) {
        gongNum?.let { ganNames.getOrNull(it - 1) } ?: ""
    }
    // Four label/value pairs in fixed order. A missing field shows as empty text but keeps its
    // cell. With no matched palace the list is empty and the placeholder shows instead.
    val labelText = if (currentYuelin != null) {
        listOf(
            R.string.qmdj_tian_shi_label to (currentYuelin.jiuXing?.value ?: ""),
            R.string.qmdj_di_li_label to (if (currentGan.isNotEmpty()) currentGan + stringResource(R.string.qmdj_gua_suffix) else ""),
            R.string.qmdj_ren_he_label to (currentYuelin.baMen?.value ?: ""),
            R.string.qmdj_shen_zhu_label to (currentYuelin.shenPan ?: "")
        )
    } else {
        listOf()
    }
    // Remembered on time and onClick so the click modifier gets the same lambda across
    // recompositions.
    val itemCallback = remember(time, onClick) {
        { invokeIfNotEmpty(time, onClick) }
    }
    // The top-start corner is square while the other three are rounded by 10dp.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(
                Color.White, RoundedCornerShape(
                    topStart = 0.dp,
                    topEnd = 10.dp,
                    bottomEnd = 10.dp,
                    bottomStart = 10.dp
                )
            )
            .padding(15.dp),
        contentAlignment = Alignment.TopStart
    ) {
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Only this header row is clickable. The rest of the card does not react to taps.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .click(itemCallback),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = stringResource(R.string.qmdj_card_title),
                    modifier = Modifier.weight(1f),
                    color = Color.Black,
                    fontSize = 15.sp
                )
                Text(
                    text = stringResource(R.string.qmdj_card_detail),
                    color = colorResource(R.color.base_color_999),
                    fontSize = 13.sp
                )
                Spacer(modifier = Modifier.width(6.dp))
                Image(
                    imageVector = ImageVector.vectorResource(R.drawable.ai_chat_msg_item_detail_arrow),
                    contentDescription = "",
                    modifier = Modifier.size(11.dp)
                )
            }
            Spacer(modifier = Modifier.height(6.dp))


            Text(
                text = time,
                color = Color.Black,
                fontSize = 15.sp
            )
            // The ju line appears only when a chart exists. A null juShu still renders the fixed
            // "【命宫】" text.
            bean?.let {
                Text(
                    text = stringResource(
                        R.string.qmdj_card_ju_format,
                        (it.juShu ?: "") + "【命宫】"
                    ),
                    color = Color.Black,
                    fontSize = 15.sp
                )
            }

            Spacer(modifier = Modifier.height(10.dp))
            // The grid needs both a chart and a matched palace. Otherwise the 50dp loading
            // placeholder shows, including for a chart where no palace matched.
            if (bean != null && labelText.isNotEmpty()) {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(9.dp),
                    verticalAlignment = Alignment.Top
                ) {
                    val parts = labelText
                    parts.forEach { part ->
                        Column(
                            modifier = Modifier
                                .weight(1f)
                                .background(Color(0xFFEEEEEE), RoundedCornerShape(5.dp))
                                .padding(vertical = 5.dp),
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {
                            // Each label sits in a white pill inset 5dp from the grey cell.
                            // weight(1f) on the cells gives the four columns equal width.
                            Box(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(horizontal = 5.dp)
                                    .background(
                                        Color.White,
                                        RoundedCornerShape(5.dp)
                                    )
                                    .padding(vertical = 2.dp),
                                contentAlignment = Alignment.TopStart
                            ) {
                                // A trailing full-width colon is stripped so label resources
                                // ending in "：" fit the compact cell.
                                Text(
                                    text = stringResource(part.first).removeSuffix("："),
                                    modifier = Modifier.align(Alignment.Center),
                                    color = Color(0xFF666666),
                                    fontSize = 12.sp
                                )
                            }
                            Spacer(modifier = Modifier.height(4.dp))
                            // Limiting the value to one line with an ellipsis keeps all cells the
                            // same height when a value is long.
                            Text(
                                text = part.second,
                                color = Color.Black,
                                fontSize = 17.sp,
                                fontWeight = FontWeight.Bold,
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 1
                            )
                        }
                    }
                }
            } else {
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(50.dp),
                    contentAlignment = Alignment.Center
                ) {
                    Text(
                        text = stringResource(R.string.qmdj_card_loading),
                        color = Color(0xFF999999),
                        fontSize = 13.sp
                    )
                }
            }
        }
    }
}
