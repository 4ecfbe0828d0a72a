/*
 * Supplies BasePayHelper with point id 103670020 and title caiweiluopan.
 */
package dorrorel

import pay.base.BasePayHelper

/**
 * 财位罗盘支付。
 */
class CaiweiDorrorel : BasePayHelper() {

    override fun pointId(): String = "103670020"

    override fun title(): String = "caiweiluopan"
}
