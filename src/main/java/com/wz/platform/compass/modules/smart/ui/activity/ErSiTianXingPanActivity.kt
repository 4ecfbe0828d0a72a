/*
 * Shows a compass dial whose spinner offers the entries of ersi_tianxing_yun_items. Picking one
 * builds a model with CompassErsiTianxingFactory and sets it on the compass view, and loadData
 * draws entry 0 before any pick. The confirm button runs the shared permission-and-screenshot
 * flow, and the top bar's right area opens the introduction for "kaiyuntianxing". In split-screen
 * mode the page shows a toast and closes.
 */
package com.wz.platform.compass.modules.smart.ui.activity

import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter

import com.alibaba.android.arouter.facade.annotation.Route
import com.wz.platform.compass.R
import com.wz.platform.compass.databinding.ActivityErsiTianxingBinding

import app.compass2.CompassErsiTianxingFactory

import app.pay.ToastHelper

import app.resource.SpanUtils
import app.resource.setOnClickLambda

import screen.ScreenUtils

/**
 * 二十四天星盘界面
 */
@Route(path = "/compass/ersitianxing")
class ErSiTianXingPanActivity : BaseXingGuaPanActivity<ActivityErsiTianxingBinding>() {
    override fun inflateBinding(): ActivityErsiTianxingBinding {
        return ActivityErsiTianxingBinding.inflate(layoutInflater)
    }

    override fun initListeners() {
        setupSpinner()
        getViewBinding().ErSiTianXingCompassView.setIsNeedRotateEvent(true)
        getViewBinding().ErSiTianXingTvConfirm.setOnClickLambda { requestPermission() }
        getViewBinding().ErSiTianXingTopBar.rightContainer.setOnClickLambda { openIntroduce("kaiyuntianxing") }
    }

    override fun initView() {
        super.initView()
        // Split screen is checked here rather than in checkSplitScreen. Calling finish() still
        // makes the base initData skip setData and loadData if it runs afterwards.
        if (ScreenUtils.isSplitScreen(this)) {
            ToastHelper.showToastText(
                this,
                SpanUtils.getStringRes(R.string.fslp_split_screen_enable)
            )
            finish()
        }
    }

    override fun loadData() {
        super.loadData()
        showPanData(0) // 默认选中第一项并加载数据
    }

    private fun setupSpinner() {

        val values = SpanUtils.getStringArrayRes(R.array.ersi_tianxing_yun_items)
        val adapter = ArrayAdapter(this, android.R.layout.simple_spinner_item, values)
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        getViewBinding().ErSiTianXingSpinner.setAdapter(adapter)
        getViewBinding().ErSiTianXingSpinner.setOnItemSelectedListener(object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parent: AdapterView<*>?,
                view: View?,
                position: Int,
                id: Long
            ) {
                // 根据选中的 position，构造对应的 model
                showPanData(position)
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        })
    }

    /**
     * 根据传入的直接索引（直接使用） 获取分盘数据
     */
    private fun showPanData(index: Int) {
        // The index is passed to the factory unchanged, so the entry order in
        // ersi_tianxing_yun_items has to line up with the factory's indices.
        val model= CompassErsiTianxingFactory.buildErsiTianxingModel(index)
        getViewBinding().ErSiTianXingCompassView.setupData(model)
    }
}
