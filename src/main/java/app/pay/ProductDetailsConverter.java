/*
 * Copies a Play Billing ProductDetails into the app's GmProductDetails bean. Basic fields are
 * copied one to one. The one-time offer's price fields are copied only when that offer exists.
 * Each subscription offer is rebuilt with its pricing phases kept in source order. A null input
 * yields an empty bean rather than null.
 */
package app.pay;

import com.android.billingclient.api.ProductDetails;
import com.talvavan.pay.bean.GmProductDetails;

import java.util.ArrayList;
import java.util.List;

public class ProductDetailsConverter {

    public static GmProductDetails convert(ProductDetails productDetails) {
        GmProductDetails gmProductDetails = new GmProductDetails();
        // A null input returns a fresh bean with no fields set, so callers never receive null.
        if (productDetails != null) {
            gmProductDetails.setName(productDetails.getName());
            gmProductDetails.setDescription(productDetails.getDescription());
            gmProductDetails.setProductId(productDetails.getProductId());
            gmProductDetails.setProductType(productDetails.getProductType());
            gmProductDetails.setTitle(productDetails.getTitle());
            gmProductDetails.setPackageName(productDetails.getPackageName());
            // When there is no one-time offer, the three price fields stay unset.
            if (productDetails.getOneTimePurchaseOfferDetails() != null) {
                gmProductDetails.setFormattedPrice(productDetails.getOneTimePurchaseOfferDetails().getFormattedPrice());
                gmProductDetails.setPriceCurrencyCode(productDetails.getOneTimePurchaseOfferDetails().getPriceCurrencyCode());
                // Prices are in micros, millionths of the currency unit, so 1990000 means 1.99.
                gmProductDetails.setPriceAmountMicros(productDetails.getOneTimePurchaseOfferDetails().getPriceAmountMicros());
            }
            // With no subscription offers, the bean's offer list is left unset rather than set to
            // an empty list.
            if (productDetails.getSubscriptionOfferDetails() != null) {
                List<ProductDetails.SubscriptionOfferDetails> oldSubscriptionOfferDetailsList = productDetails.getSubscriptionOfferDetails();
                List<GmProductDetails.SubscriptionOfferDetails> subscriptionOfferDetailsList = new ArrayList<>();
                // Offers are copied in source order, one bean per offer, so index i in the result
                // matches index i in the billing list.
                for (int i = 0; i < oldSubscriptionOfferDetailsList.size(); i++) {
                    ProductDetails.SubscriptionOfferDetails oldBean = oldSubscriptionOfferDetailsList.get(i);
                    GmProductDetails.SubscriptionOfferDetails bean = new GmProductDetails.SubscriptionOfferDetails();
                    bean.setOfferId(oldBean.getOfferToken());
                    bean.setOfferTags(oldBean.getOfferTags());
                    bean.setOfferToken(oldBean.getOfferToken());
                    bean.setBasePlanId(oldBean.getBasePlanId());
                    // An offer without pricing phases is still added to the list, just with no
                    // pricing set.
                    if (oldBean.getPricingPhases() != null) {
                        List<ProductDetails.PricingPhase> oldPricingPhaseList = oldBean.getPricingPhases().getPricingPhaseList();
                        GmProductDetails.PricingPhases pricing = new GmProductDetails.PricingPhases();
                        List<GmProductDetails.PricingPhase> pricingPhaseList = new ArrayList<>();
                        // Each phase keeps its period, cycle count, recurrence mode and price.
                        // Order is preserved because phases run in sequence, such as a trial phase
                        // ahead of the recurring paid phase.
                        for (int j = 0; j < oldPricingPhaseList.size(); j++) {
                            ProductDetails.PricingPhase oldPricingBean = oldPricingPhaseList.get(j);
                            GmProductDetails.PricingPhase pricingBean = new GmProductDetails.PricingPhase();
                            pricingBean.setBillingPeriod(oldPricingBean.getBillingPeriod());
                            pricingBean.setBillingCycleCount(oldPricingBean.getBillingCycleCount());
                            pricingBean.setFormattedPrice(oldPricingBean.getFormattedPrice());
                            pricingBean.setRecurrenceMode(oldPricingBean.getRecurrenceMode());
                            pricingBean.setPriceAmountMicros(oldPricingBean.getPriceAmountMicros());
                            pricingBean.setPriceCurrencyCode(oldPricingBean.getPriceCurrencyCode());
                            pricingPhaseList.add(pricingBean);
                        }
                        pricing.setPricingPhaseList(pricingPhaseList);
                        bean.setPricingPhases(pricing);
                    }
                    subscriptionOfferDetailsList.add(bean);
                }
                gmProductDetails.setSubscriptionOfferDetailsList(subscriptionOfferDetailsList);
            }
        }
        return gmProductDetails;
    }
}
