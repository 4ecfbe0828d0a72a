/*
 * Describes a jump target as a content type plus a content string; for module jumps the factory
 * methods pack the module name and extra data into a JSON object string.
 */
package com.wz.platform.base.bean

import java.io.Serializable
import org.json.JSONObject

/**
 *   跳转类型实例
 */
data class JumpContentBean constructor(
    val contentType: String,
    val content: String,
    var extendInfo: String ? = null,
    var archiveInfo: Any ? = null
) : Serializable {
    companion object {
        const val TYPE_URL = "internal-url"
        const val TYPE_MODULE = "model"

        /**
         * 构建JumpContentBean对象
         *
         */
        fun create(type: String, content: String, data: String = ""): JumpContentBean {
            // Only TYPE_URL keeps the content as given; any other type, even an unknown one,
            // becomes TYPE_MODULE. For example, create("x", "home") gives content holding
            // modulename "home" and data "".
            return if (type == TYPE_URL) {
                JumpContentBean(type, content)
            } else {
                JSONObject().apply {
                    put("modulename", content)
                    put("data", data)
                }.toString().let {
                    JumpContentBean(TYPE_MODULE, it)
                }
            }
        }

        /**
         * Gives the same result as create with a non-URL type, but it requires the data argument.
         */
        fun createModule(moduleName: String, data: String): JumpContentBean {
            val json = JSONObject()
            json.put("modulename", moduleName)
            json.put("data", data)
            return JumpContentBean(TYPE_MODULE, json.toString())
        }
    }
}
