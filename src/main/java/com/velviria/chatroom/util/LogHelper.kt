/*
 * Info, error and debug calls by tag and message; each body is empty.
 */
package com.velviria.chatroom.util

object LogHelper {
    fun logInfo(tag: String, msg: String) {
    }

    fun logError(tag: String, msg: String) {
    }

    fun logDebug(tag: String, msg: String) {
    }
}
