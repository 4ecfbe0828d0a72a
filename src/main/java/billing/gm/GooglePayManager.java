/*
 * Runs one Google Play purchase at a time through a single shared instance. init stores the order
 * fields, builds the BillingClient once and connects it. A non-silent connection first consumes
 * any stored unfinished token, then takes cached details from PageNavigator or queries them, and
 * startPurchase launches the flow. Purchase results reach the listener built in initBillingClient:
 * each item is passed to PayApi.uploadGooglePayOrder, then subscriptions are acknowledged and
 * one-time items consumed before server verification starts. Verification replies go to
 * requestVerify's inline callback or to VerifyOrderCallback, which report success or open
 * showRetryDialog. Every field is shared, so a new init overwrites the state of any flow still
 * running.
 */
package billing.gm;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.g_2;
import com.android.billingclient.api.h_2;
import com.android.billingclient.api.i_2;
import com.android.billingclient.api.j_2;
import com.android.billingclient.api.q_2;
import com.android.billingclient.api.r_2;
import com.android.billingclient.api.s_2;
import com.android.billingclient.api.u_2;
import com.android.billingclient.api.w_2;
import com.android.billingclient.api.x_2;
import com.android.billingclient.api.y_2;
import com.android.billingclient.api.z_2;
import com.google.gson.l_2;
import com.talvavan.pay.R;
import com.lzy.okgo.utils.HttpErrorUtil;

import callback.RequestCallback;
import net.sydalor.CallbackResult;

import app.pay.LoadingDialog2;
import app.pay.PayLifecycleListener;
import app.pay.PayResultHandler;
import app.pay.ProductDetailsConverter;
import app.pay.api.PayApi;
import analytics.Analytics;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import oms.mmc.util.FyLogger;
import oms.mmc.util.PreferenceUtil;

import org.json.JSONObject;

/**
 * Google Play 支付管理器，负责连接 BillingClient、查询商品、发起支付、
 * 消耗商品、确认订阅并触发服务端订单校验。
 *
 * <p>支付成功后会自动上报 Google 订单、确认/消耗交易并触发服务端校验。
 */
public class GooglePayManager {
    /**
     * Tag for the FyLogger.log calls; handleQueryResult logs through FyLogger.logMessage without
     * it.
     */
    private final String logTag;
    /**
     * PreferenceUtil key for the last token given to consumePurchaseToken. It is reset to an empty
     * string only after the consume callback reports c() of 0, and a non-empty value is consumed
     * again on the next non-silent connection.
     */
    private final String purchaseTokenKey;
    /**
     * Created once by initBillingClient and then reused. init and queryProductDetails only build
     * it when it is null, so the purchase listener attached at build time never changes.
     */
    private BillingClient billingClient;
    /**
     * Set only by queryProductDetails when no client exists yet. It is notified by a silent
     * connection and cleared after a successful one.
     */
    private PayModuleProvider connectListener;
    /**
     * Per-purchase state written by init and read through the getters when later callbacks fire;
     * queryProductDetails also replaces activity.
     */
    private Activity activity;
    /**
     * accountId and profileId together decide startPurchase's branch: when both are non-null the
     * launch waits for onOfferDetailsResult.
     */
    private String accountId;
    private String profileId;
    private String orderId;
    private String productId;
    private String channelId;
    private String paymentId;
    /**
     * Comes from init's isDebug and selects which buttons showRetryDialog offers.
     */
    private boolean skipVerify;
    /**
     * Selects acknowledge plus subscription verification or consume plus purchase verification,
     * and the "subs" or "inapp" query type.
     */
    private boolean subscription;
    /**
     * Filled from the first item in onOfferDetailsResult's list, and reset to null each time that
     * result reports c() of 0.
     */
    private u_2 purchase;
    private GoogleBillingCallback listener;
    /**
     * Last details passed to startPurchase; on verification success they are converted and handed
     * to onPaySuccess.
     */
    private r_2 productDetails;

    /**
     * Private, so the only instance is the one InstanceHolder creates.
     */
    private GooglePayManager() {
        logTag = "gmPay";
        purchaseTokenKey = "PURCHASETOKEN_KEY";
    }

