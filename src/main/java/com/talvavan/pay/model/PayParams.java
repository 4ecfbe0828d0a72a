/*
 * Gathers what a pay page needs to make an order and starts that page with the whole object as a
 * Serializable intent extra. Three factories fill the fields for products of an existing record,
 * for products whose order also makes the record, or for an order made elsewhere; other settings
 * go through setters. startPay opens the page with no result coming back, while startPayLauncher
 * registers a one-off result callback under a fresh key and removes it when the result arrives.
 * Products keeps its JSON parameters across Java serialization by writing them as text.
 */
package com.talvavan.pay.model;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.FragmentActivity;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.talvavan.pay.callback.PayInfoCallback;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamField;
import java.io.Serializable;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import app.config3.AppHolder;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * What a pay page needs to make an order: the app, the module, the record it is for, the products
 * (pay point ids with their parameters) and the coupon and price settings. The pay page reads it
 * from the extra {@link #INTENT_PARAMS}.
 */
public class PayParams implements Serializable {
    /**
     * The same key is written by startPay and startPayLauncher and read by PayCouponActivity, so
     * renaming it on one side leaves the other reading null.
     */
    public static final String INTENT_PARAMS = "com_velviria_pay_intent_params";
    /**
     * Shared by every launch in the process, so each registration gets its own key,
     * pay_launcher_1, pay_launcher_2 and so on, and two pending launches never share one.
     */
    private static final AtomicInteger LAUNCHES = new AtomicInteger();

    private String appId;
    private String userId;
    private String lingjiUserId;
    private String module;
    private String recordId;
    private String entityName;
    private RecordModel entityAttributes;
    /**
     * products and productString hold the same list in two forms; genPayParams fills both, while
     * each setter changes only its own field.
     */
    private List<Products> products;
    private String productString;
    private String subject;
    private String description;
    /**
     * Boxed, so it can be null as well as a number, unlike the primitive amounts elsewhere.
     */
    private Float customAmount;
    private String couponId;
    private String extendInfo;
    private String channel;
    private String location;
    private String priceProductId;
    private String priceType;
    private String installationId;
    private String orderId;
    /**
     * A primitive int, so an unset value reads 0, not null.
     */
    private int orderPlatformid;
    private String couponAppId;
    private String couponRule;
    private String couponExtend;
    private String couponExtend2;
    private String couponDistributionId;
    private String adhibitionId;
    private boolean useCoupon;
    private boolean useNewCouponLogic;
    private boolean defCountdown;
    private boolean googleSub;
    private boolean needTransferCurrency;
    /**
     * Starts true, so params from any factory have it on until set off; the other booleans start
     * false.
     */
    private boolean showVipIntro = true;
    private boolean skipVerify;
    private String oldSubSku;
    private String oldToken;
    private String sku;
    /**
     * Transient, so Java serialization skips it: a page that reads the params back from its intent
     * extra gets null here and cannot reach the caller's callback through it.
     */
    private transient PayInfoCallback payInfoCallback;

    /** Params for products of an existing record. */
    public static PayParams genPayParams(Context context, String appId, String module, String recordId, List<Products> products) {
        PayParams params = new PayParams();
        params.appId = appId;
        params.module = module;
        params.recordId = recordId;
        params.products = products;
        // Gson writes Products by reflection, not through writeObject, so parameters appear as
        // nested objects, e.g. [{"id":"p1","parameters":{"n":1}}]. The text is taken once here; a
        // later setProducts does not refresh it, and null products give the text "null".
        params.productString = new Gson().toJson(products);
        return params;
    }

    /** Params whose order also makes the record: entityName is its kind, record its attributes. */
    public static PayParams genPayParams(Context context, String appId, String module, String entityName, RecordModel record, List<Products> products) {
        // recordId comes from the record's own id; a null record leaves recordId and
        // entityAttributes null while products are still set.
        PayParams params = genPayParams(context, appId, module, record == null ? null : record.getId(), products);
        params.entityName = entityName;
        params.entityAttributes = record;
        return params;
    }

    /** Params to pay an order made elsewhere (a web page's order). */
    public static PayParams genPayParams(String appId, String orderId) {
        // Only appId and orderId are set; products and productString stay null, so a page reading
        // them must handle that.
        PayParams params = new PayParams();
        params.appId = appId;
        params.orderId = orderId;
        return params;
    }

    /** The order's channel is the app's channel. */
    public static void setChannel(Context context, PayParams params) {
        // A null params is ignored; otherwise the channel is read from the app config at each
        // call, overwriting any value set before.
        if (params != null) {
            params.channel = AppHolder.getInstance().getAppConfig().getAppChannel();
        }
    }

    public static void startPay(Activity activity, PayParams params, Class<?> payActivity) {
        // startActivity gives no result back; startPayLauncher is the path when the caller needs
        // the outcome.
        activity.startActivity(new Intent(activity, payActivity).putExtra(INTENT_PARAMS, params));
    }

    /** Opens the app's pay page (the app config's payActivityClass) for params and hands its result to callback. */
    public static void startNewGMPayLauncher(FragmentActivity activity, PayParams params, Function2<Integer, Intent, Unit> callback) {
        // The page class is read from the app config at each call, not cached.
        startPayLauncher(activity, params, AppHolder.getInstance().getAppConfig().getPayActivityClass(), callback);
    }

    /** Opens the pay page and hands its result code and data to callback. */
    public static void startPayLauncher(FragmentActivity activity, PayParams params, Class<?> payActivity,
                                        Function2<Integer, Intent, Unit> callback) {
        // A one-element array lets the result lambda reach the launcher, which only exists once
        // register returns; Java does not let the lambda read l inside l's own initializer.
        final ActivityResultLauncher<?>[] launcher = new ActivityResultLauncher<?>[1];
        // The registry's register without a LifecycleOwner can be called at any time, unlike
        // registerForActivityResult, but the entry stays until unregister is called.
        ActivityResultLauncher<Intent> l = activity.getActivityResultRegistry().register(
                "pay_launcher_" + LAUNCHES.incrementAndGet(),
                new ActivityResultContracts.StartActivityForResult(),
                result -> {
                    // Unregistering comes first, on the single result, so the key and callback
                    // leave the registry; a null callback still reaches this step.
                    launcher[0].unregister();
                    if (callback != null) {
                        // The data can be null, for example when the page finishes without setting
                        // a result, which reports Activity.RESULT_CANCELED.
                        callback.invoke(result.getResultCode(), result.getData());
                    }
                });
        // Set before launch, so it is in place whenever the result arrives.
        launcher[0] = l;
        l.launch(new Intent(activity, payActivity).putExtra(INTENT_PARAMS, params));
    }

    public String getAppId() { return appId; }
    public void setAppId(String appId) { this.appId = appId; }
    public String getUserId() { return userId; }
    public void setUserId(String userId) { this.userId = userId; }
    public String getLingjiUserId() { return lingjiUserId; }
    public void setLingjiUserId(String lingjiUserId) { this.lingjiUserId = lingjiUserId; }
    public String getModule() { return module; }
    public void setModule(String module) { this.module = module; }
    public String getRecordId() { return recordId; }
    public void setRecordId(String recordId) { this.recordId = recordId; }
    public String getEntityName() { return entityName; }
    public void setEntityName(String entityName) { this.entityName = entityName; }
    public RecordModel getEntityAttributes() { return entityAttributes; }
    public void setEntityAttributes(RecordModel entityAttributes) { this.entityAttributes = entityAttributes; }
    public List<Products> getProducts() { return products; }
    public void setProducts(List<Products> products) { this.products = products; }
    public String getProductString() { return productString; }
    public void setProductString(String productString) { this.productString = productString; }
    public String getSubject() { return subject; }
    public void setSubject(String subject) { this.subject = subject; }
    public String getDescription() { return description; }
    public void setDescription(String description) { this.description = description; }
    public Float getCustomAmount() { return customAmount; }
    public void setCustomAmount(Float customAmount) { this.customAmount = customAmount; }
    public String getCouponId() { return couponId; }
    public void setCouponId(String couponId) { this.couponId = couponId; }
    public String getExtendInfo() { return extendInfo; }
    public void setExtendInfo(String extendInfo) { this.extendInfo = extendInfo; }
    public String getChannel() { return channel; }
    public void setChannel(String channel) { this.channel = channel; }
    public String getLocation() { return location; }
    public void setLocation(String location) { this.location = location; }
    public String getPriceProductId() { return priceProductId; }
    public void setPriceProductId(String priceProductId) { this.priceProductId = priceProductId; }
    public String getPriceType() { return priceType; }
    public void setPriceType(String priceType) { this.priceType = priceType; }
    public String getInstallationId() { return installationId; }
    public void setInstallationId(String installationId) { this.installationId = installationId; }
    public String getOrderId() { return orderId; }
    public void setOrderId(String orderId) { this.orderId = orderId; }
    public int getOrderPlatformid() { return orderPlatformid; }
    public void setOrderPlatformid(int orderPlatformid) { this.orderPlatformid = orderPlatformid; }
    public String getCouponAppId() { return couponAppId; }
    public void setCouponAppId(String couponAppId) { this.couponAppId = couponAppId; }
    public String getCouponRule() { return couponRule; }
    public void setCouponRule(String couponRule) { this.couponRule = couponRule; }
    public String getCouponExtend() { return couponExtend; }
    public void setCouponExtend(String couponExtend) { this.couponExtend = couponExtend; }
    public String getCouponExtend2() { return couponExtend2; }
    public void setCouponExtend2(String couponExtend2) { this.couponExtend2 = couponExtend2; }
    public String getCouponDistributionId() { return couponDistributionId; }
    public void setCouponDistributionId(String couponDistributionId) { this.couponDistributionId = couponDistributionId; }
    public String getAdhibitionId() { return adhibitionId; }
    public void setAdhibitionId(String adhibitionId) { this.adhibitionId = adhibitionId; }
    public boolean isUseCoupon() { return useCoupon; }
    public void setUseCoupon(boolean useCoupon) { this.useCoupon = useCoupon; }
    public boolean isUseNewCouponLogic() { return useNewCouponLogic; }
    public void setUseNewCouponLogic(boolean useNewCouponLogic) { this.useNewCouponLogic = useNewCouponLogic; }
    public boolean isDefCountdown() { return defCountdown; }
    public void setDefCountdown(boolean defCountdown) { this.defCountdown = defCountdown; }
    public boolean isGoogleSub() { return googleSub; }
    public void setGoogleSub(boolean googleSub) { this.googleSub = googleSub; }
    public boolean isNeedTransferCurrency() { return needTransferCurrency; }
    public void setNeedTransferCurrency(boolean needTransferCurrency) { this.needTransferCurrency = needTransferCurrency; }
    public boolean isShowVipIntro() { return showVipIntro; }
    public void setShowVipIntro(boolean showVipIntro) { this.showVipIntro = showVipIntro; }
    public boolean isSkipVerify() { return skipVerify; }
    public void setSkipVerify(boolean skipVerify) { this.skipVerify = skipVerify; }
    public String getOldSubSku() { return oldSubSku; }
    public void setOldSubSku(String oldSubSku) { this.oldSubSku = oldSubSku; }
    public String getOldToken() { return oldToken; }
    public void setOldToken(String oldToken) { this.oldToken = oldToken; }
    /** The Google Play product that pays the order. */
    public String getSku() { return sku; }
    public void setSku(String sku) { this.sku = sku; }
    public PayInfoCallback getPayInfoCallback() { return payInfoCallback; }
    public void setPayInfoCallback(PayInfoCallback payInfoCallback) { this.payInfoCallback = payInfoCallback; }

    /**
     * A pay point id with the parameters of this purchase. The parameters travel in an intent as
     * their JSON text (JsonObject is not Serializable).
     */
    public static class Products implements Serializable {
        /**
         * Declares the stream form: both fields as String, though parameters is a JsonObject in
         * memory. writeObject and readObject must use these exact names and types, or put and get
         * throw IllegalArgumentException.
         */
        private static final ObjectStreamField[] serialPersistentFields = {
                new ObjectStreamField("id", String.class), new ObjectStreamField("parameters", String.class)};
        private String id;
        private JsonObject parameters;

        public Products() {
        }

        /**
         * This constructor leaves parameters null, which is written as null and read back as null.
         */
        public Products(String id) {
            this.id = id;
        }

        public String getId() { return id; }
        public void setId(String id) { this.id = id; }
        public JsonObject getParameters() { return parameters; }
        public void setParameters(JsonObject parameters) { this.parameters = parameters; }

        private void writeObject(ObjectOutputStream out) throws IOException {
            ObjectOutputStream.PutField fields = out.putFields();
            fields.put("id", id);
            // For parameters {"n":1} this writes the text {"n":1}; null stays null.
            fields.put("parameters", parameters == null ? null : parameters.toString());
            out.writeFields();
        }

        private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
            // readFields reads what writeFields wrote under the declared names; a declared field
            // absent from the stream gives the default passed to get, here null.
            ObjectInputStream.GetField fields = in.readFields();
            id = (String) fields.get("id", null);
            String json = (String) fields.get("parameters", null);
            // The text written above is an object's JSON, so getAsJsonObject succeeds; text that
            // is not valid JSON or not an object makes this throw instead of reading null.
            parameters = json == null ? null : JsonParser.parseString(json).getAsJsonObject();
        }
    }
}
