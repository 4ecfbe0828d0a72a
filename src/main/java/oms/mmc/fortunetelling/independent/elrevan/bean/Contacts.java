/*
 * Holds a user's saved birth records as the contacts server returns them. The record, service and
 * extra-info classes nest in that order, one level each. Every class is Serializable, so a whole
 * list with its nested services can go through Java serialization, for example as a Bundle extra.
 */
package oms.mmc.fortunetelling.independent.elrevan.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** The contacts server's list of a user's birth records (命主). */
public class Contacts implements Serializable {
    /**
     * Starts as an empty list, so a new instance reads as zero records rather than null;
     * setContacts can still put null here.
     */
    private List<ElrevanContact> contacts = new ArrayList<>();

    public List<ElrevanContact> getContacts() { return contacts; }
    public void setContacts(List<ElrevanContact> contacts) { this.contacts = contacts; }

    /** One birth record: name, gender, birthday (yyyyMMddHHmmss), its calendar and whether the hour is known, the services bought for it. */
    public static class ContactsBean implements Serializable {
        private String id;
        private String name;
        /**
         * Defaults to 0 when the source gives no gender; the meaning of each value is left to the
         * screens that read it.
         */
        private int gender;
        private String birthday;
        /**
         * The underscored field names are carried into the accessors (getCalendar_type and so on),
         * so renaming a field also renames its getter and setter.
         */
        private String calendar_type;
        private String default_hour;
        /**
         * An int, so an absent value reads as 0, the same as a zero difference.
         */
        private int time_zone_diff;
        private String remarks;
        /**
         * Starts empty rather than null, so a record with no services can be iterated at once
         * unless setServices replaced the list with null.
         */
        private List<ServicesBean> services = new ArrayList<>();
        /** The server's key of the record (deleting and screening a person go by it). */
        private String contact_digest;

        public String getId() { return id; }
        public void setId(String id) { this.id = id; }
        public String getName() { return name; }
        public void setName(String name) { this.name = name; }
        public int getGender() { return gender; }
        public void setGender(int gender) { this.gender = gender; }
        public String getBirthday() { return birthday; }
        public void setBirthday(String birthday) { this.birthday = birthday; }
        public String getCalendar_type() { return calendar_type; }
        public void setCalendar_type(String calendar_type) { this.calendar_type = calendar_type; }
        public String getDefault_hour() { return default_hour; }
        public void setDefault_hour(String default_hour) { this.default_hour = default_hour; }
        public int getTime_zone_diff() { return time_zone_diff; }
        public void setTime_zone_diff(int time_zone_diff) { this.time_zone_diff = time_zone_diff; }
        public String getRemarks() { return remarks; }
        public void setRemarks(String remarks) { this.remarks = remarks; }
        public List<ServicesBean> getServices() { return services; }
        public void setServices(List<ServicesBean> services) { this.services = services; }
        public String getContact_digest() { return contact_digest; }
        public void setContact_digest(String contact_digest) { this.contact_digest = contact_digest; }

        /** A service bought for the record. */
        public static class ServicesBean implements Serializable {
            /**
             * The service's identifier, kept as a plain string.
             */
            private String service;
            /**
             * Stays null until set, so a service without extra info has a null extend_info and
             * readers must check it before asking for the year or month.
             */
            private ExtendInfoBean extend_info;

            public String getService() { return service; }
            public void setService(String service) { this.service = service; }
            public ExtendInfoBean getExtend_info() { return extend_info; }
            public void setExtend_info(ExtendInfoBean extend_info) { this.extend_info = extend_info; }

            /** The year (yyyy) of a 流年 service, the month of a 流月 one. */
            public static class ExtendInfoBean implements Serializable {
                private String year;
                private String month;

                public String getYear() { return year; }
                public void setYear(String year) { this.year = year; }
                public String getMonth() { return month; }
                public void setMonth(String month) { this.month = month; }
            }
        }
    }
}
