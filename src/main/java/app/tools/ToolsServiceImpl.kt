/*
 * Implements the routed ToolsService by returning new pay product views and stamping the current
 * time as the mahjong unlock date; init does nothing, so calls need no particular order.
 */
package app.tools

import android.content.Context
import app.pay.product.MahjongPayProduct
import app.pay.product.YingCaiShenPayProduct
import app.tools.common.AppPrefs
import com.alibaba.android.arouter.facade.annotation.Route
import com.wz.platform.service.modules.ToolsService
import java.util.Calendar
import pay.ui.PayRecordView

@Route(path = "/tools/service")
class ToolsServiceImpl : ToolsService {
    override fun init(context: Context?) {
    }

    override fun getToolsFragment(): PayRecordView {
        return MahjongPayProduct()
    }

    override fun refreshTools() {
        val calendar = Calendar.getInstance()
        // Each refresh overwrites the stored date with the moment of the call.
        AppPrefs.instance.setUnlockMahjongDate(calendar)
    }

    override fun getToolsView(): PayRecordView {
        return YingCaiShenPayProduct()
    }
}
