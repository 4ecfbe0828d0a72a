/*
 * Gives the common community container the fragment class that renders a teacher's page; this
 * activity reads no extras itself.
 */
package com.velviria.bountycommunity.user.activity

import com.velviria.bountycommunity.base.BaseCommunityCommonActivity
import com.velviria.bountycommunity.user.fragment.MasterCenterFragment

/** A teacher's page ("masterId", "isMasterSelf"). */
class MasterCenterActivity : BaseCommunityCommonActivity() {
    override fun getFragmentClass(): Class<*> = MasterCenterFragment::class.java
}
