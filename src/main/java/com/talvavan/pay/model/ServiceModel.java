package com.talvavan.pay.model;

import com.google.gson.JsonObject;

import java.io.Serializable;

/**
 * A service bought for a record: its name, the order, and the order's parameters.
 */
public class ServiceModel implements Serializable {
    private String name;
    private String orderId;
    private JsonObject params;
    private long expiredAt;

    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getOrderId() { return orderId; }
    public void setOrderId(String orderId) { this.orderId = orderId; }
    public JsonObject getParams() { return params; }
    public void setParams(JsonObject params) { this.params = params; }
    public long getExpiredAt() { return expiredAt; }
}