    /**
     * Holder idiom: the JVM creates INSTANCE lazily on the first getInstance call, exactly once
     * and thread-safely.
     */
    private static class InstanceHolder {
        private static final GooglePayManager INSTANCE = new GooglePayManager();

        static GooglePayManager get() {
            return INSTANCE;
        }
    }

    public static GooglePayManager getInstance() {
        return InstanceHolder.get();
    }

    /**
     * 初始化 BillingClient，并尝试连接到 Google Play。
     *
     * @param activity    当前页面宿主
     * @param orderId     业务订单 ID，会写入 ObfuscatedExternalAccountId
     * @param productId   商品 ID
     * @param accountId   账号 ID，可传 null
     * @param accountName 账号名，可传 null
     * @param channelId   渠道 ID，透传至服务端
     * @param paymentId   支付方式标识
     * @param isDebug     校验失败时是否显示跳过验证弹框
     * @param isSubs      是否订阅
     * @param callback    支付结果回调
     */
    public void init(Activity activity,
                     String orderId,
                     String productId,
                     String accountId,
                     String accountName,
                     String channelId,
                     String paymentId,
                     boolean isDebug,
                     boolean isSubs,
                     GoogleBillingCallback callback) {
        // Fields are stored before the client is touched, because the connection and purchase
        // callbacks read them back through the getters.
        this.activity = activity;
        this.productId = productId;
        this.accountId = accountId;
        this.profileId = accountName;
        this.orderId = orderId;
        this.channelId = channelId;
        this.paymentId = paymentId;
        this.skipVerify = isDebug;
        this.subscription = isSubs;
        this.listener = callback;

        // The client and its purchase listener are built only once; later init calls reuse it and
        // only reconnect.
        if (billingClient == null) {
            initBillingClient();
        }
        // Non-silent: on success the connection goes straight on into the purchase flow instead of
        // notifying connectListener.
        connectBillingClient(false);
    }

    /**
     * 用于不需要账号体系的简单场景（如一次性买断）。
     */
    public void initSimple(Activity activity,
                           String orderId,
                           String productId,
                           String channelId,
                           String paymentId,
                           boolean isDebug,
                           GoogleBillingCallback callback) {
        // Null account and name make startPurchase attach the JSON params directly, and false
        // selects the one-time consume path.
        init(activity, orderId, productId, null, null, channelId, paymentId, isDebug, false, callback);
    }

    public void initForSubscription(Activity activity,
                                    String orderId,
                                    String productId,
                                    String accountId,
                                    String accountName,
                                    String channelId,
                                    String paymentId,
                                    boolean isDebug,
                                    GoogleBillingCallback callback) {
        // Passes true for isSubs; startPurchase takes the offer-details branch only when both
        // accountId and accountName are non-null.
        init(activity, orderId, productId, accountId, accountName, channelId, paymentId, isDebug, true, callback);
    }

