/*
 * Builds signed pay requests, sends them through HttpClient and turns the replies into
 * ServerResponse objects for callbacks. Each request Codec-encodes its JSON content, signs the
 * encoded text with PayApi.sign and posts appkey, content and sign. Replies go through
 * parseResponse, network errors become emptyResponse, and callbacks are invoked in onFinish with
 * whatever onError or onSuccess stored. One lazily created instance holds the application context
 * and a PageNavigator queue. startPay drives order creation behind a progress dialog;
 * reportGooglePurchase forwards a Google purchase and, when the server does not report success,
 * queues the same signed request and starts SaveOrderService.
 */
package oms.mmc.pay;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.velviria.base.http.HttpRequest;

import java.util.HashMap;

import httpclient.HttpCallback;
import http.HttpClient;
import httperror.HttpError;

import oms.mmc.R;
import oms.mmc.pay.gmpay.GooglePayExtra;
import oms.mmc.pay.service.SaveOrderService;
import oms.mmc.util.FyLogger;

import org.json.JSONException;
import org.json.JSONObject;

import payutil.Codec;
import payutil.PayApi;
import payutil.PayReporter;

public class PayServer
{
	public static final String TAG = "b";

	private static PayServer instance;
	/**
	 * Receives OrderTasks for Google purchase reports the server did not accept; see
	 * reportGooglePurchase.
	 */
	private PageNavigator taskQueue;
	private int pendingCount = 0;
	private Context appContext;

	public static interface ResponseCallback<T>
	{
		/**
		 * 请求返回数据
		 */
		public void onResult(T object);
	}

	public static interface BoolCallback
	{
		public void onResult(boolean result);
	}

	/**
	 * Status 1 means success; 0 is also set locally for empty, unparseable or failed responses.
	 */
	public static class ServerResponse
	{
		private int status;
		private String content;

		public String getContent()
		{
			return content;
		}

		public int getStatus()
		{
			return status;
		}

		public boolean isSuccess()
		{
			return status == 1;
		}

		public void setContent(String content)
		{
			this.content = content;
		}

		public void setStatus(int status)
		{
			this.status = status;
		}

		@Override
		public String toString()
		{
			return "BaseData [status=" + status
					+ ", content=" + content + "]";
		}
	}

	/**
	 * 私有化构造方法
	 */
	private PayServer(Context context)
	{
		// The long-lived singleton keeps the application context so it holds no Activity
		// reference.
		appContext = context.getApplicationContext();
		taskQueue = new PageNavigator(appContext);
	}

	public static ServerResponse parseResponse(String json)
	{
		// Never returns null. For example {"status":1,"content":"abc"} gives status 1 and content
		// "abc", while plain text such as "<html>" gives status 0 with that text as content. JSON
		// lacking "status" or "content" also throws JSONException and takes the fallback.
		ServerResponse data = null;
		if (TextUtils.isEmpty(json))
		{   // 返回内容为空
			FyLogger.d(TAG, "\u670d\u52a1\u5668\u8fd4\u56de\u5185\u5bb9\u4e3a\u7a7a");
			data = new ServerResponse();
			data.setStatus(0);
			data.setContent("Empty Error!");
		} else
		{
			try
			{
				JSONObject jsonObject = new JSONObject(json);
				FyLogger.log(TAG,"\u670d\u52a1\u5668\u8fd4\u56de\u5185\u5bb9:"+jsonObject.toString());
				data = new ServerResponse();
				data.setStatus(jsonObject.getInt("status")); // 返回状态
				data.setContent(jsonObject.getString("content")); // 返回内容
			} catch (JSONException e)
			{   // 返回内容不是Json
				FyLogger.e(TAG, "\u670d\u52a1\u5668\u8fd4\u56de\u7684\u5185\u5bb9\u4e0d\u80fd\u8f6c\u6362\u6210Json\u5931\u8d25", e);
				data = new ServerResponse();
				data.setStatus(0);// 若返回的内容不能转换成Json，则将状态设为失败状态，兼容性处理
				data.setContent(json);  // 若返回的内容不能转换成Json，则将内容设为服务端返回的原始数据，兼容性处理
			}
		}
		return data;
	}

