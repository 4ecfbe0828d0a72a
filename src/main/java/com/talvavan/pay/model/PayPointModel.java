/*
 * Holds one pay point as the server prices it: id, name, current and origin amount, currency, a
 * price adjustment flag with its text, an exchange rate, the store products and, inside an order,
 * the parameters it was bought with. All members are plain fields with getters and setters, and no
 * price is computed here.
 */
package com.talvavan.pay.model;

import java.io.Serializable;
import java.util.List;

/**
 * A pay point (product) with its price; in an order's product list it carries the order's
 * parameters in its pivot.
 */
public class PayPointModel implements Serializable {
    private String id;
    private String name;
    /**
     * amount and originAmount are floats, so a price such as 9.99 is stored as the nearest float,
     * and sums of several amounts can drift in the last digits.
     */
    private float amount;
    private float originAmount;
    private String currency;
    /**
     * The flag and priceAdjustmentE are separate fields; setting one does not fill or clear the
     * other.
     */
    private boolean priceAdjustment;
    /** The text shown for an adjusted price. */
    private String priceAdjustmentE;
    /**
     * Holds a currency and a rate only; nothing in this class applies the rate to amount.
     */
    private ExchangeRateBean exchangeRate;
    /**
     * A list, so several store entries may sit side by side, each with its own type and iap.
     */
    private List<IapBean> iapList;
    private String location;
    private Pivot pivot;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public float getAmount() { return amount; }
    public void setAmount(float amount) { this.amount = amount; }
    public float getOriginAmount() { return originAmount; }
    public void setOriginAmount(float originAmount) { this.originAmount = originAmount; }
    public String getCurrency() { return currency; }
    public void setCurrency(String currency) { this.currency = currency; }
    public boolean isPriceAdjustment() { return priceAdjustment; }
    public void setPriceAdjustment(boolean priceAdjustment) { this.priceAdjustment = priceAdjustment; }
    public String getPriceAdjustmentE() { return priceAdjustmentE; }
    public void setPriceAdjustmentE(String priceAdjustmentE) { this.priceAdjustmentE = priceAdjustmentE; }
    public ExchangeRateBean getExchangeRate() { return exchangeRate; }
    public void setExchangeRate(ExchangeRateBean exchangeRate) { this.exchangeRate = exchangeRate; }
    public List<IapBean> getIapList() { return iapList; }
    public void setIapList(List<IapBean> iapList) { this.iapList = iapList; }
    public String getLocation() { return location; }
    public void setLocation(String location) { this.location = location; }
    public Pivot getPivot() { return pivot; }
    public void setPivot(Pivot pivot) { this.pivot = pivot; }

    /** The price in the user's currency. */
    public static class ExchangeRateBean implements Serializable {
        private String currency;
        private float rate;

        public String getCurrency() { return currency; }
        public void setCurrency(String currency) { this.currency = currency; }
        public float getRate() { return rate; }
        public void setRate(float rate) { this.rate = rate; }
    }

    /** The store product (type "google": iap is the Play product id). */
    public static class IapBean implements Serializable {
        private String type;
        private String iap;

        public String getType() { return type; }
        public void setType(String type) { this.type = type; }
        public String getIap() { return iap; }
        public void setIap(String iap) { this.iap = iap; }
    }

    /** The product's parameters within an order (a JSON string). */
    public static class Pivot implements Serializable {
        /**
         * Kept as text, not a JsonObject, so reading values means parsing it first, e.g. with
         * JsonParser.parseString as PayParams.Products does.
         */
        private String params;

        public String getParams() { return params; }
        public void setParams(String params) { this.params = params; }
    }
}
