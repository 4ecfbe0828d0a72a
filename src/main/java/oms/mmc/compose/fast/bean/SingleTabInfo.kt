package oms.mmc.compose.fast.bean

import androidx.lifecycle.MutableLiveData

/**
 * One tab of a tabbed list page: its title and key, its list, and how the page fetches and pages it.
 * The fetch callback gets the call to make once the list is in; load-more gets the page (from 2) and
 * reports whether a page came.
 */
class SingleTabInfo<T>(val title: String, val key: String) {
    var isSelected = false
    var tabDataList: MutableLiveData<List<T>?> = MutableLiveData()
    var tabDataListFetchCallback: ((() -> Unit) -> Unit)? = null
    var tabDataListLoadMoreCallback: ((Int, (Boolean) -> Unit) -> Unit)? = null
}
