/*
 * Handles one order-poll response. It delivers the order once it is paid or once attempt passes 2.
 * Otherwise it reschedules PayApi.pollPayStatus on the given Handler after 1.5 seconds, with
 * attempt + 1.
 */
package app.pay.api;

import android.content.Context;
import android.os.Handler;

import com.talvavan.pay.model.PayOrderModel;
import com.lzy.okgo.request.GetRequest;

import app.pay.PayResultHandler;
import app.pay.api.ResultCallback;
import net.sydalor.CallbackResult;

class PayPollCallback extends AbstractCallback<PayOrderModel> {
  final Context context;
  /**
   * This poll's attempt number, starting from whatever pollPayStatus was given. Values 3 and up
   * end the polling.
   */
  final int attempt;
  final ResultCallback<PayOrderModel> callback;
  final Handler handler;
  final String tag;
  final String orderId;
  final String userId;
  final GetRequest<PayOrderModel> request;

  PayPollCallback(Context context, int attempt, ResultCallback<PayOrderModel> callback, Handler handler, String tag, String orderId, String userId, GetRequest<PayOrderModel> request) {
    this.context = context;
    this.attempt = attempt;
    this.callback = callback;
    this.handler = handler;
    this.tag = tag;
    this.orderId = orderId;
    this.userId = userId;
    this.request = request;
  }

  @Override
  public void onError(CallbackResult<PayOrderModel> result) {
    if (PayResultHandler.isContextInvalid(context)) return;
    //已超过请求次数，返回数据，不再获取
    if (attempt > 2) {
      if (callback != null) {
        callback.onResult(result.getBody());
      }
    } else {
      //延迟1.5秒，再获取
      handler.postDelayed(new PollRetrySecond(this), 1500L);
    }

    // Every error is logged, including the ones that are then retried.
    PayApi.logError(context, request, result);
  }

  @Override
  public void onSuccess(CallbackResult<PayOrderModel> result) {
    if (PayResultHandler.isContextInvalid(context)) return;

    // 返回数据成功，检查付款状态
    // 已付款，或已超过请求次数，返回数据
    if ((result.getBody() != null && result.getBody().isPay()) || attempt > 2) {
      if (callback != null) {
        callback.onResult(result.getBody());
      }
    } else {
      //否则延迟1.5秒请求
      handler.postDelayed(new PollRetryFirst(this), 1500L);
    }
  }
}
