/*
 * Static helpers for the pay flow: they unwrap signed server replies, pass results to order
 * callbacks and offer a retry prompt. parseOrderId and payFree both read a JSON with "content" and
 * "sign" keys. They check the pair with PayApi.verify, decode the content with Codec as UTF-8 JSON
 * and read its "orderid". payFree then notifies the listeners and the controller. showRetryDialog
 * either sends the order again through PayServer.startPay or cancels through the controller.
 */
package oms.mmc.pay;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.TextUtils;

import java.util.List;

import oms.mmc.R;
import oms.mmc.util.FyLogger;

import org.json.JSONObject;

import payutil.Codec;
import payutil.PayApi;

public class PayHelper
{

	/**
	 * 解析返回订单
	 */
	public static String parseOrderId(String json)
	{
		// Stays null for a failed signature, malformed JSON, a missing key or a decode error, so
		// any failure yields null to the caller.
		String orderId = null;
		try
		{
			JSONObject object = new JSONObject(json);
			String content = object.getString("content");
			String sign = object.getString("sign");

			// 验签
			if (!PayApi.verify(content, sign))
			{
				FyLogger.d("PayHelper", "[Pay] verify error!" + json);
				return orderId;
			}

			// 解签得到订单内容
			String result = new String(Codec.decode(content), "UTF-8");
			FyLogger.log("PayHelper", "[Pay] \u8ba2\u5355\u5185\u5bb9 ===> " + result);

			// 订单号
			object = new JSONObject(result);
			orderId = object.getString("orderid");
		} catch (Exception e)
		{
			FyLogger.e("PayHelper", "[Pay] getOrderIdFromResult\u65b9\u6cd5\u6267\u884c\u51fa\u9519", e);
		}
		return orderId;
	}

	public static void notifyListeners(List<MMCPayController.OrderCallback> listeners, String orderId, int status)
	{
		// The list must not be null; every listener gets the same order id and status, in list
		// order.
		if (listeners.size() > 0)
		{
			for (MMCPayController.OrderCallback listener : listeners)
			{
				listener.onResult(orderId, status);
			}
		}
	}

	/**
	 * 免费支付
	 *
	 * @param status 状态
	 */
	public static void payFree(String json, int status, String prdcId,
							   String channel, MMCPayController.ServiceContent content, List<MMCPayController.OrderCallback> listeners,
							   MMCPayController controller)
	{
		try
		{
			JSONObject object = new JSONObject(json);
			String tmp = object.getString("content");
			String sign = object.getString("sign");

			// 验签
			if (!PayApi.verify(tmp, sign))
			{
				// 验签不通过
				FyLogger.d("PayHelper", "[Pay][Free] verify error!" + json);

				return;
			}

			// 解签得到订单内容
			String result = new String(Codec.decode(tmp), "UTF-8");
			FyLogger.log("PayHelper", "[Pay][Free] \u8ba2\u5355\u5185\u5bb9 ===> " + result);

			// 订单号
			object = new JSONObject(result);
			String orderId = object.getString("orderid");

			// An empty order id returns without calling any listener or the controller.
			if (TextUtils.isEmpty(orderId))
			{
				// 订单号为空
				return;
			}

			// Listeners are told before controller.onPaySuccess runs.
			notifyListeners(listeners, orderId, status);

			controller.onPaySuccess(orderId, prdcId, channel, content);
		} catch (Exception e)
		{
			FyLogger.e("PayHelper", "[Pay][Free] payFree\u65b9\u6cd5\u6267\u884c\u51fa\u9519", e);
			// Any exception, including a missing "orderid" key, reports failure with a null order
			// id; a failed signature check returns earlier and does not reach this.
			controller.onPayFailed(null, prdcId, channel, content, null);
		}
	}

	/**
	 * 弹出对话框
	 */
	public static void showRetryDialog(final Activity activity, final String jsonData
			, final MMCPayController.OrderCallback listener
			, final PayServer server, final MMCPayController controller)
	{
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setMessage(R.string.com_velviria_pay_retry_message);
		builder.setPositiveButton(R.string.com_velviria_pay_confirm, new DialogInterface.OnClickListener()
		{
			@Override
			public void onClick(DialogInterface dialog, int which)
			{
				// Retry sends the same jsonData with the same listener, so the order request is
				// repeated unchanged.
				server.startPay(activity, jsonData, listener);
			}
		});
		builder.setNegativeButton(R.string.com_velviria_pay_cancel, new DialogInterface.OnClickListener()
		{
			@Override
			public void onClick(DialogInterface dialog, int which)
			{
				// The dialog holds no order details, so every argument is null.
				controller.onPayCancel(null, null, null , null);
			}
		});
		// With back-press cancelling disabled, the user must pick one of the two buttons, so one
		// of the two paths runs.
		builder.setCancelable(false);
		builder.create().show();
	}

}
