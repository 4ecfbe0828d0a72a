/*
 * Shows the FeiXing chart. After the base class reads the arguments, it requires name, gender and
 * birthday, links the chart view to the bottom year view, and requests chart data from PanApi. A
 * non-null response is handed to both views. loadData runs once when the view is created and again
 * each time onLoadData is called.
 */
package com.velviria.elrevan.professionalpanlib.ui

import android.os.Bundle
import android.view.View
import com.velviria.elrevan.professionalpanlib.R
import com.velviria.elrevan.professionalpanlib.bean.FeiXingPanDataBean
import com.velviria.elrevan.professionalpanlib.view.FeiXingPanView
import com.velviria.elrevan.professionalpanlib.view.controller.PanBottomDaYunYearView
import app.pan.network.PanApi

class FeiXingPanFragment : BaseXingPanFragment() {

    private var panView: FeiXingPanView? = null
    private var daYunYearView: PanBottomDaYunYearView? = null

    override fun getLayoutId(): Int = R.layout.fragment_pan_feixing

    override fun onLoadData() {
        super.onLoadData()
        loadData()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // 校验必要参数
        if (archiveName == null || archiveGender == null || archiveBirthday == null) {
            // A missing argument makes view creation throw instead of showing an empty chart.
            throw IllegalArgumentException("需要传入姓名、性别、生辰信息")
        }

        panView = view.findViewById(R.id.MainFeiXingPan)
        daYunYearView = view.findViewById(R.id.MainFeiXingDaYunYearView)

        // 设置大运年份选择联动
        panView?.setRelatedDaYunControllerView(daYunYearView!!)

        // 加载数据
        loadData()
    }

    private fun loadData() {
        showLoading()
        // The gender falls back to "male" and the other strings fall back to empty only if the
        // fields are null when this runs.
        PanApi.getFeiXingPan(
            archiveName ?: "",
            archiveGender ?: "male",
            archiveBirthday ?: "",
            appRegionId
        ) { data ->
            hideLoading()
            data?.let {
                onDataLoaded(it)
            }
        }
    }

    private fun onDataLoaded(dataBean: FeiXingPanDataBean) {
        panView?.apply {
            setupData(dataBean)
        }
        // The year view gets only the elreVanDaYun part of the response, while the chart view gets
        // the whole bean.
        daYunYearView?.setupPanData(dataBean.elreVanDaYun)
    }
}
