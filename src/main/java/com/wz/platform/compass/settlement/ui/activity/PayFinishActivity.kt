package com.wz.platform.compass.settlement.ui.activity

import androidx.activity.viewModels

import app.viewmodel.ViewModelBinding
import display.DisplayUtils
import layout.LayoutTypes

import com.wz.platform.compass.databinding.ActivityPayFinishBinding
import com.wz.platform.compass.settlement.bean.PayFinishDaoLiu
import com.wz.platform.compass.settlement.viewmodel.PayFinishViewModel

import oms.mmc.bcpage.config.BCPageConfig
import oms.mmc.fast.base.BaseFastActivity
import oms.mmc.fast.multitype.ItemDecoration
import oms.mmc.fast.multitype.RAdapter
import oms.mmc.repository.dto.model.AdContentModel

import ui.payfinish.PayFinishCouponItem
import ui.payfinish.PayFinishDaoliuItem

class PayFinishActivity : BaseFastActivity<ActivityPayFinishBinding>() {

    private val viewModel: PayFinishViewModel by viewModels()

    override fun n0() = ActivityPayFinishBinding.inflate(layoutInflater)

    override fun a0(): ViewModelBinding? {
        // The host and page config are set before the adapters are built, because
        // createBlockAdapter already calls viewModel.C.
        viewModel.f(this)
        viewModel.D(createPageConfig())
        return ViewModelBinding(viewModel)
            .addBindingParam(LayoutTypes.DAOLIU, createDaoLiuAdapter())
            .addBindingParam(LayoutTypes.AD, createAdAdapter())
            .addBindingParam(LayoutTypes.BLOCK, createBlockAdapter())
            .addBindingParam(LayoutTypes.DECORATION, createItemDecoration())
    }

    override fun f0() {
    }

    override fun k0() {
        // The page content is requested here; the results arrive through the view model's LiveData
        // fields.
        viewModel.loadPayFinishData()
    }

    /**
     * Registered under LayoutTypes.DAOLIU, this adapter only renders PayFinishDaoLiu rows.
     */
    private fun createDaoLiuAdapter() = RAdapter().apply {
        k(PayFinishDaoLiu::class.java, PayFinishDaoliuItem(this@PayFinishActivity))
    }

    /**
     * Both item types are registered, so one list can mix PayFinishDaoLiu rows with AdContentModel
     * coupons.
     */
    private fun createAdAdapter() = RAdapter().apply {
        k(PayFinishDaoLiu::class.java, PayFinishDaoliuItem(this@PayFinishActivity))
        k(AdContentModel::class.java, PayFinishCouponItem(this@PayFinishActivity))
    }

    private fun createBlockAdapter() = RAdapter().apply {
        viewModel.C(c0(), this)
    }

    /**
     * Sizes go through dpToPxInt, so the 10dp gaps scale with screen density.
     */
    private fun createItemDecoration() = ItemDecoration(
        DisplayUtils.dpToPxInt(10),
        DisplayUtils.dpToPxInt(10),
        "grid_vertical_type",
        3,
        DisplayUtils.dpToPxInt(10)
    )

    private fun createPageConfig() = BCPageConfig().apply {
        p("55")
    }
}
