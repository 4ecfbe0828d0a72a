/*
 * Runs PayApi's record calls against the local stub server: it saves a record, lists it for the
 * same device and another one, then deletes it in a batch.
 */
package app.pay.api

import android.os.Looper
import app.pay.PayResultHandler
import app.util.AppContextHolder
import callback.RequestCallback
import com.talvavan.pay.model.RecordModel
import net.sydalor.CallbackResult
import com.talvavan.pay.model.ResultModel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stub.server.LocalServer

@RunWith(RobolectricTestRunner::class)
class PayApiRecordsTest {
    /**
     * Turns a callback-style call into a return value. It polls up to 300 times, 10 ms apart,
     * while idling the main looper. It returns null if the callback never fires, so a caller's !!
     * fails at once.
     */
    private fun <T> await(call: (ResultCallback<T>) -> Unit): T? {
        var done = false
        var value: T? = null
        call { value = it; done = true }
        repeat(300) { if (!done) { Thread.sleep(10); shadowOf(Looper.getMainLooper()).idle() } }
        return value
    }

    @Test
    fun aSavedArchiveIsListedLaterAndGoneOnceDeleted() {
        val context = RuntimeEnvironment.getApplication()
        AppContextHolder.getInstance().context = context
        PayResultHandler.init(true, "app-key", "app-secret", null)
        LocalServer.start()
        LocalServer.reset()
        val model = RecordModel().apply { name = "李明"; birthday = "19900101083000"; isMale = true }
        // Records are listed per device id, so dev1 both saves and reads here.
        val saved = await<RecordModel> { PayApi.addRecordModel(context, "t", "dev1", "", "contact", model, it) }!!
        val listed = await<ResultModel<RecordModel>> { PayApi.fetchRecordList(context, "t", "dev1", "", "", "contact", 1, 200, it) }!!
        assertEquals(listOf("李明"), listed.list.map { it.name })
        assertEquals(saved.id, listed.list[0].id)
        // Another device sees none of them.
        assertEquals(0, await<ResultModel<RecordModel>> { PayApi.fetchRecordList(context, "t", "dev2", "", "", "contact", 1, 200, it) }!!.list.size)
        // The delete goes through the raw request builder and finishes only on success. A failed
        // delete leaves this await null without throwing, and the count check below catches it.
        await<Boolean> { cb ->
            PayApi.buildBatchDeleteRequest<String>(context, "t", listOf(saved.id), "dev1", "").execute(object : RequestCallback() {
                override fun onSuccess(result: CallbackResult<String>?) = cb.onResult(true)
            })
        }
        // Once deleted, dev1's list is empty again.
        assertEquals(0, await<ResultModel<RecordModel>> { PayApi.fetchRecordList(context, "t", "dev1", "", "", "contact", 1, 200, it) }!!.list.size)
    }
}