    /**
     * Uses the activity held at call time. The listener reads fields through getters when it
     * fires, so it always sees the values of the latest init.
     */
    private void initBillingClient() {
        billingClient = BillingClient.d(activity)
                .c(q_2.c()
                        .b()
                        .a())
                .b()
                .d(new w_2() {
                    /**
                     * 处理购买结果
                     *
                     * @param billingResult 购买结果
                     * @param list          购买的商品列表
                     */
                    @Override
                    public void a(i_2 billingResult, @Nullable List<u_2> list) {
                        // Every item in the list is uploaded before c() is checked, so even a
                        // failed or cancelled callback that carries a list is reported.
                        if (list != null) {
                            for (u_2 agent : list) {
                                if (GooglePayManager.this.isSubscription()) {
                                    // The subscription and one-time uploads put agent.e() and the
                                    // product ID in different argument positions; keep them in
                                    // line with uploadGooglePayOrder's parameter order.
                                    PayApi.uploadGooglePayOrder(GooglePayManager.this.getActivity(),
                                            "subscribe",
                                            "",
                                            "",
                                            GooglePayManager.this.getChannelId(),
                                            GooglePayManager.this.getOrderId(),
                                            GooglePayManager.this.getPaymentId(),
                                            agent.b(),
                                            GooglePayManager.this.getProductId(),
                                            agent.e(),
                                            GooglePayManager.this.getProductId());
                                } else {
                                    PayApi.uploadGooglePayOrder(GooglePayManager.this.getActivity(),
                                            "one_time",
                                            "normal",
                                            agent.e(),
                                            GooglePayManager.this.getChannelId(),
                                            GooglePayManager.this.getOrderId(),
                                            GooglePayManager.this.getPaymentId(),
                                            agent.b(),
                                            GooglePayManager.this.getProductId(),
                                            "",
                                            "");
                                }
                            }
                        }

                        FyLogger.log(logTag,"---支付信息：" + billingResult.c());
                        // Only c() of 0 with a non-null list goes on, and within it only items
                        // whose d() is 1 are processed; any other item is skipped without notice.
                        if (billingResult.c() == 0 && list != null) {
                            for (u_2 agent : list) {
                                if (agent.d() == 1) {
                                    if (GooglePayManager.this.isSubscription()) {
                                        // 确认购买交易
                                        GooglePayManager.this.acknowledgePurchase(agent);
                                        // 触发服务端订单验证流程
                                        GooglePayManager.this.verifyOrderWithDelay(agent.e(), agent.b(), agent);
                                    } else {
                                        // 消耗购买交易
                                        GooglePayManager.this.consumePurchaseToken(agent.e());
                                        // 触发服务端订单验证流程
                                        GooglePayManager.this.verifyOrder(agent.e(), agent.b(), agent, true);
                                    }
                                }
                            }
                        } else if (billingResult.c() == 1) {// 用户取消支付流程
                            if (GooglePayManager.this.getListener() != null) {
                                GooglePayManager.this.getListener().onCancel();
                            }
                        } else {// 其他支付错误
                            // This branch also catches c() of 0 with a null list, so that case is
                            // reported as a payment failure.
                            if (GooglePayManager.this.getListener() != null) {
                                GooglePayManager.this.getListener().onPayFail(GooglePayManager.this.buildErrorMessage(billingResult));
                            }
                        }
                    }
                }).a();
    }

    /**
     * isSilent separates the query-only connection started by queryProductDetails from the
     * purchase connection started by init.
     */
    private void connectBillingClient(final boolean isSilent) {
        billingClient.g(new g_2() {
            // BillingClient 断开连接，后续调用将自动重新连接
            @Override
            public void b() {
                FyLogger.log(logTag,"连接断开，后续调用将自动重新连接");
            }

            // 连接完成
            @Override
            public void a(@NonNull i_2 billingResult) {
                FyLogger.log(logTag,"----连接状态：" + billingResult.c() + "----" + billingResult.a());
                // A silent success only notifies connectListener and then clears it, so a later
                // silent connection cannot fire an old listener; the purchase steps are skipped.
                if (billingResult.c() == 0) {
                    if (isSilent) {
                        if (getConnectListener() != null) {
                            getConnectListener().onConnectSuccess();
                        }
                        setConnectListener(null);
                        return;
                    }

                    // 尝试消耗上次未完成的 token
                    String purchaseToken = (String) PreferenceUtil.get(getActivity(), purchaseTokenKey, "");
                    if (!TextUtils.isEmpty(purchaseToken)) {
                        consumePurchaseToken(purchaseToken);
                    }

                    // A cached detail skips the query. On a miss, handleQueryResult caches the
                    // first returned detail, so the next purchase of this product skips the query.
                    r_2 savedDetails = PageNavigator.getInstance().get(getProductId());
                    if (savedDetails != null) {
                        startPurchase(getActivity(), savedDetails);
                    } else {
                        List<String> productIds = new ArrayList<>();
                        productIds.add(getProductId());
                        // The type comes from the subscription flag, not from the product, so it
                        // must match how the product ID was set up.
                        String productType = isSubscription() ? "subs" : "inapp";
                        queryProductDetails(getActivity(), productIds, productType, (result, details) -> {
                            GooglePayManager.this.handleQueryResult(result, details);
                        });
                    }
                } else {
                    // A failed connection notifies a waiting connectListener as well as the
                    // purchase callback.
                    if (getConnectListener() != null) {
                        getConnectListener().onConnectFail();
                    }
                    // 连接失败
                    if (getListener() != null) {
                        getListener().onPayFail(getActivity().getString(R.string.pay_gm_pay_connet_fail));
                    }
                }
            }
        });
    }

