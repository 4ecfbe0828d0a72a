package com.wz.platform.compass.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.hardware.Sensor
import android.hardware.SensorManager
import android.widget.TextView
import app.pay.PayResultHandler
import api.ApiUrls
import com.alibaba.android.arouter.launcher.ARouter
import com.lzy.okgo.OkGo
import com.wz.platform.compass.R
import com.wz.platform.compass.ui.activity.CaiWeiDorroRelActivity
import com.wz.platform.compass.ui.activity.CompassIndexActivity
import com.wz.platform.compass.util.CompassIntentHelper
import com.wz.platform.home.controler.ContentJumper
import compass.SmartCompass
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

/** The 24 mountains and the 八宅 houses that the compass screens name for a heading, on both sides of each boundary. */
@RunWith(RobolectricTestRunner::class)
class CompassDirectionsTest {

    private lateinit var phone: Phone
    private lateinit var rotation: Sensor

    private fun start(): String {
        val server = LocalServer.start()
        LocalServer.reset()
        phone = Phone()
        PayResultHandler.init(false, "app-key", "app-secret", null)
        val sensorManager = phone.app.getSystemService(Context.SENSOR_SERVICE) as SensorManager
        rotation = ShadowSensor.newInstance(Sensor.TYPE_ROTATION_VECTOR)
        shadowOf(sensorManager).addSensor(rotation)
        ARouter.init(phone.app)
        phone.launch(Intent(phone.app, Activity::class.java))
        return server
    }

    /** The phone, level, turned to [azimuth]: a turn of -azimuth about the z axis. */
    private fun face(azimuth: Double) {
        val half = Math.toRadians(-azimuth / 2)
        val sensorManager = phone.app.getSystemService(Context.SENSOR_SERVICE) as SensorManager
        shadowOf(sensorManager).sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(rotation).setTimestamp(1L)
            .setValues(floatArrayOf(0f, 0f, sin(half).toFloat(), cos(half).toFloat())).build())
        phone.pass(100)
    }

    /** The 财位 compass: each mountain spans 15 degrees, 子 centred on north, and changes right at the boundary. */
    @Test
    fun theWealthCompassChangesMountainAtEachBoundary() {
        start()
        ContentJumper.instance.openModule(phone.top!!, "compass_caiwei", "")
        phone.settle()
        phone.pass(1000)
        assertTrue(phone.top is CaiWeiDorroRelActivity)
        phone.back()
        fun toward() = phone.top!!.findViewById<TextView>(R.id.towardText).text.toString()
        // In an order where each reading moves a degree or more: the screen skips smaller moves.
        val expected = linkedMapOf(7.2 to "子", 352.2 to "壬", 7.8 to "癸", 352.8 to "子", 22.8 to "丑", 187.8 to "丁")
        val seen = expected.keys.associateWith { face(it); toward() }
        assertEquals(expected, seen)
    }

    /**
     * The smart compass reads the server's disk rules: the heading's mountain of the 24 (step rule from 7.5 by 15),
     * and for the 八宅 rule the house of the sitting side, opposite the heading (a house faces away from its sitting).
     */
    @Test
    fun theSmartCompassNamesTheMountainAndTheHouseOfAHeading() {
        val server = start()
        (URL("$server/dorrorel/smart/disk").openConnection() as HttpURLConnection).run {
            requestMethod = "POST"
            doOutput = true
            outputStream.use {
                it.write("""[{"identifier":"shan","title":"二十四山","rule":"step","start":7.5,"step":15,
                    "items":["子","癸","丑","艮","寅","甲","卯","乙","辰","巽","巳","丙","午","丁","未","坤","申","庚","酉","辛","戌","乾","亥","壬"]},
                    {"identifier":"bazhai","title":"八宅","rule":"step","start":22.5,"step":45,
                    "items":["坎","艮","震","巽","离","坤","兑","乾"]}]""".toByteArray())
            }
            assertTrue(responseCode == 200)
        }
        // The rules the compass keeps from an earlier screen, and the client's answer of today (an earlier test's rules),
        // would answer instead of the server's.
        OkGo.getInstance().removeCache(ApiUrls.smartDiskUrl)
        SmartCompass.instance.infos = null
        SmartCompass.instance.infoMap.clear()
        SmartCompass.instance.tipShown = false
        CompassIntentHelper.openCompassIndex(phone.top!!)
        phone.settle()
        assertTrue(phone.top is CompassIndexActivity)
        // The first reading fetches the rules; readings while they load are dropped.
        phone.realTime = true
        face(100.0)
        phone.pass(1500)
        fun mountain() = phone.top!!.findViewById<TextView>(R.id.vCompassInfoPos).text.toString().substringBefore(' ')
        fun house() = SmartCompass.instance.infoMap.getValue("bazhai").let { it.itemPos + "向" + it.itemLoc + "宅" }
        val seen = listOf(7.2, 352.2, 7.8, 352.8, 157.2, 337.8, 157.8).associateWith { face(it); mountain() + "/" + house() }
        assertEquals(
            mapOf(
                7.2 to "子/坎向离宅", 7.8 to "癸/坎向离宅", 352.2 to "壬/坎向离宅", 352.8 to "子/坎向离宅",
                157.2 to "巳/巽向乾宅", 157.8 to "丙/离向坎宅", 337.8 to "壬/坎向离宅",
            ), seen
        )
    }
}
