/*
 * Daily reminder for one contact, run as a broadcast receiver that the alarm fires and that
 * triggerReminder can also fire at once. onReceive reads the reminder settings and the last notify
 * time through ElreVanReminderPrefs. It then chooses one of three actions: notify now and arm
 * tomorrow, arm for later today, or arm for tomorrow. The notification builds colored text from
 * five percentages that YunChengCalculator computes for the contact and today's date, and tapping
 * it opens the home activity with the person id. Every scheduling path goes through
 * scheduleRepeating, which first cancels the previous alarm by rebuilding an equal PendingIntent.
 */
package oms.mmc.fortunetelling.independent.elrevan;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.widget.RemoteViews;

import com.talvavan.elrevan.lib.system.ui.activity.home.ElreVanHomeActivity;
import com.talvavan.elrevan.lib.system.utils.NotificationChannelUtil;

import java.util.Calendar;

import contact.ContactManager;

import oms.mmc.fortunetelling.fate.elrevan2014.library.R;
import oms.mmc.fortunetelling.independent.elrevan.bean.ElrevanContact;
import oms.mmc.fortunetelling.independent.elrevan.util.YunChengCalculator;

public class ElreVanRemindReceiver extends BroadcastReceiver {

    /**
     * A fixed id, so each new notification replaces the previous one instead of stacking.
     */
    private static final int NOTIFICATION_ID = 888;

    /**
     * Used by both scheduleRepeating and cancelReminder; the PendingIntents match only when their
     * request code and intent are equal, so cancel finds the armed alarm only if both use this
     * code.
     */
    private static final int REQ_CODE = 100;
    /**
     * A separate code for the tap intent, so it never collides with the alarm's broadcast
     * PendingIntent.
     */
    private static final int REQ_CODE_JUMP = 111;


    @Override
    public void onReceive(Context context, Intent intent) {
        // When the reminder is off it returns without notifying or rescheduling; the alarm already
        // armed is left as it is.
        if (!ElreVanReminderPrefs.isReminderEnabled(context)) {
            return;
        }
        String savedId = ElreVanReminderPrefs.getSavedPersonId(context);
        if (savedId == null) {
            // Falls back to the first contact when none was chosen; the id may still be null, and
            // showNotification then returns without posting.
            savedId = ElreVanReminderPrefs.getFirstContactId(context);
        }

        int hour = ElreVanReminderPrefs.getHour(context);
        int minute = ElreVanReminderPrefs.getMinute(context);

        final Calendar now = Calendar.getInstance();
        int year = now.get(Calendar.YEAR);
        int month = now.get(Calendar.MONTH);
        int date = now.get(Calendar.DAY_OF_MONTH);

        int currentHour = now.get(Calendar.HOUR_OF_DAY);
        int currentMinute = now.get(Calendar.MINUTE);

        final long lastSend = ElreVanReminderPrefs.getLastNotifyTime(context);

        new StringBuilder("Marlow ***************")
                .append("setting time").append(" hour:minute ").append(hour).append(":").append(minute)
                .append(" personid = ").append(savedId)
                .append(" --> now time:").append(currentHour).append(":").append(currentMinute)
                .append("~~~,lasttime:").append(lastSend);

        // -1 means no notification has been recorded, so the same-day check is skipped.
        if (lastSend != -1) {
            Calendar last = Calendar.getInstance();
            last.setTimeInMillis(lastSend);

            int lastYear = last.get(Calendar.YEAR);
            int lastMonth = last.get(Calendar.MONTH);
            int lastDate = last.get(Calendar.DAY_OF_MONTH);

            // A notification already went out on this calendar day, so only tomorrow's alarm is
            // armed and nothing is posted.
            if (year == lastYear && month == lastMonth && date == lastDate) {
                // 同一天提醒过，设置明天
                scheduleNextDay(context);
                return;
            }
        }

        // Example with a setting of 08:30: at 08:45 it notifies, at 07:10 it arms today and at
        // 09:00 it arms tomorrow; a notification is posted only while the current hour equals the
        // set hour.
        if (currentHour == hour && currentMinute >= minute) {
            refreshAndNotify(context, savedId);
        } else if (currentHour < hour || (currentHour == hour && currentMinute < minute)) {
            // 今天还没有提醒
            scheduleToday(context);
        } else {
            // 其他洋情况设置明天就可以了
            scheduleNextDay(context);
        }
    }

