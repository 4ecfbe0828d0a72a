// Stand-in for the maker's Google Play billing SDK (see BillingManager): its settings.
package gmbilling;

public class BillingConfig {
    private String channel, appId, publicKey;
    private String[] subscriptionSkus, inAppSkus;

    public void setChannel(String channel) { this.channel = channel; }
    public void setAppId(String appId) { this.appId = appId; }
    public void setPublicKey(String publicKey) { this.publicKey = publicKey; }
    public void setSubscriptionSkus(String[] skus) { subscriptionSkus = skus; }
    public void setInAppSkus(String[] skus) { inAppSkus = skus; }
}
