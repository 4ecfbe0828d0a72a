/*
 * Runs one payment for parameters that arrive in the launching intent and reports the outcome back
 * to the caller as an activity result. onCreate reads the PayParams extra. If every coupon
 * condition holds it takes the coupon branch; otherwise it calls startPayment. startPayment either
 * forwards all extras to a configured pay activity, or hands the parameters to the handler
 * registered on DadePlugin, with this activity as the callback. Either way the outcome ends in
 * onOrderCreated or onOrderCancelled, which set a result carrying pay_status and finish.
 */
package oms.mmc.fu;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.talvavan.pay.model.PayOrderModel;
import com.talvavan.pay.model.PayParams;

import java.lang.reflect.Type;
import java.util.List;

import app.pay.api.JsonUtil;
import app.pay.PayOrderCallback;
import app.config3.AppHolder;
import com.google.gson.reflect.TypeToken;

import oms.mmc.fu.ui.activity.BaseLingJiActivity;
import oms.mmc.pay.MMCPayController;
import oms.mmc.util.FyLogger;

public class DaDePayActivity extends BaseLingJiActivity implements PayOrderCallback {

    private PayParams payParams;
    /**
     * Selects the branch in startPayment; onCreate sets it to false right before calling
     * startPayment.
     */
    private boolean usePayActivity = false;

    private void startPayment() {
        if (usePayActivity) {
            Intent intent = new Intent(getActivity(), AppHolder.getInstance().getAppConfig().getPayActivityClass());
            intent.putExtras(getIntent().getExtras());
            try {
                // Request code 567 must match the check in onActivityResult, or the pay activity's
                // result is ignored.
                startActivityForResult(intent, 567);
            } catch (Exception e) {
                FyLogger.e(PayParams.class.getSimpleName(), "\u5f00\u542f\u652f\u4ed8Activity\u5931\u8d25", e);
            }
        } else {
            // Reads the same "com_velviria_pay_intent_params" extra as onCreate, so getExtras() must be
            // non-null here too.
            PayParams params = (PayParams) getIntent().getExtras().getSerializable("com_velviria_pay_intent_params");
            MMCPayController.ServiceContent serviceContent =
                    ((MMCPayController.ServiceContent) getIntent().getParcelableExtra("data"));
            getIntent().getStringExtra("serverId");

            // The anonymous TypeToken subclass keeps the generic List<PayParams.Products> type, so
            // the product string is parsed into a typed list.
            Type productListType = new TypeToken<List<PayParams.Products>>() {
            }.getType();
            List<PayParams.Products> productsList =
                    JsonUtil.fromJsonByType(params.getProductString(), productListType);
            params.setProducts(productsList);

            if (FyLogger.isDebug) {
                FyLogger.d("bxj",
                        "json " + JsonUtil.toJson(params));
            }
            if (DadePlugin.getInstance().getDadePayClick() == null) {
                throw new NullPointerException("please init iml DadePlugin.getInstance().setDadePayClick()");
            }
            // Passes this as both the activity and the PayOrderCallback, so the handler's outcome
            // reaches onOrderCreated or onOrderCancelled and finishes this screen.
            DadePlugin.getInstance().getDadePayClick().onPayClick(this, params, serviceContent, this);
        }
    }

    private void sendPaySuccessBroadcast() {
        Intent intent = new Intent();
        intent.setAction("PAY_SUCCESS_BROADCAST");
        sendBroadcast(intent);
    }


    @Override
    public void onOrderCreated(PayOrderModel order) {
        sendPaySuccessBroadcast();
        // The intent only names the target class and is used as result data; it is not started
        // here.
        Intent intent = new Intent().setClassName(this, "oms.mmc.fu.FyLingFuActivity");
        intent.putExtra("pay_order_data",
                order.getOrderId());
        // Each link of the chain may be null or empty, so an empty string is stored instead; the
        // receiver always finds the productId extra, and only the first product's id is used.
        if (order.getProducts() != null && order.getProducts().getList() != null
                && order.getProducts().getList().size() > 0
                && order.getProducts().getList().get(0).getId() != null) {
            intent.putExtra("pay_order_data_productId",
                    order.getProducts().getList().get(0).getId());//商品的id
        } else {
            intent.putExtra("pay_order_data_productId", "");//商品的id
        }
        // Status 2 means success and 3 means cancelled; onActivityResult reads the same codes from
        // the pay activity.
        intent.putExtra("pay_status", 2);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onOrderCancelled(PayOrderModel order) {
        //支付失败的回调
        Intent data = new Intent();
        data.putExtra("pay_status", 3);
        // Cancellation also returns RESULT_OK, so callers must read pay_status and not the result
        // code. The order argument is never read, which lets onActivityResult pass null.
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 567) {
            if (resultCode == RESULT_OK && data != null) {
                String orderJson = data.getStringExtra("pay_order_data");
                // Success needs all of RESULT_OK, non-null data, a non-empty order JSON and status
                // 2 (the default 0 applies when the extra is absent). For example, RESULT_OK with
                // status 3 falls through to onOrderCancelled(null).
                if (!TextUtils.isEmpty(orderJson)
                        && data.getIntExtra("pay_status", 0) == 2) {
                    onOrderCreated(JsonUtil.fromJson(orderJson, PayOrderModel.class));
                    // Returning here prevents the cancel path below from also setting a result.
                    return;
                }
            }
            onOrderCancelled(null);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        payParams = (PayParams) getIntent().getExtras().getSerializable("com_velviria_pay_intent_params");

        String userId = payParams.getUserId();
        // A non-empty lingji user id replaces the plain user id for the coupon check.
        if (!TextUtils.isEmpty(payParams.getLingjiUserId())) {
            userId = payParams.getLingjiUserId();
        }
        // The coupon branch runs only when coupons are enabled and the user id, coupon app id and
        // coupon rule are all non-empty.
        if (payParams.isUseCoupon() && !TextUtils.isEmpty(userId) && !TextUtils
                .isEmpty(payParams.getCouponAppId())
                && !TextUtils.isEmpty(payParams.getCouponRule())) {
            getActivity();
            payParams.getCouponAppId();
            payParams.getCouponRule();
            DadePlugin.getInstance().getCoupon();
            throw new NullPointerException();
        } else {
            usePayActivity = false;
            startPayment();
        }
    }
}
