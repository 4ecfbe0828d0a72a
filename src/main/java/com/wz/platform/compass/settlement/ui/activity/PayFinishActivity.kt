/*
 * Shows the screen that follows a payment. The activity inflates its binding, gives its view model
 * a host reference and a page config, and stores three adapters and one item decoration in a
 * ViewModelBinding under LayoutTypes keys. initData starts the load, which asks the view model to
 * fetch this page's ad blocks.
 */
package com.wz.platform.compass.settlement.ui.activity

import androidx.activity.viewModels

import app.viewmodel.ViewModelBinding
import app.resource.SpanUtils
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

    /**
     * The view model is created lazily on first access and is scoped to this activity, so the host
     * and config set here stay on it across the load.
     */
    private val viewModel: PayFinishViewModel by viewModels()

    override fun createViewBinding() = ActivityPayFinishBinding.inflate(layoutInflater)

    override fun createViewModelBinding(): ViewModelBinding? {
        // The host and page config are set before the adapters are built, because
        // createBlockAdapter already registers the view model's block binders.
        viewModel.setActivity(this)
        viewModel.config = createPageConfig()
        return ViewModelBinding(viewModel)
            .cacheIfAbsent(LayoutTypes.DAOLIU, createDaoLiuAdapter())
            .cacheIfAbsent(LayoutTypes.AD, createAdAdapter())
            .cacheIfAbsent(LayoutTypes.BLOCK, createBlockAdapter())
            .cacheIfAbsent(LayoutTypes.DECORATION, createItemDecoration())
    }

    override fun initView() {
    }

    override fun initData() {
        viewModel.loadPayFinishData()
    }

    private fun createDaoLiuAdapter() = RAdapter().apply {
        register(PayFinishDaoLiu::class.java, PayFinishDaoliuItem(this@PayFinishActivity))
    }

    /**
     * This adapter registers both PayFinishDaoLiu and AdContentModel, so a single list holding
     * both types can be bound through it.
     */
    private fun createAdAdapter() = RAdapter().apply {
        register(PayFinishDaoLiu::class.java, PayFinishDaoliuItem(this@PayFinishActivity))
        register(AdContentModel::class.java, PayFinishCouponItem(this@PayFinishActivity))
    }

    private fun createBlockAdapter() = RAdapter().apply {
        viewModel.registerBinders(this@PayFinishActivity, this)
    }

    /**
     * The three spacing arguments are 10dp each, converted to pixels for the device density; the
     * type string and the 3 are passed as they are.
     */
    private fun createItemDecoration() = ItemDecoration(
        SpanUtils.dpToPxInt(10),
        SpanUtils.dpToPxInt(10),
        "grid_vertical_type",
        3,
        SpanUtils.dpToPxInt(10)
    )

    /**
     * The view model's loadAdList sends this page id as config.pageId to AdRequest.load, so it
     * decides which ad blocks come back.
     */
    private fun createPageConfig() = BCPageConfig().apply {
        setPageId("55")
    }
}
