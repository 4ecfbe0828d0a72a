package oms.mmc.fortunetelling.independent.elrevan

import android.app.AlarmManager
import android.app.NotificationManager
import android.app.TimePickerDialog
import android.content.DialogInterface
import android.content.Context
import android.content.Intent
import android.preference.PreferenceManager
import android.widget.FrameLayout
import android.widget.TextView
import app.archive.ContactArchiveManager
import com.wz.platform.archive.bean.ContactArchive
import java.util.Calendar
import lunar.LunarCalendarHelper
import oms.mmc.weldano.gm.Phone
import oms.mmc.fortunetelling.fate.elrevan2014.library.R
import oms.mmc.fortunetelling.independent.elrevan.callback.YunChengLoader
import oms.mmc.fortunetelling.independent.elrevan.util.YunChengCalculator
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The daily 运程 reminder: when it arms its alarm, when it posts, and the 运程 it posts. */
@RunWith(RobolectricTestRunner::class)
class ElreVanRemindReceiverTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    private val alarms get() = shadowOf(context.getSystemService(AlarmManager::class.java))
    private val notifications get() = shadowOf(context.getSystemService(NotificationManager::class.java))

    private val person = ContactArchive("张三", 631152000000L, 1).apply { recordId = "r1" }

    @Before
    fun setUp() {
        ContactArchiveManager.instance.contactArchives.clear()
        ContactArchiveManager.instance.contactArchives.add(person)
    }

    /** The archive list is the app's one manager: later tests of the same sandbox add their own "r1". */
    @After
    fun tearDown() = ContactArchiveManager.instance.contactArchives.clear()

    private fun settings(hour: Int, minute: Int, lastSent: Long, enabled: Boolean = true, personId: String = "r1") {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("yuncheng_notify_enable_key", enabled)
            .putInt("yuncheng_notify_hour_key", hour).putInt("yuncheng_notify_minute_key", minute)
            .putLong("last_notify_time", lastSent).putString("yuncheng_notify_person_id_new", personId).commit()
    }

    private fun assertArmedAt(day: Calendar, hour: Int, minute: Int) {
        val alarm = alarms.nextScheduledAlarm!!
        val at = Calendar.getInstance().apply { timeInMillis = alarm.triggerAtTime }
        val expected = listOf(day[Calendar.YEAR], day[Calendar.MONTH], day[Calendar.DAY_OF_MONTH], hour, minute, 0)
        assertEquals(expected, listOf(Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH, Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND).map { at[it] })
        assertEquals(AlarmManager.INTERVAL_HOUR, alarm.interval)
    }

    @Test
    fun theAlarmIsArmedForTheSetTimeTodayOrTomorrow() {
        // Sent today already: the next one is tomorrow at the set time.
        settings(8, 30, System.currentTimeMillis())
        ElreVanRemindReceiver().onReceive(context, Intent())
        assertArmedAt(Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, 1) }, 8, 30)
        assertTrue(notifications.allNotifications.isEmpty())
        // Not yet due today: armed for today's time.
        ElreVanRemindReceiver.scheduleToday(context)
        assertArmedAt(Calendar.getInstance(), 8, 30)
        // Switched off: nothing is armed or posted.
        ElreVanRemindReceiver.cancelReminder(context)
        settings(8, 30, -1, enabled = false)
        ElreVanRemindReceiver().onReceive(context, Intent())
        assertNull(alarms.nextScheduledAlarm)
    }

    @Test
    fun withinTheSetHourTheDaysYunChengIsPostedOnce() {
        settings(Calendar.getInstance()[Calendar.HOUR_OF_DAY], 0, -1)
        ElreVanRemindReceiver().onReceive(context, Intent())
        val posted = notifications.allNotifications.single()
        val text = posted.contentView.apply(context, FrameLayout(context)).findViewById<TextView>(R.id.push_content).text.toString()
        val contact = ContactArchiveManager.instance.contactArchives[0].let { user.UserManager.getInstance().toContact(it) }
        val day = YunChengCalculator.create(context, 1, contact.lunar, Calendar.getInstance())!!
        assertEquals("张三的今日运程：综合${day.getZongHeYunShi()}%、感情${day.getFuQiYunShi()}%、事业${day.getShiYueYunShi()}%、" +
            "财运${day.getCaiXingYunShi()}%、健康${day.getJianKangYunShi()}%", text)
        assertArmedAt(Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, 1) }, Calendar.getInstance()[Calendar.HOUR_OF_DAY], 0)
        // The same day again: not posted a second time.
        context.getSystemService(NotificationManager::class.java).cancelAll()
        ElreVanRemindReceiver().onReceive(context, Intent())
        assertTrue(notifications.allNotifications.isEmpty())
    }

    /** The 运程 loader sums up the person's day, starting with the person's name. */
    @Test
    fun theYunChengLoaderSumsUpThePersonsDay() {
        val loader = object : YunChengLoader(context) {}
        loader.contact = user.UserManager.getInstance().toContact(person)
        assertTrue(loader.loadInBackground().toString().startsWith("张三，"))
    }

    /** After a reminder for one person, the reminder for the person picked next opens that person when tapped. */
    @Test
    fun theReminderForTheNextPersonOpensThatPerson() {
        ContactArchiveManager.instance.contactArchives.add(ContactArchive("李四", 662688000000L, 0).apply { recordId = "r2" })
        val hour = Calendar.getInstance()[Calendar.HOUR_OF_DAY]
        settings(hour, 0, -1)
        ElreVanRemindReceiver().onReceive(context, Intent())
        // 李四 picked for the reminder, which posts again (the time set anew).
        settings(hour, 0, -1, personId = "r2")
        ElreVanRemindReceiver().onReceive(context, Intent())
        notifications.allNotifications.single().contentIntent.send()
        val opened = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals("r2", opened.getStringExtra("yuncheng_notify_person_id_new"))
    }

    /** The settings screen lists the persons and the time; a person picked and a time set arm the reminder for them. */
    @Test
    fun theSettingsPickThePersonAndTheTime() {
        settings(8, 0, -1)
        val phone = Phone()
        ContactArchiveManager.instance.contactArchives.add(person) // the phone starts with the empty archive list of a fresh process
        phone.open(YunChengSettingActivity::class.java.name)
        phone.realTime = true
        repeat(100) { if ("张三" !in phone.texts()) phone.pass(50) }
        assertTrue(phone.texts().toString(), phone.texts().containsAll(listOf("每日运程提醒", "每日提醒", "08 : 00", "张三")))
        phone.tap("张三")
        phone.tap("08 : 00")
        (ShadowDialog.getLatestDialog() as TimePickerDialog).run {
            updateTime(21, 15)
            getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        }
        phone.pass(100)
        assertTrue(phone.texts().toString(), "21 : 15" in phone.texts())
        assertEquals("r1", ElreVanReminderPrefs.getSavedPersonId(context))
        val at = Calendar.getInstance().apply { timeInMillis = alarms.nextScheduledAlarm!!.triggerAtTime }
        assertEquals(listOf(21, 15), listOf(at[Calendar.HOUR_OF_DAY], at[Calendar.MINUTE]))
    }

    @Test
    fun theYunChengReadsTheDaysBranchAgainstThePalaces() {
        // Born on lunar 正月初一 of 2000 in the 子 hour: the 命宫 is in 寅.
        val birth = LunarCalendarHelper.toLunar(Calendar.getInstance().apply { set(2000, Calendar.FEBRUARY, 5, 0, 30) })
        // 1949-10-01 is a 甲子 day: the 夫妻宫 (子) shares its branch, the 官禄宫 (午) clashes with it, the others are plain.
        val day = YunChengCalculator.create(context, 1, birth, Calendar.getInstance().apply { set(1949, Calendar.OCTOBER, 1, 1, 0) })!!
        assertEquals(2, day.mingGong.zhiIndex)
        assertEquals(listOf(90, 40, 60, 60, 62),
            listOf(day.getFuQiYunShi(), day.getShiYueYunShi(), day.getCaiXingYunShi(), day.getJianKangYunShi(), day.getZongHeYunShi()))
        assertNull(YunChengCalculator.create(context, 1, null, Calendar.getInstance()))
    }
}
