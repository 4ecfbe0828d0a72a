/*
 * Fetches the current user's amulets into LiveData, then stamps refreshTime and calls
 * finishCallback.
 */
package oms.mmc.fu.viewmodel

import amulet.AmuletApi
import androidx.lifecycle.MutableLiveData
import oms.mmc.fast.vm.BaseViewModel
import oms.mmc.fu.bean.AmuletDetailUserInfoBean

class LfMineViewModel : BaseViewModel() {
    val userAmulets = MutableLiveData<List<AmuletDetailUserInfoBean>>()
    val refreshTime = MutableLiveData<Long>()

    fun getUserAmuletList(finishCallback: () -> Unit) {
        AmuletApi.instance.getUserAmulets { list ->
            userAmulets.value = list ?: mutableListOf()
            refreshTime.value = System.currentTimeMillis()
            finishCallback.invoke()
        }
    }
}
