package com.wz.platform.bazi.ui.fragment.hepan

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import app.navigation.PageNavigator
import app.resource.SpanUtils
import app.resource.setOnClickLambda
import com.wz.platform.archive.bean.ContactArchive
import com.wz.platform.base.ext.displayText
import com.wz.platform.base.ui.fragment.BaseLoadingFastFragment
import com.wz.platform.bazi.R
import com.wz.platform.bazi.bean.HePanPanInfoBean
import com.wz.platform.bazi.bean.HePanPanInfoCommonParamsBean
import com.wz.platform.bazi.databinding.FragmentHepanPaninfoBinding
import com.wz.platform.bazi.util.BaZiIntentHelper
import com.wz.platform.bazi.view.HePanPanLineInfoView
import com.wz.platform.bazi.viewmodel.HePanPanInfoViewModel

/**
 * 合盘盘面信息
 */
class HePanPanInfoFragment : BaseLoadingFastFragment<FragmentHepanPaninfoBinding>() {

    /**
     * The view model is created lazily by the androidx viewModels delegate on first access of
     * viewModel and is scoped to this fragment, so it survives configuration changes while the
     * fragment lives.
     */
    private val viewModelLazy = viewModels<HePanPanInfoViewModel>()
    private val viewModel: HePanPanInfoViewModel get() = viewModelLazy.value

    /**
     * Inflates without a parent container; the base fragment receives the binding through this
     * override and exposes it as viewBinding.
     */
    override fun createViewBinding(): FragmentHepanPaninfoBinding =
        FragmentHepanPaninfoBinding.inflate(layoutInflater)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    /**
     * Switches the page between 合婚 and 合盘 modes from the "isTelsaTra" argument, choosing the title
     * text and whether viewBinding.g is shown.
     */
    override fun initView() {

        // A missing "isTelsaTra" argument is treated as 合盘, which hides the analysis entry.
        val isTelsaTra = arguments?.getBoolean("isTelsaTra") ?: false
        if (isTelsaTra) {
            //合婚
            viewBinding.f.setTitle(R.string.bazi_telsatra_title)

            viewBinding.g.visibility = View.VISIBLE
        } else {
            //合盘
            viewBinding.f.setTitle(R.string.bazi_hepan_title)

            viewBinding.g.visibility = View.GONE
        }

        // The click handler is attached in both modes; in 合盘 mode viewBinding.g is GONE, so the
        // handler cannot be reached from the screen.
        viewBinding.g.setOnClickLambda(::onAnalysisClick)
    }

    /**
     * Opens the analysis page only when all three arguments are present: both archives and the
     * relation archive id. If any one is missing or has another type, the click does nothing.
     */
    private fun openAnalysis() {
        val male = arguments?.getSerializable("maleInfo") as ContactArchive?
        val female = arguments?.getSerializable("femaleInfo") as ContactArchive?
        val relationArchiveId = arguments?.getString("relationArchiveId")
        if (male != null && female != null && relationArchiveId != null) {
            BaZiIntentHelper.openHePanAnalysis(_mActivity, relationArchiveId,male, female)
        }
    }

    private fun onAnalysisClick(v: View) {
        openAnalysis()
    }


    /**
     * Reads both archives from the same argument keys that openAnalysis uses, so the panel and the
     * analysis page describe the same pair.
     */
    override fun initData() {
        super.initData()

        val maleInfo = (arguments?.getSerializable("maleInfo") as ContactArchive?)
        val femaleInfo = (arguments?.getSerializable("femaleInfo") as ContactArchive?)

        // requestPanInfo takes non-null archives, so runWith hands non-null male and female values
        // to this lambda.
        PageNavigator.runWith(maleInfo, femaleInfo) { male, female ->
            requestPanInfo(male, female)
        }
    }

    /**
     * 请求盘面信息
     */
    private fun requestPanInfo(maleInfo: ContactArchive, femaleInfo: ContactArchive) {
        // The loading state shown here is cleared only in onPanInfoLoaded, so the view model must
        // always invoke that callback, including on failure, or the loading indicator stays up.
        showLoading()
        viewModel.loadHePanInfo(maleInfo, femaleInfo, ::onPanInfoLoaded)
    }

    /**
     * A null result hides the loading indicator but adds no rows, so the panel stays empty.
     */
    private fun onPanInfoLoaded(panData: HePanPanInfoBean?) {
        hideLoading()
        if (panData != null) {
            bindPanInfo(panData)
        }
    }

