/*
 * Supplies a fixed point id and title string to the BasePayHelper base class.
 */
package app.almanac

import pay.base.BasePayHelper

class ZeriDayAlmanacItem : BasePayHelper() { 
    override fun pointId(): String {
        return "103670007"
    }

    override fun title(): String {
        return "belnetor_zeri"
    }

}
