package com.talvavan.pay.callback;

import com.talvavan.pay.model.PayCallbackModel;

/**
 * Told by a pay page what happens on it (PayParams.getPayInfoCallback()).
 */
public interface PayInfoCallback {
    void onPayViewCreated(PayCallbackModel model);

    void onPayViewDestroy(PayCallbackModel model);

    void onPayBtnClick(PayCallbackModel model);

    void onPaySuccess(PayCallbackModel model);
}
