package com.wz.platform.chat.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.lifecycleScope
import app.chat.navigation.ChatNavigator
import com.wz.platform.base.ui.activity.BaseWzComposeActivity
import com.wz.platform.chat.R
import com.wz.platform.chat.bean.QimendunjiaGongInfo
import com.wz.platform.chat.bean.QimendunjiaPanBean
import com.wz.platform.chat.repository.ChatRepository
import kotlinx.coroutines.launch
import oms.mmc.compose.fast.ext.click
import topbar.TopBar

/**
 * The qimendunjia chart of one time (extra "extra_time", as the chat's chart card passes it): its
 * date line, ju and pillars, and the nine palaces in their square; a palace opens its reading
 * (QimendunjiaAnalyseActivity).
 */
class QimendunjiaPanActivity : BaseWzComposeActivity() {

    private var time: String = ""
    private var loading by mutableStateOf(true)
    private var pan by mutableStateOf<QimendunjiaPanBean?>(null)

    override fun isStatusBarEnabled(): Boolean = true

    @Composable
    override fun Content() {
        Column(Modifier.fillMaxSize().background(Color(0xFFFCF4E4))) {
            TopBar(
                modifier = Modifier.fillMaxWidth(),
                title = stringResource(R.string.qmdj_card_title),
                backCallback = { onBackPressedSupport() }
            )
            val bean = pan
            if (loading) {
                Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                    CircularProgressIndicator(color = Color(0xFFAA853E))
                }
            } else if (bean == null) {
                Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                    Text(stringResource(R.string.qmdj_analyse_no_data), fontSize = 14.sp, color = Color(0xFF999999))
                }
            } else {
                Column(
                    Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(16.dp),
                    verticalArrangement = Arrangement.spacedBy(8.dp)
                ) {
                    listOfNotNull(bean.solarText, bean.lunarText, bean.sunTimeText).forEach {
                        Text(it, fontSize = 14.sp, color = Color(0xFF333333))
                    }
                    Text(stringResource(R.string.qmdj_card_ju_format, bean.juShu ?: ""), fontSize = 15.sp, color = Color.Black)
                    Text(bean.siZhi.orEmpty().joinToString("  "), fontSize = 15.sp, color = Color(0xFF673DCD))
                    Spacer(Modifier.height(8.dp))
                    // The palaces sit in the Luo Shu square: 4 9 2 / 3 5 7 / 8 1 6.
                    listOf(listOf(4, 9, 2), listOf(3, 5, 7), listOf(8, 1, 6)).forEach { row ->
                        Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(4.dp)) {
                            row.forEach { number ->
                                val gong = bean.qiMenGongWeiInfoList?.firstOrNull { it.jiuGong == "G$number" }
                                Box(Modifier.weight(1f).aspectRatio(1f)) { PalaceCell(number, gong) }
                            }
                        }
                    }
                }
            }
        }
    }

    @Composable
    private fun PalaceCell(number: Int, gong: QimendunjiaGongInfo?) {
        Column(
            Modifier.fillMaxSize()
                .background(Color.White, RoundedCornerShape(6.dp))
                .border(1.dp, Color(0xFFE5D3B3), RoundedCornerShape(6.dp))
                .click { gong?.jiuGong?.let { ChatNavigator.openQimendunjiaAnalyse(this, time, it) } }
                .padding(6.dp),
            verticalArrangement = Arrangement.SpaceBetween
        ) {
            Text(gong?.shenPan ?: "", fontSize = 12.sp, color = Color(0xFF333333))
            Text(
                gong?.tianPan.orEmpty().joinToString("") { it.value ?: "" } + " / " +
                    gong?.diPan.orEmpty().joinToString("") { it.value ?: "" },
                fontSize = 12.sp, color = Color(0xFFAA853E)
            )
            Text((gong?.jiuXing?.value ?: "") + " " + (gong?.baMen?.value ?: ""), fontSize = 12.sp, color = Color(0xFF673DCD))
            Text(number.toString(), fontSize = 10.sp, color = Color(0xFF999999))
        }
    }

    override fun initData() {
        super.initData()
        time = intent?.getStringExtra("extra_time") ?: ""
        if (time.isEmpty()) {
            loading = false
            return
        }
        lifecycleScope.launch {
            try {
                pan = ChatRepository.getQimendunjiaPan(time)?.data
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                loading = false
            }
        }
    }
}
