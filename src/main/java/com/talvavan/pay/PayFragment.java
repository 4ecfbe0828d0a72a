/*
 * Drives a payment screen. It loads either an existing order, when the params carry an order id,
 * or a pay point. It shows the price with exchange-rate conversion and any coupon discount, lists
 * the pay channels and, on confirm, creates or reprices an order and hands it to the chosen
 * channel. Most network calls go through PayApi tagged with LOG_TAG and return into callbacks that
 * first check isAdded. Outcomes from payHelper and Google billing come back through the
 * PayResultCallback methods, which either poll the order's pay status with submitOrder or show a
 * cancel or fail dialog; a paid order ends the host activity with a result Intent. The
 * needsRefresh and awaitingExternalResult flags decide whether returning to the screen triggers
 * another status poll.
 */
package com.talvavan.pay;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StrikethroughSpan;
import android.text.style.StyleSpan;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import analytics.Analytics;
import config.ApiClient;

import app.pay.api.JsonUtil;
import app.pay.api.PayApi;

import billing.gm.GoogleBillingCallback;
import googlepay.GooglePayManager;

import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.talvavan.pay.bean.GmProductDetails;
import com.talvavan.pay.callback.PayInfoCallback;
import com.talvavan.pay.coupon.PayCouponActivity;
import com.talvavan.pay.model.CalraVioAdjustPriceModel;
import com.talvavan.pay.model.CouponModel;
import com.talvavan.pay.model.PayCallbackModel;
import com.talvavan.pay.model.PayChannelModel;
import com.talvavan.pay.model.PayOrderModel;
import com.talvavan.pay.model.PayParams;
import com.talvavan.pay.model.PayPointModel;
import com.talvavan.pay.model.ResultModel;
import com.talvavan.pay.paypal.PayPalManager;
import com.lzy.okgo.utils.HttpErrorUtil;

import http.HttpClient;

import callback.RequestCallback;

import java.lang.reflect.Type;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.List;
import java.util.ListIterator;

import app.pay.LoadingDialog2;
import app.pay.api.ResultCallback;
import app.pay.PayDialog;
import app.pay.PayLifecycleListener;
import app.pay.PayResultCallback;
import app.pay.PayResultHandler;
import app.pay.PayTracker;
import app.pay.ProductDetailsConverter;
import app.pay.SpanStringBuilder;
import app.pay.ToastHelper;

import net.sydalor.CallbackResult;

import oms.mmc.fortunetelling.independent.elrevan.fragment.BaseFragment;
import oms.mmc.util.FyLogger;

import org.json.JSONObject;

import image.ImageLoader;

import com.google.gson.reflect.TypeToken;

/**
 * Acts as the click listener for the confirm button, feed layout, coupon layout and VIP image. It
 * is also the PayResultCallback that payHelper, the Google billing callback and onResume route
 * payment outcomes into.
 */
public class PayFragment extends BaseFragment implements OnClickListener, PayResultCallback {

    /**
     * Tags the PayApi requests that accept a tag, and is the tag cancelled in onDestroy, so
     * responses to requests still in flight are dropped when the screen goes away.
     */
    private static final String LOG_TAG = "PayFragment";

    /**
     * Created only when the params carry a PayInfoCallback, and otherwise null, which the notify
     * methods check. It is kept in step with the current order, pay point and coupon so the
     * callback sees them.
     */
    private PayCallbackModel callbackModel;

    /**
     * Read from the arguments in onCreate. Almost every method dereferences it without a check, so
     * the fragment finishes its activity at once when it is absent.
     */
    private PayParams payParams;


    /**
     * The Bundle handed to the fragment; openCouponPage writes price, currency and rate keys into
     * it before passing it on as Intent extras.
     */
    private Bundle arguments;

    private PayChannelAdapter payChannelAdapter;

    private View infoView;
    private LoadStateView infoLoadState;

    private View discountLayout,timeLayout;

    private TextView timeCountText;

    private TextView priceText;
    private TextView nameText;
    private TextView discountPriceText;
    private TextView finalPriceText;

    /**
     * Set in pay-point mode, when the params hold no order id, once fetchPayPoint returns. Its
     * amounts are in the source currency and are passed through toLocalAmount when read.
     */
    private PayPointModel pointModel;

    /**
     * The order being paid. It is fetched in order mode or made by createOrder in pay-point mode,
     * and is replaced by repricing and by each status poll; null means no order exists yet.
     */
    private PayOrderModel orderModel;

    //谷歌商品信息
    private ProductDetails googleProductDetails;
    //订单信息
    private Purchase googlePurchase;

    /**
     * Product id taken from the iap_product field of the charge reply; an empty value leaves the
     * previous id in place.
     */
    private String googleProductId;

    /**
     * Shared by the deadline countdown in showDiscount and the fixed one in startDefaultCountdown;
     * onDestroy cancels whichever one is held.
     */
    private CountDownTimer countDownTimer;//倒计时

    private GoogleBillingCallback googleBillingCallback;

    private LoadStateView listLoadState;
    private ListView channelListView;
    private Button confirmButton;
    private ImageView vipImage;
    private ImageView introducerImage;

    /**
     * Launches the non-Google channel flows with this fragment as the callback, and is released in
     * onDestroy.
     */
    private PayResultHandler payHelper;

    /**
     * Both dialogs are built on first use and then reused for the rest of the screen's life.
     */
    private PayDialog cancelDialog, failDialog;
    /**
     * The channel list after bindChannels has filtered it; selectedChannelIndex indexes into it.
     */
    private List<PayChannelModel> channels;

    /**
     * The coupon chosen on screen, either picked automatically by applyCoupons or returned from
     * the coupon page. submitPay compares it with appliedCouponId to decide whether the order must
     * first be repriced or recreated.
     */
    private String couponId = "";

    private View feedLayout;

    private View couponLayout;
    private TextView couponText;

    /**
     * Position reported by the channel adapter. It starts at 0, so the first channel is used until
     * the user picks another.
     */
    private int selectedChannelIndex = 0;//选中的

    /**
     * Created in onCreate and handed to pollPayStatus for its status polling.
     */
    private Handler handler;

    /**
     * Set when a channel sends the user to another app or page, so that onResume polls the order
     * status once when the user comes back.
     */
    private boolean needsRefresh = false;

    /**
     * The coupon id last written into payParams before a new order was created in pay-point mode.
     * A couponId equal to it means the current order already carries that coupon.
     */
    private String appliedCouponId = "";

    /**
     * The coupon currently applied; it is passed to the trackers together with discountText.
     */
    private CouponModel selectedCoupon;

    /**
     * The saving as last formatted by showDiscount, with no sign or currency symbol.
     */
    private String discountText;

    private String couponName;

    /**
     * Code of the chosen coupon; it is sent to changeCsPrice when an existing order is repriced.
     */
    private String couponCode;
    //productIds字符串 用日志打印中的
    private String productIds;

    /**
     * Set just before handing off through openHelpCenter or openVipIntro, or opening the coupon
     * page. markNeedsRefresh consumes it to skip one status poll.
     */
    private boolean awaitingExternalResult = false;

