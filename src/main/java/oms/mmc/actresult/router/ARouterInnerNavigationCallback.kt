/*
 * Singleton (Int, Intent?) -> Unit handler for wherever that callback shape is required.
 */
package oms.mmc.actresult.router

import android.content.Intent

object ARouterInnerNavigationCallback : (Int, Intent?) -> Unit {
    
    override fun invoke(resultCode: Int, data: Intent?) {
        // 空回调，不处理结果
    }
}
