/*
 * Analysis screen that combines a web view, the camera and a sensor. The view model is initialized
 * while its binding is created. initView then reads the record from the intent, loads the analysis
 * page, binds the analyze button, requests camera permission with an explanatory tip and starts
 * the sensor. The permission callback refreshes the camera view, and onDestroy releases it.
 */
package com.wz.platform.compass.modules.house.ui

import android.Manifest
import androidx.activity.viewModels
import com.alibaba.android.arouter.facade.annotation.Route
import app.viewmodel.ViewModelBinding
import com.wz.platform.compass.databinding.HouseActivityZhaizhuAnalysisBinding
import com.wz.platform.compass.modules.house.viewmodel.HouseAnalysisViewModel
import oms.mmc.actresult.launcher.RequestPermissionLauncher
import oms.mmc.fast.base.BaseFastActivity

@Route(path = "/house/analysis")
class HouseAnalysisActivity : BaseFastActivity<HouseActivityZhaizhuAnalysisBinding>() {

    private val viewModel: HouseAnalysisViewModel by viewModels()
    /**
     * Created at construction time with this activity as host, before any lifecycle callback runs.
     */
    private val permissionLauncher = RequestPermissionLauncher(this)

    override fun createViewBinding(): HouseActivityZhaizhuAnalysisBinding {
        return HouseActivityZhaizhuAnalysisBinding.inflate(layoutInflater)
    }

    override fun createViewModelBinding(): ViewModelBinding {
        // The view model receives the activity here, when its binding is created.
        viewModel.initialize(this)
        return ViewModelBinding(viewModel)
    }

    override fun initView() {
        viewModel.readRecord(intent)
        viewModel.loadAnalysisWeb(this)
        viewModel.bindAnalyzeButton(getViewBinding())
        permissionLauncher.launchByTip(
            Manifest.permission.CAMERA,
            "具体功能：宅主分析\n权限：%s权限\n用途：拍摄当前的位置内容，展示出来，对照罗盘。"
        ) {
            // Runs as the callback given to launchByTip for the camera permission.
            startCameraScan()
        }
        viewModel.startSensor(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        // The camera view is released after the base class has finished its own teardown.
        getViewBinding().cameraView.release()
    }

    private fun startCameraScan() {
        getViewBinding().cameraView.refresh()
    }

    /**
     * Public, so other code holding this activity can ask the view model to open the analysis
     * description.
     */
    fun refreshAnalysis() {
        viewModel.openAnalysisDesc()
    }
}
