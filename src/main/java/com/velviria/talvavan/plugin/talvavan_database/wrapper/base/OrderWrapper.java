package com.velviria.talvavan.plugin.talvavan_database.wrapper.base;

/** A service bought for a person (ContactMapper fills it from the pay service's record). */
public class OrderWrapper {
    String contactId;
    String appId;
    String orderId;
    String service;
    String extendInfo;

    public void setContactId(String contactId) { this.contactId = contactId; }
    public void setAppId(String appId) { this.appId = appId; }
    public void setOrderId(String orderId) { this.orderId = orderId; }
    public String getService() { return service; }
    public void setService(String service) { this.service = service; }
    public String getExtendInfo() { return extendInfo; }
    public void setExtendInfo(String extendInfo) { this.extendInfo = extendInfo; }
}
