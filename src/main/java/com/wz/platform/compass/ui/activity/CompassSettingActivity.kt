/*
 * Smart compass settings screen. Four clickable views open the sensor type picker, calibration, or
 * compass selection with argument 0 or 1, and a switch writes isSkyTenOpen to CompassSmartStore. A
 * list of CompassSettingBean rows chooses the tip type: TipItemBinder reads the ViewModel's
 * selectedIndex when binding each row and writes it back on a toggle, storing the row's tip type
 * too. Rows after the first need an unlock; a locked row starts a purchase, and a successful
 * purchase rebinds the whole list.
 */
package com.wz.platform.compass.ui.activity

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.widget.SwitchCompat
import binder.ItemBinder
import com.alibaba.android.arouter.facade.annotation.Route
import com.talvavan.pay.model.PayOrderModel
import com.wz.platform.base.util.WindowInsetsHelper
import com.wz.platform.common.util.BaseCompassSensorManager
import com.wz.platform.compass.R
import com.wz.platform.compass.databinding.ActivityCompassSettingBinding
import com.wz.platform.compass.modules.smart.entity.CompassSettingBean
import com.wz.platform.compass.util.CompassIntentHelper
import com.wz.platform.compass.viewmodel.CompassSettingViewModel
import com.wz.platform.pay.user.SettlementManager
import app.resource.SpanUtils
import app.resource.setOnClickLambda
import me.jessyan.autosize.AutoSize
import com.wz.platform.base.util.StatusBarHelper
import app.viewmodel.ViewModelBinding
import oms.mmc.fast.base.BaseFastActivity
import oms.mmc.fast.multitype.ItemDecoration
import oms.mmc.fast.multitype.RAdapter
import oms.mmc.fast.multitype.RViewHolder
import pay.ui.PayResultListener
import app.compass.store.CompassSmartStore
import compass.CompassTip

/**
 * 智能罗盘设置页
 */
@Route(path = "/compass/smart_setting")
class CompassSettingActivity : BaseFastActivity<ActivityCompassSettingBinding>() {

    private val viewModel by viewModels<CompassSettingViewModel>()
    /**
     * Kept so the row binder and the purchase callback can refresh rows; it is set inside
     * createAdapter when the ViewModel binding is created.
     */
    private var adapter: RAdapter? = null

    override fun createViewBinding(): ActivityCompassSettingBinding {
        return ActivityCompassSettingBinding.inflate(layoutInflater)
    }

    override fun createViewModelBinding(): ViewModelBinding {
        return ViewModelBinding(viewModel, createAdapter(), createItemDecoration())
    }

    private fun createAdapter(): RAdapter {
        val newAdapter = RAdapter()
        adapter = newAdapter
        newAdapter.register(CompassSettingBean::class.java, TipItemBinder())
        return newAdapter
    }

    private fun createItemDecoration(): ItemDecoration {
        return ItemDecoration(0, 0, 0, 0, "linear_vertical_type", SpanUtils.dpToPxInt(1))
    }

    override fun initView() {
        StatusBarHelper.applyStatusBarColor(this)
        WindowInsetsHelper.applyStatusBarInsets(getViewBinding().root)

        getViewBinding().d.setOnClickLambda {
            BaseCompassSensorManager.showSensorTypePicker(this)
        }
        getViewBinding().c.setOnClickLambda {
            CompassIntentHelper.openMakeCompassCorrect(this)
        }
        getViewBinding().b.setOnClickLambda {
            CompassIntentHelper.goCompassSelect(this, 0)
        }
        getViewBinding().a.setOnClickLambda {
            CompassIntentHelper.goCompassSelect(this, 1)
        }

        getViewBinding().f.setOnCheckedChangeListener { _, isChecked ->
            CompassSmartStore.getInstance().isSkyTenOpen = isChecked
        }

        // A pool size of 0 for view type 0 means detached rows of that type are not kept for
        // reuse, so each new row gets a freshly inflated holder.
        getViewBinding().h.getRecycledViewPool().setMaxRecycledViews(0, 0)
    }

