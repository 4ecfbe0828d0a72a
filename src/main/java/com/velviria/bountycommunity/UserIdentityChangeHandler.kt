/*
 * Works as an (Int) -> Unit function. For identity 2 it sets the stored community identity to 0,
 * clears both certification flags and clears the archive record; any other identity does nothing.
 */
package com.velviria.bountycommunity

import com.velviria.bountycommunity.utils.CommunityPrefs
import com.velviria.bountycommunity.utils.UserArchivesManager

/**
 * 用户身份变更处理：身份为 2 时重置社区身份与认证状态，并清除档案记录
 */
object UserIdentityChangeHandler : (Int) -> Unit {

    override fun invoke(identity: Int) {
        if (identity == 2) {
            CommunityPrefs.setCurrentCommunityIdentity(0)
            CommunityPrefs.setCommitCertified(false)
            CommunityPrefs.setGotCertified(false)
            UserArchivesManager.getInstance().clearRecord()
        }
    }
}
