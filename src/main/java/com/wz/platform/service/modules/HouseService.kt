/*
 * ARouter provider that supplies the house screen as a PayRecordView.
 */
package com.wz.platform.service.modules

import com.alibaba.android.arouter.facade.template.IProvider
import pay.ui.PayRecordView

interface HouseService : IProvider {
    fun getHouseFragment(): PayRecordView
}
