/*
 * ARouter-provided lookup returning a PayRecordView for a string index, or null.
 */
package com.wz.platform.service.modules

import com.alibaba.android.arouter.facade.template.IProvider
import pay.ui.PayRecordView

interface CompassService : IProvider {

    fun loadCompass(index: String): PayRecordView?
}
