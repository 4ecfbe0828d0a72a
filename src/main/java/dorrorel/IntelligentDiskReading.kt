/*
 * Supplies BasePayHelper with point id 103670022 and title intelligent_disk_reading.
 */
package dorrorel

import pay.base.BasePayHelper

/**
 * 智能读盘支付。
 */
class IntelligentDiskReading : BasePayHelper() {

    override fun pointId(): String = "103670022"

    override fun title(): String = "intelligent_disk_reading"
}