    /**
     * The span covers the whole text, and SPAN_EXCLUSIVE_EXCLUSIVE keeps text appended next to it
     * from taking on its color.
     */
    public static SpannableString colorText(String text, int color) {
        SpannableString ss = new SpannableString(text);
        ForegroundColorSpan span = new ForegroundColorSpan(color);
        ss.setSpan(span, 0, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return ss;
    }

    public static void refreshAndNotify(Context context, String personId) {
        final long now = System.currentTimeMillis();

        // The time is stored before posting, so a second broadcast later the same day takes the
        // same-day branch in onReceive.
        ElreVanReminderPrefs.saveLastNotifyTime(context, now);
        showNotification(context, personId);
        scheduleNextDay(context);
    }

    public static void showNotification(Context context, String personId) {
        // An empty id or an unknown contact posts nothing; refreshAndNotify still arms tomorrow's
        // alarm.
        if (TextUtils.isEmpty(personId)) return;

        ElrevanContact contact = ContactManager.getInstance().findContact(personId);
        if (contact == null) return;

        Intent intent = new Intent(context, ElreVanHomeActivity.class);
        intent.putExtra("notification", true);
        // NEW_TASK is needed to start an activity from a receiver's context rather than from an
        // activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("yuncheng_notify_person_id_new", personId);

        String name = contact.getName();
        Calendar date = Calendar.getInstance();

        // Computed for the current date; each getter's value is shown followed by a percent sign,
        // so 80 becomes "80%".
        YunChengCalculator calculator = YunChengCalculator.create(context, contact.getGender(), contact.getLunar(), date);
        int zongHePercent = calculator.getZongHeYunShi();
        int fuQiPercent = calculator.getFuQiYunShi();
        int shiYuePercent = calculator.getShiYueYunShi();
        int caiXingPercent = calculator.getCaiXingYunShi();
        int jianKangPercent = calculator.getJianKangYunShi();

        SpannableStringBuilder sb = new SpannableStringBuilder();
        String title = context.getString(R.string.elrevan_plug_yuncheng_notify_title, contact.getName());
        String zongHeLabel = context.getString(R.string.elrevan_plug_yuncheng_notify_content1);
        String fuQiLabel = context.getString(R.string.elrevan_plug_yuncheng_notify_content2);
        String shiYueLabel = context.getString(R.string.elrevan_plug_yuncheng_notify_content3);
        String caiXingLabel = context.getString(R.string.elrevan_plug_yuncheng_notify_content4);
        String jianKangLabel = context.getString(R.string.elrevan_plug_yuncheng_notify_content5);
        // The text is the colored title followed by five label-and-percent pairs joined by "、",
        // and each percent is colored on its own.
        sb.append(colorText(title, 0xFFC16847))
                .append(zongHeLabel).append(colorText(zongHePercent + "%", 0xFF6ABB00)).append("、")
                .append(fuQiLabel).append(colorText(fuQiPercent + "%", 0xFF6ABB00)).append("、")
                .append(shiYueLabel).append(colorText(shiYuePercent + "%", 0xFF6ABB00)).append("、")
                .append(caiXingLabel).append(colorText(caiXingPercent + "%", 0xFF6ABB00)).append("、")
                .append(jianKangLabel).append(colorText(jianKangPercent + "%", 0xFF6ABB00));

        // FLAG_UPDATE_CURRENT makes a PendingIntent that already exists for REQ_CODE_JUMP take
        // this intent's new extras, such as a changed person id.
        int flags = PendingIntent.FLAG_UPDATE_CURRENT;
        // API 31 and above add a further flag to the one older releases use.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            flags = PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE;
        }
        PendingIntent pit = PendingIntent.getActivity(context, REQ_CODE_JUMP, intent, flags);

        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Removes any notification still showing under the same id before the new one is posted.
        nm.cancel(NOTIFICATION_ID);

        Notification notification;
        // On API 26 and above the notification is built through the channel utility; older
        // releases use the plain constructor.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notification = NotificationChannelUtil.createNotification(context, "com.oms.everyday.notify");
        } else {
            notification = new Notification();
        }

