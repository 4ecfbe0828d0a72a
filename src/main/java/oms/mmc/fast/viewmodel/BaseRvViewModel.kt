/*
 * Holds a list's items as LiveData for binding, built on BaseViewModel so it gets the same
 * coroutine and cleanup handling. Clearing empties the list and drops the diff callback.
 */
package oms.mmc.fast.viewmodel

import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData
import oms.mmc.fast.multitype.RAdapter
import oms.mmc.fast.vm.BaseViewModel

/**
 *
 * @desc   : 列表 ViewModel
 */
open class BaseRvViewModel: BaseViewModel() {
    val items: MutableLiveData<List<Any>> = MutableLiveData()
    private val diffCallback = ObservableField<RAdapter.DiffCallback>()

    override fun onCleared() {
        super.onCleared()
        // postValue queues the empty list, so observers get it later on the main thread.
        items.postValue(listOf())
        diffCallback.set(null)
    }
}
