/*
 * Feeds a fast list with contacts. Each load request fetches the whole contact list from the
 * repository and reports it as one batch. The currentPage argument is not used.
 */
package com.talvavan.elrevan.lib.system.viewmodel

import android.util.ArrayMap
import com.talvavan.elrevan.lib.system.repository.network.ElreVanContactRepository
import oms.mmc.fastlist.viewmodel.BaseFastViewModel
import oms.mmc.fortunetelling.independent.elrevan.bean.Contacts
import androidx.recyclerview.widget.RecyclerView

class ContactListViewModel : BaseFastViewModel() {

    var contactsMap: ArrayMap<String, Contacts> = ArrayMap()

    //初始化的页
    val initPage = 1
    //每页的数据条数
    val pageSize = 2
    //下一个要请求的页
    var nextPage: Int = 2

    override fun onLoadData(recyclerView: RecyclerView, currentPage: Int) {
        // The success count is the size of the returned list itself. A failure calls onLoadFailed
        // with no error details.
        ElreVanContactRepository.getContactList({ onLoadSuccess(it, it.size) }, { onLoadFailed() }, null)
    }

}
