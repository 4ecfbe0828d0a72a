/*
 * Shows today's three-harmony chart for one archive and a button that opens the daily-fortune home
 * tab. initData picks the archive, first by looking up the intent archive's record id in the
 * manager and then by falling back to the selected archive, and starts loading. Loading chains two
 * requests. The first fetches the base chart to find which major period contains the current lunar
 * year, and the second fetches the chart for that period, lunar year and month. The second result
 * goes into panData, which Content observes, so only the top bar is drawn until that value is
 * non-null. The loading indicator is shown before the first request and dismissed in the second
 * callback.
 */
package com.wz.platform.elrevan.ui.activity

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.MutableLiveData
import app.archive.ContactArchiveManager
import oms.mmc.numerology.LunarConverter
import com.velviria.elrevan.professionalpanlib.bean.SanHePanDataBean
import com.wz.platform.archive.bean.ContactArchive
import com.wz.platform.base.ui.activity.BaseWzComposeActivity
import com.wz.platform.elrevan.R
import com.wz.platform.elrevan.ui.composeLayout.SanHePanView
import oms.mmc.compose.fast.ext.click
import oms.mmc.compose.fast.ext.observeAsValue
import service.hub.ServiceHub
import com.wz.platform.base.util.StatusBarHelper
import topbar.TopBar
import app.pan.network.PanApi
import java.util.Calendar

/**
 * 紫微斗数 - 每日盘（每日运势）
 */
class ElreVanDailyPanActivity : BaseWzComposeActivity() {

    // 三合盘数据
    private val panData = MutableLiveData<SanHePanDataBean?>()

    // 使用的档案
    private var archiveLiveData = MutableLiveData<ContactArchive>()

    override fun initData() {
        super.initData()
        StatusBarHelper.applyTo(this)
        val bd = intent.extras
        val targetArchive = bd?.getSerializable("archive") as ContactArchive?
        if (targetArchive != null) {
            // A null record id becomes an empty lookup key; if nothing is found the value is null
            // and the fallback below applies.
            val tempArchive = ContactArchiveManager.getInstance().findContactById(targetArchive.recordId ?: "")
            archiveLiveData.value = tempArchive
        }
        // Covers both a missing intent archive and a failed lookup.
        if (archiveLiveData.value == null) {
            archiveLiveData.value = ContactArchiveManager.getInstance().selectedArchive
        }
        loadDailyPan()
    }

    @Composable
    override fun Content() {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(colorResource(R.color.base_color_f5)),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            TopBar(
                modifier = Modifier.fillMaxWidth(),
                title = stringResource(R.string.zw_dialy_pan_title),
            )
            // Reading the LiveData here makes the content recompose whenever onDaYunPanLoaded sets
            // a new value.
            val panDataModel = panData.observeAsValue()
            val panInfo = panDataModel
            // A null result from the second request leaves the screen with only the top bar.
            if (panInfo != null) {
                // weight(1f) gives the chart all the column height left over after the top bar and
                // the fixed 50 dp button below it.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 5.dp)
                        .weight(1f),
                ) {
                    SanHePanView(panInfo, 5, padding = 0.dp)
                }
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(vertical = 5.dp, horizontal = 12.dp)
                        .height(50.dp)
                        .background(
                            colorResource(R.color.base_theme_color_paid),
                            RoundedCornerShape(7.dp)
                        )
                        .click { onFortuneClick() },
                ) {
                    Text(
                        text = stringResource(R.string.zw_dialy_pan_guide_fortune),
                        modifier = Modifier.align(Alignment.Center),
                        color = colorResource(R.color.white),
                        fontSize = 17.sp,
                        fontWeight = FontWeight.Bold
                    )
                }
            }
        }
    }

    private fun onFortuneClick() {
        openFortuneDaily()
    }

    private fun loadDailyPan() {
        // With no archive no request is made and no loading indicator appears.
        val selectedArchive = archiveLiveData.value ?: return
        val realTimeRegionIdStr = selectedArchive.appRealTimeRegionId
        // A missing or non-numeric region id is sent as 0; for example "abc" gives 0.
        val regionId = realTimeRegionIdStr?.toIntOrNull() ?: 0
        showLoading()
        PanApi.getSanHePan(
            selectedArchive.name,
            selectedArchive.apiRequestGenderStr,
            selectedArchive.apiRequestBirthdayStr,
            regionId
        ) {
            // The base chart may be null, and the chain still continues to the second request.
            loadDaYunPan(selectedArchive, regionId, it)
        }
    }

    private fun loadDaYunPan(archive: ContactArchive, regionId: Int, panData: SanHePanDataBean?) {
        // Today's date is converted to the lunar calendar, and its lunar year, month and day are
        // read next.
        val calendarNow = LunarConverter.solarToLunar(Calendar.getInstance())
        val todayYear = calendarNow.lunarYear
        val todayMonth = calendarNow.lunarMonth
        val todayDay = calendarNow.lunarDay
        // Stays -1 when the base chart is null or no period contains today's lunar year, and it is
        // sent as-is in that case.
        var daYunIndex = -1
        // 计算当前处于哪一个大运范围
        panData?.daYunInfo?.forEach { daYun ->
            val years = daYun.liuNianInfo.map {
                // The first four characters are parsed, so "1990..." gives 1990; an unparseable
                // year falls back to the current Gregorian year.
                it.year?.take(4)?.toIntOrNull() ?: Calendar.getInstance().get(Calendar.YEAR)
            }
            // Every period is checked, so if several contain the year the last one wins.
            if (years.contains(todayYear)) {
                daYunIndex = daYun.index
            }
        }
        // The second request repeats the archive fields and region and adds the period index,
        // lunar year and lunar month.
        PanApi.getSanHePan(
            archive.name,
            archive.apiRequestGenderStr,
            archive.apiRequestBirthdayStr,
            regionId,
            daXianIndex = daYunIndex,
            liuNianYear = todayYear,
            monthly = todayMonth
        ) {
            onDaYunPanLoaded(it)
        }
    }

    private fun onDaYunPanLoaded(daYunPanData: SanHePanDataBean?) {
        // Closes the loading indicator shown in loadDailyPan, whatever the result.
        dismiss()
        // Posting null hides the chart and the button again.
        panData.value = daYunPanData
    }

    private fun openFortuneDaily() {
        val service = ServiceHub.getInstance().homeService
        // If no home service is registered the tap does nothing; otherwise it opens the
        // "fortune_daily" tab with an empty second argument.
        service?.openHomeTab(
            this,
            "fortune_daily",
            ""
        )
    }
}
