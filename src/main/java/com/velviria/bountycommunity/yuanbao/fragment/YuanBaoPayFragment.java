/*
 * Runs a payment page inside a fragment. It loads either an existing order or a pay point from the
 * server, then the pay channels and an optional coupon. It lets the user pick both, creates an
 * order or syncs the coupon onto the existing one, and launches the chosen channel: Google
 * billing, a PayPal or chinatrust URL, or Alipay/WeChat through PayResultHandler. Shared state
 * ties this together: payParams, orderModel or pointModel, channels with selectedChannelIndex, and
 * couponId compared against lastCouponId. Channel outcomes return through the PayResultCallback
 * methods, the PayPal result callback, or an onResume poll when pendingPayCheck is set, and they
 * end with finishWithStatus setting the activity result.
 */
package com.velviria.bountycommunity.yuanbao.fragment;

import android.app.Activity;
import android.app.Dialog;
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
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import analytics.Analytics;
import config.ApiClient;

import com.android.billingclient.api.r_2;
import com.android.billingclient.api.s_2;
import com.android.billingclient.api.u_2;
import com.talvavan.pay.LoadStateView;
import com.talvavan.pay.bean.GmProductDetails;
import com.talvavan.pay.callback.PayInfoCallback;
import com.talvavan.pay.coupon.PayCouponActivity;
import com.talvavan.pay.model.CouponModel;
import com.talvavan.pay.model.PayCallbackModel;
import com.talvavan.pay.model.PayChannelModel;
import com.talvavan.pay.model.PayOrderModel;
import com.talvavan.pay.model.PayParams;
import com.talvavan.pay.model.PayPointModel;
import com.talvavan.pay.model.ResultModel;
import com.talvavan.pay.paypal.PaypalManager;
import com.lzy.okgo.utils.HttpErrorUtil;
import com.velviria.bountycommunity.R;
import com.velviria.bountycommunity.yuanbao.YuanBaoRepository;
import com.velviria.bountycommunity.yuanbao.adapter.PayChannelAdapter;

import http.HttpClient;

import callback.RequestCallback;

import java.lang.reflect.Type;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Collections;
import java.util.List;

import kotlin.Unit;

import app.pay.LoadingDialog2;
import app.pay.PayDataCallback;
import app.pay.PayDialog;
import app.pay.PayLifecycleListener;
import app.pay.PayResultCallback;
import app.pay.PayResultHandler;
import app.pay.PayTracker;
import app.pay.SpanStringBuilder;
import app.pay.ToastHelper;

import oms.mmc.app.fragment.BaseFragment;
import oms.mmc.util.FyLogger;

import org.json.JSONException;
import org.json.JSONObject;

import net.sydalor.CallbackResult;

import billing.gm.GoogleBillingCallback;
import billing.gm.GooglePayManager;

import app.pay.api.JsonUtil;
import app.pay.api.PayApi;

import image.ImageLoader;

import com.google.gson.reflect.TypeToken;

public class YuanBaoPayFragment extends BaseFragment implements PayResultCallback, View.OnClickListener {
    private static final String TAG = "YuanBaoPayFragment";
    private TextView payPriceText;
    private TextView payNameText;
    private TextView timeCountText;
    private View timeLayout;
    private View discountLayout;
    private TextView discountPriceText;
    private TextView finalPriceText;
    private ListView channelListView;
    private Button payConfirmButton;
    /**
     * One timer field serves two countdowns: the fixed 15-minute one from startCountdown and the
     * price-adjustment deadline one from updateDiscountView. Whichever is created first is the one
     * onDestroy cancels, and updateDiscountView reuses an existing timer instead of creating a
     * second.
     */
    private CountDownTimer countDownTimer;
    private ImageView vipImage;
    private View feedLayout;
    /**
     * Coupon currently chosen on screen, set either by loadCouponList's automatic pick or by the
     * coupon page result; submitPayment compares it with lastCouponId to decide whether the order
     * must be re-priced.
     */
    private String couponId;
    private View couponLayout;
    private TextView couponText;
    private CouponModel couponModel;
    private ImageView introducerImage;
    private LoadStateView payInfoLoadView;
    private View payInfoView;
    private Handler uiHandler;
    private LoadStateView channelLoadView;
    private TextView payWayTip;
    private PayParams payParams;
    /**
     * Set when the page has no order id and fetchPayPoints succeeds; getCouponDiscountPrice,
     * getPayAmount and getCurrency read it without a null check in that mode.
     */
    private PayPointModel pointModel;
    /**
     * Server order, filled by fetchOrderDetail, createOrder or the status poll; checkPayStatus and
     * the Google flow dereference it, so they are reached only after an order exists.
     */
    private PayOrderModel orderModel;
    private Bundle arguments;
    private List<PayChannelModel> channels;
    private PayChannelAdapter payChannelAdapter;
    /**
     * Product identifier for Google billing; the value from the charge response replaces it only
     * when non-empty, so an earlier value survives a blank response.
     */
    private String iapProductId;
    private GoogleBillingCallback billingListener;
    private u_2 purchase;
    /**
     * Pattern "0.##" drops trailing zeros and keeps at most two decimals, e.g. 10.0 shows as "10"
     * and 9.9 as "9.9".
     */
    DecimalFormat priceFormat = new DecimalFormat("0.##");
    /**
     * Position in channels of the selected channel; it starts at 0, so the first channel is used
     * when the user never taps the list.
     */
    private int selectedChannelIndex = 0;
    /**
     * When true, onResume clears it and polls the order status; set for channels that leave the
     * app and by markPendingPay.
     */
    private boolean pendingPayCheck = false;
    /**
     * Set before this page opens another screen so that the next markPendingPay call is swallowed
     * instead of triggering a status poll.
     */
    private boolean awaitingActivityResult = false;
    /**
     * Coupon id last synced to the server; it starts as "" so any non-empty couponId counts as a
     * change on the first payment.
     */
    private String lastCouponId = "";
    private PayResultHandler payHelper;
    private String couponName;
    private String couponCode;
    /**
     * Formatted saving (original minus final price) kept for the coupon tracking calls; it stays
     * null until updateDiscountView runs.
     */
    private String discountText;
    private PayDialog payFailDialog;
    private PayDialog payCancelDialog;
    /**
     * Product ids joined with "-" by buildProductIds and passed to every event-listener log call;
     * it stays null when the product JSON cannot be parsed.
     */
    private String productIds;
    /**
     * Created only when payParams carries a PayInfoCallback; the fragment keeps it updated with
     * the current order, pay point and coupon so callback hooks see the latest state.
     */
    private PayCallbackModel callbackModel;

    /**
     * 子类覆写当前是否需要Loading弹窗
     * 默认为 true
     */
    protected boolean isLoadingRequired() {
        // Subclasses can return false so that checkPayStatus polls without showing its loading
        // dialog; no other loading dialog in this class consults it.
        return true;
    }

    /**
     * markPendingPay
     *      若是本页主动跳出的页面返回则忽略一次,
     *      否则标记在 onResume 时检测支付状态
     */
    public void markPendingPay() {
        // The first call after this page opened another screen only resets the flag; any other
        // call arms pendingPayCheck so the next onResume polls the order. Example: after
        // openCouponPageView one call is ignored, and a second call arms the poll.
        if (awaitingActivityResult) {
            awaitingActivityResult = false;
        } else {
            pendingPayCheck = true;
        }
    }

