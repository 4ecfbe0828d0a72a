/*
 * Turns the base chart info into display rows. loadPanData fetches the data, caches it in baseInfo
 * and passes it to its callback. getBaseInfoLines then reads that cache to build twelve labelled
 * rows in a fixed order, masking most values for celebrity archives. Chosen rows get click
 * handlers that forward to onInfoClick or onValueClick, which the UI sets. getBaseInfoLines gives
 * rows only after a load has stored non-null data, so the load must finish first.
 */
package com.wz.platform.bazi.viewmodel

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import app.repository.BaZiApi
import app.resource.SpanUtils
import app.util.AppContextHolder
import com.wz.platform.archive.bean.ContactArchive
import com.wz.platform.base.ext.applyColor
import com.wz.platform.base.ext.colorize
import com.wz.platform.bazi.R
import com.wz.platform.bazi.bean.PaiPanBaseInfoSingleLineData
import com.wz.platform.bazi.bean.PaiPanDataBaseInfoBean
import oms.mmc.fast.vm.BaseViewModel
import text.mask

/**
 * 基础排盘-基础信息 ViewModel
 * 负责请求基础信息数据，构建数据列表，处理点击回调
 */
class BaZiPanBasePanViewModel : BaseViewModel() {

    /** 基础信息原始数据 */
    private var baseInfo: PaiPanDataBaseInfoBean? = null

    /**
     * Read-only view of the cache. It is null before the first load finishes, or after a load
     * whose reply was null.
     */
    val panData: PaiPanDataBaseInfoBean? get() = baseInfo

