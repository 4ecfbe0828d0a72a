/*
 * Shows a dial configured by two spinners: one for sitting direction, filled from
 * ChangshengDialFactory.getZuoXiangNames, and one for left-in or right-in. Both choices are kept
 * in fields. Whenever either spinner changes, or the page is shown again, bindData rebuilds the
 * dial model from those fields and hands it to the compass view. The activity closes itself when
 * the device is in split-screen mode.
 */
package com.wz.platform.compass.modules.smart.ui.activity

import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import app.compass2.ChangshengDialFactory
import com.alibaba.android.arouter.facade.annotation.Route
import com.wz.platform.compass.R
import com.wz.platform.compass.databinding.ActivityShierChangshengBinding
import app.resource.SpanUtils
import app.resource.setOnClickLambda
import app.pay.ToastHelper
import screen.ScreenUtils

/**
 * 十二长生盘页面。
 */
@Route(path = "/compass/shierchangsheng")
class ShierChangShengPanActivity : BaseXingGuaPanActivity<ActivityShierChangshengBinding>() {
    /**
     * 记录用户选择的坐向，默认是 0。
     */
    private var selectedIndex = 0

    /**
     * 记录是否选择左进，默认是 true。
     */
    private var leftIn = true

    /**
     * 页面成为当前正在显示的页面。
     *
     * 在这里更新数据。
     */
    override fun onPageShown() {
        super.onPageShown()

        // Rebinds from the stored fields, so returning to the page redraws the last choices;
        // before any selection it uses index 0 and left-in.
        bindData(leftIn, selectedIndex)
    }

    override fun inflateBinding(): ActivityShierChangshengBinding {
        return ActivityShierChangshengBinding.inflate(layoutInflater)
    }

    override fun initViews() {
        setupSpinners()

        // Turns on rotation events for the compass view.
        binding.compassView.setIsNeedRotateEvent(true)    // 需要指南针转动 Event

        binding.ChangShengTvConfirm.setOnClickLambda {
            requestPermission()
        }

        binding.titleBar.rightContainer.setOnClickLambda {
            openIntroduce("shierchangsheng")
        }
    }

    /**
     * 检查设备当前是否为分屏状态，如果是则不允许用户使用当前功能。
     */
    override fun checkSplitScreen() {
        super.checkSplitScreen()

        // 如果处于分屏模式，则 Activity 完全不可用!
        if (ScreenUtils.isSplitScreen(this)) {
            ToastHelper.showToastText(this, SpanUtils.getStringRes(R.string.fslp_split_screen_enable))
            // The toast is shown before finish, so the reason is still visible as the page closes.
            finish()
        }
    }

    /**
     * 页面初始化 Spinner 并进行页面更新的逻辑。
     */
    private fun setupSpinners() {
        val items = ChangshengDialFactory.getZuoXiangNames()
        // 左进/右进选项。
        val items2 = arrayOf(
            SpanUtils.getStringRes(R.string.compass_changsheng_shuilu_left_in),
            SpanUtils.getStringRes(R.string.compass_changsheng_shuilu_right_in)
        )

        // 创建 Adapter。
        val adapter = ArrayAdapter(this, android.R.layout.simple_spinner_item, items)
        // 左进/右进选择。
        val adapter2 = ArrayAdapter(this, android.R.layout.simple_spinner_item, items2)

        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        adapter2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)

        // The left/right adapter goes to shuiluSpinner and the direction names go to
        // zuoXiangSpinner. Items2 order fixes positions: 0 is left-in, 1 is right-in.
        binding.shuiluSpinner.adapter = adapter2
        binding.zuoXiangSpinner.adapter = adapter

        binding.shuiluSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // Any position other than 0 means right-in, so picking position 1 sets leftIn to
                // false.
                leftIn = position == 0  // 0 代表左进
                bindData(leftIn, selectedIndex)
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
                // 此处没必要处理。
            }
        }

        binding.zuoXiangSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // The position is the index into the getZuoXiangNames list and is passed unchanged
                // to createModel as the start position.
                selectedIndex = position
                bindData(leftIn, selectedIndex)
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
                // 此处没必要处理。
            }
        }
    }

    /**
     * 按当前选择生成数据并绑定到盘面。
     */
    private fun bindData(forwardDirection: Boolean, startPosition: Int) {
        // For example, right-in with the third direction selected gives createModel(false, 2).
        val dataModel = ChangshengDialFactory.createModel(forwardDirection, startPosition)
        // 将数据设置到十二长生盘组件。
        binding.compassView.setupData(dataModel)
    }
}
