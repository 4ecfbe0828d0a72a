/*
 * Supplies BasePayHelper with point id 103670026 and title dorrorel_tip.
 */
package dorrorel

import pay.base.BasePayHelper

/**
 * 罗盘 tip 支付。
 */
class DorrorelTip : BasePayHelper() {

    override fun pointId(): String = "103670026"

    override fun title(): String = "dorrorel_tip"
}
