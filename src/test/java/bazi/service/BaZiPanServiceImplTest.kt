package bazi.service

import android.os.Looper
import app.archive.ContactArchiveManager
import com.alibaba.android.arouter.launcher.ARouter
import com.wz.platform.archive.bean.ContactArchive
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import service.hub.ServiceHub
import stub.server.LocalServer
import java.util.Calendar

@RunWith(RobolectricTestRunner::class)
class BaZiPanServiceImplTest {

    /** The bazi service (as the 财神 screen asks it) gives the selected archive's lucky colour of today, from the chart server. */
    @Test
    fun givesTodaysLuckyColourOfTheSelectedArchive() {
        val app = RuntimeEnvironment.getApplication()
        ARouter.init(app)
        LocalServer.start()
        LocalServer.reset()
        val birth = Calendar.getInstance().apply { set(1990, Calendar.MAY, 17, 8, 30, 0) }.timeInMillis
        ContactArchiveManager.instance.setSelectedArchive(ContactArchive("张三", birth, 1))
        var colour: String? = null
        ServiceHub.instance.baZiPanService!!.setResultListener { colour = it }
        repeat(1000) {
            if (colour == null) {
                Thread.sleep(10)
                shadowOf(Looper.getMainLooper()).idle()
            }
        }
        // the day master 壬 (water) is fed by metal: white
        assertEquals("白色", colour)
    }
}
