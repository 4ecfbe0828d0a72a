/*
 * Function object that forwards each clicked VIP function item, with the held view model, to
 * ForwardItemClick.
 */
package com.wz.platform.home.ui.componment

import com.wz.platform.home.bean.VipPageFunctionItemBean
import com.wz.platform.home.viewmodel.VipViewModel

internal class VipItemClickHandler(private val viewModel: VipViewModel) : (VipPageFunctionItemBean) -> Unit {
    override fun invoke(item: VipPageFunctionItemBean) {
        ForwardItemClick(viewModel, item)
    }
}
