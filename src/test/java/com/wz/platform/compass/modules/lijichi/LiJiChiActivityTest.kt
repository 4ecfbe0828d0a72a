package com.wz.platform.compass.modules.lijichi

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import com.alibaba.android.arouter.launcher.ARouter
import com.wz.platform.compass.R
import com.wz.platform.compass.modules.lijichi.ui.activity.LiJiChiHistoryActivity
import com.wz.platform.compass.modules.lijichi.ui.activity.LiJiChiIntroductionActivity
import com.wz.platform.compass.modules.lijichi.ui.activity.LiJiChiResultActivity
import com.wz.platform.home.controler.ContentJumper
import oms.mmc.weldano.gm.Phone
import oms.mmc.weldano.gm.devices
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import router.RouterNavigator
import stub.server.LocalServer
import java.io.File
import java.net.HttpURLConnection
import java.net.URL

@RunWith(RobolectricTestRunner::class)
class LiJiChiActivityTest {

    /** Home's 立极尺 key, through ContentJumper. */
    private fun openLiJiChi(phone: Phone) {
        ARouter.init(phone.app)
        phone.launch(Intent(phone.app, Activity::class.java))
        ContentJumper.instance.openModule(phone.top!!, "compass_lijichi", "")
        phone.settle()
        phone.pass(1000)
    }

    /** Home's 立极尺 key: a floor plan from the gallery opens the result with the compass on it; saved with a note, it is listed in the history. */
    @Test
    fun aPickedFloorPlanIsReadSavedAndListed() {
        val server = LocalServer.start()
        LocalServer.reset()
        (URL("$server/dorrorel/pic").openConnection() as HttpURLConnection).run {
            requestMethod = "POST"
            doOutput = true
            outputStream.use {
                it.write("""{"data":[{"id":1,"title":"八卦盘","type":"1","img":"","tag":"bagua","thumbnail":"","sort":1}]}""".toByteArray())
            }
            assertTrue(responseCode == 200)
        }
        val phone = Phone()
        openLiJiChi(phone)
        assertTrue(phone.top is LiJiChiIntroductionActivity)
        assertTrue(phone.texts().toString(), phone.texts().containsAll(listOf("立极尺", "理气吉凶解", "选择罗盘")))
        // The first banner picks a picture from the gallery; the gallery answers with a floor plan.
        phone.tap("@id/vIntroductionBanner")
        val plan = File(phone.app.cacheDir, "plan.png").apply { writeBytes(File("src/main/res/drawable/lijichi_compass_bagua.png").readBytes()) }
        shadowOf(phone.top!!).receiveResult(
            Intent(Intent.ACTION_GET_CONTENT).addCategory(Intent.CATEGORY_OPENABLE).setType("image/*"),
            Activity.RESULT_OK, Intent().setData(Uri.fromFile(plan)))
        phone.settle()
        phone.pass(700)
        assertTrue(phone.top is LiJiChiResultActivity)
        phone.tap("保存记录")
        phone.type("客厅")
        phone.pass(600)
        phone.tap("保存")
        phone.pass(1000)
        assertTrue(phone.texts().toString(), "保存记录" !in phone.texts())
        RouterNavigator.navigate("/compass/lijichi_history_record")
        phone.settle()
        phone.pass(1000)
        assertTrue(phone.top is LiJiChiHistoryActivity)
        assertTrue(phone.texts().toString(), phone.texts().contains("客厅"))
    }

    /** The second banner takes a photo: allowed the camera (允许), the phone saves it where the page asked, and the result reads that file. */
    @Test
    fun aPhotoTakenIsReadFromWhereTheCameraSavedIt() {
        LocalServer.start()
        val phone = Phone().apply { devices() }
        phone.startProviders() // the FileProvider the camera writes through
        openLiJiChi(phone)
        val banners = views(phone.top!!.window.decorView).filter { it.id == R.id.vIntroductionBanner }
        generateSequence(banners[1]) { it.parent as? View }.first { it.isClickable }.performClick()
        phone.settle()
        phone.pass(700)
        assertTrue(phone.top is LiJiChiResultActivity)
        assertTrue(File(phone.top!!.intent.getStringExtra("ext_uri")!!).length() > 0)
    }

    private fun views(v: View): List<View> =
        listOf(v) + if (v is ViewGroup) (0 until v.childCount).flatMap { views(v.getChildAt(it)) } else emptyList()
}
