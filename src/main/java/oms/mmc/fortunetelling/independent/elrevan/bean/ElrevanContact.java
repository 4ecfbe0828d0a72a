/*
 * Holds a contact's birth data as strings and turns it into calendar objects and display text.
 * Both factories end in the string-based one, which stores the birthday as a yyyyMMddHHmmss
 * string, the calendar type as "solar" or "lunar", and the exact-hour flag in default_hour.
 * getCalendar parses that birthday string on each call. getLunar, getLunarTime and the birthday
 * text methods all build on getCalendar, so changing the stored birthday changes every later
 * result.
 */
package oms.mmc.fortunetelling.independent.elrevan.bean;

import android.content.Context;
import android.text.TextUtils;

import lunar.LunarCalendarHelper;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import oms.mmc.fortunetelling.fate.ziweicore.R;
import oms.mmc.numerology.Lunar;

/**
 * 用户的一些信息
 */
public class ElrevanContact extends Contacts.ContactsBean {
    public static final String ELREVAN_EXAMPLE_CONATCT_ID = "ELREVAN_EXAMPLE_CONATCT_ID";

    /**
     * Holds the last result of getCalendar. Each call to the getter reparses the birthday and
     * overwrites this field instead of reading it.
     */
    private Calendar calendar;
    private Lunar lunar;

    /**
     * 获取ziwei联系人
     *
     * @param name         姓名
     * @param gender       性别
     * @param birthday     生日 年月日 时分秒
     * @param calendarType 历法
     * @param remarks      备注信息
     * @param services     服务信息
     * @return 新的ziwei联系人
     */
    public static ElrevanContact newElrevanContact(String name, int gender, String birthday, String calendarType, String defaultHour, int timeZoneDiff, ArrayList<Contacts.ContactsBean.ServicesBean> services, String remarks) {
        ElrevanContact contact = new ElrevanContact();
        contact.setName(name);
        contact.setGender(gender);
        contact.setBirthday(birthday);
        contact.setCalendar_type(calendarType);
        contact.setDefault_hour(defaultHour);
        contact.setTime_zone_diff(timeZoneDiff);
        contact.setRemarks(remarks);
        contact.setServices(new ArrayList<ServicesBean>());
        return contact;
    }

    /**
     * @return 生日的string
     */
    public String getBirthdayLunarString(Context context) {
        StringBuilder sb = new StringBuilder();
        sb.append(context.getString(R.string.elrevan_plug_date_lunar));
        // Passes the inverse of isIsExactHour to the helper. The next line strips the unknown-hour
        // text "未知时辰" that the helper's output may contain.
        String lunarString = LunarCalendarHelper.getLunarDateString(context, getCalendar(), !isIsExactHour());
        sb.append(lunarString.replace("未知时辰", ""));
        return sb.toString();
    }

    public String getBirthdaySolarString(Context context) {
        StringBuilder sb = new StringBuilder();
        sb.append(context.getString(R.string.elrevan_plug_date_calendar));
        sb.append(LunarCalendarHelper.getSolarDateString(context, getCalendar(), !isIsExactHour()).replace("未知时辰", ""));
        return sb.toString();
    }

    public String getBirthdayString(Context context) {
        // Any calendar type other than "solar", including null, produces the lunar text.
        if (CALENDAR_TYPE_SOLAR.equals(getCalendar_type())) {
            return getBirthdaySolarString(context);
        } else {
            return getBirthdayLunarString(context);
        }
    }

    /**
     * 获取生日
     * @return 返回生日
     */
    public Calendar getCalendar() {
        try {
            // The pattern must match the one used by the Calendar factory below. A birthday that
            // fails to parse yields the current time instead of an error.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
            Date birthday = sdf.parse(getBirthday());
            long birthdayLong = birthday.getTime();
            Calendar instance = Calendar.getInstance();
            instance.setTimeInMillis(birthday.getTime());
            calendar = instance;
            return instance;
        } catch (ParseException e) {
            e.printStackTrace();
            return Calendar.getInstance();
        }
    }

    /**
     * @return 获取农历时间
     */
    public Lunar getLunar() {
        // Recomputed from getCalendar on every call, so the field only keeps the latest value.
        lunar = LunarCalendarHelper.toLunar(getCalendar());
        return lunar;
    }

    /**
     * @return 农历的时辰
     */
    public int getLunarTime() {
        return getLunar().getLunarTime();
    }

    /**
     * @return 是否属于用户示例
     */
    public boolean isExample() {
        // An empty or null id never counts as the example contact.
        if (TextUtils.isEmpty(getId())) return false;
        return ELREVAN_EXAMPLE_CONATCT_ID.equals(getId());
    }

    public static final String CALENDAR_TYPE_LUNAR = "lunar";
    public static final String CALENDAR_TYPE_SOLAR = "solar";
    public static final String DEFAULT_HOUR_YES = "yes";
    public static final String DEFAULT_HOUR_NO = "no";

    /**
     * The hour is exact only when default_hour is "no". Any other value, including null, counts as
     * not exact.
     */
    public boolean isIsExactHour() {
        return DEFAULT_HOUR_NO.equals(getDefault_hour());
    }

    public static ElrevanContact newElrevanContact(String name, int gender,
                                               Calendar calendar, boolean isExactHour, int calendarType, int timeZoneDiff, ArrayList<ServicesBean> services, String remarks) {
        // Example: 1 May 1990 08:30:00 formats as "19900501083000", which getCalendar can parse
        // back. calendarType 0 maps to solar and any other value maps to lunar. isExactHour true
        // is stored as "no".
        String format = new SimpleDateFormat("yyyyMMddHHmmss", Locale.US).format(calendar.getTimeInMillis());
        return newElrevanContact(name, gender, format, (calendarType == 0 ? CALENDAR_TYPE_SOLAR : CALENDAR_TYPE_LUNAR), isExactHour ? DEFAULT_HOUR_NO : DEFAULT_HOUR_YES, timeZoneDiff, new ArrayList<ServicesBean>(), remarks);
    }
}
