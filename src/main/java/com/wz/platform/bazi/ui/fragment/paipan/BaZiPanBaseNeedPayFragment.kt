/*
 * Base for chart fragments that need an archive; when the archive changes, the work is handed to
 * the host pager activity if it is one. Otherwise every fragment of this type held by the host
 * activity's fragment manager reloads through refreshData.
 */
package com.wz.platform.bazi.ui.fragment.paipan

import com.wz.platform.archive.bean.ContactArchive
import com.wz.platform.bazi.ui.activity.BaZiCommonPagerActivity
import com.wz.platform.common.ui.fragment.CommonNeedArchiveFragment

abstract class BaZiPanBaseNeedPayFragment : CommonNeedArchiveFragment() {
    override fun updateArchive(newArchive: ContactArchive) {
        super.updateArchive(newArchive)
        // _mActivity can be null, and then only the superclass update runs.
        _mActivity?.let { activity ->
            // 如果宿主是BaZiCommonPagerActivity，直接委托执行
            if (activity is BaZiCommonPagerActivity) {
                activity.updateArchive(newArchive)
            } else {
                // 其他Activity：刷新其中所有排盘页面
                val fragments = activity.supportFragmentManager.fragments
                // The loop also reaches this fragment itself, so it refreshes along with its
                // siblings.
                for (fragment in fragments) {
                    if (fragment is BaZiPanBaseNeedPayFragment) {
                        fragment.refreshData()
                    }
                }
            }
        }
    }

    /**
     * Assigns the LiveData value directly, without the delegation that updateArchive does, so it
     * has to be called on the main thread.
     */
    open fun setArchive(newArchive: ContactArchive) {
        archiveLiveData.value = newArchive
    }

    protected open fun refreshData() {}

    /**
     * Public entry for outside callers, since refreshData is protected.
     */
    fun requestRefresh() {
        refreshData()
    }

    open fun onPaymentUpdated() {}
}
