/*
 * Loads a contact's chart-detail sections from ElreVanRemoteApi and turns each one into an
 * ElreVanMingPanDetailWithVipState that carries a sort key, guide texts and a VIP flag. It then
 * posts the sorted list to detailsLiveData. loadMingPan starts a request and tags it with a
 * counter, and onDataLoaded drops any response that is not from the newest call, so observers only
 * ever see the last request's result. During that conversion, applyGongGuide and
 * parseJiXiongPercent are helpers applied to each section. Separately, loadAnalysis looks up the
 * stored contact again and posts whether the analysis service is unlocked for it.
 */
package com.wz.platform.elrevan.viewmodel

import androidx.lifecycle.MutableLiveData
import elrevan.api.ElreVanRemoteApi
import app.archive.ContactArchiveManager
import com.wz.platform.archive.bean.ContactArchive
import com.wz.platform.elrevan.R
import com.wz.platform.elrevan.bean.ElreVanDaShiZengYanBean
import com.wz.platform.elrevan.bean.ElreVanDataBean
import com.wz.platform.elrevan.bean.ElreVanMingPanDetailBean
import com.wz.platform.elrevan.config.ElreVanMingPanDetailWithVipState
import oms.mmc.fast.vm.BaseViewModel
import oms.mmc.util.TextConverter
import telsatra.pay.TelsatraPayManager
import app.resource.SpanUtils
import app.util.AppContextHolder
import java.util.ArrayList

class ElreVanMingShuViewModel : BaseViewModel() {
    /**
     * Incremented by each loadMingPan call. A response is applied only while the id it captured
     * still equals this value; for example, with calls 1 and 2 both in flight, only response 2 is
     * applied.
     */
    private var latestRequestId: Int = 0

    /**
     * Null while a load is pending, because loadMingPan clears it first; otherwise it holds the
     * converted sections ordered by sort.
     */
    val detailsLiveData: MutableLiveData<List<ElreVanMingPanDetailWithVipState>?> =
        MutableLiveData<List<ElreVanMingPanDetailWithVipState>?>()
    /**
     * Unlock state set by loadAnalysis; it stays unchanged when the contact cannot be found.
     */
    val analysisLiveData: MutableLiveData<Boolean?> = MutableLiveData<Boolean?>()

    /**
     * Runs from the API callback. It builds one entry per detail bean, optionally appends one
     * extra entry, then sorts. A null bean, null data or null list yields an empty list rather
     * than null, so observers can tell a finished empty result from a pending one.
     */
    private fun onDataLoaded(requestId: Int, model: ElreVanMingShuViewModel, bean: ElreVanDataBean?) {
        if (requestId != model.latestRequestId) {
            return
        }
        val details: MutableList<ElreVanMingPanDetailWithVipState> =
            ArrayList<ElreVanMingPanDetailWithVipState>()
        if (bean != null) {
            val data = bean.getData()
            if (data != null) {
                val list = data.getMingPanDetail()
                if (list != null) {
                    for (detailBean in list) {
                        // Each entry starts with no extra info and a true flag. The percent parsed
                        // from the middle part and the palace-specific fields set by
                        // applyGongGuide complete it.
                        val detail =
                            ElreVanMingPanDetailWithVipState(
                                detailBean,
                                null,
                                true,
                                model.parseJiXiongPercent(
                                    detailBean.getPart_midle()
                                )
                            )
                        model.applyGongGuide(detail)
                        details.add(detail)
                    }
                }
            }
        }

        // The extra section has no server detail of its own. A blank bean gets only a localized
        // title, and the info object is passed as the second constructor argument.
        if (bean != null) {
            val data = bean.getData()
            if (data != null) {
                val info: ElreVanDaShiZengYanBean? = data.getDaShiZengYan()
                if (info != null) {
                    val detailBean = ElreVanMingPanDetailBean()
                    detailBean.setTitle(
                        AppContextHolder.getInstance().context.getResources().getString(
                            R.string.mingshu_dashizengyan
                        )
                    )
                    // Sort 13 is above every value applyGongGuide assigns (at most 12), so this
                    // entry always lands last.
                    details.add(
                        ElreVanMingPanDetailWithVipState(
                            detailBean,
                            info,
                            true,
                            sort = 13
                        )
                    )
                }
            }
        }

        // sortedBy is stable. Sections whose palace name matched no branch keep sort 0 and come
        // first in server order, followed by sorts 1 to 12 and then 13.
        model.detailsLiveData.setValue(details.sortedBy { it.sort })
    }

    /**
     * Reads the number between the first ':' and the first '%' of the palace text; for example,
     * "a:75%" gives 75.0. A null text, a missing mark, a '%' before the ':' or a non-numeric slice
     * such as "a:x%" all give 0.0.
     */
    private fun parseJiXiongPercent(bean: ElreVanMingPanDetailBean.PartMidleBean): Float {
        val value = bean.getGong_wei_ji_xiong()
        var percent = 0.0f
        if (value != null) {
            val start = value.indexOf(":")
            val end = value.indexOf("%")
            if (start != -1 && end != -1 && start < end) {
                val numberStr = value.substring(start + 1, end)
                percent = numberStr.toFloatOrNull() ?: percent
            }
        }
        return percent
    }

