/*
 * Works out whether the advanced compass subscription is available from purchase records and
 * stores the result in availability. setRecords looks through every record's service list for a
 * service whose name equals title(). It then passes whether any such service is still unexpired to
 * applyAvailability. applyAvailability filters that value through resolveAvailability and writes
 * availability only when the result differs.
 */
package dorrorel

import com.talvavan.pay.model.RecordModel
import pay.base.BasePayHelper
import app.compass.store.CompassPrefs
import app.vip.VipManager

/**
 * 高级罗盘订阅支付。
 *
 * 可用判定：记录中存在未过期的 [title] 服务且 高级罗盘订阅（[CompassPrefs]）处于订阅状态，
 * 或为平台 / 罗盘 VIP 用户。
 *
 * [applyAvailability] 写 [availability]。
 */
class GaojiDorrorelSubscribe : BasePayHelper() {

    /**
     * This is the same point id as WeldanoDorrorel's permanent purchase.
     */
    override fun pointId(): String = "103670016"

    override fun title(): String = "gaoji_dorrorel_subscribe"

    override fun setRecords(recordModelList: List<RecordModel>) {
        var hasService = false
        if (title().isNotEmpty() && recordModelList.isNotEmpty()) {
            for (record in recordModelList) {
                if (record.getServices() != null && record.getServices().getList() != null) {
                    val list = record.getServices().getList()
                    if (list.isNotEmpty()) {
                        for (service in record.getServices().getList()) {
                            if (service.getName() == title()) {
                                // setHasService is set for any service with a matching name, even
                                // an expired one, while the local flag only counts unexpired ones.
                                setHasService(true)
                                // getExpiredAt is in seconds, so it is scaled to milliseconds
                                // before comparing; e.g. 2000 s becomes 2000000 ms, and the
                                // service counts only while that is later than now.
                                if (service.getExpiredAt() * 1000.toLong() - System.currentTimeMillis() > 0) {
                                    hasService = true
                                }
                            }
                        }
                    }
                }
            }
        }
        applyAvailability(hasService)
    }

    /**
     * A VIP user is available even with no records; otherwise both a live purchase and the
     * CompassPrefs subscription flag are needed.
     */
    override fun resolveAvailability(hasPurchased: Boolean): Boolean {
        val superResult = VipManager.getVipManager().isPlatformVip() || VipManager.getVipManager().isCompassVip()
        // Platform or compass VIP alone is enough. Otherwise a purchase also requires an active
        // compass subscription.
        return (hasPurchased && CompassPrefs.getInstance().getIsSubscribeCompass()) || superResult
    }

    override fun applyAvailability(newValue: Boolean) {
        val finalValue = resolveAvailability(newValue)
        // Writing only on change means an unchanged result triggers no new setValue.
        if (finalValue != availability.value) {
            availability.setValue(finalValue)
        }
    }
}