    /**
     * Builds the comparison table by appending rows to viewBinding.e one after another. The call
     * order below is therefore the on-screen order: header, 3 basic rows, 四柱 title plus 8 rows, 纳音
     * title plus 2 rows, 神煞 title plus 2 rows, 五行 title plus 2 rows, then the bottom tip.
     */
    private fun bindPanInfo(panData: HePanPanInfoBean) {

        // Only the 纳音 rows and the 神煞 夫妻宫 row receive this callback; the other rows are built
        // without one.
        val clickCallback = ::onLineClick

        val user1 = panData.user1
        val user2 = panData.user2

        viewBinding.d.setPanInfo(user1)
        viewBinding.c.setPanInfo(user2)

        // -1 and -2 are MATCH_PARENT and WAP_CONTENT, so each row spans the full width and takes
        // its own height.
        val viewLayoutParams = ViewGroup.LayoutParams(-1, -2)

        // The header row puts both users' names above their columns, with the analysis title in
        // the last column.
        val topTitleLine = HePanPanLineInfoView(_mActivity)
        val title = SpanUtils.getStringRes(R.string.hepan_pan_canshu_title_important)
        topTitleLine.setValues(
            title,
            user1.info.name,
            user2.info.name,
            SpanUtils.getStringRes(R.string.hepan_pan_title_analysis)
        )
        topTitleLine.showTopLine()

        topTitleLine.setBackgroundResource(R.drawable.pan_line_bg_top_gray)

        viewBinding.e.addView(topTitleLine, viewLayoutParams)

        val infoData = panData.jiChu

        // 基础信息
        addParamLines(
            listOf(
                HePanPanInfoCommonParamsBean(
                    SpanUtils.getStringRes(R.string.hepan_params_shengxiao),
                    infoData.shengXiao
                ),
                HePanPanInfoCommonParamsBean(
                    SpanUtils.getStringRes(R.string.hepan_params_riyuan),
                    infoData.riYuan
                ),
                HePanPanInfoCommonParamsBean(
                    SpanUtils.getStringRes(R.string.hepan_params_fuqigong),
                    infoData.fuQiGong
                )
            )
        )

        // 四柱
        addTitleLine(SpanUtils.getStringRes(R.string.hepan_pan_canshu_title_sizhu))
        val siZhu = panData.siZhu
        addParamLines(
            listOf(
                HePanPanInfoCommonParamsBean(
                    SpanUtils.getStringRes(R.string.hepan_params_year_gan),
                    siZhu.nianGan
                ),
                HePanPanInfoCommonParamsBean(
                    SpanUtils.getStringRes(R.string.hepan_params_year_zhi),
                    siZhu.nianZhi
                ),
                HePanPanInfoCommonParamsBean(
                    SpanUtils.getStringRes(R.string.hepan_params_month_gan),
                    siZhu.yueGan
                ),
                HePanPanInfoCommonParamsBean(
                    SpanUtils.getStringRes(R.string.hepan_params_month_zhi),
                    siZhu.yueZhi
                ),
                HePanPanInfoCommonParamsBean(
                    SpanUtils.getStringRes(R.string.hepan_params_day_gan),
                    siZhu.riGan
                ),
                HePanPanInfoCommonParamsBean(
                    SpanUtils.getStringRes(R.string.hepan_params_day_zhi),
                    siZhu.riZhi
                ),
                HePanPanInfoCommonParamsBean(
                    SpanUtils.getStringRes(R.string.hepan_params_hour_gan),
                    siZhu.shiGan
                ),
                HePanPanInfoCommonParamsBean(
                    SpanUtils.getStringRes(R.string.hepan_params_hour_zhi),
                    siZhu.shiZhi
                )
            )
        )

        //纳音
        addTitleLine(SpanUtils.getStringRes(R.string.hepan_pan_canshu_title_nayin))
        val naYin = panData.naYin
        // Passing clickCallback here makes the two 纳音 rows report taps to onLineClick.
        addParamLines(
            listOf(
                HePanPanInfoCommonParamsBean(
                    SpanUtils.getStringRes(R.string.hepan_params_nayin_year),
                    naYin.nianNaYin
                ),
                HePanPanInfoCommonParamsBean(
                    SpanUtils.getStringRes(R.string.hepan_params_nayin_day),
                    naYin.riNaYin
                )
            ), clickCallback
        )

        //神煞
        addTitleLine(SpanUtils.getStringRes(R.string.hepan_pan_canshu_title_shensha))
        val fuQiGong = panData.shenSha.fuQiGong

        val fuQiGongBean = HePanPanLineInfoView(_mActivity)
        // The fourth column joins each dec entry's own dec pieces with no separator, and a null
        // entry becomes an empty string. For example, [["a","b"], null] becomes ["ab", ""] before
        // displayText is applied.
        fuQiGongBean.setValues(
            SpanUtils.getStringRes(R.string.hepan_params_fuqigong),
            fuQiGong.value1.displayText(),
            fuQiGong.value2.displayText(),
            fuQiGong.dec?.map { it?.dec?.joinToString("") ?: "" }?.displayText(),
        )
        fuQiGongBean.setShenSha(true)
        fuQiGongBean.setClickCallback(clickCallback)
        viewBinding.e.addView(fuQiGongBean, viewLayoutParams)


        // The relation row is built with setRelation rather than setValues and gets no click
        // callback.
        val shenShaBean = HePanPanLineInfoView(_mActivity)
        shenShaBean.setRelation(
            SpanUtils.getStringRes(R.string.hepan_params_relation),
            fuQiGong.relation1,
            fuQiGong.relation2
        )

        viewBinding.e.addView(shenShaBean, viewLayoutParams)


        //五行
        addTitleLine(SpanUtils.getStringRes(R.string.hepan_pan_canshu_title_wuxing))
        val wuXing = panData.wuXing

        addParamLines(
            listOf(
                HePanPanInfoCommonParamsBean(
                    SpanUtils.getStringRes(R.string.hepan_params_max_wuxing),
                    wuXing.maxWuXing
                ),
                HePanPanInfoCommonParamsBean(
                    SpanUtils.getStringRes(R.string.hepan_params_min_wuxing),
                    wuXing.minWuXing
                )
            )
        )

        //增加底部提示
        val bottomIntroduceLine = HePanPanLineInfoView(_mActivity)

        // The tip row uses the bottom-line style, matching the top-line style of the header so the
        // table is closed at both ends.
        val panBottomTipContent = SpanUtils.getStringRes(R.string.hepan_params_introduce)
        bottomIntroduceLine.setPanBottomTipContent(panBottomTipContent)
        bottomIntroduceLine.showBottomLine()

        viewBinding.e.addView(bottomIntroduceLine, viewLayoutParams)
    }

