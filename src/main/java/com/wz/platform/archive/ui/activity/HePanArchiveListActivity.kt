/*
 * Hosts HePanArchiveListFragment inside the common base activity, which learns the fragment to
 * show from getFragmentClass.
 */
package com.wz.platform.archive.ui.activity

import com.wz.platform.archive.ui.fragment.HePanArchiveListFragment
import com.wz.platform.base.ui.activity.BaseWzCommonActivity

/**
 * 合盘档案列表（ArchiveIntentHelper.goHePanArchiveList），fromType 交给 HePanArchiveListFragment
 */
class HePanArchiveListActivity : BaseWzCommonActivity() {
    override fun getFragmentClass(): Class<*> = HePanArchiveListFragment::class.java
}