    /**
     * Shared formatter for all prices. getCurrencySymbol changes its pattern, so every format call
     * uses the pattern left by the last symbol lookup.
     */
    DecimalFormat df = new DecimalFormat("0.##");


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        arguments = getArguments();
        // Without params there is nothing to pay for. The activity is finished and the rest of
        // setup is skipped, which leaves payHelper and handler unset.
        payParams = (PayParams) arguments.getSerializable("com_velviria_pay_intent_params");
        if (payParams == null) {
            getActivity().finish();
            return;
        }
        payHelper = new PayResultHandler();
        // Reports to PayTracker as the page is created; onDestroy makes the paired report.
        PayTracker.reportPayPageExit();
        handler = new Handler();
        PayInfoCallback callback = payParams.getPayInfoCallback();
        if (callback != null) {
            callbackModel = new PayCallbackModel();
            callbackModel.setPayParams(payParams);
            callback.onPayViewCreated(callbackModel);
        }
        // productIds must exist before the event listener is told the view was created, because it
        // is the argument passed.
        buildProductIds();
        if(PayResultHandler.getPayEventListener()!=null){
            PayResultHandler.getPayEventListener().onPayViewCreated(productIds);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.pay_main_fragment, container, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling the tagged requests first keeps late responses from reaching a fragment that
        // is going away; the callbacks also check isAdded.
        HttpClient.getInstance().cancelTag(LOG_TAG);
        payHelper.release();
        // The timer stays null when neither a deadline countdown nor the default countdown was
        // shown.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        PayTracker.reportPayPageView();
        // payParams is null when onCreate finished the activity early.
        if (payParams != null) {
            PayInfoCallback callback = payParams.getPayInfoCallback();
            if (callback != null) {
                callback.onPayViewDestroy(callbackModel);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Clearing the flag first makes each return to the screen poll only once; without an order
        // there is nothing to poll.
        if (needsRefresh) {
            needsRefresh = false;
            if (orderModel != null) {
                submitOrder();
            }
        }
    }

    @Override
    public void onViewCreated(View v, Bundle savedInstanceState) {
        infoLoadState = v.findViewById(R.id.pay_info_wait);
        infoView = v.findViewById(R.id.pay_info);
        discountLayout = v.findViewById(R.id.pay_discount_lay);
        timeLayout = v.findViewById(R.id.pay_time_lay);

        // The discount block stays hidden until showDiscount or startDefaultCountdown reveals it.
        discountLayout.setVisibility(View.GONE);
        timeCountText = v.findViewById(R.id.pay_time_count);

        priceText = v.findViewById(R.id.pay_info_price);
        nameText = v.findViewById(R.id.pay_info_name);
        discountPriceText = v.findViewById(R.id.pay_price_discount);
        finalPriceText = v.findViewById(R.id.pay_price_final);
        listLoadState = v.findViewById(R.id.pay_list_wait);
        listLoadState.reset();
        channelListView = v.findViewById(R.id.pay_list_view);
        confirmButton = v.findViewById(R.id.pay_confirm_btn);
        confirmButton.setOnClickListener(this);
        vipImage = v.findViewById(R.id.pay_vip_img);
        // An empty config value keeps the layout's default VIP image.
        String vip = ApiClient.getInstance().getValue(getActivity(), "mmc_pay_vip_url", "");
        if (!TextUtils.isEmpty(vip)) {
            ImageLoader.getInstance().loadImage(getActivity(), vip, vipImage, R.drawable.pay_vip_img);
        }
        vipImage.setOnClickListener(this);
        introducerImage = v.findViewById(R.id.pay_introducer_img);

        feedLayout = v.findViewById(R.id.pay_feed_layout);
        feedLayout.setOnClickListener(this);

        couponLayout = v.findViewById(R.id.pay_coupon_lay);
        couponText = v.findViewById(R.id.pay_coupon_text);
        couponLayout.setOnClickListener(this);
        // The coupon row stays hidden until loadOrderDetail finds that coupons are allowed.
        couponLayout.setVisibility(View.GONE);

        // Loading starts only after every view is bound, because the callbacks write into those
        // views.
        loadOrderDetail();
        loadPayNotice();
        updateVipVisibility();
        trackEnterPayPage();//点击进入支付页面
    }

    private void trackEnterPayPage() {
        // Sends the same group and event to both Analytics and PayTracker, the pattern most track
        // methods below follow.
        final String currentGroup = "v1024_zhifu";
        String event = "进入支付页面";

        Analytics.onEvent(getActivity(), currentGroup, event);

        PayTracker.trackPayEvent(currentGroup, event);
    }

    /**
     * Decides what a confirm tap does. In order mode, a newly chosen coupon first reprices the
     * existing order through changeCsPrice. In pay-point mode, a new coupon clears the order and
     * creates a new one with the coupon in the params. Once the coupon is applied, payment goes
     * straight to the selected channel. createOrder calls back into this method, so the first
     * pay-point tap runs it twice: once to create the order, then again to pay it.
     */
    private void submitPay() {
        // Neither model is loaded yet, because the detail request is still pending or it failed.
        if (orderModel == null && pointModel == null) {
            return;
        }

        if (channels == null || channels.size() <= 0) {
            return;
        }

        // isOrderPaid also shows a toast when it returns true.
        if (isOrderPaid()) {
            return;
        }

        if (isOrderMode()) {
            // Example: couponId c1 with appliedCouponId empty takes the repricing path, and
            // handleAdjustPrice then decides the next step.
            if (!TextUtils.isEmpty(couponId) && !couponId.equals(appliedCouponId)) {
                trackCouponUse();
                final LoadingDialog2 loading = new LoadingDialog2(getActivity());
                loading.show();
                PayApi.changeCsPrice(getActivity(), LOG_TAG, orderModel.getOrderId(), couponCode, adjustPriceModel -> {
                    handleAdjustPrice(loading, adjustPriceModel);
                });
            } else {
                // Any exception from the lookup or the channel launch, such as an index past the
                // end of the list, is caught and the tap does nothing.
                try {
                    payWithChannel(channels.get(selectedChannelIndex));
                } catch (Exception e) {

                }
            }
        } else {
            if (!TextUtils.isEmpty(couponId) && !couponId.equals(appliedCouponId)) {
                // Stored before the request so that the re-entry from createOrder sees the coupon
                // as applied and goes on to pay.
                appliedCouponId = couponId;
                //重置一下订单
                orderModel = null;
                if (callbackModel != null) {
                    callbackModel.setPayOrderModel(null);
                }
                // The coupon reaches createPayOrder through payParams.
                payParams.setCouponId(couponId);
                trackCouponUse();
                createOrder();
            } else if (orderModel == null) {
                createOrder();
            } else {
                try {
                    payWithChannel(channels.get(selectedChannelIndex));
                } catch (Exception e) {

                }
            }
        }
    }

    /**
     * Handles the changeCsPrice reply. A successful result with an adjust amount of 0 replaces the
     * order with the returned one, then finishes if it is paid or shows the fail dialog if not.
     * Any other non-null reply goes on to pay with the selected channel. A null reply only shows a
     * network error toast.
     */
    private void handleAdjustPrice(LoadingDialog2 loading, CalraVioAdjustPriceModel data) {
        // If the fragment is no longer attached, it returns before dismissing, so the loading
        // dialog is not closed here.
        if (!isAdded()) {
            return;
        }
        loading.dismiss();
        if (data != null && data.getData() != null) {
            final CalraVioAdjustPriceModel.CalraVioAdjustPriceDataBean dataBean = data.getData();
            // Example: result true, adjust amount 0 and a paid order finish at once; result true
            // with an adjust amount of 5 falls through to the channel payment.
            if (dataBean.isResult() && dataBean.getAdjustAmount() == 0) {
                orderModel = dataBean.getOrderInfo();
                if (callbackModel != null) {
                    callbackModel.setPayOrderModel(orderModel);
                }
                if (orderModel != null && orderModel.isPay()) {
                    trackPayResult(true);
                    finishWithSuccess();
                    //优惠劵代金券全减使用了
                    if (selectedCoupon != null && !TextUtils.isEmpty(discountText)) {
                        PayTracker.trackCouponEmploy(getActivity(), selectedCoupon, discountText);
                    }
                } else {
                    trackPayResult(false);
                    showFailDialog();
                }
            } else {
                try {
                    payWithChannel(channels.get(selectedChannelIndex));
                } catch (Exception e) {

                }
            }
        } else {
            ToastHelper.showToastRes(getActivity(), R.string.pay_net_error);
        }
    }

    /**
     * Subclasses can return false to poll without a loading dialog.
     */
    protected boolean shouldShowLoading() {
        return true;
    }

    /**
     * Polls the order's pay status through pollPayStatus and acts on the returned order. A paid
     * order finishes with success; anything else, including null, shows the fail dialog.
     * orderModel must be non-null, since its id is read before the request is made.
     */
    private void submitOrder() {
        final LoadingDialog2 loadingDialog;
        if (shouldShowLoading()) {
            loadingDialog = new LoadingDialog2(getActivity());
            loadingDialog.show();
        } else {
            loadingDialog = null;
        }
        // A final copy is needed so the anonymous callback can capture it; it is null when
        // shouldShowLoading returned false.
        final LoadingDialog2 waitDialog = loadingDialog;
        // An empty user id is sent when payParams is null.
        final String userId = payParams != null ? payParams.getUserId() : "";
        PayApi.pollPayStatus(getActivity(), LOG_TAG, handler,
                orderModel.getOrderId(), userId, 0
                , new ResultCallback<PayOrderModel>() {
                    @Override
                    public void onResult(final PayOrderModel data) {
                        if (!isAdded()) {
                            return;
                        }
                        if (waitDialog != null && waitDialog.isShowing()) {
                            waitDialog.dismiss();
                        }
                        // The polled order replaces the current one, even when the reply is null.
                        orderModel = data;
                        if (callbackModel != null) {
                            callbackModel.setPayOrderModel(data);
                        }
                        if (data != null && data.isPay()) {
                            trackPayResult(true);
                            finishWithSuccess();
                            if(selectedCoupon!=null&&!TextUtils.isEmpty(discountText)){
                                PayTracker.trackCouponEmploy(getActivity(), selectedCoupon, discountText);
                            }
                        } else {
                            trackPayResult(false);
                            showFailDialog();
                        }


                    }
                });
    }


    /**
     * The success callbacks run before the result is set and the activity finishes.
     */
    private void finishWithSuccess() {
        notifyPaySuccess();
        finishWithStatus(2);
    }

    /**
     * Sets RESULT_OK with pay_status on the activity. For status 2, the value finishWithSuccess
     * passes, it also adds the order JSON, the Google product and purchase when present, and the
     * selected channel mark.
     */
    private void finishWithStatus(int status) {
        Intent intent = new Intent();
        if (status == 2) {
            intent.putExtra("pay_order_data", JsonUtil.toJson(orderModel));
            // Product details are included only when they carry one-time purchase offer details.
            if (googleProductDetails != null && googleProductDetails.getOneTimePurchaseOfferDetails() != null) {
                intent.putExtra("pay_sku_data", JsonUtil.toJson(ProductDetailsConverter.convert(googleProductDetails)));
            }
            if (googlePurchase != null) {
                intent.putExtra("pay_purchase_data", JsonUtil.toJson(googlePurchase));
            }
            // Guards against the channel list not being loaded, or the index being past its end.
            if (channels!=null&&channels.size()>selectedChannelIndex){
                intent.putExtra("pay_web_data",channels.get(selectedChannelIndex).getMark());
            }
        }
        intent.putExtra("pay_status", status);
        // getActivity returns null once the fragment is detached; in that case no result is set.
        if (getActivity() != null) {
            getActivity().setResult(Activity.RESULT_OK, intent);
            getActivity().finish();
        }
    }

    /**
     * Returns an empty id when no order exists yet, and that empty id is what charge receives.
     */
    private String getOrderId2() {
        if (orderModel == null) {
            return "";
        }
        return orderModel.getOrderId();
    }


    /**
     * Sets awaitingExternalResult first, so that markNeedsRefresh skips one poll, then hands the
     * activity to the lifecycle listener's onPayRelease. With no listener registered, only the
     * flag changes.
     */
    private void openHelpCenter() {
        awaitingExternalResult = true;
        PayLifecycleListener listener = PayResultHandler.getLifecycleListener();
        if (listener != null) {
            listener.onPayRelease(getActivity());
        }
    }

    /**
     * Works the same way as openHelpCenter, but calls the listener's onPayInit.
     */
    private void openVipIntro() {
        awaitingExternalResult = true;
        PayLifecycleListener listener = PayResultHandler.getLifecycleListener();
        if (listener != null) {
            listener.onPayInit(getActivity());
        }
    }

    /**
     * Fetches the user's coupons and passes them to applyCoupons. isUseNewCouponLogic only chooses
     * which of the two PayApi calls is made; the arguments are the same. The coupon user id falls
     * back to the plain user id when no lingji user id is set.
     */
    private void fetchCoupons() {
        String userId = payParams.getUserId();
        String lingjiUserId = !TextUtils.isEmpty(payParams.getLingjiUserId()) ? payParams.getLingjiUserId() : userId;
        if (payParams.isUseNewCouponLogic()) {
            PayApi.fetchUserCouponsWithAdhibition(getActivity(), LOG_TAG, lingjiUserId, payParams.getCouponAppId(),
                    payParams.getCouponRule(), payParams.getCouponExtend(),payParams.getCouponExtend2(),payParams.getCouponDistributionId(),payParams.getAdhibitionId(), "", couponList -> applyCoupons(couponList));
        } else {
            PayApi.fetchCouponsWithDistribution(getActivity(), LOG_TAG, lingjiUserId, payParams.getCouponAppId(),
                    payParams.getCouponRule(), payParams.getCouponExtend(),payParams.getCouponExtend2(),payParams.getCouponDistributionId(),payParams.getAdhibitionId(), "", couponList -> applyCoupons(couponList));
        }
    }

    /**
     * Automatically applies the first coupon, in list order, whose threshold the price meets, then
     * stops. The base price is the custom amount when one is in use, otherwise the current amount.
     * Thresholds, save and max-save values are converted into the local currency before any
     * comparison.
     */
    private void applyCoupons(List<CouponModel> couponModels) {
        if (!isAdded())
            return;

        // An empty or null list leaves the coupon row without a selection.
        if (couponModels == null || couponModels.isEmpty()) {
            return;
        }

        float originValue = getAmount();
        if (isCustomAmount()) {
            originValue = toLocalAmount(payParams.getCustomAmount());
        }
        float amount = originValue;
        for (CouponModel model : couponModels) {
            CouponModel.ScopeModel scopeModel = model.getScope();
            // Example: a threshold of 50 against a price of 40 skips this coupon and tries the
            // next one.
            if (toLocalAmount(scopeModel.getAmount()) > originValue) {
                //此优惠券 门槛大于 订单总金额
                continue;
            }
            String type = model.getType();
            float save = toLocalAmount(model.getSave());
            float max_save = toLocalAmount(model.getMaxSave());

            if ("random".equals(type)) {
                // The larger of the two prices is kept, so the saving is capped by max_save.
                // Example: price 100, save 20, max_save 15 gives max(80, 85) = 85. Save coupons
                // below follow the same rule.
                amount = Math.max(originValue - save, originValue - max_save);

            } else if ("discount".equals(type)) {
                float discount = model.getDiscount();
                // Example: a discount of 80 gives dct 0.8, so the price becomes 80 percent of the
                // original; a discount of 0 stays 0.
                float dct = discount == 0 ? 0 : discount / 100f;

                // Example: price 100, dct 0.8, max_save 15 gives max(80, 85) = 85, so the saving
                // never exceeds max_save.
                float discountAmount = Math.max(dct * originValue, originValue - max_save);
                // A positive result is raised to at least 0.01; zero or negative results are kept
                // as they are.
                if (discountAmount > 0) {
                    discountAmount = Math.max(discountAmount, 0.01F);
                }
                amount = discountAmount;

            } else if ("save".equals(type)) {
                amount = Math.max(originValue - save, originValue - max_save);

            }

            // A qualifying coupon of any other type is still selected, with the unchanged price,
            // so the shown discount is 0. Its id, name and code replace any earlier choice.
            couponText.setText("已选择：" + model.getName());
            // The id comes from the coupon's scope, not from the coupon model itself.
            couponId = scopeModel.getCouponId();
            couponName = model.getName();
            couponCode = model.getCode();
            if (isCustomAmount()) {
                showDiscount(df, getCurrency(), toLocalAmount(payParams.getCustomAmount()), amount, getPriceAdjustmentText());
            } else {
                showDiscount(df, getCurrency(), getOriginalAmount(), amount, getPriceAdjustmentText());
            }

            selectedCoupon = model;//是否使用优惠券
            if (callbackModel != null) {
                callbackModel.setCouponModel(model);
            }
            break;
        }

    }

    /**
     * Loads what is being paid for: the order when the params hold an order id, otherwise the pay
     * point. With data, it stores the model, binds the price, loads the channels and, if allowed,
     * fetches coupons. A null reply shows the failure state, whose retry calls this method again.
     */
    private void loadOrderDetail() {
        showInfoLoadState(1);

        // Coupons need the coupon flag, a user id and a coupon app id; order mode also requires
        // order platform id 1.
        boolean displayCoupon = payParams.isUseCoupon()
                && !TextUtils.isEmpty(payParams.getUserId())
                && !TextUtils.isEmpty(payParams.getCouponAppId());

        if (isOrderMode()) {
            PayApi.fetchOrder(getActivity(), LOG_TAG, payParams.getOrderId(), payParams.getUserId(), new ResultCallback<PayOrderModel>() {
                @Override
                public void onResult(PayOrderModel data) {
                    if (!isAdded())
                        return;
                    if (data != null) {
                        orderModel = data;
                        if (callbackModel != null) {
                            callbackModel.setPayOrderModel(data);
                        }
                        // The order is stored before the channels load, because bindChannels
                        // compares against its original amount.
                        loadPayChannels();
                        bindPriceInfo(data);
                        if (displayCoupon && payParams.getOrderPlatformid() == 1) {
                            fetchCoupons();
                            couponLayout.setVisibility(View.VISIBLE);
                        } else {
                            couponLayout.setVisibility(View.GONE);
                        }
                        showInfoLoadState(4);
                    } else {
                        showInfoLoadState(2);
                    }
                }
            });
        } else {
            PayApi.fetchPayPoint(getActivity(), LOG_TAG, payParams, new ResultCallback<PayPointModel>() {
                @Override
                public void onResult(PayPointModel data) {
                    if (!isAdded())
                        return;
                    if (data != null) {
                        // Stored first, because bindPriceInfo and bindChannels read the amounts
                        // from the field rather than from data.
                        pointModel = data;
                        if (callbackModel != null) {
                            callbackModel.setPayPointModel(pointModel);
                        }
                        bindPriceInfo(data);
                        loadPayChannels();
                        if (displayCoupon) {
                            fetchCoupons();
                            couponLayout.setVisibility(View.VISIBLE);
                        } else {
                            couponLayout.setVisibility(View.GONE);
                        }
                        showInfoLoadState(4);
                    } else {
                        showInfoLoadState(2);
                        if(PayResultHandler.getPayEventListener()!=null){
                            // Only the pay-point path reports a null reply to the event listener.
                            PayResultHandler.getPayEventListener().onError(productIds, "获取付费点信息错误，data==null");
                        }
                    }
                }
            });
        }
    }

    /**
     * Loads the app's channels. A null or empty list shows the failure state, whose retry calls
     * this method again, and reports an error to the event listener.
     */
    private void loadPayChannels() {
        showListLoadState(1);
        PayApi.fetchChannels(getActivity(), LOG_TAG, payParams.getAppId(), new ResultCallback<ResultModel<PayChannelModel>>() {
            @Override
            public void onResult(ResultModel<PayChannelModel> data) {
                if (!isAdded())
                    return;
                if (data != null && data.getList() != null && !data.getList().isEmpty()) {
                    bindChannels(data.getList());
                    showListLoadState(4);
                } else {
                    showListLoadState(2);
                    if(PayResultHandler.getPayEventListener()!=null){
                        PayResultHandler.getPayEventListener().onError(productIds, "获取支付渠道错误");
                    }
                }
            }
        });
    }

    /**
     * Filters the channels in place, stores them and attaches an adapter below a header row. The
     * wechat_app and wechat_h5 channels are dropped when isWechatInstalled is false, or when the
     * price limit is on and the original amount exceeds the converted limit. When the config value
     * is empty, the limit is on at 3000.
     */
    private void bindChannels(List<PayChannelModel> channels) {

        boolean showWx = PayResultHandler.isWechatInstalled(getActivity());
        String weixinSetting = ApiClient.getInstance().getValue(getActivity(), "mmc_pay_weixin_setting", "");
        boolean isLimitWx = true;
        int amount = 3000;
        if (!TextUtils.isEmpty(weixinSetting)) {
            try {
                // Example: a setting with isOpen true and price 3000, plus an original amount of
                // 3500, removes both wechat channels. A setting without isOpen turns the limit
                // off, and one without price sets the limit to 0. Unparsable JSON is logged and
                // the defaults stay.
                JSONObject object = new JSONObject(weixinSetting);
                isLimitWx = object.optBoolean("isOpen");
                amount = object.optInt("price");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The iterator's own remove is used, because removing from the list directly inside this
        // loop would throw ConcurrentModificationException.
        ListIterator<PayChannelModel> iterator = channels.listIterator();
        while (iterator.hasNext()) {
            PayChannelModel model = iterator.next();
            if ("wechat_app".equals(model.getMark()) && !showWx) {
                iterator.remove();
            }  else if ("wechat_h5".equals(model.getMark()) && !showWx) {
                iterator.remove();
            } else if (isLimitWx && getOriginalAmount() > toLocalAmount(amount) && ("wechat_app".equals(model.getMark()) || "wechat_h5".equals(model.getMark()))) {
                iterator.remove();
            }

        }
        this.channels = channels;
        payChannelAdapter = new PayChannelAdapter(getActivity(), this.channels);
        View header = LayoutInflater.from(getActivity()).inflate(R.layout.pay_list_item_header, channelListView, false);
        channelListView.addHeaderView(header);
        channelListView.setAdapter(payChannelAdapter);
        channelListView.setOnItemClickListener(payChannelAdapter);
        payChannelAdapter.setChannelSelectListener(new PayChannelAdapter.ChannelSelectListener() {
            @Override
            public void onSelected(int position) {
                // The position is stored before the null check, so a later confirm uses it even
                // when tracking returns early.
                selectedChannelIndex = position;
                PayChannelModel channel = channels.get(selectedChannelIndex);
                if(channel==null){
                    return;
                }
                trackPayMethodName(channel.getName());
                if(PayResultHandler.getPayEventListener()!=null){
                    PayResultHandler.getPayEventListener().onChannelSelected(productIds, channel.getName());
                }
            }
        });
    }

    /**
     * Writes the title and price for the model it receives. An order shows the custom amount if
     * one is used; otherwise it shows its amount, or its original amount when the amount is 0. A
     * pay point shows the custom amount, or a struck-through original price with a discount block
     * when price adjustment is on, or the plain original price with an optional fixed countdown.
     * Google product details show their own formatted price.
     */
    private void bindPriceInfo(Object data) {
        // Shows the already-paid toast when the stored order is paid.
        isOrderPaid();
        if (data instanceof PayOrderModel) {
            PayOrderModel orderModel = (PayOrderModel) data;

            nameText.setText(orderModel.getSubject());
            float amount = getAmount();
            // Example: an order amount of 0 with an original amount of 30 shows 30.
            if (amount == 0f) {
                amount = getOriginalAmount();
            }
            float localOrigin = amount;
            if (isCustomAmount()) {
                localOrigin = toLocalAmount(payParams.getCustomAmount());
            }
            priceText.setText(buildPriceText(getCurrency(), df, localOrigin, false));
        } else if (data instanceof PayPointModel) {
            PayPointModel pointModel = (PayPointModel) data;
            //商品标题
            if (TextUtils.isEmpty(payParams.getSubject())) {
                nameText.setText(pointModel.getName());
            } else {
                nameText.setText(payParams.getSubject());
            }

            if (isCustomAmount()) {
                float localOrigin = toLocalAmount(payParams.getCustomAmount());
                priceText.setText(buildPriceText(getCurrency(), df, localOrigin, false));
            } else if (pointModel.isPriceAdjustment()) {
                priceText.setText(buildPriceText(getCurrency(), df, getOriginalAmount(), true));
                showDiscount(df, getCurrency(), getOriginalAmount(), getAmount(), getPriceAdjustmentText());
            } else {
                priceText.setText(buildPriceText(getCurrency(), df, getOriginalAmount(), false));
                if (payParams.isDefCountdown()) {
                    startDefaultCountdown();
                }
            }

        } else if (data instanceof ProductDetails) {
            ProductDetails skuDetails = (ProductDetails) data;
            nameText.setText(skuDetails.getTitle());
            Pair<String, Long> pair = GooglePayManager.getPriceInfo(skuDetails);
            String currencySymbol = pair.first;//货币单位
            Long price = pair.second;//货币数量
            // The price is divided by 1,000,000, so 4990000 shows as 4.99, always with two
            // decimals, after the symbol that getPriceInfo returned.
            float f = price / 1000000F;
            NumberFormat nf = NumberFormat.getInstance();
            nf.setMaximumFractionDigits(2);
            nf.setMinimumFractionDigits(2);
            priceText.setText(currencySymbol + nf.format(f));

        }
    }

    /**
     * Returns the amount to pay: the order's amount unchanged in order mode, the pay point's
     * amount converted by the exchange rate otherwise, and 0 while the model is not loaded.
     */
    private float getAmount() {
        if (isOrderMode()) {
            if (orderModel != null) {
                return orderModel.getAmount();
            }
        } else {
            if (pointModel != null) {
                return toLocalAmount(pointModel.getAmount());
            }
        }
        return 0;
    }

    /**
     * Follows the same rules as getAmount, but for the pre-discount original amount.
     */
    private float getOriginalAmount() {
        if (isOrderMode()) {
            if (orderModel != null) {
                return orderModel.getOriginalAmount();
            }
        } else {
            if (pointModel != null) {
                return toLocalAmount(pointModel.getOriginAmount());
            }
        }
        return 0;
    }

    /**
     * Returns the pay point's price-adjustment deadline text when adjustment is on, otherwise
     * null, which showDiscount treats as no countdown. Outside order mode it reads pointModel, so
     * the pay point must already be loaded.
     */
    private String getPriceAdjustmentText() {
        String prompt = null;
        if (!isOrderMode() && pointModel.isPriceAdjustment()) {
            prompt = pointModel.getPriceAdjustmentE();
        }
        return prompt;
    }

    /**
     * Order mode uses the order's currency. Pay-point mode uses the exchange-rate currency when
     * conversion is on and a rate is present, otherwise the pay point's own currency. The model
     * for the current mode must be loaded.
     */
    private String getCurrency() {
        if (isOrderMode())
            return orderModel.getCurrency();

        if (payParams.isNeedTransferCurrency()) {
            PayPointModel.ExchangeRateBean bean = pointModel.getExchangeRate();
            if (bean != null) {
                return bean.getCurrency();
            }
            return pointModel.getCurrency();
        }

        return pointModel.getCurrency();

    }

    /**
     * Maps a currency code to a display symbol and, as a side effect, sets the shared formatter's
     * pattern. With conversion on, the pattern is first reset to two optional decimals; HKD then
     * gives HKD$, and TWD switches to whole numbers and gives NT$. In all other cases an empty
     * code, CNY or JPY gives ¥ and anything else gives $. Example: with conversion on, TWD and
     * 150.6 format as NT$151.
     */
    private String getCurrencySymbol(String code) {
        if (payParams.isNeedTransferCurrency()) {
            df.applyPattern("0.##");
            if ("HKD".equals(code)) return "HKD$";
            if ("TWD".equals(code)) {
                df.applyPattern("0");
                return "NT$";
            }
        }
        return TextUtils.isEmpty(code) || "CNY".equals(code) || "JPY".equals(code) ? "¥" : "$";
    }


    /**
     * Returns the pay point's rate only when conversion is on and a rate is present, otherwise 1,
     * which leaves amounts unchanged. With conversion on it reads pointModel, so the pay point
     * must be loaded.
     */
    private float getExchangeRate() {
        if (payParams.isNeedTransferCurrency()) {
            PayPointModel.ExchangeRateBean bean = pointModel.getExchangeRate();
            if (bean != null) {
                return bean.getRate();
            }
        }
        return 1f;
    }

    /**
     * Builds the colored, bold, enlarged price string; showOrigin adds a strike-through for an
     * original price that is shown next to a discount.
     */
    private SpanStringBuilder buildPriceText(String currency, DecimalFormat df, float amount, boolean showOrigin) {
        SpanStringBuilder sb = new SpanStringBuilder();
        // The symbol lookup runs before df.format because Java evaluates the concatenation left to
        // right, so a TWD pattern change already applies to this amount.
        String newAmount = getCurrencySymbol(currency) + df.format(amount);

        ForegroundColorSpan fcs = new ForegroundColorSpan(getResources().getColor(R.color.pay_common_color2));
        StyleSpan sps = new StyleSpan(Typeface.BOLD);
        RelativeSizeSpan rss = new RelativeSizeSpan(1.5f);
        StrikethroughSpan sts = new StrikethroughSpan();//删除线
        if (showOrigin) {
            sb.appendWithSpans(newAmount, fcs, sps, rss, sts);
        } else {
            sb.appendWithSpans(newAmount, fcs, sps, rss);
        }
        return sb;
    }

    /**
     * Example: with a rate of 4.5, an amount of 10 becomes 45; without conversion it stays 10.
     */
    private float toLocalAmount(float amount) {
        float transfer = getExchangeRate();
        return amount * transfer;
    }

    /**
     * Shows the discount block with the saving and the final price. When a deadline is given that
     * is less than 168 hours away, it also shows a countdown to that deadline. The saving,
     * originAmount minus amount, is kept in discountText for the trackers.
     */
    private void showDiscount(DecimalFormat df,
                              String currency,
                              float originAmount,
                              float amount,
                              String deadline) {
        discountLayout.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(deadline)) {
            // parseTime needs the deadline text in yyyy-MM-dd HH:mm:ss form.
            long deadlineL = PayResultHandler.parseTime("yyyy-MM-dd HH:mm:ss", deadline);
            long lastHour = PayResultHandler.getRemainingHours(deadlineL);
            if (lastHour < 168) {//大于7天就不显示
                timeLayout.setVisibility(View.VISIBLE);
                long currentTime = System.currentTimeMillis();
                // Only the first call creates and starts the timer. Later calls push the new
                // remaining time into the text once and leave the running timer as it is.
                if (countDownTimer == null) {
                    countDownTimer = new CountDownTimer(deadlineL - currentTime, 1000L) {
                        public void onTick(long millisUntilFinished) {
                            timeCountText.setText(PayResultHandler.formatHms(millisUntilFinished));
                        }

                        public void onFinish() {
                            timeCountText.setText("00:00:00");
                        }
                    }.start();
                } else {
                    countDownTimer.onTick(deadlineL - currentTime);
                }
            } else {
                timeLayout.setVisibility(View.GONE);
            }
        } else {
            timeLayout.setVisibility(View.GONE);
        }

        String cpi = getString(R.string.pay_info_discount);
        SpanStringBuilder sb = new SpanStringBuilder(cpi);

        // Example: origin 100 and final 85 give a saving of 15, shown as -15 and stored as 15, in
        // whatever pattern the last getCurrencySymbol call left.
        float y = originAmount - amount;
        String prompt = "-" + df.format(y);
        ForegroundColorSpan fcs = new ForegroundColorSpan(-15658735);
        StyleSpan sps = new StyleSpan(Typeface.BOLD);
        RelativeSizeSpan rss = new RelativeSizeSpan(1.2f);
        sb.appendWithSpans(prompt, fcs, sps, rss);
        discountPriceText.setText(sb);
        cpi = getString(R.string.pay_info__final_price);
        finalPriceText.setText(cpi + buildPriceText(currency, df, amount, false));

        discountText = df.format(y);
    }

    /**
     * Reveals only the timer part of the discount block and starts a 900000 ms countdown that
     * ticks every second. The discount and final-price texts are hidden, because this runs only on
     * the path without price adjustment.
     */
    private void startDefaultCountdown() {
        discountLayout.setVisibility(View.VISIBLE);
        discountPriceText.setVisibility(View.GONE);
        finalPriceText.setVisibility(View.GONE);
        countDownTimer = new CountDownTimer(900000, 1000L) {
            public void onTick(long millisUntilFinished) {
                timeCountText.setText(PayResultHandler.formatMs(millisUntilFinished));
            }

            public void onFinish() {
                timeCountText.setText("00:00");
            }
        }.start();
    }

    /**
     * A custom amount that is set counts, unless it equals 0.01; in that case it counts only while
     * FyLogger.isDebug is true.
     */
    private boolean isCustomAmount() {
        boolean isCustomAmount = false;
        if (payParams.getCustomAmount() != null) {
            if (payParams.getCustomAmount() == 0.01 && FyLogger.isDebug) {
                isCustomAmount = true;
            } else if (payParams.getCustomAmount() != 0.01) {
                isCustomAmount = true;
            }
        }
        return isCustomAmount;
    }

    /**
     * An order id in the params selects order mode; every other path works from the pay point.
     */
    private boolean isOrderMode() {
        return !TextUtils.isEmpty(payParams.getOrderId());
    }

    /**
     * Returns true, and shows a toast, when the stored order is already paid; callers stop at that
     * point.
     */
    private boolean isOrderPaid() {
        if (orderModel != null && orderModel.isPay()) {
            ToastHelper.showToastText(getActivity(), "此订单已经支付过了，请确认");
            return true;
        }
        return false;
    }

    private void updateVipVisibility() {
        boolean show = payParams.isShowVipIntro();
        vipImage.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /**
     * Loads the introducer image URL; an empty reply leaves the image view as it is.
     */
    private void loadPayNotice() {
        PayApi.fetchIntroducerImage(getActivity(), LOG_TAG, new ResultCallback<String>() {
            @Override
            public void onResult(String data) {
                if (!isAdded())
                    return;
                if (!TextUtils.isEmpty(data)) {
                    ImageLoader.getInstance().loadImage(getActivity(), data, introducerImage, 0);
                }
            }
        });
    }


    /**
     * Both buttons only close the dialog, and a call while it is already showing does nothing.
     */
    private void showCancelDialog() {
        if (cancelDialog != null && cancelDialog.isShowing()) {
            return;
        }
        if (cancelDialog == null) {
            cancelDialog = new PayDialog(getActivity());
            cancelDialog.setContent(R.string.pay_cancel_tip);
            cancelDialog.setOnConfirmClick(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    cancelDialog.dismiss();
                }
            });
            cancelDialog.setOnCancelClick(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    cancelDialog.dismiss();
                }
            });
        }
        cancelDialog.show();
    }

