/*
 * Holds a store product's listing. It carries the id, type, title, name and description, and the
 * price both as display text and as micros with a currency code. For subscriptions it also holds a
 * list of offers, each with its pricing phases. Every nested type implements Serializable as well,
 * which Java serialization needs to write the whole object graph.
 */
package com.talvavan.pay.bean;

import java.io.Serializable;
import java.util.List;

/** A Google Play product as the pay SDK hands it to its callers (copied from billing's ProductDetails). */
public class GmProductDetails implements Serializable {
    private String name;
    private String description;
    private String productId;
    /**
     * In Play Billing this tells one-time products from subscriptions, and only subscriptions
     * carry offer details.
     */
    private String productType;
    private String title;
    private String packageName;
    /**
     * Text ready to show, currency symbol included; use the micros value for any arithmetic.
     */
    private String formattedPrice;
    private String priceCurrencyCode;
    /**
     * Price in millionths of the currency unit: 1990000 with "USD" is 1.99.
     */
    private long priceAmountMicros;
    private List<SubscriptionOfferDetails> subscriptionOfferDetailsList;

    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getDescription() { return description; }
    public void setDescription(String description) { this.description = description; }
    public String getProductId() { return productId; }
    public void setProductId(String productId) { this.productId = productId; }
    public String getProductType() { return productType; }
    public void setProductType(String productType) { this.productType = productType; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getPackageName() { return packageName; }
    public void setPackageName(String packageName) { this.packageName = packageName; }
    public String getFormattedPrice() { return formattedPrice; }
    public void setFormattedPrice(String formattedPrice) { this.formattedPrice = formattedPrice; }
    public String getPriceCurrencyCode() { return priceCurrencyCode; }
    public void setPriceCurrencyCode(String priceCurrencyCode) { this.priceCurrencyCode = priceCurrencyCode; }
    public long getPriceAmountMicros() { return priceAmountMicros; }
    public void setPriceAmountMicros(long priceAmountMicros) { this.priceAmountMicros = priceAmountMicros; }
    public List<SubscriptionOfferDetails> getSubscriptionOfferDetailsList() { return subscriptionOfferDetailsList; }
    public void setSubscriptionOfferDetailsList(List<SubscriptionOfferDetails> subscriptionOfferDetailsList) { this.subscriptionOfferDetailsList = subscriptionOfferDetailsList; }

    /**
     * One offer on a base plan. Its offerToken is what Play Billing needs to launch the purchase
     * of that particular offer.
     */
    public static class SubscriptionOfferDetails implements Serializable {
        private String offerId;
        private List<String> offerTags;
        private String offerToken;
        private String basePlanId;
        /**
         * Phases are in the order they are charged, for example a free trial followed by the
         * recurring price.
         */
        private PricingPhases pricingPhases;

        public String getOfferId() { return offerId; }
        public void setOfferId(String offerId) { this.offerId = offerId; }
        public List<String> getOfferTags() { return offerTags; }
        public void setOfferTags(List<String> offerTags) { this.offerTags = offerTags; }
        public String getOfferToken() { return offerToken; }
        public void setOfferToken(String offerToken) { this.offerToken = offerToken; }
        public String getBasePlanId() { return basePlanId; }
        public void setBasePlanId(String basePlanId) { this.basePlanId = basePlanId; }
        public PricingPhases getPricingPhases() { return pricingPhases; }
        public void setPricingPhases(PricingPhases pricingPhases) { this.pricingPhases = pricingPhases; }
    }

    public static class PricingPhases implements Serializable {
        private List<PricingPhase> pricingPhaseList;

        public List<PricingPhase> getPricingPhaseList() { return pricingPhaseList; }
        public void setPricingPhaseList(List<PricingPhase> pricingPhaseList) { this.pricingPhaseList = pricingPhaseList; }
    }

    /**
     * One stretch of a subscription's price. Its recurrenceMode holds Play Billing's
     * RecurrenceMode values: infinite, finite or non-recurring.
     */
    public static class PricingPhase implements Serializable {
        /**
         * An ISO 8601 duration, for example "P1M" for one month or "P1Y" for one year.
         */
        private String billingPeriod;
        /**
         * How many periods this phase lasts: 3 with "P1M" gives three months at this price. Play
         * Billing gives 0 for an infinitely recurring phase.
         */
        private int billingCycleCount;
        private String formattedPrice;
        private int recurrenceMode;
        /**
         * A free-trial phase has 0 here.
         */
        private long priceAmountMicros;
        private String priceCurrencyCode;

        public String getBillingPeriod() { return billingPeriod; }
        public void setBillingPeriod(String billingPeriod) { this.billingPeriod = billingPeriod; }
        public int getBillingCycleCount() { return billingCycleCount; }
        public void setBillingCycleCount(int billingCycleCount) { this.billingCycleCount = billingCycleCount; }
        public String getFormattedPrice() { return formattedPrice; }
        public void setFormattedPrice(String formattedPrice) { this.formattedPrice = formattedPrice; }
        public int getRecurrenceMode() { return recurrenceMode; }
        public void setRecurrenceMode(int recurrenceMode) { this.recurrenceMode = recurrenceMode; }
        public long getPriceAmountMicros() { return priceAmountMicros; }
        public void setPriceAmountMicros(long priceAmountMicros) { this.priceAmountMicros = priceAmountMicros; }
        public String getPriceCurrencyCode() { return priceCurrencyCode; }
        public void setPriceCurrencyCode(String priceCurrencyCode) { this.priceCurrencyCode = priceCurrencyCode; }
    }
}
