/*
 * This result handler ignores whatever code and intent it is given.
 */
package com.velviria.bountycommunity

import android.content.Intent

object ConsultEvaluationResultNoOp1 : (Int, Intent?) -> Unit {
    override fun invoke(resultCode: Int, data: Intent?) {
        // 空实现，不执行任何操作
    }
}
