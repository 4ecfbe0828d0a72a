package app.almanac

import pay.base.BasePayHelper

/**
 * Pay helper with a fixed point id and title key.
 */
class ZeriDayAlmanacItem : BasePayHelper() { 
    override fun getPointId(): String {
        return "103670007"
    }

    override fun getTitle(): String {
        return "belnetor_zeri"
    }

}
