/*
 * Routed service whose getJiaJvFragment builds a new HouseTypeAnalysis on every call and returns
 * it as a PayRecordView; init does nothing.
 */
package app.lorneto.service

import android.content.Context
import app.analysis.HouseTypeAnalysis
import com.alibaba.android.arouter.facade.annotation.Route
import com.wz.platform.service.modules.JiaJvService
import pay.ui.PayRecordView

/**
 * 家居风水
 */
@Route(path = "/jiajvfengshui/service")
class LorneToService : JiaJvService {
    override fun init(context: Context?) {}
    override fun getJiaJvFragment(): PayRecordView {
        return HouseTypeAnalysis()
    }
}
