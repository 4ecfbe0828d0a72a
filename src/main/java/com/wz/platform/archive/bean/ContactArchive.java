package com.wz.platform.archive.bean;

import com.nlf.calendar.Lunar;
import com.nlf.calendar.Solar;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * One person's birth data (a contact archive): name, birth time, gender, the record it is stored
 * under, and the paid services bought for it.
 */
public class ContactArchive implements Serializable {

    private String name;
    /** Birth time, epoch milliseconds. */
    private long birthday;
    /** 1 male, 0 female. */
    private int gender;
    private String recordId;
    private boolean example;
    private boolean fromLorveRoContact;
    private boolean celebrityPersonArchive;
    private String recordModelStr;
    private String appRealTimeRegionId;
    private String appRealTimeValue;
    private String groupId;
    private String remarks;
    private List<String> paidServiceItems = new ArrayList<>();
    private final List<String> baZiPaidServiceItemMonthList = new ArrayList<>();
    private final List<String> baZiPaidServiceItemYearList = new ArrayList<>();
    private final List<String> elreVanPaidServiceItemMonthList = new ArrayList<>();
    private final List<String> elreVanPaidServiceItemYearList = new ArrayList<>();

    public ContactArchive(String name, long birthday, int gender) {
        this.name = name;
        this.birthday = birthday;
        this.gender = gender;
    }

    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public long getBirthday() { return birthday; }
    public void setBirthday(long birthday) { this.birthday = birthday; }
    public int getGender() { return gender; }
    public void setGender(int gender) { this.gender = gender; }
    public String getRecordId() { return recordId; }
    public void setRecordId(String recordId) { this.recordId = recordId; }
    public boolean isExample() { return example; }
    public void setExample(boolean example) { this.example = example; }
    public boolean isFromLorveRoContact() { return fromLorveRoContact; }
    public void setFromLorveRoContact(boolean value) { this.fromLorveRoContact = value; }
    public boolean isCelebrityPersonArchive() { return celebrityPersonArchive; }
    public void setCelebrityPersonArchive(boolean value) { this.celebrityPersonArchive = value; }
    public String getRecordModelStr() { return recordModelStr; }
    public void setRecordModelStr(String recordModelStr) { this.recordModelStr = recordModelStr; }
    public String getAppRealTimeRegionId() { return appRealTimeRegionId; }
    public void setAppRealTimeRegionId(String id) { this.appRealTimeRegionId = id; }
    public String getAppRealTimeValue() { return appRealTimeValue; }
    public void setAppRealTimeValue(String value) { this.appRealTimeValue = value; }
    public String getGroupId() { return groupId; }
    public void setGroupId(String groupId) { this.groupId = groupId; }
    public String getRemarks() { return remarks; }
    public void setRemarks(String remarks) { this.remarks = remarks; }
    public List<String> getPaidServiceItems() { return paidServiceItems; }
    public void setPaidServiceItems(List<String> items) { this.paidServiceItems = items == null ? new ArrayList<>() : items; }
    public List<String> getBaZiPaidServiceItemMonthList() { return baZiPaidServiceItemMonthList; }
    public List<String> getBaZiPaidServiceItemYearList() { return baZiPaidServiceItemYearList; }
    public List<String> getElreVanPaidServiceItemMonthList() { return elreVanPaidServiceItemMonthList; }
    public List<String> getElreVanPaidServiceItemYearList() { return elreVanPaidServiceItemYearList; }

    public boolean isMale() {
        return gender == 1;
    }

    public String getGenderShowStr() {
        return isMale() ? "男" : "女";
    }

    /** Gender as the servers take it: "male" or "female". */
    public String getApiRequestGenderStr() {
        return isMale() ? "male" : "female";
    }

    /** The birth time in pattern (SimpleDateFormat). */
    public String getBirthFormatByFormatStr(String pattern) {
        return new SimpleDateFormat(pattern, Locale.US).format(new Date(birthday));
    }

    /** Birth time for the analysis requests: yyyy-MM-dd HH:mm. */
    public String getApiRequestBirthdayStr() {
        return getBirthFormatByFormatStr("yyyy-MM-dd HH:mm");
    }

    /** Birth time for the chart (pan) requests: yyyyMMddHHmm. */
    public String getProfessionalPanApiRequestBirthdayStr() {
        return getBirthFormatByFormatStr("yyyyMMddHHmm");
    }

    /** The birthplace's region id for requests, "" when none. */
    public String getApiRequestAppRegionId() {
        return appRealTimeRegionId == null ? "" : appRealTimeRegionId;
    }

    public String getSolarBirthStr() {
        return getBirthFormatByFormatStr("yyyy年MM月dd日 HH:mm");
    }

    /** By the phone's clock, as the solar strings (Solar.fromDate would read the date in GMT+8). */
    private Lunar lunar() {
        java.util.Calendar calendar = java.util.Calendar.getInstance();
        calendar.setTimeInMillis(birthday);
        return Solar.fromCalendar(calendar).getLunar();
    }

    /** Lunar birth date and hour branch, e.g. 一九九〇年正月初一 子时. */
    public String getLunarBirthStr() {
        Lunar l = lunar();
        return l.getYearInChinese() + "年" + l.getMonthInChinese() + "月" + l.getDayInChinese() + " " + l.getTimeZhi() + "时";
    }

    /** The Chinese zodiac animal of the birth year. */
    public String getArchiveAnimalStr() {
        return lunar().getYearShengXiao();
    }

    /** The four pillars, year to hour, comma-separated: 庚午,丁丑,丙子,壬辰. */
    public String getArchiveBaZiGanZhi() {
        com.nlf.calendar.EightChar e = lunar().getEightChar();
        return e.getYear() + "," + e.getMonth() + "," + e.getDay() + "," + e.getTime();
    }
}
