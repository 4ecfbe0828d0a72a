package com.wz.platform.compass.modules.house.ui.fragment

import androidx.fragment.app.viewModels
import app.resource.setOnClickLambda
import com.wz.platform.compass.databinding.HouseFragmentConfirmPositionBinding
import com.wz.platform.compass.modules.house.viewmodel.HouseConfirmPositionViewModel
import oms.mmc.fast.base.BaseFastFragment

/**
 * 宅主分析's first step: the compass face turns with the phone while the house's direction is read
 * off it; the button takes the reading on to the owner's form.
 */
class HouseConfirmPositionFragment : BaseFastFragment<HouseFragmentConfirmPositionBinding>() {

    private val viewModel: HouseConfirmPositionViewModel by viewModels()

    override fun createViewBinding(): HouseFragmentConfirmPositionBinding =
        HouseFragmentConfirmPositionBinding.inflate(layoutInflater)

    override fun initView() {
        viewModel.bitmap.observe(viewLifecycleOwner) { viewBinding.vConfirmPositionCompass.setImageBitmap(it) }
        viewModel.angle.observe(viewLifecycleOwner) { viewBinding.vConfirmPositionCompass.rotation = -it }
        viewModel.position.observe(viewLifecycleOwner) { viewBinding.vConfirmPositionText.text = it }
        viewBinding.vConfirmPositionBack.setOnClickLambda { activity?.finish() }
        viewBinding.vConfirmPositionNext.setOnClickLambda { viewModel.goToAddRecord() }
        viewModel.loadBitmap(requireActivity())
        viewModel.bindCompassSensor(activity)
    }
}
