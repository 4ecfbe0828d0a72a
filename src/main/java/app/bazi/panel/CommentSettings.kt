/*
 * Keeps a comment-success flag, and reads a last pan-rule update time, through the SpUtils getters
 * and putters on one lazily created shared instance. Unset values read as false and 0.
 */
package app.bazi.panel

import com.wz.platform.base.util.SpUtils

class CommentSettings : SpUtils() {

    companion object {
        fun getInstance() = lazyInstance.value
        private val lazyInstance = lazy { createInstance() }
        private fun createInstance() = CommentSettings()
    }

    fun isCommentSuccess() = getBoolean("key_is_comment_success", false)

    fun getLastUpdatePanRuleTime() = getLong("key_last_update_pan_rule_time", 0)

    fun setCommentSuccess(commentSuccess: Boolean) {
        putBoolean("key_is_comment_success", commentSuccess)
    }
}
