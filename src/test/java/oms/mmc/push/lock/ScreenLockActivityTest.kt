/*
 * Drives the lock screen's local-notification path. A test writes a JSON config into the
 * "remote_config" preferences, and the singleton controller turns that config into a stored push
 * record. The test then either opens the lock screen through Phone or reads the record straight
 * from the store. The three preference files are wiped after each test, so one test's record
 * cannot feed the next.
 */
package oms.mmc.push.lock

import android.content.Context
import android.content.Intent
import android.os.SystemClock
import android.view.MotionEvent
import android.widget.ImageView
import oms.mmc.fortunetelling.gmpay.lingdongziwei2.R
import oms.mmc.weldano.gm.Phone
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ScreenLockActivityTest {
    private val phone = Phone()
    /**
     * The key under which the controller reads its JSON config.
     */
    private val lockConfig = "local_notify_screen_lock_config"

    private fun setConfig(json: String) {
        // commit() writes synchronously, so the controller call that follows reads the new value.
        phone.app.getSharedPreferences("remote_config", Context.MODE_PRIVATE).edit().putString(lockConfig, json).commit()
    }

    @After
    fun clear() {
        for (name in listOf("remote_config", "screen_lock_push_info", "screen_lock_setting")) {
            phone.app.getSharedPreferences(name, Context.MODE_PRIVATE).edit().clear().commit()
        }
    }

    /** The app's local notification (from its online config) shows on the lock screen; a slide opens its page. */
    @Test
    fun theLockScreenShowsTheLocalNotificationAndASlideOpensItsPage() {
        setConfig("""{"actionCode":"1","isOpen":true,"imageUrl":"https://img.example/lock.png","url":"https://www.example.org/fortune"}""")
        LocalNotifyScreenLockController.getInstance().startConfigLocalNotifyScreenLock(phone.app)

        phone.open(ScreenLockActivity::class.java.name)
        val screen = phone.top as ScreenLockActivity
        val image = screen.findViewById<ImageView>(R.id.screen_lock_image)
        // The image URL is checked through the view's tag, keyed by its own id, and not through
        // any loaded picture.
        assertEquals("https://img.example/lock.png", image.getTag(R.id.screen_lock_image))
        assertEquals("local_notify", screen.bundle.getString("bundle_key_push_info_import_type"))

        val content = screen.findViewById<android.view.View>(android.R.id.content)
        val now = SystemClock.uptimeMillis()
        // Both events share the down time "now". The finger goes down 5 px from the left edge and
        // lifts 5 px from the right edge at the same height, 100 ms later: a slide across almost
        // the whole width.
        content.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5f, 100f, 0))
        content.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, content.width - 5f, 100f, 0))
        // Robolectric records the page the slide asks for instead of starting it, and
        // nextStartedActivity hands it over.
        val opened = shadowOf(phone.app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals("https://www.example.org/fortune", opened.dataString)
        assertTrue(screen.isFinishing)
    }

    /** A local config without its page keeps the record already stored; a later full one replaces it. */
    @Test
    fun anIncompleteConfigKeepsTheStoredRecord() {
        val controller = LocalNotifyScreenLockController.getInstance()
        setConfig("""{"actionCode":"1","isOpen":true,"imageUrl":"https://img.example/a.png","url":"https://www.example.org/a"}""")
        controller.startConfigLocalNotifyScreenLock(phone.app, true)
        // This config has no url, and the assertion below shows it does not displace the stored
        // record.
        setConfig("""{"actionCode":"1","isOpen":true,"imageUrl":"https://img.example/b.png"}""")
        controller.startConfigLocalNotifyScreenLock(phone.app, true)
        // A new store object sees the earlier record, so the record outlives the controller call
        // that wrote it.
        val store = oms.mmc.push.lock.server.iml.ScreenLockPushInfoController()
        assertEquals("https://img.example/a.png", store.queryRecentlyReadyPushInfo().imageUrl)

        setConfig("""{"actionCode":"1","isOpen":true,"imageUrl":"https://img.example/c.png","url":"https://www.example.org/c"}""")
        controller.startConfigLocalNotifyScreenLock(phone.app, true)
        assertEquals("https://img.example/c.png", store.queryRecentlyReadyPushInfo().imageUrl)
    }
}
