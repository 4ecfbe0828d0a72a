/*
 * Shows a payment result screen as a list: a header item built from the order type, followed by ad
 * blocks fetched for the page. initData reads orderType from the launching intent, with 1 as the
 * default, shows a loading state and requests ads. The ad callback passes the blocks to
 * showAdBlocks, which puts a PaySuccessBean first and filters the blocks before handing the list
 * to the shared RAdapter. openHomeService sends a logged-in user to a home tab and closes this
 * screen.
 */
package com.wz.platform.pay.ui

import ad.AdRequest
import android.text.TextUtils
import binder.BeanItemBinder
import com.wz.platform.archive.R
import com.wz.platform.archive.databinding.ActivityPaySuccessBinding
import com.wz.platform.base.ext.extractInt
import com.wz.platform.base.ext.showToastRes
import com.wz.platform.base.ui.activity.BaseWzFastActivity
import com.wz.platform.pay.bean.PaySuccessBean
import oms.mmc.bcpage.config.BCPageConfig
import oms.mmc.bcpage.util.BCPageCommonHelper
import oms.mmc.bcpage.util.BCPageConfigFactory
import oms.mmc.fast.multitype.RAdapter
import oms.mmc.repository.dto.model.AdBlockModel
import oms.mmc.repository.dto.model.AdDataModel
import app.resource.getDrawableRes
import app.resource.getStringRes
import service.hub.ServiceHub
import com.wz.platform.base.util.StatusBarHelper
import user.UserSession

class PaySuccessActivity : BaseWzFastActivity<ActivityPaySuccessBinding>() {

    companion object

    private val adapter = RAdapter()
    private var orderType = 1

    /**
     * Maps orderType to a title and flags: 0 is a first order, 2 is a VIP order, and any other
     * value (including the default 1) gets the common title with both flags false.
     */
    private fun createSuccessBean(): PaySuccessBean {
        val title = when (orderType) {
            0 -> getStringRes(R.string.pay_success_top_title_first_order)
            2 -> getStringRes(R.string.pay_success_top_title_vip_order)
            else -> getStringRes(R.string.pay_success_top_title_common_order)
        }
        return PaySuccessBean(
            title,
            isFirstOrder = orderType == 0,
            isVipOrder = orderType == 2
        )
    }

    private fun showAdBlocks(blocks: List<AdBlockModel>) {
        val items = ArrayList<Any>()
        items.add(createSuccessBean())

        blocks.forEach {
            if ("pay_success_recommend_vip" == it.flag) {
                it.blockBgDrawable = getDrawableRes(com.wz.platform.base.R.drawable.base_white_corner_8)
            }
            val extendStr = it.extend
            // A block with no extend data is always shown; otherwise a block whose
            // blockShowOrderType is 2 appears only when orderType is 2.
            if (TextUtils.isEmpty(extendStr)) {
                items.add(it)
            } else {
                // -1 means the block is shown for every order type
                val type = extractInt(extendStr, "blockShowOrderType", -1)
                if (type == -1 || type == orderType) {
                    items.add(it)
                }
            }
        }
        adapter.refreshList(items, null)
    }

    override fun initView() {
        adapter.register(PaySuccessBean::class.java, BeanItemBinder())
        val config = BCPageConfig()
        config.setAdParams(BCPageConfigFactory.createAdParams(this))
        BCPageCommonHelper.registerBinders(this, adapter, config)
        viewBinding.recyclerView.setAdapter(adapter)
    }

    override fun onResume() {
        super.onResume()
        StatusBarHelper.setupStatusBar(this)
        StatusBarHelper.setupNavigationBar(this)
    }

    override fun initData() {
        super.initData()
        orderType = intent.getIntExtra("orderType", 1)
        showLoading()
        // The loading state is dismissed whether or not data arrived; when data or its list is
        // null, showAdBlocks is never called, so not even the header bean is shown.
        AdRequest.requestAds(false, "676", UserSession.getInstance().userId) { data ->
            if (null != data) {
                data.data?.let { showAdBlocks(it) }
            }
            dismiss()
        }
    }

    fun openHomeService(tab: String?) {
        // A guest gets a toast and the login flow, and the screen stays open; a logged-in user
        // with a null tab gets no action and the screen stays open.
        if (!UserSession.getInstance().isLogin) {
            showToastRes(this, R.string.pay_success_coupon_login_tips)
            UserSession.getInstance().accountService.login(this)
            return
        }
        if (null != tab) {
            ServiceHub.getInstance().homeService?.openHomeTab(this, tab, "")
            finish()
        }
    }

    override fun createViewBinding(): ActivityPaySuccessBinding {
      return  ActivityPaySuccessBinding.inflate(layoutInflater)
    }
}
