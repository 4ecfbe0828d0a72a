/*
 * Holds a birth record with text fields for its coded values and boolean views over three of them:
 * gender, calendar type and whether the hour is known. Nested beans carry the extension notes, the
 * group the record is filed under and the services bought for it, and toJson writes the whole
 * record with Gson. PayParams takes a record as its entity attributes and its id as the order's
 * record id.
 */
package com.talvavan.pay.model;

import com.google.gson.Gson;

import java.io.Serializable;

/**
 * A birth record kept by the order service (gender "male"/"female", calendar "solar"/"lunar",
 * birth hour known "yes"/"no", birthday as yyyyMMddHHmmss), with the services bought for it.
 */
public class RecordModel implements Serializable {
    private String id;
    private String name;
    private String familyName;
    private String gender;
    /**
     * Fourteen digits in the order of the class comment's pattern; the field is a plain string and
     * nothing here checks its form.
     */
    private String birthday;
    private String calendarType;
    private String defaultHour;
    private String timezone;
    /** How a pair record's two people are related (a 合盘's relation flag). */
    private String relation;
    private RecordExtensionBean extension;
    private RecordGroupInfo groupInfo;
    private ResultModel<ServiceModel> services;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getFamilyName() { return familyName; }
    public void setFamilyName(String familyName) { this.familyName = familyName; }
    public String getGender() { return gender; }
    public void setGender(String gender) { this.gender = gender; }
    public String getBirthday() { return birthday; }
    public void setBirthday(String birthday) { this.birthday = birthday; }
    public String getCalendarType() { return calendarType; }
    public void setCalendarType(String calendarType) { this.calendarType = calendarType; }
    public String getDefaultHour() { return defaultHour; }
    public void setDefaultHour(String defaultHour) { this.defaultHour = defaultHour; }
    public String getTimezone() { return timezone; }
    public void setTimezone(String timezone) { this.timezone = timezone; }
    public String getRelation() { return relation; }
    public void setRelation(String relation) { this.relation = relation; }
    public RecordExtensionBean getExtension() { return extension; }
    public void setExtension(RecordExtensionBean extension) { this.extension = extension; }
    public RecordGroupInfo getGroupInfo() { return groupInfo; }
    public void setGroupInfo(RecordGroupInfo groupInfo) { this.groupInfo = groupInfo; }
    public ResultModel<ServiceModel> getServices() { return services; }
    public void setServices(ResultModel<ServiceModel> services) { this.services = services; }

    /**
     * isMale is true only for "male", so a null or unknown gender reads as female, while setMale
     * always writes one of the two codes.
     */
    public boolean isMale() { return "male".equals(gender); }
    public void setMale(boolean male) { gender = male ? "male" : "female"; }
    /**
     * Unlike isMale, this tests for the other value: a null or unknown calendarType reads as
     * solar, and only "lunar" gives false.
     */
    public boolean isSolar() { return !"lunar".equals(calendarType); }
    public void setSolar(boolean solar) { calendarType = solar ? "solar" : "lunar"; }
    /** true: the birth hour is not known. */
    public void setDefaultHour(boolean unknownHour) { defaultHour = unknownHour ? "no" : "yes"; }
    /** true: the birth hour is not known (the record carries the default hour). */
    public boolean defaultHour() { return "no".equals(defaultHour); }

    /**
     * Gson reflects over every field, nested beans included, and by default leaves out nulls, so a
     * record with only name set gives just a name entry; isMale and the other methods add nothing,
     * since Gson reads fields.
     */
    public String toJson() {
        return new Gson().toJson(this);
    }

    /** Notes, region and the products' JSON kept with a record. */
    public static class RecordExtensionBean implements Serializable {
        private String remarks;
        private String appRegionId;
        /**
         * JSON held as text; nothing in this class parses or checks it.
         */
        private String producesJsonStr;
        private String sunTime;

        public String getRemarks() { return remarks; }
        public void setRemarks(String remarks) { this.remarks = remarks; }
        public String getAppRegionId() { return appRegionId; }
        public void setAppRegionId(String appRegionId) { this.appRegionId = appRegionId; }
        public String getProducesJsonStr() { return producesJsonStr; }
        public void setProducesJsonStr(String producesJsonStr) { this.producesJsonStr = producesJsonStr; }
        public String getSunTime() { return sunTime; }
        public void setSunTime(String sunTime) { this.sunTime = sunTime; }
    }

    /** The group a record is filed under. */
    public static class RecordGroupInfo implements Serializable {
        private String groupId;

        public String getGroupId() { return groupId; }
        public void setGroupId(String groupId) { this.groupId = groupId; }
    }
}
