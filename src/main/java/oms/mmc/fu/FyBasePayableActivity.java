/*
 * Base activity for paying for a LingFu item, with hooks that subclasses override. onCreate builds
 * an OrderManager whose callback forwards success, failure, cancel and completion to the protected
 * hooks; it must run before startPay, startFreePay, onActivityResult or onDestroy, which all use
 * that manager. The two start methods build params through customizeParams, set price and id, and
 * remember the fu and pay type for onPaidSuccess to log. Free-order fields tie startFreePay to the
 * free-order report in onPaidSuccess.
 */
package oms.mmc.fu;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import amulet.AmuletApi;
import amulet.FreeOrderCallback;
import hash.HashUtil;
import oms.mmc.fu.module.bean.LingFu;
import oms.mmc.fu.module.order.OrderManager;
import oms.mmc.fu.module.order.PaymentParams;
import oms.mmc.fu.ui.dialog.CancelCountDialog;
import oms.mmc.fu.utils.FuEventLogger;
import oms.mmc.fu.utils.PrizeUtils;
import oms.mmc.util.FyLogger;
import orderflow.OrderCallback;
import price.FuPriceTable;
import stats.FreeUseStats;

/**
 * @Description:方便支付的类
 */
public class FyBasePayableActivity extends FyBaseActivity {

    /**
     * Null until onCreate assigns it.
     */
    private OrderManager orderManager = null;

    /**
     * Free-order state: freeType is compared with payType.getValue(), while recordId and prizeId
     * identify a prize-based free order. This class assigns none of them except resetting
     * freeActive.
     */
    protected int freeType;
    protected String prizeId;
    protected long recordId;
    protected String orderId;
    protected boolean freeActive;//判断是否是使用免单券

    /**
     * Remembered by startPay or startFreePay; onPaidSuccess dereferences both, so a payment must
     * have been started first.
     */
    private LingFu lingFu = null;
    private PaymentParams.PayType payType = null;

    /**
     * 订单处理完成
     */
    protected void onOrderDone() {
    }

    /**
     * 订单被取消
     *
     * @param outTradeNo 订单号
     */
    protected void onOrderCancelled(final String outTradeNo) {
        final SharedPreferences sp = getSharedPreferences("od_setting", MODE_PRIVATE);
        // The count persists in "od_setting" across launches and is never reset here.
        final int cancelCount = sp.getInt("od_cancel", 0) + 1;
        sp.edit().putInt("od_cancel", cancelCount).apply();
        // For counts 1 through 6 the dialog appears only at 1 and 5.
        if (cancelCount == 1 || cancelCount == 5) {
            showCancelDialog(cancelCount);
        }
    }

    /**
     * 支付失败
     *
     * @param code 状态码
     * @param desc 信息
     */
    protected void onPayFailed(final String code, String desc) {
    }

    /**
     * 支付成功
     *
     * @param outTradeNo 订单号
     */
    protected void onPaidSuccess(final String outTradeNo) {
        boolean isDebug = FyLogger.isDebug;
        if (freeActive && payType.getValue() == freeType) {
            // The free order is reported only when both a record id and a prize id are present.
            if (recordId != 0 && !PrizeUtils.isEmpty(prizeId)) {
                //回传免单信息
                AmuletApi.INSTANCE.postFreeOrder(
                        String.valueOf(recordId), prizeId, new FreeOrderCallback());
            }
            // Cleared so a later paid order is not treated as the free one.
            freeActive = false;
        }

        FuEventLogger.logPay(this, lingFu.fuName, payType);
        if (lingFu.isFree()) {
            FuEventLogger.logFree(this, lingFu);
        }
        switch (payType) {
            case QING:
                FuEventLogger.logQing(this, lingFu.fuName);
                break;
            case KAIGUANG:
                FuEventLogger.logKaiGuang(this, lingFu.fuName);
                break;
            case JIACHI:
                FuEventLogger.logJiaChi(this, lingFu.fuName);
                break;
            default:
                break;
        }
    }

    private void showCancelDialog(final int cancelCount) {
        final CancelCountDialog dialog = new CancelCountDialog(this, cancelCount);
        dialog.show();
    }

    protected PaymentParams customizeParams(final PaymentParams params) {
        //其他继承时使用
        return params;
    }

    public void startPay(final PaymentParams.PayType type) {
        // params.fu is read immediately after, so an override must set it.
        final PaymentParams params = customizeParams(new PaymentParams());
        lingFu = params.fu;
        payType = type;
        params.type = type;
        // A free fu costs 0 for QING; every other case looks up the price by fu type, fu id and
        // pay type.
        params.price = (type == PaymentParams.PayType.QING && lingFu.isFree())
                ? 0
                : FuPriceTable.getPrice(params.fu.getType(), params.fu.getId(), type);
        if (type == PaymentParams.PayType.QING) {
            // QING gets a fresh id hashed from the nanosecond clock, written to both the fu and
            // params.id; other types reuse the fu's existing fuId.
            final String fuId = HashUtil.hash(String.valueOf(System.nanoTime()));
            params.fu.fuId = fuId;
            params.id = params.fu.fuId;
        } else {
            params.id = params.fu.fuId;
        }
        orderManager.pay(params, getActivity());
    }

    protected void startFreePay(final PaymentParams.PayType type) {
        final PaymentParams params = customizeParams(new PaymentParams());
        lingFu = params.fu;
        payType = type;
        params.type = type;
        params.price = (type == PaymentParams.PayType.QING && lingFu.isFree())
                ? 0
                : FuPriceTable.getPrice(params.fu.getType(), params.fu.getId(), type);
        if (type == PaymentParams.PayType.QING) {
            final String fuId = HashUtil.hash(String.valueOf(System.nanoTime()));
            params.fu.fuId = fuId;
            params.id = params.fu.fuId;
        } else {
            params.id = params.fu.fuId;
        }

        if (freeActive && payType.getValue() == freeType) {
            // With neither a record nor a prize, the fu itself is marked free. If either one is
            // present, the prize id and free type go into the order instead. Both cases charge 0.
            if (recordId == 0 && PrizeUtils.isEmpty(prizeId)) {
                //直接免单
                params.fu.setFree();
                params.price = 0;
            } else {
                params.prizeId = prizeId;
                params.freeType = freeType;
                params.price = 0;
            }
        }
        // Also counts fus just marked free above.
        if (params.fu.isFree()) {
            FreeUseStats.with(DadePlugin.getInstance().getContext()).record();
        }

        orderManager.pay(params, getActivity());
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarded so the OrderManager can handle results from the screens it starts.
        orderManager.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        orderManager = new OrderManager(this,
                new OrderCallback() {
                    @Override
                    public void onSuccess(final String outTradeNo) {
                        FyBasePayableActivity.this.onPaidSuccess(outTradeNo);
                    }

                    @Override
                    public void onFail(final String code, final String desc) {
                        FyBasePayableActivity.this.onPayFailed(code, desc);
                    }

                    @Override
                    public void onCancel(final String outTradeNo) {
                        FyBasePayableActivity.this.onOrderCancelled(outTradeNo);
                    }

                    @Override
                    public void onComplete() {
                        FyBasePayableActivity.this.onOrderDone();
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Called after super so the manager is released once the activity has torn down.
        orderManager.onDestroy();
    }
}
