/*
 * Holds an order as the pay service returns it, with prices, status, timestamps as strings, the
 * linked record, the priced products and a map of pay page addresses. Two reads carry logic: isPay
 * tests the status, and getPayUrlByPayMethod looks a method up in the map, which has no getter of
 * its own.
 */
package com.talvavan.pay.model;

import java.io.Serializable;
import java.util.Map;

/**
 * An order of the pay service: what was bought, for how much, and whether it is paid.
 */
public class PayOrderModel implements Serializable {
    private String orderId;
    private String subject;
    private String description;
    /**
     * amount and originalAmount are separate floats; nothing here keeps one below the other or
     * derives one from the other.
     */
    private float amount;
    private float originalAmount;
    private String currency;
    /** "paid" once paid. */
    private String status;
    private String createdAt;
    private String paidAt;
    private String recordId;
    private String recordEntityName;
    private ResultModel<PayPointModel> products;
    private PayModule payModule;
    /** Pay page address by pay method (paypal_app, chinatrust, ...). */
    private Map<String, String> payUrls;

    public String getOrderId() { return orderId; }
    public void setOrderId(String orderId) { this.orderId = orderId; }
    public String getSubject() { return subject; }
    public void setSubject(String subject) { this.subject = subject; }
    public String getDescription() { return description; }
    public void setDescription(String description) { this.description = description; }
    public float getAmount() { return amount; }
    public void setAmount(float amount) { this.amount = amount; }
    public float getOriginalAmount() { return originalAmount; }
    public void setOriginalAmount(float originalAmount) { this.originalAmount = originalAmount; }
    public String getCurrency() { return currency; }
    public void setCurrency(String currency) { this.currency = currency; }
    public String getStatus() { return status; }
    public void setStatus(String status) { this.status = status; }
    public String getCreatedAt() { return createdAt; }
    public void setCreatedAt(String createdAt) { this.createdAt = createdAt; }
    public String getPaidAt() { return paidAt; }
    public void setPaidAt(String paidAt) { this.paidAt = paidAt; }
    public String getRecordId() { return recordId; }
    public void setRecordId(String recordId) { this.recordId = recordId; }
    public String getRecordEntityName() { return recordEntityName; }
    public void setRecordEntityName(String recordEntityName) { this.recordEntityName = recordEntityName; }
    public ResultModel<PayPointModel> getProducts() { return products; }
    public void setProducts(ResultModel<PayPointModel> products) { this.products = products; }
    public PayModule getPayModule() { return payModule; }
    public void setPayModule(PayModule payModule) { this.payModule = payModule; }

    /**
     * Only the exact lowercase text matches, so null, "PAID" or " paid" all give false; calling
     * equals on the literal cannot throw on a null status.
     */
    public boolean isPay() {
        return "paid".equals(status);
    }

    /**
     * Null both when no map was set and when the method has no entry: with a map holding only
     * paypal_app, asking for chinatrust gives null, so callers test before opening a page.
     */
    public String getPayUrlByPayMethod(String payMethod) {
        return payUrls == null ? null : payUrls.get(payMethod);
    }

    /**
     * The map is stored as passed, not copied here, so later changes to the caller's map show
     * through lookups.
     */
    public void setPayUrls(Map<String, String> payUrls) { this.payUrls = payUrls; }

    /** The module the order was made for. */
    public static class PayModule implements Serializable {
        private String name;
        private String title;

        public String getName() { return name; }
        public String getTitle() { return title; }
        public void setTitle(String title) { this.title = title; }
    }
}
