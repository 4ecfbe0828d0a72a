/*
 * Binds a card that shows one drawn lot (qian) per day and sends taps either to a pay dialog or to
 * the result screen. On each bind it reuses the id kept in QianStore when the stored time falls on
 * the same day; otherwise it draws a new id and stores it with the current time. The
 * activity-scoped JieQianResultViewModel holds that id and feeds its subtitle and content LiveData
 * into the YaoQianView. One callback object serves both the view and a tap on the whole item.
 */
package com.talvavan.elrevan.lib.system.ui.adapter

import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.fragment.app.FragmentActivity
import kotlin.random.Random
import oms.mmc.bcpage.config.BCPageConfig
import oms.mmc.bcpage.viewbinder.BaseAdBlockTitleViewBinder
import oms.mmc.fast.multitype.RViewHolder
import oms.mmc.fortunetelling.fate.elrevan2014.library.R
import oms.mmc.fortunetelling.independent.base.ui.dialog.QianDetailPayDialog
import oms.mmc.fortunetelling.independent.base.utils.PreferenceHelper
import oms.mmc.fortunetelling.independent.base.utils.QianStore
import oms.mmc.fortunetelling.independent.base.view.YaoQianView
import oms.mmc.fortunetelling.independent.base.viewmodels.JieQianResultViewModel
import oms.mmc.repository.dto.model.AdBlockModel
import com.alibaba.android.arouter.launcher.ARouter
import com.wz.platform.base.ext.isSameDay
import resource.ResourceUtils

class YaoQianItemBinder(activity: FragmentActivity, config: BCPageConfig) : BaseAdBlockTitleViewBinder(activity, config) {


    /**
     * The view model is scoped to the activity, so anything on the same activity that uses
     * viewModels shares this instance and its qianId.
     */
    val viewModel by activity.viewModels<JieQianResultViewModel>()

    override fun getLayoutId(): Int {
        return R.layout.yunshi_lingqian_card_item
    }

    override fun onBindViewHolder(holder: RViewHolder, item: AdBlockModel) {
        super.onBindViewHolder(holder, item)
        val qianView: YaoQianView = holder.getView(R.id.qian_view)
        viewModel.initialize(getActivity())
        val qianStore = QianStore
        val lastTime = qianStore.getInstance().lastTime
        val lastIndex = qianStore.getInstance().lastIndex
        // Same day keeps the stored qian, otherwise a new one is drawn and stored
        if (isSameDay(lastTime, System.currentTimeMillis())) {
            viewModel.qianId = lastIndex
        } else {
            // The generator is seeded with the current milliseconds, and nextInt(1, 101) excludes
            // the upper bound, so ids fall in 1..100.
            viewModel.qianId = Random(System.currentTimeMillis()).nextInt(1, 101)
            qianStore.getInstance().lastTime = System.currentTimeMillis()
            qianStore.getInstance().lastIndex = viewModel.qianId
        }
        // Both LiveData are observed with the activity as owner on every bind, so the earlier
        // observers are removed first; without this, each rebind would add another observer and
        // update the view several times. This also drops any other observer registered on them
        // with the activity as owner.
        viewModel.subTitle.removeObservers(getActivity())
        viewModel.qianContent.removeObservers(getActivity())
        viewModel.subTitle
            .observe(getActivity()) {
                qianView.setQianTitle(viewModel.qianId, it)
            }
        viewModel.qianContent.observe(getActivity()) {
            qianView.setQianContent(it)
        }

        val qianViewCallback = object : YaoQianView.PlayCallback {
            override fun onNext() {
                super.onNext()
                ARouter.getInstance().build("/huangdaxian/start").navigation(getActivity())
            }

            override fun onPlay(view: View) {
                super.onPlay(view)
            }

            override fun gotoQianResult() {
                super.gotoQianResult()
                // Purchase state is kept per qian id under this key; a missing entry reads as
                // false, which opens the pay dialog.
                if (!PreferenceHelper.getBoolean("102150023_${viewModel.qianId}", false)) {
                    // The dialog's confirm action starts the purchase through the view model.
                    val payDialog = QianDetailPayDialog(getActivity()) {
                        viewModel.purchase(getActivity())
                    }
                    viewModel.queryPrice { price ->
                        payDialog.setPrice( price+ ResourceUtils.getString(R.string.qianlock_dialog_confirm_text))
                    }
                    // The dialog is shown without waiting for queryPrice; the price line is set
                    // whenever that callback delivers.
                    payDialog.showDialog()
                } else {
                    val bundle = Bundle()
                    // The bundle carries the id and isPaid true; this branch is reached only when
                    // the stored flag for this id is set.
                    bundle.putInt("qianIndex", viewModel.qianId)
                    bundle.putBoolean("isPaid", true)
                    ARouter.getInstance().build("/huangdaxian/result").with(bundle).navigation(getActivity())
                }
            }
        }
        qianView.setCallback(qianViewCallback)
        // A tap anywhere on the item runs the same paid check as the view's own gotoQianResult.
        holder.itemView?.setOnClickListener {
            qianViewCallback.gotoQianResult()
        }
        // The completion lambda passed here does nothing.
        viewModel.loadResultWithSpacing {

        }
    }
}