    private void handleQueryResult(i_2 billingResult, y_2 productDetailsResult) {
        FyLogger.logMessage("---查询商品信息" + getProductId() + "---" + billingResult.c());
        List<r_2> result = productDetailsResult.b();
        // Only the first detail is used. A c() of 0 with an empty list still counts as a failure,
        // and a() of the result is appended to the message.
        if (billingResult.c() == 0 && !result.isEmpty()) {
            r_2 details = result.get(0);
            PageNavigator.getInstance().put(details);
            startPurchase(getActivity(), details);
        } else {
            if (getListener() != null) {
                getListener().onPayFail(getActivity().getString(R.string.pay_gm_check_detail_fail) + billingResult.a());
            }
        }
    }

    /**
     * Acts only when d() is 1 and g() is false, so calling it for an item whose g() is true does
     * nothing; the outcome is only logged.
     */
    private void acknowledgePurchase(final u_2 purchase) {
        if (purchase.d() == 1) {
            if (!purchase.g()) {
                com.android.billingclient.api.b_2 acknowledgePurchaseParams =
                        com.android.billingclient.api.b_2.b()
                                .b(purchase.e())
                                .a();
                billingClient.a(acknowledgePurchaseParams, billingResult -> onAcknowledgeResult(billingResult));
            }
        }
    }

    /**
     * 通过商品详情开启购买流程
     *
     * @param activity       当前页面
     * @param productDetails 商品详情
     */
    public void startPurchase(Activity activity, r_2 productDetails) {
        // Stored before any early return, so a later verification success reports these details.
        this.productDetails = productDetails;
        h_2.a_2 builder = h_2.b();

        // 运行环境
        String tag = PayApi.isSandbox() ? "sandbox" : "production";
        // 自定义订单信息
        l_2 orderParams = new l_2();
        orderParams.w("orderId", orderId);
        orderParams.w("channelId", channelId);
        String orderDynamicParams = orderParams.toString();

        // 自定义支付信息
        l_2 paymentParams = new l_2();
        paymentParams.w("paymentId", paymentId);
        paymentParams.w("environment", tag);
        String paymentDynamicParams = paymentParams.toString();


        h_2.b_2.a_2 productParamsBuilder = h_2.b_2.b().c(productDetails);
        // 订阅商品取第一个订阅方案，一次性商品取其购买方案
        if (productDetails.f().equals("subs")) {
            List<r_2.e> offerDetailsList = productDetails.g();
            if (offerDetailsList == null || offerDetailsList.isEmpty()) {
                if (listener != null) {
                    listener.onPayFail(activity.getString(R.string.pay_gm_offer_unavailable));
                }
                return;
            }
            // The first offer's d() is always used, so offer order in the details decides what is
            // bought.
            productParamsBuilder.b(offerDetailsList.get(0).d());
        } else {
            r_2.b_2 offer = productDetails.c();
            // A one-time product gets an offer value only when c() exists and its b() is
            // non-empty; otherwise the builder has none.
            if (offer != null && !TextUtils.isEmpty(offer.b())) {
                productParamsBuilder.b(offer.b());
            }
        }

        // Exactly one product goes into each billing flow.
        builder.d(Collections.singletonList(productParamsBuilder.a()));

        // With both account fields set, the launch is deferred to onOfferDetailsResult after the
        // client's f() call. That branch uses values from an existing u_2, and the JSON params
        // built above go unused.
        if (accountId != null && profileId != null) {
            z_2 offerDetailsParams =
                    z_2.b().b("subs").a();
            billingClient.f(offerDetailsParams, (result, list) -> onOfferDetailsResult(builder, activity, result, list));
            return;
        }

        // 添加 OBFUSCATED EXTERNAL ACCOUNT ID 账号认证
        builder.b(orderDynamicParams);

        // 添加 OBFUSCATED EXTERNAL PROFILE ID 角色认证
        builder.c(paymentDynamicParams);

        launchBillingFlow(activity, builder);
    }

    private PayModuleProvider getConnectListener() {
        return connectListener;
    }

    private void setConnectListener(PayModuleProvider listener) {
        this.connectListener = listener;
    }