	public static ServerResponse emptyResponse()
	{
		// Same result as parseResponse on empty input; used when the HTTP call reports an error.
		ServerResponse data = new ServerResponse();
		data.setStatus(0);
		data.setContent("Empty Error!");
		return data;
	}

	public static PayServer getInstance(Context context)
	{
		// Double-checked creation: only the first caller's context is used, and later context
		// arguments are ignored.
		if (instance == null)
		{
			synchronized (PayServer.class)
			{
				if (instance == null)
				{
					instance = new PayServer(context);
				}
			}
		}
		return instance;
	}

	/**
	 * 构造订单json
	 */
	public static JSONObject buildOrderJson(String terminalType, String productId,
											String serverId, String serviceContent, String channel,
											String payId, String userName, String deviceSn, String countryCode,
											String prizeId, String onlineId, int orderPlatformId)
	{
		// Null string values leave their key out, since JSONObject.put with null removes the
		// mapping. is_new is always "1".
		JSONObject jo = new JSONObject();
		try
		{
			jo.put("terminaltype", terminalType);
			jo.put("productid", productId);
			jo.put("serverid", serverId);
			jo.put("channel", channel);
			jo.put("pay_id", payId);
			jo.put("username", userName);
			jo.put("servicecontent", serviceContent);
			jo.put("devicesn", deviceSn);
			jo.put("countrycode", countryCode);
			jo.put("system", deviceInfo());
			jo.put("is_new", "1");
			if (!TextUtils.isEmpty(prizeId))
			{
				jo.put("prizeid", prizeId);
			}
			// online_id and order_platform_id are written only together, so orderPlatformId is
			// ignored when onlineId is empty.
			if (!TextUtils.isEmpty(onlineId))
			{
				jo.put("online_id", onlineId);
				jo.put("order_platform_id", orderPlatformId);
			}
		} catch (Exception e)
		{
			// On failure the partly filled object is still returned.
			FyLogger.e(TAG, "getOrderContentJsonObject\u65b9\u6cd5\u6267\u884c\u51fa\u9519", e);
		}
		return jo;
	}

	/**
	 * 根据POST JSON内容构建请求
	 */
	public static HttpRequest buildRequest(final String content,
										   final String url, int connectTimeout, int readTimeout)
	{
		FyLogger.log(TAG, "[Pay] [Req] \u8bf7\u6c42POST\u5185\u5bb9 : " + content);

		String appkey = PayApi.getAppKey();
		String cText = Codec.encode(content.getBytes());
		// The signature covers the encoded text, not the raw content, so the receiver must check
		// it against the same cText.
		String sign = PayApi.sign(cText);

		FyLogger.log(TAG, "[Pay] [Req] \u8bf7\u6c42URL : " + url);

		HttpRequest httpRequest = new HttpRequest.Builder(url).setTimeout(connectTimeout, readTimeout, 1.0F)
				.setMethod(1)
				.addParam("appkey", appkey)
				.addParam("content", cText)
				.addParam("sign", sign)
				.build();

		// The full signed parameters are logged only in debug mode.
		if (FyLogger.debug)
		{
			FyLogger.log(TAG, "[Pay] [Req] \u8bf7\u6c42\u53c2\u6570 appkey : " + appkey);
			FyLogger.log(TAG, "[Pay] [Req] \u8bf7\u6c42\u53c2\u6570 content : " + cText);
			FyLogger.log(TAG, "[Pay] [Req] \u8bf7\u6c42\u53c2\u6570 sign : " + sign);
		}

		return httpRequest;
	}

	private static String deviceInfo()
	{
		// Five fields joined by '#': manufacturer, model, device, SDK level and release, in that
		// order.
		String sb = Build.MANUFACTURER + "#"   // 厂商
				+ Build.MODEL + "#"            // 手机型号
				+ Build.DEVICE + "#"           // 设备名称
				+ Build.VERSION.SDK_INT + "#"  // SDK版本号
				+ Build.VERSION.RELEASE;       // 系统版本号
		return sb;
	}