    // 用户中途取消
    @Override
    public void showLoading() {
        // Handles a cancelled payment: it logs the cancel, records a failed result, and shows the
        // cancel dialog. It does nothing when the activity is no longer valid.
        if (PayResultHandler.isActivityInvalid(getActivity())) {
            return;
        }
        if (PayResultHandler.getEventListener() != null)
            PayResultHandler.getEventListener().logPayCancel(productIds);

        logPayResult(false);
        showPayCancelDialog();
    }

    /**
     * 支付失败
     */
    @Override
    public void hideLoading() {
        // Handles a failed payment. Without an order id in payParams, the true state is asked from
        // the server via checkPayStatus; with one, failure is logged and the fail dialog shown.
        if (PayResultHandler.isActivityInvalid(getActivity())) return;

        if (TextUtils.isEmpty(payParams.getOrderId())) {
            checkPayStatus();
        } else {
            logPayResult(false);
            showPayFailDialog();
        }
    }

    /**
     * 支付成功
     */
    @Override
    public void onPayError() {
        // Handles a successful payment. Pay-point flows have no order id in payParams, so success
        // is confirmed by polling the server; with an order id the page logs success and finishes
        // right away.
        if (PayResultHandler.isActivityInvalid(getActivity())) return;

        if (TextUtils.isEmpty(payParams.getOrderId())) {
            checkPayStatus();
        } else {
            logPayResult(true);
            finishWithResult();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The arguments bundle is kept because openCouponPageView later adds price and currency to
        // it and forwards it to the coupon page.
        arguments = getArguments();

        // Without PayParams nothing on the page can work, so the activity is closed and the method
        // returns before the helper, the handler and the callback model are set up.
        payParams = (PayParams) arguments.getSerializable("com_velviria_pay_intent_params");
        if (payParams == null) {
            getActivity().finish();
            return;
        }

        payHelper = new PayResultHandler();
        PayTracker.reportPayPageExit();

        uiHandler = new Handler();

        // The callback model is created here, before any data loads, so that later steps can fill
        // in the order, point and coupon on the same instance.
        PayInfoCallback callback = payParams.getPayInfoCallback();
        if (callback != null) {
            callbackModel = new PayCallbackModel();
            callbackModel.setPayParams(payParams);
            callback.onPayViewCreated(callbackModel);
        }

        buildProductIds();

        if (PayResultHandler.getEventListener() != null) {
            PayResultHandler.getEventListener().logPageInit(productIds);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.yuanbao_pay_main_fragment, container, false);
    }

    private static void onPlaceholderClick(View view) {
    }


    private void onChannelRetry(View view) {
        reloadPayChannels();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        payInfoLoadView = view.findViewById(R.id.pay_info_wait);
        payInfoView = view.findViewById(R.id.pay_info);
        discountLayout = view.findViewById(R.id.pay_discount_lay);

        timeLayout = view.findViewById(R.id.pay_time_lay);
        // 默认隐藏卡券
        discountLayout.setVisibility(View.GONE);
        timeCountText = view.findViewById(R.id.pay_time_count);

        payPriceText = view.findViewById(R.id.pay_info_price);
        payNameText = view.findViewById(R.id.pay_info_name);

        discountPriceText = view.findViewById(R.id.pay_price_discount);
        finalPriceText = view.findViewById(R.id.pay_price_final);

        // 支付渠道
        channelLoadView = view.findViewById(R.id.pay_list_wait);
        // Channels stay in their loading state until loadPayInfo succeeds and triggers
        // reloadPayChannels, because channel filtering needs the base amount.
        channelLoadView.showLoading();
        payWayTip = view.findViewById(R.id.pay_way_tip);
        channelListView = view.findViewById(R.id.pay_list_view);
        payConfirmButton = view.findViewById(R.id.pay_confirm_btn);
        payConfirmButton.setOnClickListener(this);

        vipImage = view.findViewById(R.id.pay_vip_img);
        // A configured URL replaces the VIP image, with the bundled drawable as placeholder; with
        // an empty setting the layout's own image stays.
        String vipImageUrl = ApiClient.getSettings().getString(getActivity(), "mmc_pay_vip_url", "");
        if (!TextUtils.isEmpty(vipImageUrl)) {
            ImageLoader.getInstance()
                    .load(getActivity(), vipImageUrl, vipImage, com.talvavan.pay.R.drawable.pay_vip_img);
        }
        vipImage.setOnClickListener(this);
        introducerImage = view.findViewById(R.id.pay_introducer_img);

        feedLayout = view.findViewById(R.id.pay_feed_layout);
        feedLayout.setOnClickListener(this);

        couponLayout = view.findViewById(R.id.pay_coupon_lay);
        couponText = view.findViewById(R.id.pay_coupon_text);
        couponLayout.setOnClickListener(this);
        couponLayout.setVisibility(View.GONE);

        // 资源请求
        loadPayInfo();
        // Runs alongside loadPayInfo; the introducer image request is independent of the payment
        // data.
        loadVipImage();
        updateVipImageVisibility();

        logPageEnter();
    }

    @Override
    public void onPaySuccess(String payString) {
        // Only reports the raw result string to the event listener; completing the payment is left
        // to the success, failure and cancel handlers above.
        if (PayResultHandler.getEventListener() != null) {
            PayResultHandler.getEventListener().logPaySuccessWith(productIds, payString);
        }
    }

    private void notifyPayButtonClick() {
        if (payParams != null) {
            PayInfoCallback callback = payParams.getPayInfoCallback();
            if (callback != null && callbackModel != null) {
                callback.onPayBtnClick(callbackModel);
            }
        }
    }

    /**
     * 点击支付:
     * 优惠券有变更时先同步优惠券 (已有订单则修改订单, 否则重新下单),
     * 再调起所选的支付渠道
     */
    private void submitPayment() {
        // Payment needs loaded pay info, at least one channel, and an unpaid order; isOrderPaid
        // also shows a toast when it blocks.
        if (orderModel == null && pointModel == null) return;
        if (channels == null || channels.size() <= 0) return;
        if (isOrderPaid()) return;

        if (hasOrderId()) {
            // With an existing order, a coupon changed since the last sync is first applied
            // server-side by adjustCouponPrice. lastCouponId is updated only when that succeeds,
            // so a failed sync is retried on the next click.
            if (!TextUtils.isEmpty(couponId) && !couponId.equals(lastCouponId)) {
                logCouponUse();

                LoadingDialog2 loading = new LoadingDialog2(getActivity());
                loading.show();

                PayApi.adjustCouponPrice(
                        getActivity(),
                        TAG,
                        orderModel.getOrderId(),
                        couponCode,
                        new PayDataCallback<String>() {
                            @Override
                            public void onResult(String data) {
                                if (!isAdded()) return;
                                loading.dismiss();
                                boolean isSuccess = false;
                                if (!TextUtils.isEmpty(data)) {
                                    try {
                                        JSONObject jsonObject = new JSONObject(data);
                                        int code = jsonObject.getInt("code");
                                        // Both 200 and 201 count as success; any other code, an
                                        // empty body or a parse error ends in the network-error
                                        // toast without launching a channel.
                                        if (code == 200 || code == 201) {
                                            lastCouponId = couponId;
                                            isSuccess = true;
                                        }

                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                                if (isSuccess) {
                                    // Any exception from picking or starting the channel, such as
                                    // an index outside channels, is caught and ignored, so the
                                    // click simply has no effect.
                                    try {
                                        startPayChannel(channels.get(selectedChannelIndex));
                                    } catch (Exception e) {
                                    }
                                } else {
                                    ToastHelper.showToastRes(getActivity(), com.talvavan.pay.R.string.pay_net_error);
                                }
                            }
                        });

            } else {
                try {
                    startPayChannel(channels.get(selectedChannelIndex));
                } catch (Exception e) {
                }
            }
        } else {
            // Without an order id the coupon is baked into a new order. orderModel is cleared and
            // the coupon set on payParams, then createOrder runs, whose success calls
            // submitPayment again. On that second pass couponId equals lastCouponId and orderModel
            // is set, so the channel starts.
            if (!TextUtils.isEmpty(couponId) && !couponId.equals(lastCouponId)) {
                lastCouponId = couponId;
                // 修改订单优惠前先重置orderModel
                orderModel = null;
                if (callbackModel != null) {
                    callbackModel.setPayOrderModel(null);
                }
                payParams.setCouponId(couponId);
                logCouponUse();
                createOrder();
            } else if (orderModel == null) {
                this.createOrder();
            } else {
                try {
                    startPayChannel(channels.get(selectedChannelIndex));
                } catch (Exception e) {
                }
            }
        }
    }

    private void querySkuDetails(String sku) {
        // Subscriptions are queried as "subs" and one-time products as "inapp", matching the
        // payParams setting that also picks initForSubscription or initSimple later.
        String type = payParams.isGoogleSub() ? "subs" : "inapp";
        GooglePayManager.getInstance().queryProductDetails(getActivity(), Collections.singletonList(sku), type,
                new s_2() {
                });
    }

    /**
     * 谷歌支付: 先向服务端获取商品和支付单号, 再调起谷歌支付
     */
    private void startGooglePurchase(final PayChannelModel channel) {
        // The billing outcomes are routed to this class's handlers: a purchase goes to onPayError
        // (the success path), a failure to hideLoading (the failure path), and a cancel to
        // showLoading (the cancel path).
        billingListener = new GoogleBillingCallback() {
            @Override
            public void onPurchaseSuccess(String sheetId, u_2 purchase, GmProductDetails productDetails) {
                YuanBaoPayFragment.this.purchase = purchase;

                onPayError();
            }

            @Override
            public void onPurchaseFail(String message) {
                hideLoading();
            }

            @Override
            public void onCancel() {
                showLoading();
            }
        };

        LoadingDialog2 loading = new LoadingDialog2(getActivity());
        loading.show();

        PayApi.submitIapCharge(
                getActivity(),
                "google",
                channel.getId(),
                orderModel.getOrderId(),

                new RequestCallback() {
                    @Override
                    public void onSuccess(CallbackResult<String> result) {
                        try {
                            JSONObject jsonObject = new JSONObject(result.getBody());
                            // getString throws when a key is missing, which lands in the catch
                            // below and is reported as a charge failure; both iap_product and
                            // payment_id must be non-empty to launch billing.
                            String iapProduct = jsonObject.getString("iap_product");
                            if (!TextUtils.isEmpty(iapProduct)) {
                                iapProductId = iapProduct;
                            }
                            String paymentId = jsonObject.getString("payment_id");
                            if (!TextUtils.isEmpty(iapProductId) && !TextUtils.isEmpty(paymentId)) {
                                loading.dismiss();
                                if (payParams.isGoogleSub()) {
                                    GooglePayManager.getInstance().initForSubscription(
                                            getActivity(),
                                            orderModel.getOrderId(), iapProductId,
                                            payParams.getOldSubSku(),
                                            payParams.getOldToken(),
                                            channel.getId(), paymentId,
                                            payParams.isSkipVerify(),
                                            billingListener
                                    );
                                } else {
                                    GooglePayManager.getInstance().initSimple(
                                            getActivity(),
                                            orderModel.getOrderId(),
                                            iapProductId,
                                            channel.getId(), paymentId,
                                            payParams.isSkipVerify(),
                                            billingListener
                                    );
                                }
                            } else {
                                // A missing product or payment id is reported through the billing
                                // listener, so it follows the same failure path as a failed
                                // purchase.
                                saveGmPayInfo("sku或paymentid为空");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            loading.dismiss();
                            saveGmPayInfo(getString(com.talvavan.pay.R.string.pay_gm_charge_fail));
                        }
                    }

                    @Override
                    public void onError(CallbackResult<String> result) {
                        loading.dismiss();
                        saveGmPayInfo(HttpErrorUtil.getErrorInfo(result).getMsg());
                    }
                });
    }

    private void saveGmPayInfo(String err) {
        // Routes the error into billingListener's failure handler and logs it to analytics;
        // startGooglePurchase assigns the listener before any call that can reach here.
        billingListener.onPurchaseFail(err);
        Analytics.logEvent(getActivity(), "mmc_gm_pay_info", err);
    }

    /**
     * 切到支付列表
     */
    private void setChannelLoadState(int state) {
        // The tip text and the channel list share one load-state view; only the list's state
        // carries a retry action (reloadPayChannels), while the tip gets an empty click handler.
        LoadStateView.setState(payWayTip, channelLoadView, state, YuanBaoPayFragment::onPlaceholderClick);
        LoadStateView.setState(channelListView, channelLoadView, state,
                this::onChannelRetry);
    }

    /**
     * 支付状态检测
     */
    private void checkPayStatus() {
        // Polls the server for the current order; it dereferences orderModel, so callers must
        // already have an order. The loading dialog depends on isLoadingRequired.
        Dialog loading = null;
        if (isLoadingRequired()) {
            loading = new LoadingDialog2(getActivity());
            loading.show();
        }
        String userId = payParams != null ? payParams.getUserId() : "";
        Dialog finalLoading = loading;
        PayApi.pollPayStatus(getActivity(), TAG, uiHandler,
                orderModel.getOrderId(),
                userId,
                0,
                new PayDataCallback<PayOrderModel>() {
                    @Override
                    public void onResult(PayOrderModel data) {
                        if (!isAdded()) return;
                        if (finalLoading != null && finalLoading.isShowing()) {
                            finalLoading.dismiss();
                        }
                        // The polled result replaces orderModel even when null; a null or unpaid
                        // result is treated as failure and shows the fail dialog.
                        orderModel = data;
                        if (callbackModel != null) {
                            callbackModel.setPayOrderModel(data);
                        }

                        if (data != null && data.isPay()) {
                            logPayResult(true);
                            finishWithResult();
                            if (couponModel != null && !TextUtils.isEmpty(discountText)) {
                                PayTracker.trackCouponEmploy(getActivity(), couponModel, discountText);
                            }
                        } else {
                            logPayResult(false);
                            showPayFailDialog();
                        }
                    }
                });
    }

    // 服务端类型下单
    private void createOrder() {
        Analytics.logEvent(getActivity(), "V3_Pay_AddOrder", "添加订单");
        PayTracker.trackPayEvent("V3_Pay_AddOrder", "添加订单");

        LoadingDialog2 loading = new LoadingDialog2(getActivity());
        loading.show();

        // Creates the order from payParams (including any coupon set by submitPayment). A null
        // result shows the network-error toast and leaves orderModel null, so the next click tries
        // again.
        PayApi.createOrderEnsuringInstallation(
                getActivity(), TAG, payParams,
                new PayDataCallback<PayOrderModel>() {
                    @Override
                    public void onResult(PayOrderModel data) {
                        if (!isAdded()) return;

                        loading.dismiss();

                        if (PayResultHandler.getEventListener() != null)
                            PayResultHandler.getEventListener().logOrderCreated(productIds);

                        if (data == null) {
                            logAddOrderResult(false);
                            ToastHelper.showToastRes(getActivity(), com.talvavan.pay.R.string.pay_net_error);
                            return;
                        }

                        logAddOrderResult(true);

                        orderModel = data;
                        if (callbackModel != null) {
                            callbackModel.setPayOrderModel(data);
                        }
                        logOrderPay();
                        // An order that comes back already paid finishes the page at once;
                        // otherwise submitPayment runs again, now with orderModel set, and
                        // launches the channel.
                        if (orderModel.isPay()) {
                            // 订单已支付
                            finishWithResult();
                        } else {
                            submitPayment();
                        }
                    }
                });
    }

    /**
     * 支付中途取消弹窗
     */
    private void showPayCancelDialog() {
        // The dialog is built once and reused; showing it while it is already visible is skipped
        // so repeated cancel callbacks do not stack it.
        if (payCancelDialog != null && payCancelDialog.isShowing()) return;

        // 用户取消支付
        if (payCancelDialog == null) {
            payCancelDialog = new PayDialog(getActivity());
            payCancelDialog.setMessage(com.talvavan.pay.R.string.pay_cancel_tip);
            payCancelDialog.setPositiveListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    payCancelDialog.dismiss();
                }
            });
            payCancelDialog.setNegativeListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    payCancelDialog.dismiss();
                }
            });
        }
        payCancelDialog.show();
    }

    /**
     * 支付失败弹窗
     */
    private void showPayFailDialog() {
        // Built once and reused. Its positive button logs a feedback click and opens the purchase
        // detail through the lifecycle listener; the negative button just closes it.
        if (payFailDialog != null && payFailDialog.isShowing()) return;

        // 支付失败
        if (payFailDialog == null) {
            payFailDialog = new PayDialog(getActivity());
            payFailDialog.setMessage(com.talvavan.pay.R.string.pay_fail_tip);
            payFailDialog.setPositiveListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    payFailDialog.dismiss();
                    logFeedClick(false);
                    openPurchaseDetail();
                }
            });
            payFailDialog.setNegativeListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    payFailDialog.dismiss();
                }
            });
        }

        // The cancel dialog is closed so that only the failure dialog stays visible when both
        // outcomes arrive.
        if (payCancelDialog != null && payCancelDialog.isShowing()) {
            payCancelDialog.dismiss();
        }

        payFailDialog.show();
    }

    /**
     * 切到支付信息
     */
    private void setPayInfoState(int state) {
        LoadStateView.setState(payInfoView, payInfoLoadView, state, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadPayInfo();
            }
        });
    }

    /**
     * 获取订单信息或支付点位信息,
     * 成功后再加载支付渠道和优惠券
     */
    private void loadPayInfo() {
        // State 1 is set before the request, 4 after valid data, and 2 on a null result; the 2
        // state carries a retry action that calls this method again.
        setPayInfoState(1);

        // Coupons are offered only when the flag is on and both the user id and the coupon app id
        // are present.
        final boolean useCoupon = payParams.isUseCoupon()
                && !TextUtils.isEmpty(payParams.getUserId())
                && !TextUtils.isEmpty(payParams.getCouponAppId());

        if (hasOrderId()) {
            PayApi.fetchOrderDetail(
                    getActivity(), TAG, payParams.getOrderId(), payParams.getUserId(),
                    new PayDataCallback<PayOrderModel>() {
                        @Override
                        public void onResult(PayOrderModel data) {
                            if (!isAdded()) return;

                            if (data != null) {
                                orderModel = data; //  关键订单信息
                                if (callbackModel != null) {
                                    callbackModel.setPayOrderModel(data);
                                }

                                reloadPayChannels(); // 获取支付渠道
                                bindPayInfo(data); // 套订单信息

                                // For an existing order, coupons additionally require an order
                                // platform id of 1; otherwise the coupon row stays hidden.
                                if (useCoupon && payParams.getOrderPlatformid() == 1) {
                                    loadCouponList(); // 获取优惠券
                                    couponLayout.setVisibility(View.VISIBLE);
                                } else {
                                    couponLayout.setVisibility(View.GONE);
                                }
                                // 只有获取到正确的支付信息才出支付渠道
                                setPayInfoState(4);
                            } else {
                                setPayInfoState(2);
                            }
                        }
                    });

        } else {
            PayApi.fetchPayPoints(getActivity(), TAG, payParams, new PayDataCallback<PayPointModel>() {
                @Override
                public void onResult(PayPointModel data) {
                    if (!isAdded()) return;

                    if (data != null) {
                        // 关键支付点位信息
                        pointModel = data;
                        if (callbackModel != null) {
                            callbackModel.setPayPointModel(data);
                        }

                        // When the first IAP entry is of type "google", product details are
                        // requested from Google billing instead of binding the server point info
                        // here.
                        if (data.getIapList() != null && data.getIapList().size() > 0 && data.getIapList().get(0).getType().equals("google")) {
                            querySkuDetails(data.getIapList().get(0).getIap());
                        } else {
                            bindPayInfo(data);
                        }

                        reloadPayChannels(); // 获取支付渠道
                        if (useCoupon) {
                            loadCouponList(); // 获取优惠券
                            couponLayout.setVisibility(View.VISIBLE);
                        } else {
                            couponLayout.setVisibility(View.GONE);
                        }
                        // 只有获取到正确的支付信息才出支付渠道
                        setPayInfoState(4);
                    } else {
                        setPayInfoState(2);

                        if (PayResultHandler.getEventListener() != null)
                            PayResultHandler.getEventListener().logOrderError(productIds, "获取付费点信息错误，data==null");
                    }
                }
            });
        }
    }

    /**
     * 获取支付渠道, 失败时为用户提供重试功能
     */
    private void reloadPayChannels() {
        // State 1 shows channel loading, 4 shows the list, and 2 shows the retry view; a null or
        // empty list counts as failure and is logged to the event listener.
        setChannelLoadState(1);

        PayApi.fetchPayChannels(getActivity(), TAG, payParams.getAppId(),
                new PayDataCallback<ResultModel<PayChannelModel>>() {
                    @Override
                    public void onResult(ResultModel<PayChannelModel> data) {
                        if (!isAdded()) return;

                        if (data != null && data.getList() != null && !data.getList().isEmpty()) {
                            showPayChannels(data.getList());
                            setChannelLoadState(4);
                        } else {
                            setChannelLoadState(2);
                            if (PayResultHandler.getEventListener() != null) {
                                PayResultHandler.getEventListener().logOrderError(productIds,
                                 "获取支付渠道错误");
                            }
                        }
                    }
                });
    }

    /**
     * 显示支付渠道:
     *
     * 1. 过滤不显示的支付方式
     * 2. 设置列表适配器
     * 3. channel 回调
     */
    private void showPayChannels(List<PayChannelModel> data) {
        // 还需要显示的列表
        YuanBaoRepository.filterPayChannels(getActivity(), data, getBaseAmount());

        // The list handed to the filter together with the base amount is the same list stored here
        // and shown by the adapter.
        channels = data;

        payChannelAdapter = new PayChannelAdapter(getActivity(), channels);
        channelListView.setAdapter(payChannelAdapter);
        channelListView.setOnItemClickListener(payChannelAdapter);
        payChannelAdapter.setOnChannelSelectListener(new PayChannelAdapter.OnChannelSelectListener() {
            @Override
            public void onSelect(int index) {
                // Selecting a channel only records the index and logs it; nothing is charged until
                // the confirm button runs submitPayment.
                YuanBaoPayFragment.this.selectedChannelIndex = index;
                PayChannelModel channel = channels.get(YuanBaoPayFragment.this.selectedChannelIndex);

                if (channel == null) return;

                logPayMethod(channel.getName());
                if (PayResultHandler.getEventListener() != null)
                    PayResultHandler.getEventListener().logChannelSelect(productIds, channel.getName());

            }
        });
    }

    private void buildProductIds() {
        if (payParams == null) return;

        // The product JSON from payParams becomes a list whose ids are joined with "-", e.g. ids
        // a, b and c give "a-b-c"; an unparsable string leaves productIds null.
        Type type = new TypeToken<List<PayParams.Products>>() {
        }.getType();
        List<PayParams.Products> list = JsonUtil.fromJson(payParams.getProductString(), type);
        if (list == null) return;

        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < list.size(); i++) {
            PayParams.Products product = list.get(i);
            if (i != 0) sb.append("-");
            sb.append(product.getId());
        }
        productIds = sb.toString();
    }

    /**
     * 获取订单信息后需要做的事:
     *
     * 1. 显示支付名称 + 付款价格
     * 2. 支付点位检测 + 区分订单情况
     */
    private void bindPayInfo(Object data) {
        // Called for its toast only: a paid order shows the "already paid" message, and binding
        // continues either way.
        isOrderPaid();

        if (data instanceof PayOrderModel) {
            PayOrderModel orderModel = (PayOrderModel) data;

            payNameText.setText(orderModel.getSubject());

            final float amount = getBaseAmount();
            // An order shows the custom amount when isCustomAmount accepts it, otherwise its
            // original amount, with no strikethrough.
            final float realAmount = isCustomAmount() ? payParams.getCustomAmount() : amount;
            payPriceText.setText(buildPriceSpan(getCurrency(), priceFormat, realAmount, false));
        } else if (data instanceof PayPointModel) {
            PayPointModel pointModel = (PayPointModel) data;

            if (TextUtils.isEmpty(payParams.getSubject())) {
                payNameText.setText(pointModel.getName());
            } else {
                payNameText.setText(payParams.getSubject());
            }
            // 支付点位
            if (isCustomAmount()) {
                // For a pay point the custom amount wins; a price adjustment shows the
                // struck-through original plus the discount row; otherwise the original price
                // shows with the optional 15-minute countdown.
                payPriceText.setText(buildPriceSpan(getCurrency(), priceFormat, payParams.getCustomAmount(), false));
            } else if (pointModel.isPriceAdjustment()) {
                payPriceText.setText(buildPriceSpan(getCurrency(), priceFormat, getBaseAmount(), true));
                updateDiscountView(priceFormat, getCurrency(), getBaseAmount(), getPayAmount(), getCouponDiscountPrice());
            } else {
                // 原价
                payPriceText.setText(buildPriceSpan(getCurrency(), priceFormat, getBaseAmount(), false));

                // 默认15分钟倒计时
                if (payParams.isDefCountdown()) {
                    startCountdown();
                }
            }

        } else if (data instanceof r_2) {
            payNameText.setText(((r_2) data).h());

            String currency = ((r_2) data).c().d();
            // The amount from c().c() is divided by 1,000,000 and shown with exactly two decimals
            // after the c().d() currency text, e.g. 12990000 becomes "12.99".
            float amount = ((r_2) data).c().c() / 1000000f;

            NumberFormat mNumberFormat = NumberFormat.getInstance();
            mNumberFormat.setMaximumFractionDigits(2); // 设置最大小数位为2
            mNumberFormat.setMinimumFractionDigits(2); // 设置最小小数位为2
            payPriceText.setText(currency + mNumberFormat.format(amount));
        }
    }

    private SpanStringBuilder buildPriceSpan(String currency, DecimalFormat format, float amount, boolean isDeleted) {
        SpanStringBuilder builder = new SpanStringBuilder();
        // The price is the currency symbol plus the formatted amount, e.g. currency "CNY" and 68.0
        // give "¥68", drawn bold at 1.5 times size; isDeleted adds a strikethrough for the
        // original price.
        String price = getCurrencySymbol(currency) + format.format(amount);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(getResources().getColor(R.color.community_color_333));
        StyleSpan boldSpan = new StyleSpan(Typeface.BOLD);
        RelativeSizeSpan sizeSpan = new RelativeSizeSpan(1.5f);

        if (isDeleted) {
            builder.appendWithSpans(price, colorSpan, boldSpan, sizeSpan, new StrikethroughSpan());
        } else {
            builder.appendWithSpans(price, colorSpan, boldSpan, sizeSpan);
        }
        return builder;
    }


    /**
     * 默认15分钟倒计时
     */
    private void startCountdown() {
        discountLayout.setVisibility(View.VISIBLE);
        discountPriceText.setVisibility(View.GONE);
        finalPriceText.setVisibility(View.GONE);

        // 15 × 60 × 1000 = 900000 ms counted down in 1-second ticks; at the end the text is fixed
        // to "00:00".
        countDownTimer = new CountDownTimer(15 * 60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                timeCountText.setText(PayResultHandler.formatCountdownMs(millisUntilFinished));
            }

            @Override
            public void onFinish() {
                timeCountText.setText("00:00");
            }
        }.start();
    }

    /**
     * 价格优惠 显示相关处理
     */
    private void updateDiscountView(DecimalFormat priceFormat, String currency, float originalPrice, float currentPrice, String couponPrice) {
        discountLayout.setVisibility(View.VISIBLE);
        // 优惠截止时间在 7 天内时显示倒计时
        if (!TextUtils.isEmpty(couponPrice)) {
            // The deadline string is parsed as "yyyy-MM-dd HH:mm:ss"; the countdown row appears
            // only when fewer than 168 hours (7 × 24) remain.
            long couponPriceTime = PayResultHandler.parseTime("yyyy-MM-dd HH:mm:ss", couponPrice);
            long hours = PayResultHandler.hoursUntil(couponPriceTime);
            if (hours < 7 * 24) {
                timeLayout.setVisibility(View.VISIBLE);
                long currentTime = System.currentTimeMillis();
                if (countDownTimer == null) {
                    countDownTimer = new CountDownTimer(couponPriceTime - currentTime, 1000) {
                        @Override
                        public void onTick(long millisUntilFinished) {
                            timeCountText.setText(PayResultHandler.formatCountdownHms(millisUntilFinished));
                        }

                        @Override
                        public void onFinish() {
                            timeCountText.setText("00:00:00");
                        }
                    }.start();
                } else {
                    // When a timer already exists, the text is refreshed once with the remaining
                    // time, and the running timer keeps its own end time.
                    countDownTimer.onTick(couponPriceTime - currentTime);
                }
            } else {
                timeLayout.setVisibility(View.GONE);
            }
        } else {
            timeLayout.setVisibility(View.GONE);
        }

        String discount = getString(com.talvavan.pay.R.string.pay_info_discount);
        SpanStringBuilder sb = new SpanStringBuilder(discount);
        // Shows the saving as "-" plus the difference, e.g. original 100 and final 85 give "-15".
        sb.appendWithSpans("-" + priceFormat.format(originalPrice - currentPrice),
                new ForegroundColorSpan(0xFF111111),
                new StyleSpan(Typeface.BOLD),
                new RelativeSizeSpan(1.2f));
        discountPriceText.setText(sb);

        discount = getString(com.talvavan.pay.R.string.pay_info__final_price);
        finalPriceText.setText(discount + buildPriceSpan(currency, priceFormat, currentPrice, false));

        // The same difference is stored unsigned for the coupon tracking calls made after payment
        // or order creation.
        discountText = priceFormat.format(originalPrice - currentPrice);
    }


    /**
     * 支付点位的调价截止时间, 订单支付时为 null
     */
    private String getCouponDiscountPrice() {
        // A deadline is returned only in pay-point mode with a price adjustment; this dereferences
        // pointModel, so in that mode the point must be loaded.
        if (!hasOrderId() && pointModel.isPriceAdjustment()) {
            return pointModel.getPriceAdjustmentE();
        }
        return null;
    }

    private float getBaseAmount() {
        // Null-safe, returning 0 before data arrives; this matters because channel filtering and
        // the coupon screens may ask for it early.
        if (hasOrderId()) {
            return orderModel != null ? orderModel.getOriginalAmount() : 0f;
        } else {
            return pointModel != null ? pointModel.getOriginAmount() : 0f;
        }
    }

    private float getPayAmount() {
        // Unlike getBaseAmount, this and getCurrency dereference the model directly, so they need
        // the order or point loaded for the current mode.
        if (hasOrderId()) {
            return orderModel.getAmount();
        } else {
            return pointModel.getAmount();
        }
    }

    private String getCurrency() {
        if (hasOrderId()) {
            return orderModel.getCurrency();
        } else {
            return pointModel.getCurrency();
        }
    }

    private String getOrderIdText() {
        // Returns "" with no order, and that value is passed to fetchPayCharge as the order id.
        return orderModel == null ? "" : orderModel.getOrderId();
    }


    /**
     * 获取优惠券列表，并显示第一张可用的优惠券
     */
    private void loadCouponList() {
        String user = payParams.getUserId();
        // A non-empty id from getLingjiUserId replaces the regular user id for the coupon query.
        if (!TextUtils.isEmpty(payParams.getLingjiUserId()))
            user = payParams.getLingjiUserId();

        PayApi.fetchCouponsBasic(getActivity(), TAG, user, payParams.getCouponAppId(), payParams.getCouponRule(), payParams.getCouponExtend(), payParams.getCouponExtend2(),
                new PayDataCallback<List<CouponModel>>() {
                    @Override
                    public void onResult(List<CouponModel> data) {
                        if (!isAdded()) return;
                        if (data == null) return;
                        if (data.isEmpty()) return;

                        // 使用优惠券后的金额
                        float maxPrice = getPayAmount();
                        // The running price starts from the payable amount, or from the custom
                        // amount when isCustomAmount accepts it; each coupon is checked against
                        // this running price.
                        if (isCustomAmount()) {
                            maxPrice = payParams.getCustomAmount();
                        }

                        // 遍历数据, 选中第一张满足使用金额的优惠券
                        for (CouponModel couponModel : data) {
                            CouponModel.ScopeModel scope = couponModel.getScope();
                            // Coupons whose minimum amount exceeds the current price are skipped,
                            // and the loop moves to the next one.
                            if (scope.getAmount() > maxPrice)
                                continue;
                            String type = couponModel.getType();
                            if ("random".equals(type)) {
                                // "random" and "save" coupons use the same formula, price minus
                                // the saving but never below price minus the maximum saving.
                                // Example: price 100, save 20, max save 15 gives max(80, 85) = 85.
                                maxPrice = Math.max(maxPrice - couponModel.getSave(), maxPrice - couponModel.getMaxSave());
                            } else if ("discount".equals(type)) {
                                // A discount value is a percentage of the price, capped by the
                                // maximum saving. Example: price 100, discount 80, max save 10
                                // gives max(80, 90) = 90. A discount of 0 leaves only price minus
                                // max save.
                                float price = Math.max(couponModel.getDiscount() == 0 ? 0 : couponModel.getDiscount() / 100f * maxPrice, maxPrice - couponModel.getMaxSave());
                                // A positive result below one cent is raised to 0.01 so that a
                                // discount never produces a fraction of a cent, while exactly 0
                                // stays 0.
                                if (price > 0 && price < 0.01f) {
                                    price = 0.01f;
                                }
                                maxPrice = price;
                            } else if ("save".equals(type)) {
                                maxPrice = Math.max(maxPrice - couponModel.getSave(), maxPrice - couponModel.getMaxSave());
                            }

                            String str = "已选择：" + couponModel.getName();
                            couponText.setText(str);
                            couponId = scope.getCouponId();
                            couponName = couponModel.getName();
                            couponCode = couponModel.getCode();

                            float amount = getBaseAmount();
                            final float realAmount = isCustomAmount() ? payParams.getCustomAmount() : amount;
                            // 优惠显示 + 最终金额
                            updateDiscountView(priceFormat, getCurrency(), realAmount, maxPrice, getCouponDiscountPrice());
                            YuanBaoPayFragment.this.couponModel = couponModel;
                            if (callbackModel != null) {
                                callbackModel.setCouponModel(couponModel);
                            }

                            // Only the first eligible coupon is applied; the return stops the loop
                            // after it updates the text, the ids and the discount row.
                            return;
                        }
                    }
                });
    }

    private void payWithPaypal() {
        if (orderModel != null) {
            // Both URL channels take their payment URL from the order by method key; with no
            // order, or an empty URL in payWithUrl, nothing happens.
            String url = orderModel.getPayUrlByPayMethod("paypal_app");
            payWithUrl(url);
        }
    }

    private void payWithChinatrust() {
        if (orderModel != null) {
            String url = orderModel.getPayUrlByPayMethod("chinatrust");
            payWithUrl(url);
        }
    }

    private void payWithUrl(String url) {
        // Needs a non-empty URL and a registered PayPal payment handler; the outcome comes back
        // through handlePayResult.
        if (!TextUtils.isEmpty(url) && PaypalManager.getInstance().getPayment() != null) {
            PaypalManager.getInstance().getPayment()
                    .startPay(getActivity(), url, this::handlePayResult);
        }
    }

    private Unit handlePayResult(Integer resultCode, Intent data) {
        int payStatus = PayResultHandler.getPayStatus(resultCode, data);
        // Status 2 from PayResultHandler counts as success and finishes the page; every other
        // status shows the cancel dialog. Null is returned to satisfy the Kotlin Unit return type.
        if (payStatus == 2) {
            finishWithResult();
        } else {
            showPayCancelDialog();
        }
        return null;
    }


    private void startPayChannel(final PayChannelModel channel) {
        notifyPayButtonClick();

        // Three marks are handled without a server charge request: google_iap through billing, and
        // paypal_app and chinatrust through order URLs. Every other mark fetches charge info for
        // handleChargeRequestResult.
        if ("google_iap".equals(channel.getMark())) {
            startGooglePurchase(channel);
        } else if ("paypal_app".equals(channel.getMark())) {
            payWithPaypal();
        } else if ("chinatrust".equals(channel.getMark())) {
            payWithChinatrust();
        } else {
            final LoadingDialog2 loading = new LoadingDialog2(getActivity());
            loading.show();

            PayApi.fetchPayCharge(
                    getActivity(),
                    TAG,
                    getOrderIdText(),
                    channel.getId(),
                    payParams.getAppId(),
                    new PayDataCallback<String>() {
                        @Override
                        public void onResult(String chargeInfo) {
                            if (!isAdded()) {
                                return;
                            }

                            // The channel mark is passed on as the payment type so
                            // handleChargeRequestResult can pick the SDK or web flow.
                            String prefix = channel.getMark();
                            loading.dismiss();

                            if (TextUtils.isEmpty(chargeInfo)) {
                                ToastHelper.showToastRes(getActivity(), com.talvavan.pay.R.string.pay_net_error);
                                return;
                            }
                            handleChargeRequestResult(chargeInfo, prefix);
                        }
                    });
        }
    }


    /**
     *
     * @param chargeInfo            订单信息
     * @param payment               支付渠道
     */
    private void handleChargeRequestResult(String chargeInfo, String payment) {
        // alipay_app reports through this class's callbacks; the WeChat app, WeChat H5 and Alipay
        // WAP flows also arm pendingPayCheck so returning to the page polls the order. An unknown
        // mark does nothing.
        if ("alipay_app".equals(payment)) {
            payHelper.payByAlipay(getActivity(), chargeInfo, this);
        } else if ("wechat_app".equals(payment)) {
            pendingPayCheck = true;
            payHelper.payByWechat(getActivity(), chargeInfo, this);
        } else if ("wechat_h5".equals(payment)) {
            pendingPayCheck = true;
            payHelper.payByWechatH5(getActivity(), chargeInfo, this);
        } else if ("alipay_wap".equals(payment)) {
            pendingPayCheck = true;
            payHelper.payByAlipayWap(getActivity(), chargeInfo, this);
        }
    }


    @Override
    public void onClick(View v) {
        // The confirm button logs the current channel before submitPayment runs, so the logs refer
        // to the channel selected at click time.
        if (v == payConfirmButton) {
            logPayWay();
            logPayNow();
            submitPayment();

            // The channel name logged here is "" when no channels loaded.
            if (PayResultHandler.getEventListener() != null) {
                String name = "";
                if (channels != null && channels.size() > 0) {
                    PayChannelModel channelModel = channels.get(selectedChannelIndex);
                    if (channelModel != null) {
                        name = channelModel.getName();
                    }
                }
                PayResultHandler.getEventListener().logChannelSelect(productIds, name);
            }

        } else if (v == feedLayout) {
            logFeedClick(true);
            openPurchaseDetail();
        } else if (v == couponLayout) {
            logCouponClick();
            openCouponPageView();
        } else if (v == vipImage) {
            logVipClick();
            openVipPageView();
        }
    }

    private void openPurchaseDetail() {
        // Marks the next markPendingPay call as one to ignore, since this leaves the page for a
        // screen that is not a payment.
        awaitingActivityResult = true;
        PayLifecycleListener lifecycleListener = PayResultHandler.getLifecycleListener();
        if (lifecycleListener != null) {
            lifecycleListener.onPayRelease(getActivity());
        }
    }

    private void openVipPageView() {
        awaitingActivityResult = true;
        PayLifecycleListener lifecycleListener = PayResultHandler.getLifecycleListener();
        if (lifecycleListener != null) {
            lifecycleListener.onPayInit(getActivity());
        }
    }

    private void loadVipImage() {
        PayApi.fetchIntroducerImageUrl(getActivity(), TAG, new PayDataCallback<String>() {
            @Override
            public void onResult(String url) {
                if (!isAdded()) return;
                if (!TextUtils.isEmpty(url)) {
                    ImageLoader.getInstance().load(getActivity(), url, introducerImage, 0);
                }
            }
        });
    }


    /**
     * 获取优惠券界面
     */
    protected void openCouponPageView() {
        awaitingActivityResult = true;

        float payAmount = getPayAmount();
        // Any non-null custom amount, including 0.01, is sent to the coupon page directly, without
        // the debug-mode check that isCustomAmount applies.
        final float realAmount = payParams.getCustomAmount() != null ? payParams.getCustomAmount() : payAmount;

        Intent intent = new Intent(getActivity(), getCouponActivityClass());
        // Price and currency symbol are written into the fragment's own arguments bundle, and the
        // whole bundle (including the PayParams entry) becomes the intent extras.
        arguments.putFloat("KEY_PRICE", realAmount);
        arguments.putString("KEY_CURRENCY", getCurrencySymbol(getCurrency()));
        intent.putExtras(arguments);
        getActivity().startActivityForResult(intent, 785);
    }

    private String getCurrencySymbol(String currency) {
        // Empty, "CNY" and "JPY" map to "¥"; any other currency code shows "$".
        if (TextUtils.isEmpty(currency) || "CNY".equals(currency) || "JPY".equals(currency)) {
            return "¥";
        }
        return "$";
    }

    /**
     * Subclasses can return a different activity for the coupon screen; openCouponPageView starts
     * whatever class this returns.
     */
    protected Class<?> getCouponActivityClass() {
        return PayCouponActivity.class;
    }

    /**
     * 判断当前订单id是否存在
     */
    private boolean hasOrderId() {
        // Chooses the mode for most of the class: an order id in payParams means an existing-order
        // flow, and none means a pay-point flow that creates its own order.
        return !TextUtils.isEmpty(payParams.getOrderId());
    }

    /**
     * 判断是否是自定义金额
     * 以下两种情况为false:
     * 1. payParams.getCustomAmount() == null
     * 2. payParams.getCustomAmount() == 0.01 && !FyLogger.debugMode
     */
    private boolean isCustomAmount() {
        // A null custom amount returns false; 0.01 returns true only in debug mode; any other
        // value returns true. Example: 0.01 outside debug leaves the real price in place.
        if (payParams.getCustomAmount() != null) {
            if (payParams.getCustomAmount() == 0.01f) {
                if (FyLogger.debugMode)
                    return true;
            } else
                return true;
        }
        return false;
    }

    private boolean isOrderPaid() {
        // Shows a toast as a side effect whenever it finds a paid order, so both bindPayInfo and
        // submitPayment can warn the user.
        if (orderModel != null && orderModel.isPay()) {
            ToastHelper.showToastText(getActivity(), "此订单已经支付过了，请确认");
            return true;
        }
        return false;
    }

    /**
     * 支付方式切换
     */
    protected void logPayMethod(String payMethod) {
        String content = "支付方式：" + payMethod;
        Analytics.logEvent(getActivity(), "v1024_pay", content);

        PayTracker.trackPayEvent("v1024_pay", content);
    }

    protected void logPageEnter() {
        String content = "进入支付页面";
        Analytics.logEvent(getActivity(), "v1024_zhifu", content);

        PayTracker.trackPayEvent("v1024_zhifu", content);
    }

    protected void logAddOrderResult(boolean result) {
        String content = result ? "添加订单成功" : "添加订单失败";
        Analytics.logEvent(getActivity(), "V3_Pay_AddOrder", content);

        PayTracker.trackPayEvent("V3_Pay_AddOrder", content);
    }

    protected void logPayResult(boolean result) {
        if (result) {
            // channels is indexed with selectedChannelIndex here, so results must arrive after the
            // channel list loaded.
            Analytics.logEvent(getActivity(), "V3_Pay_Way", channels.get(selectedChannelIndex).getMark());
        }

        // 埋点上报
        if (orderModel != null) {
            // Detailed tracking is sent only once an order exists, and it includes the coupon and
            // discount text when present.
            PayTracker.trackCouponClick(
                    orderModel.getOrderId(),
                    orderModel.getSubject(),
                    String.valueOf(orderModel.getAmount()),
                    channels.get(selectedChannelIndex).getMark(),
                    result,
                    orderModel.getPayModule().getTitle(),
                    couponModel,
                    discountText
            );
        }
    }

    protected void logPayWay() {
        if (channels != null && channels.size() > 0) {
            PayChannelModel channelModel = channels.get(selectedChannelIndex);
            if (channelModel == null) return;

            String str = channelModel.getMark() + "_" + channelModel.getName();
            Analytics.logEvent(getActivity(), "V3_Pay_Way", str);

            PayTracker.trackPayEvent("V3_Pay_Way", str);
        }
    }

    protected void logOrderPay() {
        if (orderModel != null) {
            PayTracker.trackCouponShow(orderModel.getOrderId(),
                    orderModel.getSubject(),
                    String.valueOf(orderModel.getAmount()),
                    orderModel.getPayModule().getTitle(),
                    couponModel,
                    discountText);
        }
    }

    protected void logCouponClick() {
        String content = "点击去优惠券";
        Analytics.logEvent(getActivity(), "V3_Pay_Coupon", content);
        Analytics.logEvent(getActivity(), "v1024_pay_youhuiqun", "支付组件-使用优惠券支付");
        PayTracker.trackPayEvent("V3_Pay_Coupon", content);
        PayTracker.trackPayEvent("v1024_pay_youhuiqun", "支付组件-使用优惠券支付");
    }

    protected void logCouponUse() {
        String content = "使用" + couponName + "下单";
        Analytics.logEvent(getActivity(), "V3_Pay_Coupon", content);

        PayTracker.trackPayEvent("V3_Pay_Coupon", content);
    }

    protected void logFeedClick(boolean model) {
        String content = model ? "底部文字点击" : "弹框点击";
        Analytics.logEvent(getActivity(), "V3_Pay_Feed", content);

        PayTracker.trackPayEvent("V3_Pay_Feed", content);
    }

    protected void logVipClick() {
        String content = "点击去Vip介绍页";
        Analytics.logEvent(getActivity(), "V3_Vip_Img", content);

        PayTracker.trackPayEvent("V3_Vip_Img", content);
    }

    protected void logPayNow() {
        String content = "支付组件-立即支付";
        Analytics.logEvent(getActivity(), "v1024_pay_pay", content);

        PayTracker.trackPayEvent("v1024_pay_pay", content);
    }

    private void updateVipImageVisibility() {
        boolean showVipIntro = payParams.isShowVipIntro();
        vipImage.setVisibility(showVipIntro ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles the coupon screen result sent with request code 785 and RESULT_OK; it copies the
        // id, code, title and final price into the fields that submitPayment syncs on the next
        // click.
        if (requestCode == 785 && resultCode == Activity.RESULT_OK && data != null) {
            String id = data.getStringExtra("KEY_COUPON_ID");
            String code = data.getStringExtra("KEY_COUPON_CODE");
            String couponName = data.getStringExtra("KEY_COUPON_TITLE");
            // When the result carries no price, the current payable amount of the order or point
            // is used, so the discount row shows no saving.
            float amount = data.getFloatExtra("KEY_PRICE", !TextUtils.isEmpty(payParams.getOrderId()) ? orderModel.getAmount() : pointModel.getAmount());
            String str = "已选择：" + couponName;
            couponText.setText(str);
            couponId = id;
            this.couponName = couponName;
            couponCode = code;
            final float baseAmount = getBaseAmount();
            final float realAmount = isCustomAmount() ? payParams.getCustomAmount() : baseAmount;
            updateDiscountView(priceFormat, getCurrency(), realAmount, amount, getCouponDiscountPrice());
            couponModel = JsonUtil.fromJson(data.getStringExtra("KEY_MODEL"), CouponModel.class);
        }
    }

    /**
     * 有待检测的支付时, 回到页面后检测支付状态
     */
    @Override
    public void onResume() {
        super.onResume();
        // The flag is cleared before polling so that later resumes do not poll again; without an
        // order there is nothing to poll, and the flag is simply dropped.
        if (pendingPayCheck) {
            pendingPayCheck = false;
            if (orderModel != null) {
                checkPayStatus();
            }
        }
    }

    private void finishWithResult() {
        // The external callback and event listener hear about success before the result is set and
        // the activity finishes.
        notifyPaySuccess();
        finishWithStatus(2);
    }

    private void notifyPaySuccess() {
        if (payParams != null) {
            PayInfoCallback callback = payParams.getPayInfoCallback();
            if (callback != null && callbackModel != null) {
                callback.onPaySuccess(callbackModel);
            }
        }

        if (PayResultHandler.getEventListener() != null)
            PayResultHandler.getEventListener().logPaySuccessful(productIds);
    }

    private void finishWithStatus(int status) {
        Intent intent = new Intent();
        // Status 2 carries the order as JSON and the selected channel mark when the index is
        // inside the list; every status sets pay_status and RESULT_OK.
        if (status == 2) {
            intent.putExtra("pay_order_data", JsonUtil.toJson(orderModel));
            if (channels != null && channels.size() > selectedChannelIndex) {
                intent.putExtra("pay_web_data", channels.get(selectedChannelIndex).getMark());
            }
        }
        intent.putExtra("pay_status", status);

        if (getActivity() != null) {
            // Nothing is set or finished when the fragment is already detached from its activity.
            getActivity().setResult(Activity.RESULT_OK, intent);
            getActivity().finish();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels every request made with this class's TAG, so late responses do not reach a
        // destroyed fragment; the isAdded checks in callbacks cover ones already running.
        HttpClient.getInstance().cancel(TAG);
        payHelper.release();

        if (countDownTimer != null) {
            countDownTimer.cancel();
        }

        PayTracker.reportPayPageView();

        if (payParams != null) {
            PayInfoCallback callback = payParams.getPayInfoCallback();
            if (callback != null) {
                callback.onPayViewDestroy(callbackModel);
            }
        }
    }
}
