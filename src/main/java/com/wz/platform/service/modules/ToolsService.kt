/*
 * ARouter provider offering a refresh call and two separate PayRecordView accessors, a fragment
 * and a view.
 */
package com.wz.platform.service.modules

import com.alibaba.android.arouter.facade.template.IProvider
import pay.ui.PayRecordView

/**
 * 工具的类接口
 */
interface ToolsService : IProvider {
    fun refreshTools()
    fun getToolsFragment(): PayRecordView
    fun getToolsView(): PayRecordView

}