    /**
     * 请求商品详情。
     *
     * @param activity    当前页面
     * @param productList 商品 ID 列表
     * @param productType 商品类型（inapp 或 subs）
     */
    public void queryProductDetails(Activity activity, List<String> productList, String productType, s_2 listener) {
        // Replaces the shared activity, so later dialogs and strings in the purchase callbacks use
        // this one.
        this.activity = activity;

        // An empty ID list is answered at once with c() 0 and two empty lists, without touching
        // the client.
        if (productList.isEmpty()) {
            notifyQueryResult(listener,
                    i_2.d().d(0).a(),
                    y_2.a(Collections.emptyList(), Collections.emptyList()));
            return;
        }

        // Every ID gets the same productType, so inapp and subs IDs need separate calls.
        x_2.a_2 queryProductDetailsParams = x_2.a();
        List<x_2.b_2> products = new ArrayList<>(productList.size());
        for (String id : productList) {
            products.add(x_2.b_2.b().b(id).c(productType).a());
        }
        queryProductDetailsParams.b(products);

        // Without a client, the query waits for a silent connection: connectListener runs it on
        // success, or answers with c() -1, the connect-fail text and empty lists on failure.
        if (billingClient == null) {
            connectListener = new PayModuleProvider() {
                @Override
                public void onConnectSuccess() {
                    billingClient.e(queryProductDetailsParams.a(), (result, list) ->
                            notifyQueryResult(listener, result, list));
                }

                @Override
                public void onConnectFail() {
                    notifyQueryResult(listener,
                            i_2.d().d(-1).b(activity.getString(R.string.pay_gm_pay_connet_fail)).a(),
                            y_2.a(Collections.emptyList(), Collections.emptyList()));
                }
            };
            // initBillingClient builds the client with the activity just stored above.
            initBillingClient();
            connectBillingClient(true);
        } else {
            // With an existing client the query is sent at once, without a new connect call.
            billingClient.e(queryProductDetailsParams.a(), (result, list) ->
                    notifyQueryResult(listener, result, list));
        }
    }

    /**
     * Continues startPurchase's account branch. With c() 0 it keeps the first u_2 and launches
     * only when that item exists and its a() is non-null, putting a().a() and a().b() into
     * builder.b and builder.c in place of the JSON params. Otherwise it reports check-detail
     * failure.
     */
    private void onOfferDetailsResult(h_2.a_2 builder, Activity activity, i_2 productDetailsResult, List<u_2> list) {
        if (productDetailsResult.c() == 0) {
            purchase = null;
            if (!list.isEmpty()) {
                purchase = list.get(0);
            }

            if (GooglePayManager.this.purchase != null && purchase.a() != null) {

                builder.e(h_2.c_2.a()
                        .b(profileId)
                        .d(1)
                        .a()
                );

                // 沿用已有购买中的账号标识
                String dynamicParams = purchase.a().a();
                String userId = purchase.a().b();
                builder.b(dynamicParams);
                // 添加 OBFUSCATED EXTERNAL PROFILE ID 角色认证
                builder.c(userId);

                // 发起购买流程
                launchBillingFlow(activity, builder);
            } else {
                if (listener != null) {
                    listener.onPayFail(activity.getString(R.string.pay_gm_check_detail_fail));
                }
            }
        } else {
            if (listener != null) {
                listener.onPayFail(buildErrorMessage(productDetailsResult));
            }
        }
    }


    /**
     * 获取商品的实际支付价格。
     *
     * @param productDetail GooglePlay 商品详情
     * @return Pair(货币代码, 微单位金额)
     */
    public static Pair<String, Long> getPriceInfo(r_2 productDetail) {
        long subPay = 0L;
        long payPrice;
        String priceCurrencyCode = "";
        if (productDetail.f().equals("subs")) {
            // 订阅类商品
            List<r_2.e> subscriptionOfferDetails = productDetail.g();
            if (subscriptionOfferDetails != null && subscriptionOfferDetails.size() > 0) {
                // 取第一个订阅方案
                r_2.d_2 subscriptionPlanOffer = subscriptionOfferDetails.get(0).e();
                List<r_2.c_2> pricingPhases = subscriptionPlanOffer.a();

                if (pricingPhases.size() > 0) {
                    // 实际支付金额
                    subPay = pricingPhases.get(0).d();
                    priceCurrencyCode = pricingPhases.get(0).e();
                }
            }
        } else {
            // 一般内购商品
            r_2.b_2 oneTimePurchaseOfferDetails = productDetail.c();
            if (oneTimePurchaseOfferDetails != null) {
                // 实际支付金额
                subPay = oneTimePurchaseOfferDetails.c();
                priceCurrencyCode = oneTimePurchaseOfferDetails.d();

            }
        }
        // The amount is returned as read, with no scaling or rounding.
        payPrice = subPay;
        return new Pair(priceCurrencyCode, payPrice);
    }


