/*
 * Shows two people's charts side by side and opens the analysis screen from a bottom button. The
 * two archives come from the intent, and each one's chart is fetched at the same time. From each
 * response the code picks out the 命宫 and 夫妻宫 entries and puts each person's pair into its own
 * LiveData. Content shows only the top bar until both LiveData hold a value, then draws both
 * palace sections for both people.
 */
package com.wz.platform.elrevan.ui.activity

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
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
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.MutableLiveData
import com.wz.platform.archive.bean.ContactArchive
import com.wz.platform.base.ui.activity.BaseWzComposeActivity
import com.wz.platform.elrevan.R
import com.wz.platform.elrevan.bean.ElreVanMingPanDetailBean
import com.wz.platform.elrevan.ui.composeLayout.MingShuGongWeiItem
import com.wz.platform.elrevan.util.ElreVanIntentHelper
import kotlin.coroutines.resume
import kotlinx.coroutines.async
import kotlinx.coroutines.suspendCancellableCoroutine
import oms.mmc.compose.fast.ext.observeAsValue
import oms.mmc.compose.fast.ext.click
import oms.mmc.fast.vm.util.CoroutineUtil
import oms.mmc.util.TextConverter
import elrevan.api.ElreVanPanApi
import topbar.TopBar

/**
 * Each LiveData pair holds the 命宫 entry as first and the 夫妻宫 entry as second, either of which may
 * be null.
 */
class ElreVanTelsaTraPaiPanActivity : BaseWzComposeActivity() {


    /**
     * Null when the extra is missing or is not a ContactArchive; initData then makes no request.
     */
    private var maleArchive: ContactArchive? = null
    private var femaleArchive: ContactArchive? = null
    private val malePanPairData = MutableLiveData<Pair<ElreVanMingPanDetailBean?, ElreVanMingPanDetailBean?>>()
    private val femalePanPairData = MutableLiveData<Pair<ElreVanMingPanDetailBean?, ElreVanMingPanDetailBean?>>()
    /**
     * Falls back to an empty string when the extra is absent, and is passed on unchanged to the
     * analysis screen.
     */
    private var relationArchiveId = ""
    /**
     * Requests run only when both archives are present; otherwise neither LiveData is ever set and
     * the screen stays at the top bar.
     */
    override fun initData() {
        super.initData()
        maleArchive = intent.extras?.getSerializable("maleInfo") as? ContactArchive
        femaleArchive = intent.extras?.getSerializable("femaleInfo") as? ContactArchive
        relationArchiveId = intent.extras?.getString("relationArchiveId", "") ?: ""
        if (maleArchive != null && femaleArchive != null) {
            CoroutineUtil.instance.doUILaunch {
                showLoading()
                // Both requests start before either is awaited, so the wait is as long as the
                // slower one, not the sum of both.
                val deferredMaleRequestPanBean = async { requestPanDetail(maleArchive!!) }
                val deferredFeMaleRequestPanBean = async { requestPanDetail(femaleArchive!!) }
                val male = deferredMaleRequestPanBean.await()
                val female = deferredFeMaleRequestPanBean.await()
                // Both values are set only after both requests finish, and Content needs both, so
                // one person's chart is never drawn without the other's.
                malePanPairData.value = male
                femalePanPairData.value = female
                // The loading indicator shown above is hidden only after both requests have
                // returned.
                dismiss()
            }
        }
    }

    fun isCustomLayoutEnabled(): Boolean = true

    // 请求命盘详情，取出命宫与夫妻宫
    private suspend fun requestPanDetail(archive: ContactArchive) =
        suspendCancellableCoroutine { continuation ->
            ElreVanPanApi.fetchMingPanDetail(archive) { bean ->
                if (continuation.isActive) {
                    // Reached only while the continuation is active, so a callback that arrives
                    // after cancellation, or a second callback, does not resume it again.
                    var mingBean: ElreVanMingPanDetailBean? = null
                    var fuQiBean: ElreVanMingPanDetailBean? = null
                    // A null response, null data or empty list leaves both entries null, and the
                    // result is Pair(null, null).
                    bean?.data?.mingPanDetail?.forEach {
                        // The palace name is run through TextConverter.convert before it is
                        // compared with the literals below.
                        val gongWei = TextConverter.convert(it.gong_wei)
                        // If several entries match the same name, the last one wins because each
                        // match overwrites the earlier one.
                        if (gongWei == "命宫") {
                            mingBean = it
                        } else if (gongWei == "夫妻宫") {
                            fuQiBean = it
                        }
                    }
                    // The resulting pair becomes the value awaited by the matching async call in
                    // initData.
                    continuation.resume(Pair(mingBean, fuQiBean))
                }
            }
        }

