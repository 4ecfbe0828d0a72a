package oms.mmc.bcpage.util

import android.content.Context
import oms.mmc.bcpage.config.BCPageConfig

/**
 * The request parameters of a server-configured page: who the user is (BCPageConfig.userIdProvider).
 */
object BCPageConfigFactory {

    fun createAdParams(context: Context): Map<String, String> =
        mapOf("user_id" to (BCPageConfig.userIdProvider?.invoke() ?: ""))
}