        notification.when = System.currentTimeMillis();
        notification.flags = Notification.FLAG_AUTO_CANCEL;
        notification.icon = R.mipmap.ic_launcher;
        notification.contentIntent = pit;

        RemoteViews rv = new RemoteViews(context.getPackageName(), R.layout.elrevan_plug_yuncheng_notify_layout);
        // The whole styled text goes into a single TextView of the custom layout.
        rv.setTextViewText(R.id.push_content, sb);

        notification.contentView = rv;
        // Runs before notify and uses the same channel id as the one passed at creation, because
        // from API 26 a notification on a channel that does not exist is not shown.
        NotificationChannelUtil.createChannel(nm, "com.oms.everyday.notify", "每日提醒");
        nm.notify(NOTIFICATION_ID, notification);
    }

    public static void scheduleNextDay(Context context) {
        int hour = ElreVanReminderPrefs.getHour(context);
        int minute = ElreVanReminderPrefs.getMinute(context);

        Calendar now = Calendar.getInstance();
        // Adds the day first, then sets the clock fields, so Calendar handles month and year
        // rollover; milliseconds are not reset. Example: at 21:15 with a setting of 08:00 it arms
        // the next day at 08:00:00.
        now.add(Calendar.DAY_OF_MONTH, 1);
        now.set(Calendar.HOUR_OF_DAY, hour);
        now.set(Calendar.MINUTE, minute);
        now.set(Calendar.SECOND, 0);

        scheduleRepeating(context, now.getTimeInMillis());
    }

    public static void scheduleToday(Context context) {
        int hour = ElreVanReminderPrefs.getHour(context);
        int minute = ElreVanReminderPrefs.getMinute(context);

        // onReceive calls this only when the set time is still ahead today, so the start time lies
        // in the future.
        Calendar now = Calendar.getInstance();
        now.set(Calendar.HOUR_OF_DAY, hour);
        now.set(Calendar.MINUTE, minute);
        now.set(Calendar.SECOND, 0);

        scheduleRepeating(context, now.getTimeInMillis());
    }

    public static void scheduleRepeating(Context context, long startTime) {
        // Cancelling first leaves at most one alarm armed for this receiver and REQ_CODE.
        cancelReminder(context);
        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        PendingIntent pendingIntent = null;
        Intent intent = new Intent(context, ElreVanRemindReceiver.class);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            pendingIntent = PendingIntent.getBroadcast(context, REQ_CODE, intent, PendingIntent.FLAG_MUTABLE);
        } else {
            pendingIntent = PendingIntent.getBroadcast(context, REQ_CODE, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        }
        // RTC_WAKEUP wakes the device; the alarm then repeats every hour from startTime, and each
        // firing runs onReceive again, whose checks decide whether to post.
        am.setRepeating(AlarmManager.RTC_WAKEUP, startTime, AlarmManager.INTERVAL_HOUR, pendingIntent);
    }

    public static void cancelReminder(Context context) {
        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // Builds an intent and request code equal to those in scheduleRepeating, so
        // AlarmManager.cancel matches the armed alarm.
        Intent intent = new Intent(context, ElreVanRemindReceiver.class);
        PendingIntent pendingIntent = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            pendingIntent = PendingIntent.getBroadcast(context, REQ_CODE, intent, PendingIntent.FLAG_MUTABLE);
        } else {
            pendingIntent = PendingIntent.getBroadcast(context, REQ_CODE, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        }
        am.cancel(pendingIntent);
    }

    public static void triggerReminder(Context context) {
        // An explicit broadcast to this receiver, which makes onReceive re-evaluate the settings
        // right away.
        context.sendBroadcast(new Intent(context, ElreVanRemindReceiver.class));
    }
}
