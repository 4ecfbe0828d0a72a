/*
 * Lets the user pick a bounty package, view privilege items and a real-name privacy option, then
 * pay to publish a question, returning RESULT_OK when that succeeds. The view model holds the
 * state. Package choices reach it through the package binder's callback, and the privacy choice
 * through the switch. It reports the default package position back through getBountyPackageInfo.
 * After each of these, setupPrivacyBtn and HelpTicket.setupTicketBtn redraw their controls from
 * the view model's isAllowPrivate and isHelpTicket flags.
 */
package com.velviria.bountycommunity.question.activity

import android.app.Activity
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan

import androidx.activity.viewModels
import androidx.core.view.isVisible

import com.velviria.bountycommunity.base.BaseCommunityActivity
import com.velviria.bountycommunity.bean.BountyQuestionPublishPackageBean
import com.velviria.bountycommunity.bean.BountyQuestionPublishPrivilegeBean
import com.velviria.bountycommunity.databinding.ActivityBountyPublishPayBinding
import com.velviria.bountycommunity.helpticket.HelpTicket
import com.velviria.bountycommunity.question.adapter.BountyPublishPayPackageItemBinder
import com.velviria.bountycommunity.question.adapter.PublishPayPrivilegeItem
import com.velviria.bountycommunity.question.viewmodel.BountyPublishPayViewModel

import helper.LifecycleHelper

import oms.mmc.fast.multitype.ItemDecoration
import oms.mmc.fast.multitype.RAdapter

import app.resource.dpToPxInt
import app.resource.setOnClickLambda

import app.viewmodel.ViewModelBinding

/**
 * 提问支付页：套餐选择、实名私密选项与支付。
 */
class BountyPublishPayActivity : BaseCommunityActivity<ActivityBountyPublishPayBinding>() {

    private val viewModel by viewModels<BountyPublishPayViewModel>()
    /** 套餐列表的条目绑定器，用于同步默认选中的套餐。 */
    private var packageItemBinder: BountyPublishPayPackageItemBinder? = null

    /**
     * 套餐列表适配器。
     */
    private val adapter: RAdapter = RAdapter()

    /**
     * Only createRecyclerConfig calls this. Each call registers a new binder on the same adapter
     * field and keeps it in packageItemBinder, so setData can move the selection later.
     */
    private fun getAdapter(): RAdapter {
        val binder = BountyPublishPayPackageItemBinder(this) { newPosition, oldPosition, packageBean ->
            adapter.notifyItemChanged(newPosition)
            adapter.notifyItemChanged(oldPosition)
            viewModel.applyPackage(packageBean, binding.vBountyPublishPayOpenPrivacyBtn)
            setupPrivacyBtn()
            HelpTicket.setupTicketBtn(viewModel.isHelpTicket, binding.vBountyPublishPrivilegeBtn)
        }
        adapter.register(BountyQuestionPublishPackageBean::class.java, binder)
        packageItemBinder = binder
        return adapter
    }

    private fun getItemDecoration(): ItemDecoration {
        return ItemDecoration(dpToPxInt(8), 0, dpToPxInt(8), 0, "linear_horizontal_type", dpToPxInt(10))
    }

    private fun getPrivilegeAdapter(): RAdapter {
        val privilegeAdapter = RAdapter()
        privilegeAdapter.register(BountyQuestionPublishPrivilegeBean::class.java, PublishPayPrivilegeItem(this))
        return privilegeAdapter
    }

    private fun getPrivilegeItemDecoration(): ItemDecoration {
        return ItemDecoration(dpToPxInt(15), dpToPxInt(15), "grid_vertical_type", 3, dpToPxInt(15))
    }

    /**
     * 更新“实名私密”区域的可用状态与支付提示交互。
     */
    private fun setupPrivacyBtn() {
        if (viewModel.isAllowPrivate) {
            binding.vBountyPublishPayPrivacyLayout.isVisible = true
            binding.vBountyPublishPayOpenPrivacyBtnV.isVisible = false
            binding.vBountyPublishPayOpenPrivacyBtn.setOnCheckedChangeListener { _, isPrivate ->
                viewModel.setPrivateAccess(isPrivate)
            }
        } else {
            // Without private access the switch is forced off. If a listener was attached while
            // access was allowed, this uncheck reports false to setPrivateAccess. The overlay view
            // then takes taps and shows the pay tip instead.
            binding.vBountyPublishPayPrivacyLayout.isVisible = false
            binding.vBountyPublishPayOpenPrivacyBtn.isChecked = false
            binding.vBountyPublishPayOpenPrivacyBtnV.isVisible = true
            binding.vBountyPublishPayOpenPrivacyBtnV.setOnClickLambda {
                viewModel.showPayTip(this, binding.vBountyPublishPayOpenPrivacyBtnV)
            }
        }
    }

    override fun createViewBinding(): ActivityBountyPublishPayBinding {
        return ActivityBountyPublishPayBinding.inflate(layoutInflater)
    }

    override fun createRecyclerConfig(): ViewModelBinding {
        // The view model gets the context plus the privilege grid's adapter and decoration. The
        // package list's adapter and decoration go back through ViewModelBinding.
        viewModel.context = this
        viewModel.adapterLiveData.value = getPrivilegeAdapter()
        viewModel.decorationLiveData.value = getPrivilegeItemDecoration()
        return ViewModelBinding(viewModel, getAdapter(), getItemDecoration())
    }

    override fun initView() {
        LifecycleHelper.register(this)
        viewModel.loadFromIntent(intent)
        binding.ivBountyPublishMoneyBtnPay.setOnClickLambda {
            // Only when generation succeeds does the caller receive RESULT_OK and this screen
            // close.
            viewModel.generateBountyQuestion(this) {
                setResult(Activity.RESULT_OK)
                finish()
            }
        }
    }

    override fun setData() {
        super.setData()
        // The callback gets the default package position. At 0 the selection is left as it is.
        // Above 0 the binder moves its selection and rows 0 and the new row are redrawn; for
        // example, position 2 refreshes rows 0 and 2.
        viewModel.getBountyPackageInfo(binding.vBountyPublishPayOpenPrivacyBtn) { newPosition ->
            if (newPosition > 0) {
                packageItemBinder?.selectPosition(newPosition)
                adapter.notifyItemChanged(0)
                adapter.notifyItemChanged(newPosition)
            }
            setupPrivacyBtn()
            HelpTicket.setupTicketBtn(viewModel.isHelpTicket, binding.vBountyPublishPrivilegeBtn)
        }
        // The title is set from content at once, without waiting for the package request.
        setTitleText(viewModel.content)
    }

    /**
     * 标题含有“# ”时，把开头两个字符标为高亮色。
     */
    private fun setTitleText(text: String) {
        // An empty title returns early and leaves the title view as it was.
        if (text.isEmpty()) {
            return
        }
        val builder = SpannableString(text)
        if (text.contains("# ")) {
            // The span always covers indices 0 and 1, wherever "# " occurs in the text. Any text
            // containing "# " has at least two characters, so the end index 2 stays in range; for
            // "# help" the "# " is colored.
            builder.setSpan(
                ForegroundColorSpan(Color.parseColor("#D66E02")),
                0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        binding.tvBountyPublishPayTitle.text = builder
    }

}