	/**
	 * 向服务器发送请求
	 */
	public void postOrderQuery(final String orderid, final String content,
							   final String url, final ResponseCallback<ServerResponse> callback)
	{
		HttpRequest httpRequest = buildRequest(content, url, 7000, 0);
		// order_id is added after the build and sits outside the encoded, signed content.
		httpRequest.getParams().put("order_id", orderid);

		HttpClient.getInstance(appContext).request(httpRequest, new HttpCallback<String>()
		{
			private ServerResponse response;

			@Override
			public void onError(HttpError error)
			{
				response = emptyResponse();
			}

			@Override
			public void onSuccess(String result)
			{
				response = parseResponse(result);
			}

			@Override
			public void onFinish()
			{
				// The callback runs only here, with the response set by onError or onSuccess.
				callback.onResult(response);
			}

		});
	}

	/**
	 * 向服务器发送请求
	 */
	public void postRequest(final String content,
							final String url, final ResponseCallback<ServerResponse> callback)
	{
		HttpRequest httpRequest = buildRequest(content, url, 7000, 0);

		HttpClient.getInstance(appContext).request(httpRequest, new HttpCallback<String>()
		{
			private ServerResponse response;

			@Override
			public void onError(HttpError error)
			{
				response = emptyResponse();
			}

			@Override
			public void onSuccess(String result)
			{
				response = parseResponse(result);
			}

			@Override
			public void onFinish()
			{
				callback.onResult(response);
			}
		});
	}

	/**
	 * 创建订单并在服务端存储
	 */
	public void startPay(final Activity activity, String jsonData, final MMCPayController.OrderCallback listener)
	{
		PayReporter.onOrderRequest(activity);

		final ProgressDialog dialog = new ProgressDialog(activity);
		dialog.setMessage(activity.getString(R.string.com_velviria_pay_order_request));
		dialog.setCancelable(false);
		// The dialog blocks input until the reply arrives and is dismissed first thing in
		// onResult.
		dialog.show();


		String url = PayApi.getOrderUrl();

		postRequest(jsonData, url, new ResponseCallback<ServerResponse>()
		{
			@Override
			public void onResult(ServerResponse response)
			{
				dialog.dismiss();

				// For example, status 0 from a network error or unparseable reply leaves content
				// null and is reported as a failure. A status of 3 also loses its content but is
				// reported as a response.
				int status = response.getStatus();
				String content = response.getContent();

				// 只有状态为1或2时才返回内容
				if (status != 1 && status != 2)
				{
					content = null;
				}

				// 请求失败
				if ((status == 0))
				{
					PayReporter.onOrderFailed(activity);
				} else
				{
					PayReporter.onOrderResponse(activity);
				}

				// The listener is optional; without it the result goes only to the reporter.
				if (listener != null)
				{
					listener.onResult(content, status);
				}
			}
		});
	}

	public void requestPrizeList(String userId, String productId, String prizeRuleId, int page, String channel, String appId, final MMCPayController.OrderCallback listener)
	{
		String url = PayApi.getPrizeListUrl();
		// Unlike buildRequest, these parameters are sent as plain values, with no encoding or
		// signature; page is sent as its decimal string.
		HttpRequest httpRequest = new HttpRequest.Builder(url)
				.setMethod(1)
				.addParam("appkey", PayApi.getAppKey())
				.addParam("userid", userId)
				.addParam("productid", productId)
				.addParam("prizeruleid", prizeRuleId)
				.addParam("apptype", "1")
				.addParam("page", "" + page)
				.addParam("channel", channel)
				.addParam("appid", appId)
				.build();

		HttpClient.getInstance(appContext)
				.request(httpRequest, new HttpCallback<String>()
				{

					private ServerResponse response;

					@Override
					public void onError(HttpError error)
					{
						response = emptyResponse();
					}

					@Override
					public void onSuccess(String result)
					{
						response = parseResponse(result);
					}

					@Override
					public void onFinish()
					{
						// Status and content are passed through unfiltered, and the listener must
						// not be null here.
						listener.onResult(response.getContent(), response.getStatus());
					}

				});
	}

