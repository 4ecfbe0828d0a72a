/*
 * Drives Google Play Billing purchases through one app-wide instance. init stores the order
 * context, builds a BillingClient and connects; once connected it first retries consuming any
 * token left in preferences, then queries details for the one product. Purchase results arrive
 * through the client's PurchasesUpdatedListener, which reports each purchase to the
 * PurchaseCallback and then acknowledges subscriptions or consumes in-app items.
 * queryProductDetails can also be called on its own: with no client yet, it builds one and holds
 * the query in connectCallback until setup succeeds. buildOrderInfo is a separate static helper
 * that returns the order JSON as a string.
 */
package app.billing;

import android.app.Activity;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.talvavan.pay.R;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import analytics.Analytics;
import app.billing.ConnectCallback;
import oms.mmc.pay.MMCPayController;
import oms.mmc.pay.PayServer;
import oms.mmc.util.FyLogger;
import oms.mmc.util.PreferenceUtils;
import to.PageSource;

/**
 * api集成及接口回调的管理
 */
public class GoogleBillingManager {

    private final String tag = "gmPay";
    /**
     * Preference key for the single purchase token still waiting to be consumed; an empty value
     * means nothing is pending, and a newer consume overwrites any older token.
     */
    private final String tokenKey = "PURCHASETOKEN_KEY";


    /**
     * Context for the billing client, resource strings and preferences; replaced by init and also
     * by every queryProductDetails call, so later callbacks use whichever activity was set last.
     */
    private Activity activity;
    private String orderId;
    private String productId;
    private String extraInfo;
    private String extraValue;
    /**
     * Chooses both the product type queried after connecting and whether a completed purchase is
     * acknowledged or consumed.
     */
    private boolean isSubscription;

    private BillingClient billingClient;
    private PurchaseCallback payCallback;
    /**
     * Set only when queryProductDetails has to build a client first; run and then cleared once
     * setup succeeds, and told of connection failures.
     */
    private ConnectCallback connectCallback;


    private GoogleBillingManager() {
    }

    /**
     * Holder idiom: the JVM creates INSTANCE on the first getInstance call, and class
     * initialization makes that creation happen once even across threads.
     */
    private static class SingletonHolder {
        private static final GoogleBillingManager INSTANCE = new GoogleBillingManager();
    }

    public static GoogleBillingManager getInstance() {
        return GoogleBillingManager.SingletonHolder.INSTANCE;
    }

    /**
     * Every call replaces the whole order context and builds a fresh BillingClient before
     * connecting; passing false to startConnection selects the full purchase path that recovers a
     * stored token and queries this product.
     */
    public void init(Activity activity, String orderId, String productId, String extraInfo, String extraValue, boolean isSubscription, PurchaseCallback payCallback) {
        this.activity = activity;
        this.orderId = orderId;
        this.productId = productId;
        this.extraInfo = extraInfo;
        this.extraValue = extraValue;
        this.isSubscription = isSubscription;
        this.payCallback = payCallback;
        initBillingClient();
        startConnection(false);
    }


    /**
     * In-app purchase: no extras and isSubscription false, so successful purchases are consumed.
     */
    public void initInApp(Activity activity, String orderId, String productId, PurchaseCallback payCallback) {
        init(activity, orderId, productId, null, null, false, payCallback);
    }

    /**
     * Subscription purchase: successful purchases are acknowledged instead of consumed.
     */
    public void initSubscription(Activity activity, String orderId, String productId, String extraInfo, String extraValue, PurchaseCallback payCallback) {
        init(activity, orderId, productId, extraInfo, extraValue, true, payCallback);
    }

