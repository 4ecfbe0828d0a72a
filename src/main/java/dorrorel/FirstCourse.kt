/*
 * Supplies BasePayHelper with point id 103670018 and title first_course.
 */
package dorrorel

import pay.base.BasePayHelper

/**
 * 第一堂课支付。
 */
class FirstCourse : BasePayHelper() {

    override fun pointId(): String = "103670018"

    override fun title(): String = "first_course"
}