    /**
     * 构建基础信息列表
     * @param archive 档案信息
     * @return 构建好的基础信息列表
     */
    fun getBaseInfoLines(archive: ContactArchive): List<PaiPanBaseInfoSingleLineData> {
        // For celebrity archives, values are masked and the bracket-click forwarding below does
        // nothing.
        val isMaskState: Boolean = archive.isCelebrityPersonArchive()
        val result: ArrayList<PaiPanBaseInfoSingleLineData> = ArrayList()
        // A local copy lets the mutable field be smart-cast to non-null inside the block.
        val info = baseInfo
        if (info != null) {
            // Shared handler that forwards the text inside the first full-width bracket pair. For
            // example, "X（abc）" gives start 1 and end 5, so "abc" is passed to onInfoClick.
            val callback: (String) -> Unit = { content ->
                if (!isMaskState) {
                    val start = content.indexOf("（")
                    // Needs at least one character before the bracket. A missing bracket (-1) or
                    // one at index 0 forwards nothing.
                    if (start > 0) {
                        val end = content.indexOf("）")
                        // Skips empty brackets and a closing bracket that comes before the opening
                        // one. indexOf finds the first closing bracket anywhere in the text.
                        if (end > start + 1) {
                            val result = content.subSequence(start + 1, end).toString()
                            onInfoClick?.invoke(result)
                        }
                    }
                }
            }
            // 名字后追加红色的阴阳、乾坤
            val nameWithGender = buildAnnotatedString {
                // The name and the red yin-yang and qian-kun suffix are never masked, even for
                // celebrity archives.
                append(info.name)
                // The colour is read from the application context resources each time the rows are
                // built.
                withStyle(style = SpanStyle(color = Color(AppContextHolder.getInstance().context.resources.getColor(R.color.bazi_color_red)))) {
                    append("（${info.yinYang} ${info.qianKun}）")
                }
            }
            // The name row also carries the gender on its right side.
            val name = PaiPanBaseInfoSingleLineData(
                title = SpanUtils.getStringRes(R.string.base_pan_pan_title_name),
                valueContent = nameWithGender,
                rightTitle = SpanUtils.getStringRes(R.string.base_pan_pan_title_gender),
                rightValue = info.gender
            )
            // The masked lunar date is paired with the zodiac sign, and the sign is shown
            // unmasked.
            val lunar = PaiPanBaseInfoSingleLineData(
                title = SpanUtils.getStringRes(R.string.base_pan_pan_title_lunar),
                valueContent = info.lunarText.mask(isMaskState),
                rightTitle = SpanUtils.getStringRes(R.string.base_pan_pan_title_shengxiao),
                rightValue = info.shengXiao
            )
            val solar = PaiPanBaseInfoSingleLineData(
                title = SpanUtils.getStringRes(R.string.base_pan_pan_title_solar),
                valueContent = info.solarText.mask(isMaskState)
            )
            val sunTime = PaiPanBaseInfoSingleLineData(
                title = SpanUtils.getStringRes(R.string.base_pan_pan_title_sun_time),
                valueContent = info.sunTime.mask(isMaskState)
            )
            val renYuan = PaiPanBaseInfoSingleLineData(
                title = SpanUtils.getStringRes(R.string.base_pan_pan_title_renyuansiling),
                valueContent = info.renYuanSiLingFenYe.mask(isMaskState)
            )
            // The solar-term text is masked first and then coloured red, so masked text is red
            // too.
            val jieQi = PaiPanBaseInfoSingleLineData(
                title = SpanUtils.getStringRes(R.string.base_pan_pan_title_jieqi),
                valueContent = info.jieQiDesc.mask(isMaskState).colorize(R.color.bazi_color_red)
            )
            // A row with an empty title that joins the previous and next solar terms with a space,
            // masked and shown in grey.
            val preNextJieQi = PaiPanBaseInfoSingleLineData(
                title = "",
                valueContent = "${info.preJieQi} ${info.nextJieQi}".mask(isMaskState).applyColor(com.wz.platform.base.R.color.base_color_919, false)
            )

            val xingZuo = PaiPanBaseInfoSingleLineData(
                title = SpanUtils.getStringRes(R.string.base_pan_pan_title_xingzuo),
                valueContent = info.xingZuo.mask(isMaskState)
            )

            // This is the only row whose click goes to onValueClick; it passes the clicked text
            // unchanged.
            val xingXiu = PaiPanBaseInfoSingleLineData(
                title = SpanUtils.getStringRes(R.string.base_pan_pan_title_xingxiu),
                valueContent = info.xingXiu.mask(isMaskState)
            )

            // Both halves are marked clickable; only the main value gets the bracket handler
            // below.
            val taiYuanKongWang = PaiPanBaseInfoSingleLineData(
                title = SpanUtils.getStringRes(R.string.base_pan_pan_title_taiyuan),
                valueContent = info.taiYuan.mask(isMaskState),
                otherTitle = SpanUtils.getStringRes(R.string.base_pan_pan_title_kongwang),
                otherValue = info.kongWang.mask(isMaskState),
                valueClickable = true,
                valueSecondClickable = true
            )
            val minggongTaiXi = PaiPanBaseInfoSingleLineData(
                title = SpanUtils.getStringRes(R.string.base_pan_pan_title_minggong),
                valueContent = info.mingGong.mask(isMaskState),
                otherTitle = SpanUtils.getStringRes(R.string.base_pan_pan_title_taixi),
                otherValue = info.taiXi.mask(isMaskState),
                valueClickable = true,
                valueSecondClickable = true
            )
            // Only the main value is clickable here; the second value is marked not clickable.
            val shenGongMingGua = PaiPanBaseInfoSingleLineData(
                title = SpanUtils.getStringRes(R.string.base_pan_pan_title_shengong),
                valueContent = info.shenGong.mask(isMaskState),
                otherTitle = SpanUtils.getStringRes(R.string.base_pan_pan_title_minggua),
                otherValue = info.mingGua.mask(isMaskState),
                valueClickable = true,
                valueSecondClickable = false
            )
            // 星宿
            xingXiu.valueClickCallback = {
                onValueClick?.invoke(it)
            }

            // 胎元、命宫、身宫
            taiYuanKongWang.valueClickCallback = callback
            minggongTaiXi.valueClickCallback = callback
            // The life-palace row forwards bracket text from both of its values.
            minggongTaiXi.otherValueClickCallback = callback
            shenGongMingGua.valueClickCallback = callback

            // The row order is fixed: name, lunar, solar, true solar time, ren yuan si ling, solar
            // term, previous and next terms, constellation, lunar mansion, then the three
            // two-value rows.
            result.addAll(
                listOf(
                    name,
                    lunar,
                    solar,
                    sunTime,
                    renYuan,
                    jieQi,
                    preNextJieQi,
                    xingZuo,
                    xingXiu,
                    taiYuanKongWang,
                    minggongTaiXi,
                    shenGongMingGua
                )
            )
        }
        // With no cached info, this is an empty list.
        return result
    }

    /**
     * 胎元、命宫、身宫等括号内内容的点击回调
     */
    var onInfoClick: ((content: String) -> Unit)? = null

    /**
     * 星宿点击回调
     */
    var onValueClick: ((content: String) -> Unit)? = null

    /**
     * 加载排盘基础信息数据
     * @param archive 档案信息
     * @param callback 数据回调
     */
    fun loadPanData(archive: ContactArchive, callback: (data: PaiPanDataBaseInfoBean?) -> Unit) {
        // Uses the professional-chart birthday string and the API region id of the archive.
        BaZiApi.getBaseInfo(
            name = archive.name,
            birthday = archive.professionalPanApiRequestBirthdayStr,
            gender = archive.getApiRequestGenderStr(),
            appRegionId = archive.getApiRequestAppRegionId()
        ) { bean ->
            baseInfo = bean
            // The cache is set before the callback runs, so the callback can call getBaseInfoLines
            // and get the new rows. A null reply also clears the cache.
            callback(bean)
        }
    }
}