    /**
     * Checks b() for 1 and 2 before checking c() for 3. Only the last two messages append a(); for
     * example, c() of 3 gives the billing-unavailable text followed by a().
     */
    private String buildErrorMessage(i_2 productDetailsResult) {
        if (productDetailsResult.b() == 1) {
            return activity.getString(R.string.pay_gm_insufficient_funds);
        } else if (productDetailsResult.b() == 2) {
            return activity.getString(R.string.pay_gm_offer_unavailable);
        } else if (productDetailsResult.c() == 3) {
            return activity.getString(R.string.pay_gm_billing_unavailable) + productDetailsResult.a();
        } else {
            return activity.getString(R.string.pay_gm_pay_fail) + productDetailsResult.a();
        }
    }

    /**
     * Only a non-zero c() from the launch is handled here: 1 maps to onCancel and any other value
     * to onPayFail. A 0 leaves the outcome to the purchase listener.
     */
    private void launchBillingFlow(Activity activity, h_2.a_2 builder) {
        i_2 responseCode = billingClient.c(activity, builder.a());
        if (responseCode.c() != 0) {
            if (listener != null) {
                if (responseCode.c() == 1) {
                    listener.onCancel();
                } else {
                    // 其他支付错误， 调用支付失败，返回错误内容
                    listener.onPayFail(buildErrorMessage(responseCode));
                }
            }
        }
    }

    /**
     * Package-private so VerifyOrderCallback can reach the callback.
     */
    GoogleBillingCallback getListener() {
        return listener;
    }

    /**
     * The outcome is only logged: no callback is told and no retry is made.
     */
    private void onAcknowledgeResult(i_2 billingResult) {
        if (billingResult.c() == 0) {
            FyLogger.log(logTag,"确认订阅购买交易成功");
        } else {
            FyLogger.log(logTag,"确认订阅购买交易失败");
        }
    }

    /**
     * The token is saved before the asynchronous call, so if the callback never reports 0 the next
     * non-silent connection consumes it again. Only one token is kept; a second call overwrites
     * the first.
     */
    private void consumePurchaseToken(String pToken) {
        // 防止消耗交易失败，再一次进入的时候，再次尝试消耗交易
        PreferenceUtil.put(activity, purchaseTokenKey, pToken);

        j_2 consumeParams = j_2.b()
                .b(pToken)
                .a();
        billingClient.b(consumeParams, (result, purchaseToken) -> onConsumeResult(result, purchaseToken));
    }

    private void onConsumeResult(i_2 consumeResult, String purchaseToken) {
        FyLogger.log(logTag,"---消耗：" + consumeResult.c() + "----" + purchaseToken);
        // Only c() 0 clears the saved token; a failure leaves it in place for a retry and is sent
        // to Analytics.
        if (consumeResult.c() == 0) {
            FyLogger.log(logTag,"---消耗商品成功");
            // 消耗成功，清除保存的 token
            PreferenceUtil.put(activity, purchaseTokenKey, "");
        } else {
            Analytics.onEvent(activity, "mmc_gm_pay_info",
                    "消耗商品失败 Code:" + consumeResult.c() + " Message:" + consumeResult.a());
        }
    }

