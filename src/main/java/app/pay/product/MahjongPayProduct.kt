/*
 * Overrides BasePayHelper with a fixed title and point id for this product.
 */
package app.pay.product

import pay.base.BasePayHelper

/**
 * 付费标识
 */
class MahjongPayProduct : BasePayHelper() {

    override fun title(): String {
        return "mahjong"
    }

    override fun pointId(): String {
        return "103670019"
    }
}