    /**
     * The confirm button records the click as coming from the dialog and calls openHelpCenter. The
     * cancel dialog is closed first, so the two dialogs never show together.
     */
    private void showFailDialog() {
        if (failDialog != null && failDialog.isShowing()) {
            return;
        }
        if (failDialog == null) {
            failDialog = new PayDialog(getActivity());
            failDialog.setContent(R.string.pay_fail_tip);
            failDialog.setOnConfirmClick(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    failDialog.dismiss();
                    trackFeedClick(false);
                    openHelpCenter();
                }
            });
            failDialog.setOnCancelClick(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    failDialog.dismiss();
                }
            });
        }

        if (cancelDialog != null && cancelDialog.isShowing()) {
            cancelDialog.dismiss();
        }

        failDialog.show();
    }

    /**
     * The retry click reloads the whole detail, which also reloads the channels when it succeeds.
     */
    private void showInfoLoadState(int state) {
        LoadStateView.showState(infoView, infoLoadState, state, new OnClickListener() {
            @Override
            public void onClick(View v) {
                loadOrderDetail();
            }
        });
    }

    /**
     * The retry click reloads only the channel list.
     */
    private void showListLoadState(int state) {
        LoadStateView.showState(channelListView, listLoadState, state, new OnClickListener() {
            @Override
            public void onClick(View v) {
                loadPayChannels();
            }
        });
    }

    @Override
    public void onClick(View v) {
        // The event listener hears of the channel even when submitPay returned early; the name is
        // empty when no channels are loaded.
        if (v == confirmButton) {
            trackSelectedChannel();
            trackPayNow();
            submitPay();
            if (PayResultHandler.getPayEventListener() != null) {
                String name = "";
                if (channels != null && channels.size() > 0) {
                    PayChannelModel channel = channels.get(selectedChannelIndex);
                    if (channel != null) {
                        name = channel.getName();
                    }
                }
                PayResultHandler.getPayEventListener().onChannelSelected(productIds, name);
            }
        } else if (v == feedLayout) {
            trackFeedClick(true);
            openHelpCenter();
        }
        else if (v == couponLayout) {
            trackCouponClick();
            openCouponPage();
        } else if (v == vipImage) {
            trackVipIntro();
            openVipIntro();
        }
    }


    /**
     * Subclasses may return their own coupon page here.
     */
    protected Class<?> getCouponActivityClass() {
        return PayCouponActivity.class;
    }

    /**
     * 打开优惠券页面
     */
    protected void openCouponPage() {
        // The page receives the custom amount whenever it is non-null, otherwise the current
        // amount. Its choice comes back to onActivityResult under request code 785.
        awaitingExternalResult = true;

        float amount = getAmount();
        float localOrigin = amount;
        boolean condition = payParams.getCustomAmount() != null;
        if (condition) {
            localOrigin = toLocalAmount(payParams.getCustomAmount());
        }

        Intent intent = new Intent(getActivity(), getCouponActivityClass());
        // These keys are written into the fragment's own arguments Bundle, so they stay there
        // after the page returns.
        arguments.putFloat("KEY_PRICE", localOrigin);
        arguments.putString("KEY_CURRENCY", getCurrencySymbol(getCurrency()));
        arguments.putFloat("KEY_RATE", getExchangeRate());
        intent.putExtras(arguments);
        getActivity().startActivityForResult(intent, 785);
    }


    /**
     * Routes by channel mark. google_iap goes to Google billing, paypal_app and chinatrust open
     * the order's pay URL, and every other mark first asks the server for charge data, then hands
     * it to payHelper. A mark with no matching branch only dismisses the loading dialog.
     */
    private void payWithChannel(PayChannelModel channel) {
        notifyPayButtonClick();
        if ("google_iap".equals(channel.getMark())) {
            startGooglePay(channel);
        } else if("paypal_app".equals(channel.getMark())) {
            payPaypal();
        } else if("chinatrust".equals(channel.getMark())) {
            payChinaTrust();
        }
       else {
            final LoadingDialog2 loading = new LoadingDialog2(getActivity());
            loading.show();
            // The order id comes from getOrderId2, so an empty id is sent when no order exists.
            PayApi.charge(getActivity(), LOG_TAG, getOrderId2(), channel.getId(), payParams.getAppId(), new ResultCallback<String>() {
                @Override
                public void onResult(String data) {
                    if (!isAdded())
                        return;
                    String method = channel.getMark();
                    loading.dismiss();
                    // An empty reply is treated as a network failure, and no channel is launched.
                    if (TextUtils.isEmpty(data)) {
                        ToastHelper.showToastRes(getActivity(), R.string.pay_net_error);
                    } else if ("alipay_app".equals(method)) {
                        payHelper.payAlipayApp(getActivity(), data, PayFragment.this);
                    } else if ("wechat_app".equals(method)) {
                        // Marks that leave the app set needsRefresh so that onResume polls the
                        // order when the user returns; alipay_app does not set it.
                        needsRefresh = true;
                        payHelper.payWechatApp(getActivity(), data, PayFragment.this);

                    } else if ("wechat_h5".equals(method)) {
                        needsRefresh = true;
                        payHelper.payWechatH5(getActivity(), data, PayFragment.this);
                    }  else if ("alipay_wap".equals(method)) {
                        needsRefresh = true;
                        payHelper.payAlipayWap(getActivity(), data, PayFragment.this);
                    } else if ("LinePay".equals(method)) {
                        needsRefresh = true;
                        payHelper.payLinePay(getActivity(), data, PayFragment.this);
                    }
                }
            });
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Applies the coupon picked on the coupon page. The page's price becomes the final amount;
        // when KEY_PRICE is absent, it falls back to the order's or the pay point's unconverted
        // amount.
        if (requestCode == 785 && resultCode == Activity.RESULT_OK && null != data) {
            String couponId = data.getStringExtra("KEY_COUPON_ID");
            String couponCode = data.getStringExtra("KEY_COUPON_CODE");
            String couponTitle = data.getStringExtra("KEY_COUPON_TITLE");
            float originValue = !TextUtils.isEmpty(payParams.getOrderId()) ?
                    orderModel.getAmount()
                    :
                    pointModel.getAmount();
            float amount = data.getFloatExtra("KEY_PRICE", originValue);
            couponText.setText("已选择：" + couponTitle);

            // Only couponId changes here. On the next confirm, submitPay sees that it differs from
            // appliedCouponId and reprices or recreates the order.
            this.couponId = couponId;
            this.couponName = couponTitle;
            this.couponCode = couponCode;

            if (isCustomAmount()) {
                showDiscount(df, getCurrency(), toLocalAmount(payParams.getCustomAmount()), amount, getPriceAdjustmentText());
            } else {
                showDiscount(df, getCurrency(), getOriginalAmount(), amount, getPriceAdjustmentText());
            }

            String couponModel = data.getStringExtra("KEY_MODEL");
            // The coupon model arrives as JSON under KEY_MODEL and replaces selectedCoupon.
            selectedCoupon = JsonUtil.fromJson(couponModel, CouponModel.class);
        }
    }


    // Skips one refresh after an internal page was opened; otherwise the order is checked again on resume
    public void markNeedsRefresh() {
        if (awaitingExternalResult) {
            awaitingExternalResult = false;
        } else {
            needsRefresh = true;
        }
    }

    @Override
    public void onPayError() {
        // Re-checks the order on the server through submitOrder while the activity is still
        // usable; the Google success callback also arrives here.
        if (!PayResultHandler.isContextInvalid(getActivity())) {
            submitOrder();
        }

    }

    @Override
    public void onPaySuccess(String message) {
        // Only forwards the message to the event listener; it neither polls nor finishes the
        // screen.
        if (PayResultHandler.getPayEventListener() != null) {
            PayResultHandler.getPayEventListener().onPayInfo(productIds, message);
        }
    }

    @Override
    public void showLoading() {
        // Handled as a cancel: it reports to the event listener and trackers, then shows the
        // cancel dialog. The Google cancel callback routes here.
        if (!PayResultHandler.isContextInvalid(getActivity())) {
            if(PayResultHandler.getPayEventListener()!=null){
                PayResultHandler.getPayEventListener().onPayCancel(productIds);
            }
            trackPayResult(false);
            showCancelDialog();
        }

    }

    @Override
    public void hideLoading() {
        if (!PayResultHandler.isContextInvalid(getActivity())) {

            // Handled as a failure: in pay-point mode the order is polled once more, while in
            // order mode the fail dialog shows directly. showPayError and the Google failure
            // callback route here.
            if (TextUtils.isEmpty(payParams.getOrderId())) {
                submitOrder();
            } else {
                trackPayResult(false);
                showFailDialog();
            }

        }

    }

    private void notifyPayButtonClick() {
        if (payParams != null) {
            PayInfoCallback callback = payParams.getPayInfoCallback();
            // Fires only when both the callback and its model exist; the model exists whenever a
            // callback was present in onCreate.
            if (callback != null && callbackModel != null) {
                callback.onPayBtnClick(callbackModel);
            }
        }
    }

    private void notifyPaySuccess() {
        if (payParams != null) {
            PayInfoCallback callback = payParams.getPayInfoCallback();
            if (callback != null && callbackModel != null) {
                callback.onPaySuccess(callbackModel);
            }
        }
        // The event listener is told in addition to the PayInfoCallback, and independently of it.
        if (PayResultHandler.getPayEventListener() != null) {
            PayResultHandler.getPayEventListener().onPaySuccess(productIds);
        }
    }

    /**
     * Creates an order from payParams, including any coupon id that submitPay stored there. A paid
     * order finishes at once; otherwise submitPay runs again, now with an order present, and pays
     * it. A null reply shows a network error and leaves orderModel null, so the next confirm tries
     * again.
     */
    private void createOrder() {
        final String currentGroup = "V3_Pay_AddOrder";
        String event = "添加订单";
        Analytics.onEvent(getActivity(), currentGroup, event);
        PayTracker.trackPayEvent(currentGroup, event);
        final LoadingDialog2 loading = new LoadingDialog2(getActivity());
        loading.show();
        PayApi.createPayOrder(getActivity(), LOG_TAG, payParams, new ResultCallback<PayOrderModel>() {
            @Override
            public void onResult(PayOrderModel data) {
                if (!isAdded())
                    return;
                loading.dismiss();
                // The listener hears of the attempt before the result is checked, so it is told
                // even when creation failed.
                if (PayResultHandler.getPayEventListener() != null) {
                    PayResultHandler.getPayEventListener().onOrderCreated(productIds);
                }
                if (data == null) {
                    trackAddOrderResult(false);
                    ToastHelper.showToastRes(getActivity(), R.string.pay_net_error);
                } else {
                    trackAddOrderResult(true);
                    orderModel = data;
                    if (callbackModel != null) {
                        callbackModel.setPayOrderModel(data);
                    }
                    trackPayOrder();
                    if (orderModel.isPay()) {
                        finishWithSuccess();
                        return;
                    }
                    submitPay();
                }
            }
        });
    }

    private void trackAddOrderResult(boolean isSuccess) {
        final String currentGroup = "V3_Pay_AddOrder";
        String event = isSuccess ? "添加订单成功" : "添加订单失败";

        Analytics.onEvent(getActivity(), currentGroup, event);

        PayTracker.trackPayEvent(currentGroup, event);
    }

    private void trackVipIntro() {
        final String currentGroup = "V3_Vip_Img";
        String event = "点击去Vip介绍页";

        Analytics.onEvent(getActivity(), currentGroup, event);

        PayTracker.trackPayEvent(currentGroup, event);
    }

    private void trackSelectedChannel() {
        if (channels != null && channels.size() > 0) {
            PayChannelModel channel = channels.get(selectedChannelIndex);//选中的购买

            if (channel == null) {
                return;
            }

            final String currentGroup = "V3_Pay_Way";
            // Example: mark m1 and name n1 give the event m1_n1.
            String event = channel.getMark() + "_" + channel.getName();

            Analytics.onEvent(getActivity(), currentGroup, event);

            PayTracker.trackPayEvent(currentGroup, event);
        }

    }

    private void trackFeedClick(boolean isFeedText) {
        final String currentGroup = "V3_Pay_Feed";
        String event = isFeedText ? "底部文字点击" : "弹框点击";

        Analytics.onEvent(getActivity(), currentGroup, event);

        PayTracker.trackPayEvent(currentGroup, event);
    }

    private void trackCouponClick() {
        final String currentGroup = "V3_Pay_Coupon";
        String event = "点击去优惠券";
        Analytics.onEvent(getActivity(), currentGroup, event);
        String currentGroup2 = "v1024_pay_youhuiqun";
        String event2 = "支付组件-使用优惠券支付";

        Analytics.onEvent(getActivity(), currentGroup2, event2);

        PayTracker.trackPayEvent(currentGroup, event);
        PayTracker.trackPayEvent(currentGroup2, event2);
    }

    private void trackCouponUse() {
        final String currentGroup = "V3_Pay_Coupon";
        String event = "使用" + couponName + "下单";

        Analytics.onEvent(getActivity(), currentGroup, event);
        PayTracker.trackPayEvent(currentGroup, event);
    }

    private void trackPayNow() {
        String currentGroup2 = "v1024_pay_pay";
        String event2 = "支付组件-立即支付";
        Analytics.onEvent(getActivity(), currentGroup2, event2);
        PayTracker.trackPayEvent(currentGroup2, event2);
    }

    /**
     * Success adds an Analytics event named after the selected channel mark. The PayTracker report
     * runs for both outcomes when an order exists. Both reads of the selected channel need the
     * channel list loaded with a valid index.
     */
    private void trackPayResult(boolean isSuccess) {

        if (isSuccess) {
            Analytics.onEvent(getActivity(), "V3_Pay_Way", channels.get(selectedChannelIndex).getMark());
        }
        if (orderModel != null) {
            PayTracker.trackCouponClick(orderModel.getOrderId(),
                    orderModel.getSubject(),
                    String.valueOf(orderModel.getAmount()),
                    channels.get(selectedChannelIndex).getMark(),
                    isSuccess,
                    orderModel.getPayModule().getTitle(),
                    selectedCoupon,
                    discountText);
        }
    }

    /**
     * Reports the newly created order together with the current coupon and discount text.
     */
    private void trackPayOrder() {
        if (orderModel != null) {
            PayTracker.trackCouponShow(orderModel.getOrderId(),
                    orderModel.getSubject(),
                    String.valueOf(orderModel.getAmount()),
                    orderModel.getPayModule().getTitle(),
                    selectedCoupon,
                    discountText);
        }
    }

    private void trackPayMethodName(String name) {
        String event = "支付方式：" + name;

        Analytics.onEvent(getActivity(), "v1024_pay", event);
        PayTracker.trackPayEvent("v1024_pay", event);
    }


    /**
     * Routes a charge error into the billing callback's failure path, so it ends in hideLoading,
     * then logs the message. startGooglePay sets googleBillingCallback before the charge request
     * goes out.
     */
    private void showPayError(String msg) {
        googleBillingCallback.onPayFail(msg);
        Analytics.onEvent(getActivity(), "mmc_gm_pay_info", msg);
    }

    private void payPaypal() {
        // Does nothing when no order exists.
        if (orderModel != null) {
            openPayUrl(orderModel.getPayUrlByPayMethod("paypal_app"));
        }
    }

    private void payChinaTrust() {
        if (orderModel != null) {
            openPayUrl(orderModel.getPayUrlByPayMethod("chinatrust"));
        }
    }

    /**
     * Opens the URL through PayPalManager's launcher. A status of 2, the value finishWithStatus
     * uses for success, finishes with success; any other status shows the cancel dialog. An empty
     * URL or a null launcher does nothing.
     */
    private void openPayUrl(String url) {
        if (!TextUtils.isEmpty(url) && PayPalManager.getInstance().getPayLauncher() != null) {
            PayPalManager.getInstance().getPayLauncher().openWebPage(getActivity(), url, (resultCode, data) -> {
                if (PayResultHandler.getPayStatus(resultCode, data) == 2) {
                    finishWithSuccess();
                } else {
                    showCancelDialog();
                }
                return null;
            });
        }
    }

    //使用google支付
    private void startGooglePay(PayChannelModel channelModel) {
        // A fresh callback is made for each attempt and maps billing outcomes onto this fragment's
        // PayResultCallback methods. Success stores the purchase and polls the order through
        // onPayError, cancel goes to showLoading, and failure goes to hideLoading.
        googleBillingCallback = new GoogleBillingCallback() {
            @Override
            public void onPaySuccess(String productId, Purchase purchase, GmProductDetails skuDetails) {
                googlePurchase = purchase;
                PayFragment.this.onPayError();
            }

            @Override
            public void onCancel() {
                PayFragment.this.showLoading();
            }

            @Override
            public void onPayFail(String msg) {
                PayFragment.this.hideLoading();
            }

        };

        LoadingDialog2 loading = new LoadingDialog2(getActivity());
        loading.show();

        // The charge needs orderModel to be set; its reply names the Google product and a payment
        // id.
        PayApi.iapCharge(getActivity(), "google", channelModel.getId(), orderModel.getOrderId(),
                new RequestCallback() {
                    @Override
                    public void onError(CallbackResult<String> response) {
                        loading.dismiss();
                        String msg = HttpErrorUtil.getErrorInfo(response).getMsg();
                        PayFragment.this.showPayError(msg);
                    }

                    @Override
                    public void onSuccess(CallbackResult<String> response) {
                        try {
                            JSONObject object = new JSONObject(response.getBody());
                            // getString throws when the key is absent, which lands in the catch
                            // and reports a charge failure.
                            String iapProduct = object.getString("iap_product");
                            if (!TextUtils.isEmpty(iapProduct)) {
                                googleProductId = iapProduct;
                            }
                            String paymentId = object.getString("payment_id");
                            if (!TextUtils.isEmpty(googleProductId) && !TextUtils.isEmpty(paymentId)) {
                                loading.dismiss();
                                // Subscriptions also pass the old product and token from the
                                // params; one-time purchases go through initSimple.
                                if (payParams.isGoogleSub()) {
                                    GooglePayManager.getInstance().initForSubscription(getActivity(),
                                            orderModel.getOrderId(),
                                            googleProductId,
                                            payParams.getOldSubSku(),
                                            payParams.getOldToken(),
                                            channelModel.getId(), paymentId,
                                            payParams.isSkipVerify(), googleBillingCallback);
                                } else {
                                    GooglePayManager.getInstance().initSimple(getActivity(),
                                            orderModel.getOrderId(),
                                            googleProductId,
                                            channelModel.getId(), paymentId,
                                            payParams.isSkipVerify(), googleBillingCallback);
                                }
                            } else {
                                showPayError("sku或paymentid为空");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            loading.dismiss();
                            showPayError(getString(R.string.pay_gm_charge_fail));
                        }
                    }

                });

    }

    // Joins the ids of the products in the params with "-"
    private void buildProductIds() {
        // Parses the products JSON from the params. productIds stays null when the params or the
        // parsed list are null. Example: products with ids 101 and 102 give 101-102, and an empty
        // list gives an empty string.
        if (payParams != null) {
            Type type = new TypeToken<List<PayParams.Products>>() {
            }.getType();
            List<PayParams.Products> productsList = (List<PayParams.Products>) JsonUtil.fromJsonType(payParams.getProductString(), type);
            if (productsList != null) {
                int size = productsList.size();
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < size; i++) {
                    PayParams.Products product = productsList.get(i);
                    if (i != 0) {
                        sb.append("-");
                    }
                    sb.append(product.getId());
                }
                productIds = sb.toString();
            }
        }
    }

}
