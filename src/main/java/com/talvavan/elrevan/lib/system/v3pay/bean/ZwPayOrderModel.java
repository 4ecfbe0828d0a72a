/*
 * Extends the shared pay order model with two extra fields that Gson reads from the same order
 * JSON: the payment channel, and a record_attributes object holding the birth data of the person
 * the order was placed for. Every RecordAttributesBean value, gender and timezone included, is
 * kept as a raw String, unlike ContentDataBean's ContentBean, which holds gender as an Integer.
 */
package com.talvavan.elrevan.lib.system.v3pay.bean;

import com.talvavan.pay.model.PayOrderModel;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public class ZwPayOrderModel extends PayOrderModel{
    @SerializedName("record_attributes")
    private RecordAttributesBean recordAttributes;
    /** How it was paid (PayChannel). */
    private String channel;

    public String getChannel() {
        return channel;
    }

    public static class RecordAttributesBean implements Serializable{
        @SerializedName("birthday")
        private String birthday;
        @SerializedName("calendar_type")
        private String calendarType;
        @SerializedName("default_hour")
        private String defaultHour;
        @SerializedName("gender")
        private String gender;
        @SerializedName("name")
        private String name;
        @SerializedName("timezone")
        private String timezone;

        public String getBirthday() {
            return birthday;
        }

        public String getCalendarType() {
            return calendarType;
        }

        public String getDefaultHour() {
            return defaultHour;
        }

        public String getGender() {
            return gender;
        }

        public String getName() {
            return name;
        }

        public String getTimezone() {
            return timezone;
        }

        public void setBirthday(String birthday) {
            this.birthday = birthday;
        }

        public void setCalendarType(String calendarType) {
            this.calendarType = calendarType;
        }

        public void setDefaultHour(String defaultHour) {
            this.defaultHour = defaultHour;
        }

        public void setGender(String gender) {
            this.gender = gender;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setTimezone(String timezone) {
            this.timezone = timezone;
        }
    }

    public RecordAttributesBean getRecordAttributes() {
        return recordAttributes;
    }

    public void setRecordAttributes(RecordAttributesBean recordAttributes) {
        this.recordAttributes = recordAttributes;
    }
}