	public void reportGooglePurchase(final String orderid, int responseCode, String jsonData
			, String signature, String prizeOut, final BoolCallback callback)
	{
		// Collects the steps of this report and is sent once through PayReporter when the server
		// replies.
		final StringBuilder log = new StringBuilder();
		log.append("\u652f\u4ed8\u6210\u529f\uff0c\u5f00\u59cb\u53d1\u9001Google\u8ba2\u5355\u5230\u540e\u53f0===>");

		// 将developerPayload的数据还原
		try
		{
			JSONObject jo = new JSONObject(jsonData);
			String developerPayload = jo.getString("developerPayload");
			// When parse returns an object, developerPayload is replaced by its order id;
			// otherwise, or on a JSON error, jsonData is sent unchanged.
			GooglePayExtra orderInfo = GooglePayExtra.parse(developerPayload);
			if (orderInfo != null)
			{
				jo.put("developerPayload", orderInfo.getOrderId());
				jsonData = jo.toString();
			}
			log.append("===>\u8ba2\u5355\u53f7:" + jo.getString("developerPayload"));
		} catch (JSONException e)
		{
			e.printStackTrace();
		}

		FyLogger.log(TAG, "GooglePay async send data to server:" + jsonData);

		JSONObject jsonObject = new JSONObject();
		try
		{
			// The purchase JSON is Codec-encoded here, and this whole object is encoded and signed
			// again in buildRequest.
			jsonObject.put("INAPP_PURCHASE_DATA", Codec.encode(
					jsonData.getBytes()));    // 订单内容
			jsonObject.put("INAPP_DATA_SIGNATURE", signature);   // 签名
			jsonObject.put("RESPONSE_CODE", responseCode);       // 应答码
			// 代金券
			if (!TextUtils.isEmpty(prizeOut))
			{
				jsonObject.put("promocode", prizeOut);
			}
		} catch (JSONException e1)
		{
			e1.printStackTrace();
		}

		final String str = jsonObject.toString();

		// The caller's orderid goes as order_id, separate from any id inside developerPayload.
		postOrderQuery(orderid, str, PayApi.getGooglePayUrl(), new ResponseCallback<ServerResponse>()
		{
			@Override
			public void onResult(ServerResponse response)
			{
				if (response.isSuccess())
				{
					log.append("===>\u6539\u53d8\u8ba2\u5355\u72b6\u6001\u6210\u529f");
					PayReporter.report(appContext, log.toString());

					// The callback is optional and gets true only when the response status is 1.
					if (callback != null)
					{
						callback.onResult(true);
					}
					FyLogger.log(TAG, "Gm\u652f\u4ed8\u901a\u77e5\u6539\u53d8\u670d\u52a1\u5668\u72b6\u6001\u6210\u529f!!!");
				} else
				{
					log.append("===>\u6539\u53d8\u8ba2\u5355\u72b6\u6001\u5931\u8d25");
					PayReporter.report(appContext, log.toString());

					if (callback != null)
					{
						callback.onResult(false);
					}

					// These parameters rebuild exactly what postOrderQuery sent (the same str,
					// encoding, signature and order_id), so the queued task repeats that request.
					HashMap<String, String> params = new HashMap<String, String>();
					params.put("appkey", PayApi.getAppKey());
					String cText = Codec.encode(str.getBytes());
					String sign = PayApi.sign(cText);
					params.put("content", cText);
					params.put("sign", sign);
					params.put("order_id", orderid);
					OrderTask task = new OrderTask(PayApi.getGooglePayUrl(), "post", params);
					taskQueue.addTask(task);
					// The service is started only after the task has been added to the queue.
					SaveOrderService.start(appContext);
				}
			}
		});
	}


}