    /**
     * Maps the converted palace name to a sort position and a tip text, and for some palaces also
     * a pay button string and image. An unknown or null name leaves sort at 0 and the resource
     * fields untouched. The local flag is stored inverted, so any palace that never sets it ends
     * with isNeedVip true.
     */
    private fun applyGongGuide(state: ElreVanMingPanDetailWithVipState) {
        val gongWei: String? =
            TextConverter.convert(state.elreVanMingPanDetailBean.getGong_wei())
        var needVip = false
        var sort = 0
        if (gongWei != null) {
            // The twelve branches assign the distinct sorts 1 to 12, which fixes the display
            // order. The branches that set needVip set no pay button or image.
            when (gongWei) {
                "命宫" -> {
                    // 命宫
                    needVip = true
                    sort = 1
                    state.gongGuideTips =
                        SpanUtils.getStringRes(R.string.zw_mingshu_gong_tips_ming)
                }

                "兄弟宫" -> {
                    // 兄弟宫
                    needVip = true
                    sort = 10
                    state.gongGuideTips =
                        SpanUtils.getStringRes(R.string.zw_mingshu_gong_tips_xiongdi)
                }

                "夫妻宫" -> {
                    // 夫妻宫
                    state.guidePayBtnStrResId = R.string.zw_mingshu_guide_pay_item_ganqing
                    state.guidePayImgResId = R.drawable.zw_mingshu_guide_ay_ganqing
                    state.gongGuideTips =
                        SpanUtils.getStringRes(R.string.zw_mingshu_gong_tips_fuqi)
                    sort = 3
                }

                "子女宫" -> {
                    // 子女宫
                    state.guidePayBtnStrResId = R.string.zw_mingshu_guide_pay_item_zinv
                    state.guidePayImgResId = R.drawable.zw_mingshu_guide_ay_zinv
                    state.gongGuideTips =
                        SpanUtils.getStringRes(R.string.zw_mingshu_gong_tips_zinv)
                    sort = 9
                }

                "财帛宫" -> {
                    // 财帛宫
                    state.guidePayBtnStrResId = R.string.zw_mingshu_guide_pay_item_caiyun
                    state.guidePayImgResId = R.drawable.zw_mingshu_guide_ay_caiyun
                    state.gongGuideTips =
                        SpanUtils.getStringRes(R.string.zw_mingshu_gong_tips_caibo)
                    sort = 2
                }

                "疾厄宫" -> {
                    // 疾厄宫
                    state.guidePayBtnStrResId = R.string.zw_mingshu_guide_pay_item_jiankang
                    state.guidePayImgResId = R.drawable.zw_mingshu_guide_ay_jiankang
                    state.gongGuideTips =
                        SpanUtils.getStringRes(R.string.zw_mingshu_gong_tips_jie)
                    sort = 6
                }

                "迁移宫" -> {
                    // 迁移宫
                    needVip = true
                    sort = 7
                    state.gongGuideTips =
                        SpanUtils.getStringRes(R.string.zw_mingshu_gong_tips_qianyi)
                }

                "交友宫" -> {
                    // 交友宫
                    state.guidePayBtnStrResId = R.string.zw_mingshu_guide_pay_item_renji
                    state.guidePayImgResId = R.drawable.zw_mingshu_guide_ay_renji
                    state.gongGuideTips =
                        SpanUtils.getStringRes(R.string.zw_mingshu_gong_tips_jiaoyou)
                    sort = 5
                }

                "事业宫" -> {
                    // 事业宫
                    state.guidePayBtnStrResId = R.string.zw_mingshu_guide_pay_item_shiye
                    state.guidePayImgResId = R.drawable.zw_mingshu_guide_ay_shiye
                    state.gongGuideTips =
                        SpanUtils.getStringRes(R.string.zw_mingshu_gong_tips_shiye)
                    sort = 4
                }

                "田宅宫" -> {
                    // 田宅宫
                    state.guidePayBtnStrResId = R.string.zw_mingshu_guide_pay_item_jiazhai
                    state.guidePayImgResId = R.drawable.zw_mingshu_guide_ay_tianzhai
                    state.gongGuideTips =
                        SpanUtils.getStringRes(R.string.zw_mingshu_gong_tips_tianzhai)
                    sort = 8
                }

                "福德宫" -> {
                    // 福德宫
                    needVip = true
                    sort = 12
                    state.gongGuideTips =
                        SpanUtils.getStringRes(R.string.zw_mingshu_gong_tips_fude)
                }

                "父母宫" -> {
                    // 父母宫
                    needVip = true
                    sort = 11
                    state.gongGuideTips =
                        SpanUtils.getStringRes(R.string.zw_mingshu_gong_tips_fumu)
                }
            }
        }
        state.sort = sort
        // 上面标记为 true 的宫位免费，其余需要 VIP
        state.isNeedVip = !needVip
    }

    /**
     * Bumps the request counter before the call so that any earlier in-flight response is
     * discarded, and clears the list so observers see the pending state. The birthday is sent in
     * yyyyMMddHHmm form, and a missing region id is sent as an empty string.
     */
    fun loadMingPan(archive: ContactArchive, filter: String) {
        val requestId = ++latestRequestId
        detailsLiveData.setValue(null)
        ElreVanRemoteApi.getElreVanPanData(
            name = archive.name,
            gender = archive.getApiRequestGenderStr(),
            birthday = archive.getBirthFormatByFormatStr("yyyyMMddHHmm"),
            year = 0,
            months = 1,
            yunshiTime = "",
            filter = filter,
            appRegionId = archive.getAppRealTimeRegionId() ?: ""
        ) { bean ->
            onDataLoaded(requestId, this@ElreVanMingShuViewModel, bean)
        }
    }

    /**
     * 请求解锁分析服务
     */
    fun loadAnalysis(archive: ContactArchive) {
        // The contact is looked up again by record id instead of using the passed object. When no
        // stored contact matches, the method returns and analysisLiveData keeps its previous
        // value.
        val archiveLatest =
            ContactArchiveManager.getInstance().findContactById(archive.getRecordId() ?: "")
                ?: return
        analysisLiveData.setValue(
            TelsatraPayManager.instance.isServiceUnlocked(
                archiveLatest,
                "elrevan_all_analysis"
            )
        )
    }
}
