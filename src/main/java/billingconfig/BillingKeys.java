package billingconfig;

/**
 * The GM edition's Google Play billing settings: its public key (the maker's is not in this build) and the products
 * it sells (none are configured here).
 */
public final class BillingKeys {
    public static final String PUBLIC_KEY = "";
    public static final String[] SUBSCRIPTION_SKUS = {};
    public static final String[] IN_APP_SKUS = {};

    private BillingKeys() {
    }
}
