/*
 * Supplies BasePayHelper with point id 103670024 and title fitlayout.
 */
package dorrorel

import pay.base.BasePayHelper

/**
 * fitlayout 功能支付。
 */
class FitLayout : BasePayHelper() {

    override fun pointId(): String = "103670024"

    override fun title(): String = "fitlayout"
}
