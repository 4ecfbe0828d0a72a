/*
 * Hosts ArchiveListFragment inside the common base activity, which learns the fragment to show
 * from getFragmentClass.
 */
package com.wz.platform.archive.ui.activity

import com.wz.platform.archive.ui.fragment.ArchiveListFragment
import com.wz.platform.base.ui.activity.BaseWzCommonActivity

/**
 * 档案列表（ArchiveIntentHelper.goArchiveList / openSearch），extras 即 ArchiveListFragment 的参数
 */
class ArchiveListActivity : BaseWzCommonActivity() {
    override fun getFragmentClass(): Class<*> = ArchiveListFragment::class.java
}
