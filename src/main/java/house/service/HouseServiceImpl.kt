/*
 * Registers under the ARouter path /house/service and answers HouseService by returning a new
 * HousePay on every call; init does nothing.
 */
package house.service

import android.content.Context
import com.alibaba.android.arouter.facade.annotation.Route
import com.wz.platform.service.modules.HouseService
import house.HousePay
import pay.ui.PayRecordView

/**
 * 房屋服务实现类
 */
@Route(path = "/house/service")
class HouseServiceImpl : HouseService {

    override fun init(context: Context?) {
        // 无需初始化
    }

    /**
     * 获取房屋模块的支付帮助对象
     */
    override fun getHouseFragment(): PayRecordView {
        return HousePay()
    }
}
