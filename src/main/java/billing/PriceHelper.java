package billing;

import android.util.Pair;

import com.talvavan.pay.bean.GmProductDetails;

import java.util.List;

/**
 * A product's currency and price in micros: a one-time product's own price, a subscription's first paid phase
 * (its free trial skipped) of its first offer.
 */
public final class PriceHelper {
    private PriceHelper() {
    }

    public static Pair<String, Long> getCurrencyAndPrice(GmProductDetails details) {
        List<GmProductDetails.SubscriptionOfferDetails> offers = details.getSubscriptionOfferDetailsList();
        if (offers != null && !offers.isEmpty() && offers.get(0).getPricingPhases() != null) {
            List<GmProductDetails.PricingPhase> phases = offers.get(0).getPricingPhases().getPricingPhaseList();
            if (phases != null) {
                for (GmProductDetails.PricingPhase phase : phases) {
                    if (phase.getPriceAmountMicros() > 0) {
                        return new Pair<>(phase.getPriceCurrencyCode(), phase.getPriceAmountMicros());
                    }
                }
            }
        }
        return new Pair<>(details.getPriceCurrencyCode(), details.getPriceAmountMicros());
    }
}
