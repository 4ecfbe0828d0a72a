/*
 * Shows a single fixed compass dial with no selector: loadData takes the one model from
 * LaigongDialFactory.createModel and sets it on the compass view. The confirm button runs the
 * shared permission-and-screenshot flow, and the top bar's right area opens the "laigongwuxingpan"
 * introduction. In split-screen mode the page toasts and closes.
 */
package com.wz.platform.compass.modules.smart.ui.activity

import com.alibaba.android.arouter.facade.annotation.Route
import com.wz.platform.compass.R
import com.wz.platform.compass.databinding.ActivityLaigongWuxingBinding

import app.compass2.LaigongDialFactory

import app.pay.ToastHelper

import app.resource.SpanUtils
import app.resource.setOnClickLambda

import screen.ScreenUtils

/**
 * 来宫五行
 */
@Route(path = "/compass/laigongwuxing")
class LaiGongWuXingPanActivity : BaseXingGuaPanActivity<ActivityLaigongWuxingBinding>() {

    override fun inflateBinding(): ActivityLaigongWuxingBinding {
        return ActivityLaigongWuxingBinding.inflate(layoutInflater)
    }

    override fun initListeners() {
        getViewBinding().LaiGongWuXingCompassView.setIsNeedRotateEvent(true)
        getViewBinding().LaiGongWuXingTvConfirm.setOnClickLambda { requestPermission() }
        getViewBinding().LaiGongWuXingTopBar.rightContainer.setOnClickLambda { openIntroduce("laigongwuxingpan") }
    }

    override fun initView() {
        super.initView()
        if (ScreenUtils.isSplitScreen(this)) {
            ToastHelper.showToastText(
                this,
                SpanUtils.getStringRes(R.string.fslp_split_screen_enable)
            )
            // After finish(), the base initData guard skips loadData, so no model is built for the
            // closing page if initData runs afterwards.
            finish()
        }
    }

    override fun loadData() {
        super.loadData()
        val model = LaigongDialFactory.createModel()
        getViewBinding().LaiGongWuXingCompassView.setupData(model)
    }
}
