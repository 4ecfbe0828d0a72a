/*
 * Gives the result screen the full compass list through dataCallback, with no filtering. It also
 * lets the screen react to the settlement record, but only when that record reports true.
 */
package oms.mmc.luck_lijichi.lijichi.ui.viewmodel

import androidx.lifecycle.LifecycleOwner
import app.compass4.CompassRepository
import com.wz.platform.compass.bean.CompassBean
import com.wz.platform.pay.user.SettlementManager
import kotlin.coroutines.resume
import kotlinx.coroutines.async
import kotlinx.coroutines.suspendCancellableCoroutine
import oms.mmc.fast.vm.BaseViewModel

class LiJiChiResultViewModel : BaseViewModel() {
    // 数据回调
    var dataCallback: ((List<Any>) -> Unit)? = null

    fun checkPayment(owner: LifecycleOwner, callback: () -> Unit) {
        // The callback runs only for emissions where payState is true. Emissions of false are
        // ignored.
        SettlementManager.getInstance().observeRecord("weldano_dorrorel", owner) { payState ->
            if (payState) {
                callback.invoke()
            }
        }
    }

    fun loadData() {
        doUILaunch {
            val compassListTask = async { loadCompassList() }
            val compassList = compassListTask.await()
            // The list arrives unfiltered, so records of every type are passed on.
            dataCallback?.invoke(compassList)
        }
    }

    /**
     * Like the introduction model, this suspends until the repository callback returns, and it
     * resumes only while the coroutine is still active.
     */
    private suspend fun loadCompassList(): List<CompassBean> {
        return suspendCancellableCoroutine { continuation ->
            CompassRepository.getInstance().loadCompassList("1", "", "19") {
                if (continuation.isActive) {
                    continuation.resume(it)
                }
            }
        }
    }

}