    /**
     * Logs each entry of result.c(), then calls the listener on the main thread, directly if
     * already there or otherwise through a main-looper Handler post.
     */
    private void notifyQueryResult(s_2 listener, i_2 billingResult, y_2 result) {
        for (com.android.billingclient.api.a0_2 pd : result.c()) {
            FyLogger.log(logTag,"商品查询失败：" + pd.a() + " Code:" + pd.b());
        }
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            listener.a(billingResult, result);
        } else {
            new Handler(Looper.getMainLooper()).post(() -> postQueryResult(listener, billingResult, result));
        }
    }

    private static void postQueryResult(s_2 listener, i_2 billingResult, y_2 result) {
        listener.a(billingResult, result);
    }

    /**
     * Subscription path. Returns silently when activity is null, shows a non-cancelable loading
     * dialog and sends the request after 1000 ms; VerifyOrderCallback dismisses the dialog.
     */
    private void verifyOrderWithDelay(String noticePToken, String purchaseDataJson, u_2 purchase) {
        if (activity == null) {
            return;
        }
        LoadingDialog2 loadingDialog = new LoadingDialog2(activity);
        loadingDialog.setCancelable(false);
        loadingDialog.show();

        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            requestOrderVerification(noticePToken, purchaseDataJson, loadingDialog, purchase);
        }, 1000);
    }

    /**
     * VerifyOrderCallback keeps the same token, data and purchase so that a retry can send them
     * again.
     */
    private void requestOrderVerification(String noticePToken, String purchaseDataJson, LoadingDialog2 loadingDialog, u_2 purchase) {
        Analytics.onEvent(activity, "mmc_gm_pay_info", "请求校验订单");
        PayApi.uploadGoogleSubscription(activity,
                noticePToken,
                channelId,
                productId,
                orderId,
                paymentId,
                purchaseDataJson,
                new VerifyOrderCallback(this, loadingDialog, purchase, noticePToken, purchaseDataJson));
    }


    /**
     * One-time path, skipped when the activity is null or finishing. isConsume true, the first
     * attempt after consuming, waits 1000 ms; false, a retry from showRetryDialog, sends at once.
     */
    private void verifyOrder(String noticePToken, String purchaseDataJson, u_2 purchase, boolean isConsume) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        LoadingDialog2 loadingDialog = new LoadingDialog2(activity);
        loadingDialog.setCancelable(false);
        loadingDialog.show();
        if (isConsume) {
            // 延迟 1 秒后校验
            new Handler(Looper.getMainLooper()).postDelayed(() -> {
                verifyOrderNow(loadingDialog, noticePToken, purchaseDataJson, purchase);
            }, 1000);
        } else {
            requestVerify(loadingDialog, noticePToken, purchaseDataJson, purchase);
        }
    }

    private void verifyOrderNow(LoadingDialog2 loadingDialog, String noticePToken, String purchaseDataJson, u_2 purchase) {
        requestVerify(loadingDialog, noticePToken, purchaseDataJson, purchase);
    }

    /**
     * Handles the reply as VerifyOrderCallback does but for uploadGooglePurchase. A destroyed
     * activity drops it; otherwise the dialog is dismissed and only a "result" of "success" calls
     * onPaySuccess.
     */
    private void requestVerify(Dialog loadingDialog, String noticePToken, String purchaseDataJson, u_2 purchase) {
        Analytics.onEvent(activity, "mmc_gm_pay_info", "请求校验订单");
        PayApi.uploadGooglePurchase(activity,
                noticePToken,
                channelId,
                productId,
                orderId,
                paymentId,
                purchaseDataJson,
                new RequestCallback() {
                    @Override
                    public void onSuccess(CallbackResult<String> response) {
                        if (PayResultHandler.isActivityDestroyed(GooglePayManager.this.getActivity()))
                            return;

                        if (getActivity() != null) {
                            loadingDialog.dismiss();
                        }

                        try {
                            // A body with "result" set to anything else, a body without "result"
                            // (getString throws), or unparsable text all lead to the retry dialog.
                            JSONObject jsonObject = new JSONObject(response.getBody());
                            String result = jsonObject.getString("result");
                            if ("success".equals(result)) {
                                if (listener != null) {
                                    listener.onPaySuccess(orderId, purchase,
                                            ProductDetailsConverter.convert(productDetails));
                                }
                                Analytics.onEvent(activity, "mmc_gm_pay_info", "校验订单成功");
                            } else {
                                showRetryDialog(noticePToken, purchaseDataJson, purchase);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            showRetryDialog(noticePToken, purchaseDataJson, purchase);
                        }
                    }

                    @Override
                    public void onError(CallbackResult<String> response) {
                        if (PayResultHandler.isActivityDestroyed(GooglePayManager.this.getActivity()))
                            return;

                        if (getActivity() != null) {
                            loadingDialog.dismiss();
                        }
                        // A network error also offers a retry, then records the error message with
                        // the current orderId.
                        showRetryDialog(noticePToken, purchaseDataJson, purchase);
                        Analytics.onEvent(activity, "mmc_gm_pay_info",
                                "校验订单失败：" + HttpErrorUtil.getErrorInfo(response).getMsg() + " " + orderId);

                    }
                });
    }

    /**
     * Package-private so VerifyOrderCallback can call it. When skipVerify is true, only refresh
     * and customer-service buttons are offered. Otherwise retry, cancel and customer-service
     * buttons are shown.
     */
    void showRetryDialog(String noticePToken, String purchaseDataJson, u_2 purchase) {
        if (skipVerify) {
            Analytics.onEvent(activity, "mmc_gm_pay_info", "跳过验证弹框");
        } else {
            Analytics.onEvent(activity, "mmc_gm_pay_info", "重试弹框");
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(activity.getString(R.string.pay_gm_retry_dialog_title));

        if (skipVerify) {
            builder.setMessage(activity.getString(R.string.pay_gm_skip_verify_dialog_msg));

            builder.setNegativeButton(activity.getString(R.string.pay_gm_retry_dialog_click_refresh), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Refresh ends the flow with the verify-failed message; it does not verify
                    // again.
                    if (GooglePayManager.this.getListener() != null) {
                        GooglePayManager.this.getListener().onPayFail(getActivity().getString(R.string.pay_gm_verify_order_fail));
                    }

                    Analytics.onEvent(getActivity(), "mmc_gm_pay_info", "跳过验证弹框--点击刷新");
                }
            });

            builder.setNeutralButton(activity.getString(R.string.pay_gm_retry_dialog_kefu), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Contacting service does not call the GoogleBillingCallback, so that choice
                    // ends the dialog without a payment result.
                    PayLifecycleListener provider = PayResultHandler.getLifecycleListener();
                    if (provider != null) {
                        provider.contactService(getActivity());
                    }

                    Analytics.onEvent(getActivity(), "mmc_gm_pay_info", "跳过验证弹框--点击联系客服");
                }

            });

        } else {
            builder.setMessage(activity.getString(R.string.pay_gm_retry_dialog_msg));

            builder.setPositiveButton(activity.getString(R.string.pay_gm_retry_dialog_ok), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // A subscription retry rereads e() and b() from the purchase and waits 1000 ms
                    // again. A one-time retry reuses the saved token and data with isConsume
                    // false, so it is sent at once.
                    if (GooglePayManager.this.isSubscription()) {
                        // 触发服务端订单验证流程
                        GooglePayManager.this.verifyOrderWithDelay(purchase.e(), purchase.b(), purchase);
                    } else {
                        // 触发服务端订单验证流程
                        GooglePayManager.this.verifyOrder(noticePToken, purchaseDataJson, purchase, false);
                    }
                    Analytics.onEvent(getActivity(), "mmc_gm_pay_info", "重试弹框--点击重试");
                }
            });
            builder.setNegativeButton(activity.getString(R.string.pay_gm_retry_dialog_cancel), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (GooglePayManager.this.getListener() != null) {
                        GooglePayManager.this.getListener().onPayFail(getActivity().getString(R.string.pay_gm_verify_order_fail));
                    }

                    Analytics.onEvent(getActivity(), "mmc_gm_pay_info", "重试弹框--点击取消");
                }
            });
            builder.setNeutralButton(activity.getString(R.string.pay_gm_retry_dialog_kefu), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    PayLifecycleListener provider = PayResultHandler.getLifecycleListener();
                    if (provider != null) {
                        provider.contactService(getActivity());
                    }
                    Analytics.onEvent(getActivity(), "mmc_gm_pay_info", "重试弹框--点击联系客服");
                }
            });
        }

        // Not cancelable, so the user has to pick one of the buttons.
        builder.setCancelable(false);
        builder.show();
    }

    private boolean isSubscription() {
        return subscription;
    }

    /**
     * Package-private getters below are read by VerifyOrderCallback when a reply arrives.
     */
    Activity getActivity() {
        return activity;
    }

    private String getChannelId() {
        return channelId;
    }

    private String getPaymentId() {
        return paymentId;
    }

    private String getProductId() {
        return productId;
    }

    r_2 getProductDetails() {
        return productDetails;
    }

    String getOrderId() {
        return orderId;
    }

}