    override fun initData() {
        super.initData()
        viewModel.refreshTipEnabled()
        viewModel.refreshRuleEnabled()
        viewModel.loadSettings()
    }

    inner class TipItemBinder : ItemBinder<CompassSettingBean>() {

        override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): RViewHolder {
            // Re-applies AutoSize's global density conversion for this activity before each row is
            // inflated, so rows are sized with that density.
            AutoSize.autoConvertDensityOfGlobal(this@CompassSettingActivity)
            return super.onCreateViewHolder(inflater, parent)
        }

        override fun getLayoutId(): Int {
            return R.layout.item_smart_compass_tip
        }

        override fun onBindViewHolder(holder: RViewHolder, data: CompassSettingBean) {

            // Position captured at bind time; the listener uses it for the VIP check and as the
            // new selectedIndex, while its comparison reads the holder's current position.
            val position = holder.layoutPosition

            val tvName = holder.getView(R.id.vSmartTipsTypeName) as TextView
            val vipFlag = holder.getView<View>(R.id.vSmartTipsTypeVipTag)
            val switch = holder.getView(R.id.vSmartTipsTypeSwitch) as SwitchCompat

            var isNeedVip = false
            tvName.text = data.name
            // Row 0 is free; every other row shows the VIP tag and needs an unlock.
            if (position == 0) {
                vipFlag.visibility = View.GONE
            } else {
                isNeedVip = true
                vipFlag.visibility = View.VISIBLE
            }
            // A row shows as checked only when its position equals selectedIndex, so -1 leaves
            // every switch off.
            switch.isChecked = viewModel.selectedIndex == position

            switch.setOnCheckedChangeListener { button, isChecked ->

                val paySvc = SettlementManager.getInstance()
                // Either unlock key is enough to use the VIP rows.
                val isUnlock =
                    paySvc.isUnlocked("intelligent_disk_reading") || paySvc.isUnlocked("weldano_dorrorel")

                // On a locked VIP row, a check is reverted and a purchase is started. The revert
                // fires this listener again with isChecked false, which lands in this same branch
                // and returns, so the selection and the store stay unchanged.
                if (isNeedVip && !isUnlock) {
                    if (isChecked) {
                        button.isChecked = false
                        triggerUnlockDisk()
                    }
                    return@setOnCheckedChangeListener
                }

                // Example: selectedIndex is 0 and the user checks row 2. oldIndex becomes 0 and
                // selectedIndex becomes 2, then the tip type is stored. Row 0 is notified so it
                // rebinds against the new index, and the tip is refreshed.
                if (viewModel.selectedIndex != holder.layoutPosition && isChecked) {
                    val oldIndex = viewModel.selectedIndex
                    viewModel.selectedIndex = position

                    CompassSmartStore.getInstance().setTipType(data.tipType)
                    // 通知刷新
                    if (oldIndex != -1) {
                        adapter?.notifyItemChanged(oldIndex)
                    }

                    CompassTip.instance.refreshTip()
                } else if (isChecked) {
                    viewModel.selectedIndex = holder.layoutPosition

                    CompassSmartStore.getInstance().setTipType(data.tipType)
                } else {
                    viewModel.selectedIndex = -1

                    CompassSmartStore.getInstance().setTipType("")
                }
            }
        }
    }

    /**
     * Buys only the intelligent_disk_reading key. On success, every row rebinds so the new unlock
     * state takes effect; on failure, the list is left as it was.
     */
    private fun triggerUnlockDisk() {
        SettlementManager.getInstance()
            .unlock(this, "intelligent_disk_reading", object : PayResultListener {
                override fun onPaySuccess(order: PayOrderModel?, nextCouponId: String?) {
                    // 刷新一下列表
                    adapter?.notifyDataSetChanged()
                }

                override fun onPayFailed(order: PayOrderModel?, message: String?) {
                }
            })
    }
}
