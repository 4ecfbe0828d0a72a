/*
 * Keeps the amulet categories and the selected category as LiveData. getAmuletListData loads the
 * list and picks the selection, and selectType switches the selection within the loaded list. Both
 * stamp refreshTime so observers know to reload.
 */
package oms.mmc.fu.viewmodel

import amulet.AmuletApi
import androidx.lifecycle.MutableLiveData
import oms.mmc.fast.vm.BaseViewModel
import oms.mmc.fu.bean.AmuletListTypeBean

class LfHomeViewModel : BaseViewModel() {
    val refreshTime = MutableLiveData<Long>()
    val typeList = MutableLiveData<List<AmuletListTypeBean>>()
    val selectedType = MutableLiveData<AmuletListTypeBean>()

    /**
     * The first matching category wins. If nothing matches or no list is loaded yet, neither the
     * selection nor refreshTime changes.
     */
    fun selectType(typeId: String) {
        typeList.value?.forEach { item ->
            if (item.categoryId == typeId) {
                selectedType.value = item
                refreshTime.value = System.currentTimeMillis()
                return
            }
        }
    }

    fun getAmuletListData(originSelectedTypeId: String, finishCallback: () -> Unit) {
        // Null entries are dropped. A null response sets typeList to null and leaves the old
        // selection in place.
        AmuletApi.instance.getAmuletList { all -> val list = all?.filterNotNull()
            typeList.value = list
            if (list != null) {
                if (originSelectedTypeId.isNotEmpty()) {
                    // This picks the last category with the requested id, and null if that id is
                    // no longer present.
                    selectedType.value = list.findLast {
                        it.categoryId == originSelectedTypeId
                    }
                } else {
                    selectedType.value = list.getOrNull(0)
                }
            }
            // refreshTime and the callback fire even when the fetch returned nothing.
            refreshTime.value = System.currentTimeMillis()
            finishCallback.invoke()
        }
    }

}