    /**
     * Creates one row per bean and appends them in list order. The callback and the last-row
     * bottom line are both optional, and every call in this file leaves showBottomLine2Last false.
     */
    private fun addParamLines(
        params: List<HePanPanInfoCommonParamsBean>,
        clickCallback: ((text: String, canClick: Boolean) -> Unit)? = null,
        showBottomLine2Last: Boolean = false,
    ) {
        val lp = ViewGroup.LayoutParams(-1, -2)
        params.forEachIndexed { index, it ->
            val topTitleLine = HePanPanLineInfoView(_mActivity)
            topTitleLine.setContentBean(it)
            if (clickCallback != null) {
                topTitleLine.setClickCallback(clickCallback)
            }
            // Only the final row gets a bottom line. With three params, only index 2
            // (params.lastIndex) matches; an empty list adds nothing.
            if (showBottomLine2Last && index == params.lastIndex) {
                topTitleLine.showBottomLine()
            }
            viewBinding.e.addView(topTitleLine, lp)
        }
    }

    /**
     * Appends a single section-title row; it takes no callback, so titles do not react to taps.
     */
    private fun addTitleLine(title: String) {
        val lp = ViewGroup.LayoutParams(-1, -2)

        val topTitleLine = HePanPanLineInfoView(_mActivity)

        topTitleLine.setAsTitleLine(title)
        viewBinding.e.addView(topTitleLine, lp)
    }

    /**
     * canClick comes from the row view and selects which tip handler receives the row's text.
     */
    private fun onLineClick(text: String, canClick: Boolean) {
        if (canClick) {
            showTipLines(text)
        } else {
            showPlainTip(text)
        }
    }

    // The split lines are not displayed anywhere yet
    private fun showPlainTip(text: String) {
        text.split("\n").toMutableList()
    }


    // The split lines are not displayed anywhere yet
    private fun showTipLines(text: String) {
        // The text is split at each newline into separate lines; for example, "x\ny" gives ["x",
        // "y"].
        val tiaoWen = text.split("\n").toMutableList()
    }

}
