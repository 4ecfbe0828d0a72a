package app.pay.product

import pay.base.BasePayHelper

/**
 * 付费标识
 */
class MahjongPayProduct : BasePayHelper() {

    override fun getTitle(): String {
        return "mahjong"
    }

    /**
     * Fixed point id; this class overrides nothing beyond title and id.
     */
    override fun getPointId(): String? {
        return "103670019"
    }
}
