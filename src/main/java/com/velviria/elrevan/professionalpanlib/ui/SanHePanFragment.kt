/*
 * Shows a san he chart fetched from PanApi and lets the user pick a time through one of two
 * controllers. onViewCreated checks the person's details and finds the chart and both controllers.
 * setupController then reads the saved selector type to pick which controller is visible and wired
 * to the chart, and getData fetches the birth chart. Every later controller change returns through
 * handleControllerDataChanged to getData, and bindPanData hands the result to the chart and the
 * visible controller. bindPanData reads the useFullController flag, set in setupController, to
 * choose that controller.
 */
package com.velviria.elrevan.professionalpanlib.ui

import android.os.Bundle
import android.view.View
import com.velviria.elrevan.professionalpanlib.R
import com.velviria.elrevan.professionalpanlib.bean.SanHePanDataBean
import com.velviria.elrevan.professionalpanlib.bean.SanHeSingleTimeInfoBean
import com.velviria.elrevan.professionalpanlib.config.PanSettings
import com.velviria.elrevan.professionalpanlib.view.SanHePanView
import com.velviria.elrevan.professionalpanlib.view.controller.SanHeFullControllerView
import com.velviria.elrevan.professionalpanlib.view.controller.SanHePanBottomControllerView
import app.pan.network.PanApi

class SanHePanFragment : BaseXingPanFragment() {
    // 命盘View
    private var panView: SanHePanView? = null

    // 放在底部的大运流年控制器
    private var bottomControllerView: SanHePanBottomControllerView? = null

    // 完整版控制器
    private var fullControllerView: SanHeFullControllerView? = null

    /**
     * True when the saved selector type is non-zero; it must match the controller that
     * setupController made visible.
     */
    private var useFullController = false

    override fun getLayoutId(): Int {
        return R.layout.fragment_pan_sanhe
    }

    /**
     * Runs after the settings screen returns. The selector type is read again before fetching, so
     * a changed setting swaps the controllers.
     */
    override fun onLoadData() {
        super.onLoadData()

        setupController()

        getData()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Name, sex and birthday are required arguments; without them the fragment fails at view
        // creation instead of fetching with blanks.
        if (getName() == null
            || getSex() == null
            || getBirthday() == null
        ) {
            throw IllegalArgumentException("需要传入姓名、性别、生辰信息")
        }

        panView = view?.findViewById(R.id.MainFeiXingPan)
        bottomControllerView = view?.findViewById(R.id.MainFeiXingDaYunYearView)
        fullControllerView = view?.findViewById(R.id.MainFeiXingDaYunYearViewFull)

        // The !! needs the layout to hold the bottom controller. setupController below binds the
        // chart again to whichever controller the setting selects.
        panView?.setRelationControllerView(bottomControllerView!!) { timeType, year, month, hour, liuYearIndex, liuMonthIndex, liuHourIndex ->
            handleControllerDataChanged(timeType, year, month, hour, liuYearIndex, liuMonthIndex, liuHourIndex)
        }

        setupController()

        getData()
    }

    private fun setupController() {
        // Both controllers fetch per-year detail through getYearInfoData, whichever one ends up
        // visible.
        bottomControllerView?.setGetYearInfoDataCallback { year, listener ->
            getYearInfoData(year, listener)
        }

        fullControllerView?.setGetYearInfoDataCallback { year, listener ->
            getYearInfoData(year, listener)
        }

        val selectorType = PanSettings.getInt(
            "san_he_selector_type",
            0
        )
        // Type 0 picks the bottom controller. Any other value picks the full one, whose !! then
        // requires it in the layout.
        if (selectorType == 0) {
            useFullController = false
            bottomControllerView?.visibility = View.VISIBLE
            fullControllerView?.visibility = View.GONE

            panView?.setRelationControllerView(bottomControllerView!!) { timeType, year, month, hour, liuYearIndex, liuMonthIndex, liuHourIndex ->
                handleControllerDataChanged(timeType, year, month, hour, liuYearIndex, liuMonthIndex, liuHourIndex)
            }
        } else {
            useFullController = true
            bottomControllerView?.visibility = View.GONE
            fullControllerView?.visibility = View.VISIBLE

            panView?.setRelationControllerView(fullControllerView!!) { timeType, year, month, hour, liuYearIndex, liuMonthIndex, liuHourIndex ->
                handleControllerDataChanged(timeType, year, month, hour, liuYearIndex, liuMonthIndex, liuHourIndex)
            }
        }
    }

    /**
     * All zeros is the first load: currentPanType 0 makes bindPanData treat the result as a new
     * chart. Only selYear and selIndex reach the request; selMonth, selDay and selLiuIndex are
     * accepted but not passed on.
     */
    private fun getData(
        currentPanType: Int = 0,
        selYear: Int = 0,
        selMonth: Int = 0,
        selDay: Int = 0,
        selIndex: Int = 0,
        selLiuIndex: Int = 0
    ) {
        showLoading()

        val name = getName() ?: ""
        val sex = getSex() ?: "male"
        val birthDay = getBirthday() ?: ""
        val areaCode = getAppRegionId()

        // The chart at the picked time: the decade's index and the flow year (0: none, the birth chart alone).
        PanApi.getSanHePan(name, sex, birthDay, areaCode, daXianIndex = selIndex, liuNianYear = selYear) {
            // Loading is hidden on every response; a null result leaves the chart as it was.
            hideLoading()

            if (it != null) {
                bindPanData(it, currentPanType == 0)
            }
        }
    }

    private fun getYearInfoData(year: Int, listener: (List<SanHeSingleTimeInfoBean>) -> Unit) {
        PanApi.getSanHeInfo(year) {
            // A null list becomes empty, so the listener is called for every response.
            listener(it.orEmpty())
        }
    }

    private fun handleControllerDataChanged(
        timeType: Int,
        year: Int,
        month: Int,
        hour: Int,
        liuYearIndex: Int,
        liuMonthIndex: Int,
        liuHourIndex: Int
    ) {
        // Arguments map by position: hour lands in selDay, liuYearIndex in selIndex, and
        // liuHourIndex is dropped. A change with timeType 2 and liuYearIndex 3 requests decade
        // index 3 and binds with isNewPan false.
        getData(timeType, year, month, hour, liuYearIndex, liuMonthIndex)
    }

    private fun bindPanData(data: SanHePanDataBean, isNewPan: Boolean) {
        panView?.setupData(data)
        // Only the visible controller is refreshed. The full one gets just daYunInfo; the bottom
        // one gets the whole data plus the isNewPan flag.
        if (useFullController) {
            fullControllerView?.setupDaYunData(data.daYunInfo)
        } else {
            bottomControllerView?.setupPanData(data, isNewPan)
        }
    }
}
