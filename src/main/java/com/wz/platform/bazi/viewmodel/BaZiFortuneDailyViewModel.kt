/*
 * Loads a day's almanac, week fortune and hour omens, then signals observers that all three are
 * ready. loadFortuneData builds the almanac directly from calendar, then runs two callback-based
 * BaZiApi requests concurrently. Each request is wrapped as a suspend function by a small callback
 * class that resumes its continuation only while it is still active. Results go into plain
 * properties, and updateTime changes afterwards so observers know to re-read them.
 */
package com.wz.platform.bazi.viewmodel

import androidx.lifecycle.MutableLiveData
import app.repository.BaZiApi
import com.wz.platform.common.bean.AlmanacData
import com.velviria.alg.belnetor.core.BelneTorFactory
import com.wz.platform.archive.bean.ContactArchive
import com.wz.platform.bazi.bean.BaZiNewFortuneDataBean
import com.wz.platform.bazi.bean.BaZiNewFortuneDayBean
import com.wz.platform.bazi.bean.BaZiWeekFortuneInfoBean
import com.wz.platform.bazi.bean.HoursOmenData
import fortune.ui.BelneTorHelper
import java.util.Calendar
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.async
import kotlinx.coroutines.suspendCancellableCoroutine
import oms.mmc.fast.vm.BaseViewModel

class BaZiFortuneDailyViewModel : BaseViewModel() {

    var belneTor: AlmanacData? = null
    var dayFortune: BaZiNewFortuneDayBean? = null
    var weekFortune: BaZiWeekFortuneInfoBean? = null
    var hoursOmen: HoursOmenData? = null
    val updateTime = MutableLiveData<Long>()
    val calendar: Calendar = Calendar.getInstance()

    private suspend fun awaitHoursOmen(): HoursOmenData? = suspendCancellableCoroutine { cont ->
        val callback = HoursOmenCallback(cont)
        BaZiApi.getHoursOmen(callback::resume)
    }

    private suspend fun awaitWeekFortune(archive: ContactArchive): BaZiNewFortuneDataBean? = suspendCancellableCoroutine { cont ->
        val birth = archive.getBirthFormatByFormatStr("yyyy-MM-dd HH:mm:ss")
        val callback = FortuneDataCallback(cont)
        BaZiApi.getBaZiNewFortune(archive.name, birth, archive.gender, calendar) { result -> callback.resume(result) }
    }

    fun loadFortuneData(archive: ContactArchive, finishCallback: () -> Unit) {
        // Week fortune and hour omens are requested in parallel, then published together.
        doUILaunch {
            belneTor = BelneTorHelper.getInstance().factory.getBelneTor(calendar, BelneTorFactory.getDefaultType())
            val weekFortuneDeferred = async { awaitWeekFortune(archive) }
            val hoursOmenDeferred = async { awaitHoursOmen() }
            // Both results are awaited before any field is assigned, so observers never see week
            // data without the matching hour omens; a null week result leaves dayFortune and
            // weekFortune null.
            val weekBean = weekFortuneDeferred.await()
            hoursOmen = hoursOmenDeferred.await()
            dayFortune = weekBean?.today
            dayFortune?.setupScore()
            weekFortune = weekBean?.week
            // Fields are assigned before this timestamp changes, so observers reacting to it read
            // the new values; finishCallback runs last.
            updateTime.value = System.currentTimeMillis()
            finishCallback()
        }
    }

    private class HoursOmenCallback(private val cont: CancellableContinuation<HoursOmenData?>) {
        fun resume(result: HoursOmenData?) {
            // Resumes only while the continuation is active, so a repeated callback or one
            // arriving after cancellation is dropped.
            if (cont.isActive) {
                cont.resumeWith(Result.success(result))
            }
        }
    }

    private class FortuneDataCallback(private val cont: CancellableContinuation<BaZiNewFortuneDataBean?>) {
        fun resume(result: BaZiNewFortuneDataBean?) {
            if (cont.isActive) {
                cont.resumeWith(Result.success(result))
            }
        }
    }

}
