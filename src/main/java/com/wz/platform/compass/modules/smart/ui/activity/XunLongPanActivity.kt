/*
 * Provides a routed screen on BaseXingGuaPanActivity that fills spinner c with labels from
 * XunlongDialFactory. Each spinner position is turned into a model by
 * XunlongDialFactory.createModel and passed to b.setupData. setData loads index 0 at start.
 * Split-screen mode shows a toast and closes the page. The base class's requestPermission and
 * openIntroduce are wired to clicks on f and on d's right container.
 */
package com.wz.platform.compass.modules.smart.ui.activity

import android.widget.ArrayAdapter
import android.view.View
import app.compass2.XunlongDialFactory
import app.resource.SpanUtils
import app.resource.setOnClickLambda
import app.pay.ToastHelper
import screen.ScreenUtils
import com.alibaba.android.arouter.facade.annotation.Route
import com.wz.platform.compass.R
import com.wz.platform.compass.databinding.ActivityXunlongPanBinding

@Route(path = "/compass/xunlong")
class XunLongPanActivity : BaseXingGuaPanActivity<ActivityXunlongPanBinding>() {

    override fun inflateBinding(): ActivityXunlongPanBinding {
        return ActivityXunlongPanBinding.inflate(layoutInflater)
    }

    override fun initListeners() {
        setupSpinner()
        getViewBinding().b.setIsNeedRotateEvent(true)
        getViewBinding().f.setOnClickLambda { requestPermission() }
        // "xunlongjue" is the key this page passes to openIntroduce.
        getViewBinding().d.getRightContainer().setOnClickLambda { openIntroduce("xunlongjue") }
    }

    override fun checkSplitScreen() {
        // The base check runs first. This page then adds its own rule: in split screen it shows
        // the formatted toast and finishes.
        super.checkSplitScreen()
        // This page is not available in split-screen mode
        if (ScreenUtils.isSplitScreen(this)) {
            ToastHelper.showToastText(
                this,
                SpanUtils.getFormattedString(
                    R.string.fslp_split_screen_enable,
                    "寻龙诀"
                )
            )
            finish()
        }
    }

    private fun setupSpinner() {
        val labels = XunlongDialFactory.getRushouLabels()
        // Spinner positions equal label indices, and loadModel passes that position straight to
        // createModel. The label order from getRushouLabels must therefore match the indices
        // createModel expects.
        val spinnerAdapter = ArrayAdapter(this, android.R.layout.simple_spinner_item, labels)
        spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        getViewBinding().c.adapter = spinnerAdapter
        getViewBinding().c.onItemSelectedListener = object : android.widget.AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parent: android.widget.AdapterView<*>?,
                view: View?,
                position: Int,
                id: Long
            ) {
                // Android's Spinner also reports its initial selection at position 0, which is the
                // same index setData loads.
                loadModel(position)
            }

            // Clearing the selection leaves the current model on b unchanged.
            override fun onNothingSelected(parent: android.widget.AdapterView<*>?) {}
        }
    }

    override fun setData() {
        super.setData()
        loadModel(0)
    }

    /**
     * Each call builds a new model for the given index and hands it to b, replacing what was shown
     * before.
     */
    private fun loadModel(type: Int) {
        val model = XunlongDialFactory.createModel(type)
        getViewBinding().b.setupData(model)
    }
}
