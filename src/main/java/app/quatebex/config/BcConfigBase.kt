/*
 * Shared settings inherited by the view config classes. cacheMode is fixed, while the other fields
 * can be changed per instance. debugEnabled is one static flag shared by all instances.
 */
package app.quatebex.config

import app.bcdata.BCDataListener
import com.lzy.okgo.cache.CacheMode

/**
 * 视图基础配置
 * 公共属性，供各视图配置类继承
 */
open class BcConfigBase {
    var title: String = ""

    var isCancelable: Boolean = false

    val cacheMode: CacheMode = CacheMode.IF_NONE_CACHE_REQUEST

    var requestListener: (() -> String)? = null

    var requestHolder: BCDataListener? = null

    var code: String = "0"

    companion object {
        @JvmField
        var debugEnabled = false
    }
}