    private void initBillingClient() {
        billingClient = BillingClient.newBuilder(activity)
                .enablePendingPurchases()
                .setListener(new PurchasesUpdatedListener() {
                    @Override
                    public void onPurchasesUpdated(BillingResult result, @Nullable List<Purchase> purchases) {
                        FyLogger.logTaggedInfo(tag, "---支付信息：" + result.getResponseCode());
                        if (result.getResponseCode() == BillingClient.BillingResponseCode.OK && purchases != null) {
                            for (Purchase purchase : purchases) {
                                String purchaseToken = purchase.c();
                                if (payCallback != null) {
                                    // Each purchase in the list is reported with the same stored
                                    // orderId and request code 0, before its acknowledge or
                                    // consume starts.
                                    payCallback.onPurchaseResult(orderId, 0, purchaseToken, purchase.f());
                                }
                                // 订阅需要确认交易，内购则直接消耗
                                if (isSubscription) {
                                    acknowledgePurchase(purchase);
                                } else {
                                    consumePurchase(purchase.getPurchaseToken());
                                }
                            }
                        } else if (result.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {
                            // User cancellation is reported with an empty order argument and no
                            // message.
                            if (payCallback != null)
                                payCallback.onPurchaseCanceled("");
                        } else {
                            // Any other code, including OK with a null purchase list, counts as a
                            // failure whose text is the localized message followed directly by the
                            // library's debug message.
                            if (payCallback != null)
                                payCallback.onPurchaseFailed("", activity.getString(R.string.pay_gm_pay_fail) + result.getDebugMessage());
                        }
                    }
                }).build();
    }

    /**
     * isQueryDetails true means the connection exists only to run a deferred queryProductDetails,
     * so success just fires connectCallback and returns, skipping token recovery and the product
     * query.
     */
    private void startConnection(boolean isQueryDetails) {
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult result) {
                FyLogger.logTaggedInfo(tag, "----连接状态：" + result.getResponseCode() + "----" + result.getDebugMessage());
                if (result.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    if (isQueryDetails) {
                        if (connectCallback != null)
                            connectCallback.onConnectSuccess();
                        // Cleared so that a later successful setup does not rerun the same
                        // deferred query.
                        connectCallback = null;
                        return;
                    }
                    //连接成功的回调
                    //先判断购买产品是否未被消耗，存有之前的凭证
                    String tokenStr = (String) PreferenceUtils.get(activity, tokenKey, "");
                    if (!TextUtils.isEmpty(tokenStr)) {
                        // Retries consumption of a token left over from an earlier session;
                        // consumePurchase keeps it stored until the library confirms.
                        consumePurchase(tokenStr);
                    }
                    //判断是否是订阅类型
                    List<String> skuList = new ArrayList<>();
                    skuList.add(productId);
                    String type = isSubscription ? BillingClient.ProductType.SUBS : BillingClient.ProductType.INAPP;
                    // Queries details only for the product passed to init, using the type chosen
                    // by isSubscription; the response goes to a CallbackResponseListener wrapping
                    // this state listener.
                    queryProductDetails(activity, skuList, type, new CallbackResponseListener(this));
                } else {
                    // A failed setup is reported both to a waiting deferred query and to the
                    // purchase callback.
                    if (connectCallback != null)
                        connectCallback.onConnectFailed();
                    //连接失败
                    if (payCallback != null)
                        payCallback.onPurchaseFailed("", activity.getString(R.string.pay_gm_pay_connet_fail));
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
                FyLogger.logTaggedInfo(tag, "连接失败，重新连接");
                // Losing the service after setup is reported the same way as a failed connection.
                if (payCallback != null)
                    payCallback.onPurchaseFailed("", activity.getString(R.string.pay_gm_pay_connet_fail));
                if (connectCallback != null)
                    connectCallback.onConnectFailed();
            }
        });
    }


    /**
     * Builds one product entry per ID, all with the same type. Any existing client, even one from
     * init whose connection is still pending, queries at once; with no client yet, the query waits
     * in connectCallback until setup succeeds.
     */
    public void queryProductDetails(Activity activity, List<String> skuList, String skuType, ProductDetailsResponseListener listener) {
        this.activity = activity;
        QueryProductDetailsParams.Builder builder = QueryProductDetailsParams.newBuilder();
        List<QueryProductDetailsParams.Product> products = new ArrayList<>(skuList.size());
        for (String skuStr : skuList) {
            products.add(QueryProductDetailsParams.Product.newBuilder().setProductId(skuStr).setProductType(skuType).build());
        }
        builder.setProductList(products);

        //判断是否已经连接过
        if (billingClient == null) {
            connectCallback = new ConnectCallback() {
                @Override
                public void onConnectSuccess() {
                    // The params builder is captured here and built only once the connection is
                    // ready; the caller's listener gets the result through SetupResponseListener.
                    billingClient.queryProductDetailsAsync(builder.build(), new SetupResponseListener(this, listener));
                }

                @Override
                public void onConnectFailed() {
                }
            };
            // initBillingClient reads the activity field, so it uses the activity stored at the
            // top of this method.
            initBillingClient();
            startConnection(true);
        } else {
            billingClient.queryProductDetailsAsync(builder.build(), new ManagerResponseListener(this, listener));
        }
    }


    /**
     * 确认订阅购买交易
     */
    private void acknowledgePurchase(Purchase purchase) {
        // Only purchases in PURCHASED state that are not yet acknowledged are sent; pending or
        // already acknowledged ones are left as they are.
        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
            if (!purchase.isAcknowledged()) {
                AcknowledgePurchaseParams params = AcknowledgePurchaseParams.newBuilder()
                        .setPurchaseToken(purchase.getPurchaseToken()).build();

                billingClient.acknowledgePurchase(params, new AcknowledgePurchaseResponseListener() {
                    @Override
                    public void onAcknowledgePurchaseResponse(BillingResult result) {
                        // The result is only logged; nothing is retried or passed to the purchase
                        // callback.
                        if (result.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                            FyLogger.logTaggedInfo(tag, "确认订阅购买交易成功");
                        } else {
                            FyLogger.logTaggedInfo(tag, "确认订阅购买交易失败");
                        }
                    }
                });
            }
        }
    }


    /**
     * 消耗
     */
    private void consumePurchase(String purchaseToken) {
        //把购买凭证存在本地，当做一个存留凭证
        PreferenceUtils.put(activity, tokenKey, purchaseToken);
        // The token was written just before this so that a failed or interrupted consume is
        // retried on the next successful connection.
        ConsumeParams consumeParams = ConsumeParams.newBuilder()
                .setPurchaseToken(purchaseToken)
                .build();
        billingClient.consumeAsync(consumeParams, new ConsumeResponseListener() {
            @Override
            public void onConsumeResponse(BillingResult result, String outToken) {
                FyLogger.logTaggedInfo(tag, "---消耗：" + result.getResponseCode() + "----" + outToken);
                // On success the slot is reset to empty; on failure the token stays, and an
                // analytics event records the code and debug message.
                if (result.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    //消耗成功
                    FyLogger.logTaggedInfo(tag, "---消耗商品成功");
                    //消耗成功将本地的purchaseToken删除
                    PreferenceUtils.put(activity, tokenKey, "");
                } else {
                    // 消耗失败
                    Analytics.reportEvent(activity, "mmc_gm_pay_info", "消耗商品失败 Code:" + result.getResponseCode() + " Message:" + result.getDebugMessage());
                }
            }
        });
    }

    /**
     * Assembles the order JSON through PayServer, passing the given device and user IDs as well as
     * the ones PageSource reads from the activity, together with fixed country, pay-type and
     * user-type values.
     */
    public static String buildOrderInfo(Activity activity, String serviceTag, String deviceId, String userId,
                                        MMCPayController.ServiceContent content,
                                        String orderId,
                                        String fid,
                                        int count) {

        String mDeviceId = PageSource.getDeviceId(activity);
        String mUserId = PageSource.getUserId(activity);
        final String countryCode = "CN";
        final String payType = "1";
        final String userType = "5";

        JSONObject json = PayServer.buildOrderJson(payType, deviceId, userId, content.getContent(), mUserId, userType, serviceTag, mDeviceId, countryCode,
                orderId, fid, count);

        return json.toString();
    }
}
