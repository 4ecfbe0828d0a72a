package com.wz.platform.compass.modules.smart.ui.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.hardware.Sensor
import android.hardware.SensorManager
import android.widget.Spinner
import com.alibaba.android.arouter.launcher.ARouter
import com.wz.platform.compass.R
import com.wz.platform.compass.modules.smart.view.XingGuaPanView
import com.wz.platform.home.controler.ContentJumper
import oms.mmc.weldano.gm.Phone
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.SensorEventBuilder
import org.robolectric.shadows.ShadowSensor
import stub.server.LocalServer
import java.net.HttpURLConnection
import java.net.URL
import kotlin.math.cos
import kotlin.math.sin

@RunWith(RobolectricTestRunner::class)
class XingGuaPanActivityTest {

    /** Home's 地母九星 key opens its pan: the sitting mountain picks the 卦, the sensor turns the dial, 说明 opens the introduction. */
    @Test
    fun theDiMuPanFollowsTheSittingMountainAndTheSensor() {
        val server = LocalServer.start()
        LocalServer.reset()
        (URL("$server/xinggua").openConnection() as HttpURLConnection).run {
            requestMethod = "POST"
            doOutput = true
            outputStream.use {
                it.write("""{"data":[{"title":"地母九星","identification":"dimujiuxingfangua","introduce":"以坐山纳甲起卦",
                    "rhyme":[{"name":"","content":"贪狼起处是生方"}]}]}""".toByteArray())
            }
            assertEquals(200, responseCode)
        }
        val phone = Phone()
        val sensorManager = phone.app.getSystemService(Context.SENSOR_SERVICE) as SensorManager
        val rotation = ShadowSensor.newInstance(Sensor.TYPE_ROTATION_VECTOR)
        shadowOf(sensorManager).addSensor(rotation)
        ARouter.init(phone.app)
        phone.launch(Intent(phone.app, Activity::class.java))
        ContentJumper.instance.openModule(phone.top!!, "compass_dimujiuxing", "")
        phone.settle()
        assertTrue(phone.top is DiMuJiuXingPanActivity)
        val dial = phone.top!!.findViewById<XingGuaPanView>(R.id.DiMuJiuXingCompassView)
        // 壬 takes the 离 trigram (离纳壬), 子 the 坎 trigram.
        assertEquals("离卦", dial.contentDescription)
        assertTrue(phone.texts().contains("壬山丙向"))
        phone.top!!.findViewById<Spinner>(R.id.DiMuJiuXingSpinner).setSelection(1)
        phone.pass(100)
        assertEquals("坎卦", dial.contentDescription)
        // The phone turned to face east (azimuth 100): the dial turns back by as much.
        val half = Math.toRadians(-50.0)
        shadowOf(sensorManager).sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(rotation).setTimestamp(1L)
            .setValues(floatArrayOf(0f, 0f, sin(half).toFloat(), cos(half).toFloat())).build())
        phone.pass(100)
        assertEquals(-100f, dial.rotation, 0.5f)
        phone.pass(600)
        phone.tap("说明")
        repeat(20) { if ("以坐山纳甲起卦" !in phone.texts()) phone.pass(200) }
        assertTrue(phone.top is XingGuaIntroduceActivity)
        assertTrue(phone.texts().toString(), phone.texts().containsAll(listOf("地母九星", "以坐山纳甲起卦", "歌诀", "贪狼起处是生方")))
    }

    /**
     * The outer ring's 24 cells (clockwise from north) follow each 卦's rule: on the 地母 pan 巽山乾向 (巽卦) has 文曲 in
     * the third cell; on the 伏星反卦 pan 未山丑向 (兑卦) has 武曲 in the fifteenth.
     */
    @Test
    fun theOuterRingNamesEachCellsStar() {
        val phone = Phone()
        ARouter.init(phone.app)
        phone.launch(Intent(phone.app, Activity::class.java))
        ContentJumper.instance.openModule(phone.top!!, "compass_dimujiuxing", "")
        phone.settle()
        phone.top!!.findViewById<Spinner>(R.id.DiMuJiuXingSpinner).setSelection(10)
        phone.pass(100)
        val diMu = phone.top!!.findViewById<XingGuaPanView>(R.id.DiMuJiuXingCompassView)
        assertEquals("巽卦", diMu.contentDescription)
        assertEquals("文曲", drawnLabels(diMu).takeLast(24)[2])

        ContentJumper.instance.openModule(phone.top!!, "compass_fuxingfangua", "")
        phone.settle()
        assertTrue(phone.top is FuXingFanGuaPanActivity)
        phone.top!!.findViewById<Spinner>(R.id.FuXingFanGuaSpinner).setSelection(15)
        phone.pass(100)
        val fuXing = phone.top!!.findViewById<XingGuaPanView>(R.id.FuXingFanGuaCompassView)
        assertEquals("兑卦", fuXing.contentDescription)
        assertEquals("武曲", drawnLabels(fuXing).takeLast(24)[14])
    }

    /** The dial's cell labels in the order it draws them, rings from the centre out (a label's characters one under the other). */
    private fun drawnLabels(dial: XingGuaPanView): List<String> {
        val labels = ArrayList<String>()
        dial.draw(object : Canvas(Bitmap.createBitmap(dial.width, dial.height, Bitmap.Config.ARGB_8888)) {
            override fun save(): Int = super.save().also { labels += "" }
            override fun drawText(text: String, x: Float, y: Float, paint: Paint) {
                if (labels.isNotEmpty()) labels[labels.lastIndex] += text
            }
        })
        return labels.filter { it.isNotEmpty() }
    }
}
