/*
 * A mutable holder of one person's record and the orders bought for that person. Its fields are
 * package-private, so code in this package may set them without the setters. Birthday, calendar
 * type, default hour and time zone stay strings as given, with no parsing or checks.
 */
package com.velviria.talvavan.plugin.talvavan_database.wrapper.base;

import java.util.List;

/** A person of an app's records as the contact store takes it (ContactMapper fills it from the pay service's record). */
public class ContactWrapper {
    String contactId;
    String appId;
    String name;
    int gender;
    String birthday;
    String calendarType;
    String defaultHour;
    String timeZone;
    /**
     * The field is named isExample, so its setter is setIsExample and its getter isExample.
     */
    boolean isExample;
    /**
     * Null until setOrders is called; the setter stores the list it is given rather than a copy.
     */
    List<OrderWrapper> orders;

    public String getContactId() { return contactId; }
    public void setContactId(String contactId) { this.contactId = contactId; }
    public void setAppId(String appId) { this.appId = appId; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public int getGender() { return gender; }
    public void setGender(int gender) { this.gender = gender; }
    public String getBirthday() { return birthday; }
    public void setBirthday(String birthday) { this.birthday = birthday; }
    public String getCalendarType() { return calendarType; }
    public void setCalendarType(String calendarType) { this.calendarType = calendarType; }
    public String getDefaultHour() { return defaultHour; }
    public void setDefaultHour(String defaultHour) { this.defaultHour = defaultHour; }
    public String getTimeZone() { return timeZone; }
    public void setTimeZone(String timeZone) { this.timeZone = timeZone; }
    public boolean isExample() { return isExample; }
    public void setIsExample(boolean isExample) { this.isExample = isExample; }
    public List<OrderWrapper> getOrders() { return orders; }
    public void setOrders(List<OrderWrapper> orders) { this.orders = orders; }
}
