/*
 * Shows a si hua chart for the person in the arguments, with a bottom decade controller tied to
 * the chart view. onViewCreated checks the details, links the chart to the controller and fetches
 * the data. onLoadData fetches again after the settings screen returns. Each non-null response
 * goes to both the chart and the controller.
 */
package com.velviria.elrevan.professionalpanlib.ui

import android.os.Bundle
import android.view.View
import com.velviria.elrevan.professionalpanlib.R
import com.velviria.elrevan.professionalpanlib.bean.FeiXingPanDataBean
import com.velviria.elrevan.professionalpanlib.view.SiHuaPanView
import com.velviria.elrevan.professionalpanlib.view.controller.PanBottomDaYunYearView
import app.pan.network.PanApi

class SiHuaPanFragment : BaseXingPanFragment() {
    private var panView: SiHuaPanView? = null

    // 紫微斗数大运流年控制器
    private var daYunYearView: PanBottomDaYunYearView? = null


    override fun getLayoutId(): Int {
        return R.layout.fragment_pan_sihua
    }

    override fun onLoadData() {
        super.onLoadData()

        getData()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        if (getName() == null
            || getSex() == null
            || getBirthday() == null
        ) {
            throw IllegalArgumentException("需要传入姓名、性别、生辰信息")
        }

        panView = view?.findViewById(R.id.MainFeiXingPan)
        daYunYearView = view?.findViewById(R.id.MainFeiXingDaYunYearView)

        // The !! requires the layout to hold the controller. The link is made before any data
        // arrives.
        panView?.setRelatedDaYunControllerView(daYunYearView!!)

        // 加载命盘数据
        getData()
    }

    private fun getData() {
        showLoading()

        val name = getName() ?: ""
        // These fallbacks only matter if the getters return null after the check in onViewCreated.
        val sex = getSex() ?: "male"
        val birthday = getBirthday() ?: ""
        val areaCode = getAppRegionId()

        PanApi.getSiHuaPan(name, sex, birthday, areaCode) {
            // A null response only hides loading and keeps the previous chart.
            hideLoading()

            if (it != null) {
                bindPanData(it)
            }
        }
    }

    private fun bindPanData(data: FeiXingPanDataBean) {
        panView?.setupData(data)
        // The controller receives only the elreVanDaYun part of the response, while the chart gets
        // all of it.
        daYunYearView?.setupPanData(data.elreVanDaYun)
    }

}
