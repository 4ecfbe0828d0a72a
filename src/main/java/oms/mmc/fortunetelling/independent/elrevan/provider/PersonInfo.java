package oms.mmc.fortunetelling.independent.elrevan.provider;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import lunar.LunarCalendarHelper;
import oms.mmc.numerology.Lunar;

/** A person of the old app as its screens read it: birth (solar calendar and its lunar date) and the services paid. */
public class PersonInfo {
    public final String personId;
    public final String fingerPrint;
    public final boolean isExample;
    public final String name;
    public final int gender;
    /** The calendar the birth was typed in (0 solar, else lunar). */
    public final int type;
    public final boolean isUnknownTime;
    public final Calendar birthCalendar;
    public final Lunar lunarDate;
    private final List<String> payCodes = new ArrayList<>();

    public PersonInfo(String personId, String fingerPrint, boolean isExample, String name, int gender, int type,
                      long dateTime, boolean isUnknownTime) {
        this.personId = personId;
        this.fingerPrint = fingerPrint;
        this.isExample = isExample;
        this.name = name;
        this.gender = gender;
        this.type = type;
        this.isUnknownTime = isUnknownTime;
        this.birthCalendar = Calendar.getInstance();
        this.birthCalendar.setTimeInMillis(dateTime);
        this.lunarDate = LunarCalendarHelper.toLunar(birthCalendar);
    }

    public String getName() {
        return name;
    }

    public int getGender() {
        return gender;
    }

    public String getFingerPrint() {
        return fingerPrint;
    }

    public void addPayCode(String payCode) {
        payCodes.add(payCode);
    }

    /** Whether one of the person's orders bought the service [payKey]. */
    public boolean isUnlocked(String payKey) {
        return payCodes.contains(payKey);
    }
}