    @Composable
    override fun Content() {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(colorResource(id = R.color.base_color_f5)),
            verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.CenterHorizontally
        ) {
            TopBar(
                modifier = Modifier.fillMaxWidth(),
                title = stringResource(id = R.string.elrevan_telsatra_title)
            )
            // observeAsValue gives null until the LiveData is set; returning from the Column stops
            // drawing after the top bar, and the later recomposition draws the rest.
            val maleValue = malePanPairData.observeAsValue() ?: return@Column
            val femaleValue = femalePanPairData.observeAsValue() ?: return@Column
            // weight(1f) gives this box all the height left under the top bar, so the button sits
            // at its bottom over the scrolling list.
            Box (modifier = Modifier
                .fillMaxWidth()
                .weight(1f), contentAlignment = Alignment.TopStart) {
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .verticalScroll(rememberScrollState())
                    ,
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    //  画“命”的宫位

                    //命宫
                    drawTitleImage(R.drawable.elrevan_telsatra_paipan_gong_title_ming)
                    // The section title is always drawn, but the pair is drawn only when both
                    // people have the palace; if only the male has 命宫, just the image appears.
                    if (maleValue.first != null && femaleValue.first != null) {
                        drawGongPair(maleValue.first!!, femaleValue.first!!)
                    }
                    // 夫妻宫
                    drawTitleImage(R.drawable.elrevan_telsatra_paipan_gong_title_fuqi)
                    if (maleValue.second != null && femaleValue.second != null) {
                        drawGongPair(maleValue.second!!, femaleValue.second!!)
                    }
                    // The button takes 50dp plus 5dp padding above and below, 60dp in all, so this
                    // 65dp spacer lets the last items scroll clear of it.
                    Spacer(modifier = Modifier.height(65.dp))

                }
                // 底部开始合婚分析按钮
                Box(
                    Modifier
                        .fillMaxWidth()
                        .align(Alignment.BottomCenter)
                        .padding(start = 12.dp, top = 5.dp, end = 12.dp, bottom = 5.dp)
                        .height(50.dp)
                        .background(
                            colorResource(id = R.color.base_theme_color_paid),
                            RoundedCornerShape(7.dp)
                        )
                        .click {
                            // The button is only composed after both charts load, which needs both
                            // archives, so it passes them non-null.
                            openAnalysis()
                        }, contentAlignment = Alignment.TopStart) {
                    Text(
                        text = stringResource(id = R.string.elrevan_telsatra_go_analysis),
                        modifier = Modifier.align(Alignment.Center), color = colorResource(id = R.color.white), fontSize = 17.sp, fontWeight = FontWeight.Bold
                    )
                    Image(
                        painter = painterResource(id = R.drawable.zw_mingshu_guide_pay_btn_arrow),
                        contentDescription = "",
                        modifier = Modifier.align(
                            Alignment.CenterEnd).padding(end = 25.dp).size(12.dp),
                    )
                }
            }
        }
    }

    private fun openAnalysis() {
        ElreVanIntentHelper.goTelsaTraResult(this, relationArchiveId, maleArchive, femaleArchive)
    }

    // 绘制男女双方宫位列表
    @Composable
    private fun drawGongPair(maleMing: ElreVanMingPanDetailBean, femaleMing: ElreVanMingPanDetailBean) {

        // Each person's column has weight(1f), so the two columns split evenly whatever width
        // remains after the divider's 1dp plus 40dp of padding.
        Row (modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 20.dp, vertical = 0.dp), horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top) {
            // 绘制男方此宫位
            drawSinglePersonGongList(maleMing)
            // 绘制分割线
                    Box(
                        modifier = Modifier
                            .padding(horizontal = 20.dp, vertical = 0.dp)
                            .size(width = 1.dp, height = 590.dp)
                            .background(colorResource(id = R.color.base_color_ddd))
                    )
            // 绘制女方此宫位
            drawSinglePersonGongList(femaleMing)
        }
    }

    // 绘制分析标题
    @Composable
    private fun drawTitleImage(imageRes: Int) {
        // FillWidth scales the image to the fixed 115dp width and keeps its aspect ratio for the
        // height.
        Image(
            painter = painterResource(id = imageRes),
            contentDescription = "",
            modifier = Modifier
                .padding(top = 20.dp)
                .width(115.dp),
            contentScale = ContentScale.FillWidth
        )
    }

    // 绘制男女一串的宫位列表
    @Composable
    private fun RowScope.drawSinglePersonGongList(bean: ElreVanMingPanDetailBean) {

        // weight needs RowScope, which is why this function is an extension on RowScope and is
        // only called inside drawGongPair's Row.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {

            // The background is picked by position: index 1 gets the zhao drawable, indexes 2 and
            // 3 get the hui drawable, and index 0 and any index from 4 up get -1.
            bean.part_tops.forEachIndexed { index, ganZhiH ->
                val bgRes = if (index == 1) {
                    R.drawable.elrevan_mingshu_gongwei_zhao
                } else if (index == 2 || index == 3) {
                    R.drawable.elrevan_mingshu_gongwei_hui
                } else {
                    -1
                }
                // Every item is given the same 127×145dp size and the same 10dp value, whatever
                // its index.
                MingShuGongWeiItem(
                    ganZhiH, bgRes, 10.dp, DpSize(127.dp, 145.dp)
                )
            }
        }
    }
}
