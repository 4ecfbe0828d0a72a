/*
 * Shows a compass dial whose spinner lists the sitting directions from dimu_zuo_xiang. Each
 * selection builds a model with CompassDimuBuilder and hands it to the compass view, and loadData
 * draws index 0 first. The confirm button starts the shared permission-and-screenshot flow, and
 * the top bar's right area opens the introduction for "dimujiuxingfangua". In split-screen mode
 * the page shows a toast and finishes in initView.
 */
package com.wz.platform.compass.modules.smart.ui.activity

import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter

import com.alibaba.android.arouter.facade.annotation.Route
import com.wz.platform.compass.R
import com.wz.platform.compass.databinding.ActivityDimuJiuxingBinding

import app.compass2.CompassDimuBuilder

import app.pay.ToastHelper

import app.resource.SpanUtils
import app.resource.setOnClickLambda

import screen.ScreenUtils

/**
 * 地母九星盘
 */
@Route(path = "/compass/dimujiuxing")
class DiMuJiuXingPanActivity : BaseXingGuaPanActivity<ActivityDimuJiuxingBinding>() {
    override fun inflateBinding(): ActivityDimuJiuxingBinding =
        ActivityDimuJiuxingBinding.inflate(layoutInflater)

    override fun initListeners() {
        setupSpinner()
        getViewBinding().DiMuJiuXingCompassView.setIsNeedRotateEvent(true)
        getViewBinding().DiMuJiuXingTvConfirm.setOnClickLambda { requestPermission() }
        getViewBinding().DiMuJiuXingTopBar.rightContainer.setOnClickLambda { openIntroduce("dimujiuxingfangua") }
    }

    override fun initView() {
        super.initView()
        // Calling finish() here makes the base initData guard skip setData and loadData if
        // initData runs afterwards.
        if (ScreenUtils.isSplitScreen(this)) {
            ToastHelper.showToastText(this, SpanUtils.getStringRes(R.string.fslp_split_screen_enable))
            finish()
        }
    }

    override fun loadData() {
        super.loadData()
        showPanData(0)
    }

    private fun setupSpinner() {
        val objects = SpanUtils.getStringArrayRes(R.array.dimu_zuo_xiang)
        val adapter = ArrayAdapter(this, android.R.layout.simple_spinner_item, objects)
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        getViewBinding().DiMuJiuXingSpinner.setAdapter(adapter)
        getViewBinding().DiMuJiuXingSpinner.setOnItemSelectedListener(object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parent: AdapterView<*>?,
                view: View?,
                position: Int,
                id: Long
            ) {
                // The spinner position is used directly as the builder index, so the order of
                // dimu_zuo_xiang must match the indices CompassDimuBuilder expects.
                showPanData(position)
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        })
    }

    // 同样逻辑，封装一个更新方法
    private fun showPanData(index: Int) {
        val model = CompassDimuBuilder.buildDimuModel(index)
        getViewBinding().DiMuJiuXingCompassView.setupData(model)
    }
}
