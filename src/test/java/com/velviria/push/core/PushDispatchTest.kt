/*
 * Initialises the app module against a package whose meta-data carries push keys. It then hands
 * one Umeng message to the push agent's click handler and one to its message handler.
 * Robolectric's shadow application records every activity start. A click must therefore start the
 * launcher activity with the message's action extras, and an arrival must start nothing.
 */
package com.velviria.push.core

import android.app.Application
import android.content.Intent
import android.os.Bundle
import androidx.test.core.app.ApplicationProvider
import app.module.ElrevanModuleService
import com.umeng.message.PushAgent
import com.umeng.message.entity.UMessage
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The app module starts the push agent; a push's action reaches the launcher only when tapped. */
@RunWith(RobolectricTestRunner::class)
class PushDispatchTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val launcher get() = app.packageManager.getLaunchIntentForPackage(app.packageName)!!.component

    @Before
    fun setUp() {
        val pm = shadowOf(app.packageManager)
        // The Umeng push SDK reads its app key and secrets from the application's manifest
        // meta-data; they are filled in here, before initAppModule is called.
        pm.getInternalMutablePackageInfo(app.packageName).applicationInfo!!.metaData = Bundle().apply {
            putString("UMENG_APPKEY", "key")
            putString("UMENG_APPSECRET", "secret")
            putString("UMENG_MESSAGE_SECRET", "message")
        }
        ElrevanModuleService().initAppModule(app)
    }

    /**
     * The extra's actioncontent is itself a JSON string, escaped inside the outer JSON; the click
     * test expects it back unchanged as a string extra.
     */
    private fun message() = UMessage(JSONObject("""{"body":{"title":"t"},"extra":{"action":"vip","actioncontent":"{\"a\":1}"}}"""))

    @Test
    fun tappedPushOpensLauncherWithItsAction() {
        PushAgent.getInstance(app).notificationClickHandler.dealWithCustomAction(app, message())
        val started = shadowOf(app).nextStartedActivity
        assertEquals(launcher, started.component)
        assertEquals("vip", started.getStringExtra("action"))
        assertEquals("{\"a\":1}", started.getStringExtra("actioncontent"))
    }

    @Test
    fun arrivedMessageOpensNothing() {
        PushAgent.getInstance(app).messageHandler.dealWithCustomMessage(app, message())
        // nextStartedActivity returns null when no activity was started.
        assertNull(shadowOf(app).nextStartedActivity)
    }
}
