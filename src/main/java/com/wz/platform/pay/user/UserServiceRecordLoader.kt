/*
 * Loads user-type records, caching them under record_model_list_cache_type_user.
 */
package com.wz.platform.pay.user

/**
 * 用户类型的服务项相关业务逻辑
 */
class UserServiceRecordLoader : ServiceRecordLoader() {

    override val sourceType: String
        get() = "user"

    override val cacheKey: String
        get() = "record_model_list_cache_type_$sourceType"
}
