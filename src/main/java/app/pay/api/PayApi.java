/*
 * Sends every call to the order and payment gateway and turns each response into a plain value for
 * the caller. Most endpoints have a build method and a run method. The build method makes an OkGo
 * request from the sandbox flag and host, adds signed HMAC headers and the common app headers, and
 * wraps its params with RequestParams.build. The run method executes that request and passes the
 * parsed body to a ResultCallback. All state is static and shared: the HMAC credentials, the
 * sandbox flag, the hosts and the cached market id. setHmacUsername and setHmacSecret must be
 * called before any request is built. Order creation and account binding first resolve an
 * installation id, either from SharedPreferences or from fetchInstallationId.
 */
package app.pay.api;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.talvavan.pay.bean.CallbackDataWithErrorMsg;
import com.talvavan.pay.bean.GooglePayUploadBean;
import com.talvavan.pay.model.CalraVioAdjustPriceModel;
import com.talvavan.pay.model.CouponDataModel;
import com.talvavan.pay.model.CouponModel;
import com.talvavan.pay.model.PayChannelModel;
import com.talvavan.pay.model.PayOrderModel;
import com.talvavan.pay.model.PayParams;
import com.talvavan.pay.model.PayPointModel;
import com.talvavan.pay.model.RecordGroupModel;
import com.talvavan.pay.model.RecordModel;
import com.talvavan.pay.model.ResultModel;
import com.talvavan.pay.model.UpLoadRecordModel;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.request.DeleteRequest;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.request.base.Request;
import com.lzy.okgo.utils.HttpErrorUtil;
import com.lzy.okgo.utils.MMCHostManage;

import java.lang.reflect.Type;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import callback.JsonCallback;
import callback.RequestCallback;

import codec.EncodeUtils;

import http.HttpClient;

import invoice.InvoiceApplyCallback;
import invoice.InvoiceCheckCallback;

import okhttp3.Response;
import okhttp3.ResponseBody;

import oms.mmc.util.AppInfoUtils;
import oms.mmc.util.DeviceIdHelper;
import oms.mmc.util.DeviceUtils;
import oms.mmc.util.EncryptUtils;
import oms.mmc.util.FyLogger;
import oms.mmc.util.JsonUtils;
import oms.mmc.util.MetaDataUtils;
import oms.mmc.util.SharedPrefUtils;
import oms.mmc.util.VisitorManager;

import org.json.JSONArray;
import org.json.JSONObject;

import app.pay.PayResultHandler;
import app.pay.api.ResultCallback;
import app.pay.ToastHelper;

import net.sydalor.CallbackResult;

import analytics.Analytics;

import com.google.gson.reflect.TypeToken;

public class PayApi {

	/**
	 * Filled lazily by buildCommonHeaders the first time it runs. Once non-empty it is reused for
	 * the rest of the process and never looked up again.
	 */
	private static String marketId;
	/**
	 * When true, buildCommonHeaders packs the three app headers into one encrypted header. At its
	 * Java default of false, the plain headers are sent.
	 */
	private static boolean useCiphertext;

	/**
	 * Read by getApiHost to pick the sandbox host. Read by buildUrlWithHost to use http instead of
	 * https.
	 */
	private static boolean sandbox;
	/**
	 * Defaults that setApiHosts can replace. An empty argument to setApiHosts leaves these values
	 * unchanged.
	 */
	private static String sandboxApiHost = "test-gateway.example";
	private static String apiHost = "gateway.example";
	/**
	 * Replaced by setZxcsHosts, which follows the same rule: an empty argument is ignored.
	 */
	private static String sandboxZxcsHost = "test-portal.example";
	private static String zxcsHost = "portal.example";

	/**
	 * Both credentials must be non-empty before any build method runs, because buildAuthHeaders
	 * throws IllegalArgumentException otherwise.
	 */
	private static String hmacUsername;
	private static String hmacSecret;

	/**
	 * Reports the "image" field of the first entry in the response's "list" array, or null. A body
	 * read from the cache and a body from the network are parsed the same way by handleResult.
	 */
	public static void fetchIntroducerImage(Context context, String tag, ResultCallback<String> callback) {
		GetRequest<String> request = buildIntroducerImageRequest(context, tag);
		request.execute(new RequestCallback() {
			// 解析列表中第一项的图片地址
			private void handleResult(String body) {
				// If the context is no longer valid, the result is dropped and the callback is
				// never called.
				if (PayResultHandler.isContextInvalid(context)) return;

				String imageUrl = null;
				// A body that is not JSON, has no "list" key or has an entry without "image" is
				// swallowed here. imageUrl stays null in those cases. An empty list also gives
				// null.
				try {
					JSONArray jsonArray = new JSONObject(body).getJSONArray("list");
					if (jsonArray != null && jsonArray.length() > 0) {
						imageUrl = jsonArray.getJSONObject(0).getString("image");
					}
				} catch (Exception e) {
				}
				if (callback != null) {
					callback.onResult(imageUrl);
				}
			}

			@Override
			public void onCacheSuccess(CallbackResult<String> result) {
				handleResult(result.getBody());
			}

			@Override
			public void onError(CallbackResult<String> result) {
				if (PayResultHandler.isContextInvalid(context)) return;

				if (callback != null) {
					callback.onResult(null);
				}
			}

			@Override
			public void onSuccess(CallbackResult<String> result) {
				handleResult(result.getBody());
			}
		});
	}

	/**
	 * Asks for the "service_link" page entries and stores them under a fixed cache key.
	 * IF_NONE_CACHE_REQUEST answers from the cache when an entry exists and goes to the network
	 * only when there is none. cacheTime is in milliseconds, so 1000L makes an entry expire after
	 * one second.
	 */
	public static <T> GetRequest<T> buildIntroducerImageRequest(Context context, String tag) {
		GetRequest<T> request = HttpClient.get(buildApiUrl("/order_app/apppages"));
		request.tag(tag);
		request.headers(buildAuthHeaders(getApiHost(), request.getMethod().toString(), "/order_app/apppages"));
		request.headers(buildCommonHeaders(context));
		HttpParams params = new HttpParams();
		params.put("type", "service_link");
		request.params(RequestParams.build(params, true));
		request.cacheKey("talvavan_pay_introducer_img");
		request.cacheMode(CacheMode.IF_NONE_CACHE_REQUEST);
		request.cacheTime(1000L);
		request.cachePolicy(new RequestCachePolicy<>(request));
		return request;
	}

	/**
	 * Describes the device to the gateway so it can issue an installation id. Region and language
	 * come from the configuration locale, for example "US" and "en". The timezone is the default
	 * zone id.
	 */
	public static <T> PostRequest<T> buildInstallationRequest(Context context, String tag) {
		PostRequest<T> request = HttpClient.post(buildApiUrl("/order_app/installations"));
		request.tag(tag);
		request.headers(buildAuthHeaders(getApiHost(), request.getMethod().toString(), "/order_app/installations"));
		request.headers(buildCommonHeaders(context));
		HttpParams params = new HttpParams();
		params.put("system", "Android");
		params.put("system_version", Build.VERSION.RELEASE);
		params.put("device_brand", Build.BRAND);
		params.put("device_model", Build.MODEL);
		params.put("device_sn", DeviceIdHelper.getDeviceSn(context));
		params.put("device_name", Build.MANUFACTURER);
		Locale locale = context.getResources().getConfiguration().locale;
		params.put("region", locale.getCountry());
		params.put("language", locale.getLanguage());
		params.put("timezone", TimeZone.getDefault().getID());
		request.params(RequestParams.build(params, true));
		return request;
	}

	/**
	 * On success, saves the returned "id" together with the current app version name.
	 * createPayOrder and bindAccountWithInstallation compare the saved version with the running
	 * one, so a version change forces a fresh registration. An error, or a body without "id",
	 * delivers null.
	 */
	public static void fetchInstallationId(Context context, String tag, ResultCallback<String> callback) {
		PostRequest<String> request = buildInstallationRequest(context, tag);
		request.execute(new RequestCallback() {
			@Override
			public void onError(CallbackResult<String> result) {
				if (PayResultHandler.isContextInvalid(context)) return;

				if (callback != null) {
					callback.onResult(null);
				}
			}

			@Override
			public void onSuccess(CallbackResult<String> result) {
				if (PayResultHandler.isContextInvalid(context)) return;

				try {
					String installationId = new JSONObject(result.getBody()).getString("id");
					SharedPrefUtils.put(context, "talvavan_pay_installed_id", installationId);
					SharedPrefUtils.put(context, "talvavan_pay_version_id", AppInfoUtils.getVersionName(context));
					if (callback != null) {
						callback.onResult(installationId);
						// Returning here skips the null delivery below. That delivery is reached
						// only when parsing failed.
						return;
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				if (callback != null) {
					callback.onResult(null);
				}
			}
		});
	}

	/**
	 * On error, the callback gets the error body, which may be null, rather than a fixed null.
	 * Callers must handle both cases.
	 */
	public static void fetchOrders(Context context, String tag, String deviceSn, String userId, String modules, String[] status, String[] productIds, int page, int perPage, ResultCallback<ResultModel<PayOrderModel>> callback) {
		GetRequest<ResultModel<PayOrderModel>> request = buildOrderListRequestSimple(context, tag, deviceSn, userId, modules, status, productIds, page, perPage);
		request.execute(new AbstractCallback<ResultModel<PayOrderModel>>() {
			@Override
			public void onError(CallbackResult<ResultModel<PayOrderModel>> result) {
				if (PayResultHandler.isContextInvalid(context)) return;

				if (callback != null) {
					callback.onResult(result.getBody());
				}

				logError(context, request, result);
			}

			@Override
			public void onSuccess(CallbackResult<ResultModel<PayOrderModel>> result) {
				if (PayResultHandler.isContextInvalid(context)) return;

				if (callback != null) {
					callback.onResult(result.getBody());
				}
			}
		});
	}

	/**
	 * Sends no single module and no module ids. Only the comma-joined modules filter is used.
	 */
	public static <T> GetRequest<T> buildOrderListRequestSimple(Context context, String tag, String deviceSn, String userId, String modules, String[] status, String[] productIds, int page, int perPage) {
		return buildOrderListRequest(context, tag, deviceSn, userId, null, modules, null, status, productIds, page, perPage);
	}

	/**
	 * Null or empty string filters are left out of the query. Arrays are sent as comma-joined
	 * lists, for example {"paid","unpaid"} becomes status=paid,unpaid. page and per_page are
	 * always sent.
	 */
	public static <T> GetRequest<T> buildOrderListRequest(Context context, String tag,
	                                                      String deviceSn, String userId,
	                                                      String module,
	                                                      String modules, String moduleIds,
	                                                      String[] status, String[] productIds,
	                                                      int page, int perPage) {
		GetRequest<T> request = HttpClient.get(buildApiUrl("/order_app/orders"));
		request.tag(tag);
		request.headers(buildAuthHeaders(getApiHost(), request.getMethod().toString(), "/order_app/orders"));
		request.headers(buildCommonHeaders(context));
		HttpParams params = new HttpParams();
		if (!TextUtils.isEmpty(deviceSn)) {
			params.put("device_sn", deviceSn);
		}
		if (!TextUtils.isEmpty(userId)) {
			params.put("user_id", userId);
		}
		if (!TextUtils.isEmpty(module)) {
			params.put("module", module);
		}
		if (!TextUtils.isEmpty(modules)) {
			params.put("modules", modules);
		}
		if (!TextUtils.isEmpty(moduleIds)) {
			params.put("module_ids", moduleIds);
		}
		// A non-null but empty array still sends the key, with an empty value.
		if (status != null) {
			StringBuilder builder = new StringBuilder();
			for (String item : status) {
				builder.append(item).append(",");
			}
			// Removes the trailing comma left by the loop. The length check keeps an empty array
			// from failing here.
			if (builder.length() > 0) {
				builder.deleteCharAt(builder.length() - 1);
			}
			params.put("status", builder.toString());
		}
		if (productIds != null) {
			StringBuilder builder = new StringBuilder();
			for (String item : productIds) {
				builder.append(item).append(",");
			}
			if (builder.length() > 0) {
				builder.deleteCharAt(builder.length() - 1);
			}
			params.put("product_id", builder.toString());
		}
		params.put("page", page);
		params.put("per_page", perPage);
		request.params(RequestParams.build(params, true));
		return request;
	}

	/**
	 * Delivers the raw charge response body, or null on error. The callback is called without a
	 * null check, so it must not be null.
	 */
	public static void charge(Context context, String tag, String orderId, String channelId, String module, ResultCallback<String> callback) {
		GetRequest<String> request = buildPayChargeRequest(context, tag, orderId, channelId, module);
		request.execute(new RequestCallback() {
			@Override
			public void onError(CallbackResult<String> result) {
				if (PayResultHandler.isContextInvalid(context)) return;

				callback.onResult(null);
				logError(context, request, result);
			}

			@Override
			public void onSuccess(CallbackResult<String> result) {
				if (PayResultHandler.isContextInvalid(context)) return;

				callback.onResult(result.getBody());
			}
		});
	}

	public static <T> GetRequest<T> buildPayChargeRequest(Context context, String tag,
	                                                      String orderId,
	                                                      String channelId,
	                                                      String module) {
		// The host is read once and used for both the URL and the signed Host header, so the two
		// always match.
		String apiHost = getApiHost();
		GetRequest<T> request = HttpClient.get(buildUrlWithHost("/order_app/pay/charge", apiHost));
		request.tag(tag);
		request.headers(buildAuthHeaders(apiHost, request.getMethod().toString(), "/order_app/pay/charge"));
		request.headers(buildCommonHeaders(context));
		HttpParams params = new HttpParams();
		params.put("order_id", orderId);
		params.put("channel_id", channelId);
		params.put("app_id", "30");
		params.put("module", module);
		request.params(RequestParams.build(params, true));
		return request;
	}

	/**
	 * Reports the body's "paid" boolean. An HTTP error, a parse failure or a missing key all
	 * deliver false. The callback must not be null.
	 */
	public static void paypalChargeResult(Context context, String tag, String channelId, String orderId, String paypalOrder, ResultCallback<Boolean> callback) {
		GetRequest<String> request = buildPaypalChargeResultRequest(context, tag, channelId, orderId, paypalOrder);
		request.execute(new RequestCallback() {
			@Override
			public void onError(CallbackResult<String> result) {
				if (PayResultHandler.isContextInvalid(context)) return;

				callback.onResult(false);
				logError(context, request, result);
			}

			@Override
			public void onSuccess(CallbackResult<String> result) {
				if (PayResultHandler.isContextInvalid(context)) return;

				try {
					boolean paid = new JSONObject(result.getBody()).getBoolean("paid");
					callback.onResult(paid);
				} catch (Exception e) {
					e.printStackTrace();
					callback.onResult(false);
				}
			}
		});
	}

	public static <T> GetRequest<T> buildPaypalChargeResultRequest(Context context, String tag,
	                                                               String channelId,
	                                                               String orderId,
	                                                               String paypalOrderId) {
		String apiHost = getApiHost();
		GetRequest<T> request = HttpClient.get(buildUrlWithHost("/order_app/pay/paypal/charge/result", apiHost));
		request.tag(tag);
		request.headers(buildAuthHeaders(apiHost, request.getMethod().toString(), "/order_app/pay/paypal/charge/result"));
		request.headers(buildCommonHeaders(context));
		HttpParams params = new HttpParams();
		params.put("channel_id", channelId);
		params.put("order_id", orderId);
		params.put("paypal_order", paypalOrderId);
		request.params(RequestParams.build(params, true));
		// Asks the library to retry a failed call up to two more times before onError runs.
		request.retryCount(2);
		return request;
	}

	/**
	 * Expects params to already carry an installation id. createPayOrder resolves that id before
	 * calling this.
	 */
	private static void createOrder(Context context, String tag, PayParams params, ResultCallback<PayOrderModel> callback) {
		PostRequest<PayOrderModel> request = buildCreateOrderRequest(context, tag, params);
		request.execute(new AbstractCallback<PayOrderModel>() {
			@Override
			public void onError(CallbackResult<PayOrderModel> result) {
				if (PayResultHandler.isContextInvalid(context)) return;

				if (callback != null) {
					callback.onResult(null);
				}

				logError(context, request, result);
			}

			@Override
			public void onSuccess(CallbackResult<PayOrderModel> result) {
				if (PayResultHandler.isContextInvalid(context)) return;

				if (callback != null) {
					callback.onResult(result.getBody());
				}
			}
		});
	}

	/**
	 * Resolves the installation id in three steps, then creates the order: (1) use the id already
	 * on params; (2) otherwise use the saved id if the saved version name equals the running one;
	 * (3) otherwise register first. The id found is written back into params. If registration
	 * fails, the callback gets null and no order is created.
	 */
	public static void createPayOrder(Context context, String tag, PayParams params, ResultCallback<PayOrderModel> callback) {
		if (TextUtils.isEmpty(params.getInstallationId())) {
			// 版本未变化时复用已保存的安装id
			String installationId;
			// SharedPrefUtils.get returns Object, so the value is cast to String. The "" default
			// means a first run never matches the version name and falls through to registration.
			if (((String) SharedPrefUtils.get(context, "talvavan_pay_version_id", "")).equals(AppInfoUtils.getVersionName(context))) {
				installationId = (String) SharedPrefUtils.get(context, "talvavan_pay_installed_id", "");
			} else {
				installationId = null;
			}
			if (!TextUtils.isEmpty(installationId)) {
				params.setInstallationId(installationId);
				createOrder(context, tag, params, callback);
				return;
			}
			fetchInstallationId(context, tag, new ResultCallback<String>() {
				@Override
				public void onResult(String id) {
					if (TextUtils.isEmpty(id)) {
						// Called without a null check, so createPayOrder needs a non-null callback
						// whenever it may have to register.
						callback.onResult(null);
					} else {
						params.setInstallationId(id);
						createOrder(context, tag, params, callback);
					}
				}
			});
			return;
		}
		createOrder(context, tag, params, callback);
	}

	/**
	 * Makes one poll of the order. PayPollCallback calls this again with attempt + 1 after 1.5
	 * seconds until the order is paid or attempt passes 2. Starting at 0, at most four requests
	 * run (attempts 0, 1, 2 and 3), and attempt 3 always delivers whatever it got.
	 */
	public static void pollPayStatus(Context context, String tag, Handler handler, String orderId, String userId, int attempt, ResultCallback<PayOrderModel> callback) {
		GetRequest<PayOrderModel> request = buildOrderDetailRequest(context, tag, orderId, userId);
		request.execute(new PayPollCallback(context, attempt, callback, handler, tag, orderId, userId, request));
	}

	/**
	 * The order id is part of the path, so it is also covered by the signature.
	 */
	public static <T> GetRequest<T> buildOrderDetailRequest(Context context, String tag, String orderId, String userId) {
		String path = "/order_app/orders/" + orderId;
		GetRequest<T> request = HttpClient.get(buildApiUrl(path));
		request.tag(tag);
		request.headers(buildAuthHeaders(getApiHost(), request.getMethod().toString(), path));
		request.headers(buildCommonHeaders(context));
		HttpParams params = new HttpParams();
		// user_id is always sent, even when null or empty. visitor_id takes its place only when
		// userId is empty and a visitor id exists.
		params.put("user_id", userId);
		if (TextUtils.isEmpty(userId) && !TextUtils.isEmpty(VisitorManager.getInstance().getVisitorId(context))) {
			params.put("visitor_id", VisitorManager.getInstance().getVisitorId(context));
		}
		// The product and attribution ids from VisitorManager are added only when they are
		// non-empty.
		if (!TextUtils.isEmpty(VisitorManager.getInstance().getLtvId(context))) {
			params.put("product_id", VisitorManager.getInstance().getLtvId(context));
		}
		if (!TextUtils.isEmpty(VisitorManager.getInstance().getAttributeId(context))) {
			params.put("attribution_id", VisitorManager.getInstance().getAttributeId(context));
		}

		request.params(RequestParams.build(params, true));
		return request;
	}

	/**
	 * Like fetchOrders, an error passes on the error body, which may be null.
	 */
	public static void fetchChannels(Context context, String tag, String appId, ResultCallback<ResultModel<PayChannelModel>> callback) {
		GetRequest<ResultModel<PayChannelModel>> request = buildChannelsRequest(context, tag, appId);
		request.execute(new AbstractCallback<ResultModel<PayChannelModel>>() {
			@Override
			public void onError(CallbackResult<ResultModel<PayChannelModel>> result) {
				if (PayResultHandler.isContextInvalid(context)) return;

				if (callback != null) {
					callback.onResult(result.getBody());
				}

				logError(context, request, result);
			}

			@Override
			public void onSuccess(CallbackResult<ResultModel<PayChannelModel>> result) {
				if (PayResultHandler.isContextInvalid(context)) return;

				if (callback != null) {
					callback.onResult(result.getBody());
				}
			}
		});
	}

	/**
	 * The app id goes into the path. The request has no query parameters.
	 */
	public static <T> GetRequest<T> buildChannelsRequest(Context context, String tag, String appId) {
		String path = "/order_app/apps/" + appId + "/channels";
		GetRequest<T> request = HttpClient.get(buildApiUrl(path));
		request.tag(tag);
		request.headers(buildAuthHeaders(getApiHost(), request.getMethod().toString(), path));
		request.headers(buildCommonHeaders(context));
		return request;
	}

	public static void fetchGoods(Context context, String tag, RequestCallback callback) {
		fetchGoodsCached(context, tag, callback, false);
	}

	/**
	 * The caller's RequestCallback gets the raw response directly, with no context-validity check.
	 * With cache on, a cached copy is used for 2 hours (1000 * 60 * 120 ms) before the network is
	 * asked again. With cache off, the library's default mode applies.
	 */
	public static void fetchGoodsCached(Context context, String tag, RequestCallback callback, boolean cache) {
		// The request is a raw type, so the response type is set entirely by the callback passed
		// in.
		GetRequest request = HttpClient.get(buildApiUrl("/order_app/goods"));
		request.tag(tag);
		request.headers(buildAuthHeaders(getApiHost(), request.getMethod().toString(), "/order_app/goods"));
		request.headers(buildCommonHeaders(context));
		if (cache) {
			// 定义缓存读取策略
			request.cacheMode(CacheMode.IF_NONE_CACHE_REQUEST);
			// 定义缓存时间 - 2小时
			request.cacheTime(1000 * 60 * 120);
		}

		request.execute(callback);
	}

	/**
	 * Each overload in this chain passes "" for the parameters it drops. The builder treats "" as
	 * absent, so those filters are never sent.
	 */
	public static void fetchCoupons(Context context, String tag, String userId, String appId, String type, String extend1, String extend2, ResultCallback<List<CouponModel>> callback) {
		fetchCouponsWithStatus(context, tag, userId, appId, type, extend1, extend2, "", callback);
	}

	public static void fetchCouponsWithStatus(Context context, String tag, String userId, String appId, String type, String extend1, String extend2, String status, ResultCallback<List<CouponModel>> callback) {
		fetchCouponsWithDistribution(context, tag, userId, appId, type, extend1, extend2, "", "", status, callback);
	}

	/**
	 * Queries the general coupon endpoint (isUserCoupon false), so the type value is sent as
	 * prizerule. The body is parsed directly as a list of CouponModel.
	 */
	public static void fetchCouponsWithDistribution(Context context, String tag, String userId, String appId, String prizerule, String extend1, String extend2, String distributionId, String adhibitionId, String status, ResultCallback<List<CouponModel>> callback) {
		Type listType = new TypeToken<List<CouponModel>>() {}.getType();
		GetRequest<List<CouponModel>> request = buildCouponsRequestBasic(context, false, tag, userId, appId, prizerule, extend1, extend2, distributionId, adhibitionId, status);
		request.execute(new AbstractCallback<List<CouponModel>>(listType) {
			@Override
			public void onError(CallbackResult<List<CouponModel>> result) {
				if (PayResultHandler.isContextInvalid(context)) return;

				if (callback != null) {
					callback.onResult(null);
				}
			}

			@Override
			public void onSuccess(CallbackResult<List<CouponModel>> result) {
				if (PayResultHandler.isContextInvalid(context)) return;

				if (callback != null) {
					callback.onResult(result.getBody());
				}
			}
		});
	}

	public static void fetchUserCoupons(Context context, String tag, String userId, String appId, String moduleCode, String extend1, String extend2, String distributionId, ResultCallback<List<CouponModel>> callback) {
		fetchUserCouponsWithStatus(context, tag, userId, appId, moduleCode, extend1, extend2, distributionId, "", callback);
	}

	public static void fetchUserCouponsWithStatus(Context context, String tag, String userId, String appId, String moduleCode, String extend1, String extend2, String distributionId, String status, ResultCallback<List<CouponModel>> callback) {
		fetchUserCouponsWithAdhibition(context, tag, userId, appId, moduleCode, extend1, extend2, distributionId, "", status, callback);
	}

	public static void fetchUserCouponsWithAdhibition(Context context, String tag, String userId, String appId, String moduleCode, String extend1, String extend2, String distributionId, String adhibitionId, String status, ResultCallback<List<CouponModel>> callback) {
		fetchUserCouponsPaged(context, tag, userId, appId, moduleCode, extend1, extend2, distributionId, adhibitionId, status, "", "", callback);
	}

	/**
	 * Queries the user-coupon endpoint. The body is parsed as CouponDataModel and only its data
	 * list is passed on. A body whose data is null does not reach the callback.
	 */
	public static void fetchUserCouponsPaged(Context context, String tag, String userId, String appId, String moduleCode, String extend1, String extend2, String distributionId, String adhibitionId, String status, String page, String perPage, ResultCallback<List<CouponModel>> callback) {
		Type dataType = new TypeToken<CouponDataModel>() {}.getType();
		GetRequest<CouponDataModel> request = buildCouponsRequestWithFlag(context, true, tag, userId, appId, moduleCode, extend1, extend2, distributionId, adhibitionId, status, page, perPage);
		request.execute(new AbstractCallback<CouponDataModel>(dataType) {
			@Override
			public void onError(CallbackResult<CouponDataModel> result) {
				if (PayResultHandler.isContextInvalid(context)) return;

				if (callback != null) {
					callback.onResult(null);
				}
			}

			@Override
			public void onSuccess(CallbackResult<CouponDataModel> result) {
				if (PayResultHandler.isContextInvalid(context)) return;

				CouponDataModel model = result.getBody();
				if (model != null && model.getData() != null) {
					if (callback != null) {
						callback.onResult(model.getData().getList());
					}
				}
			}
		});
	}

	public static <T> GetRequest<T> buildCouponsRequest(Context context, String tag, String userId, String appId, String type, String extend1, String extend2) {
		return buildCouponsRequestWithFlag(context, false, tag, userId, appId, type, extend1, extend2, "", "", "", "", "");
	}

	public static <T> GetRequest<T> buildCouponsRequestBasic(Context context, boolean isUserCoupon, String tag, String userId, String appId, String type, String extend1, String extend2, String distributionId, String adhibitionId, String status) {
		return buildCouponsRequestWithFlag(context, isUserCoupon, tag, userId, appId, type, extend1, extend2, distributionId, adhibitionId, status, "", "");
	}

	/**
	 * Picks the endpoint from isUserCoupon. The type value is routed by that flag and by its
	 * length. user_id and app_id are always sent. Results are always sorted by expired_at,
	 * ascending.
	 */
	public static <T> GetRequest<T> buildCouponsRequestWithFlag(Context context, boolean isUserCoupon, String tag, String userId, String appId, String type, String extend1, String extend2, String distributionId, String adhibitionId, String status, String page, String perPage) {
		String requestUrl = isUserCoupon ? "/order_app/user_coupons" : "/order_app/coupons";
		GetRequest<T> request = HttpClient.get(buildApiUrl(requestUrl));
		request.tag(tag);
		request.headers(buildAuthHeaders(getApiHost(), request.getMethod().toString(), requestUrl));
		request.headers(buildCommonHeaders(context));
		HttpParams params = new HttpParams();
		params.put("user_id", userId);
		params.put("app_id", appId);
		if (!TextUtils.isEmpty(type)) {
			if (isUserCoupon) {
				// For user coupons, a code longer than four characters is sent as a sub-module
				// code. For example, "abcd" becomes module_code and "abcde" becomes
				// sub_module_code.
				if (type.length() > 4) {
					params.put("sub_module_code", type);
				} else {
					params.put("module_code", type);
				}
			} else {
				params.put("prizerule", type);
			}

		}
		if (!TextUtils.isEmpty(extend1)) {
			params.put("extend1", extend1);
		}
		if (!TextUtils.isEmpty(extend2)) {
			params.put("extend2", extend2);
		}
		if (!TextUtils.isEmpty(distributionId)) {
			params.put("distribution_id", distributionId);
		}
		if (!TextUtils.isEmpty(adhibitionId)) {
			params.put("adhibition_id", adhibitionId);
		}
		if (!TextUtils.isEmpty(status)) {
			params.put("status", status);
		}
		if (!TextUtils.isEmpty(page)) {
			params.put("page", page);
		}
		if (!TextUtils.isEmpty(perPage)) {
			params.put("per_page", perPage);
		}
		params.put("order_by", "expired_at");
		params.put("sort", "asc");

		request.params(RequestParams.build(params, true));
		return request;
	}

	/**
	 * Delivers the adjusted-price model, or null on error. The callback is called without a null
	 * check.
	 */
	public static void changeCsPrice(Context context, String tag, String orderId, String couponId, ResultCallback<CalraVioAdjustPriceModel> callback) {
		PostRequest<CalraVioAdjustPriceModel> request = buildChangeCsPriceRequest(context, tag, orderId, couponId);
		request.execute(new AbstractCallback<CalraVioAdjustPriceModel>() {
			@Override
			public void onError(CallbackResult<CalraVioAdjustPriceModel> result) {
				if (PayResultHandler.isContextInvalid(context)) return;

				callback.onResult(null);
				logError(context, request, result);
			}

			@Override
			public void onSuccess(CallbackResult<CalraVioAdjustPriceModel> result) {
				if (PayResultHandler.isContextInvalid(context)) return;

				callback.onResult(result.getBody());
			}
		});
	}

	public static <T> PostRequest<T> buildChangeCsPriceRequest(Context context, String tag, String orderId, String couponId) {
		String apiHost = getApiHost();
		PostRequest<T> request = HttpClient.post(buildUrlWithHost("/order_app/change/cs/price", apiHost));
		request.tag(tag);
		request.headers(buildAuthHeaders(apiHost, request.getMethod().toString(), "/order_app/change/cs/price"));
		request.headers(buildCommonHeaders(context));
		HttpParams params = new HttpParams();
		params.put("order_id", orderId);
		params.put("coupon_id", couponId);
		// The module is fixed to "coupon" for this price change.
		params.put("module", "coupon");
		request.params(RequestParams.build(params, true));
		return request;
	}

	/**
	 * productIds goes into the path as is. fetchPayPoint joins several ids with "-" before calling
	 * this. The price override pair is sent only when both of its values are non-empty.
	 */
	public static <T> GetRequest<T> buildProductPriceRequest(Context context, String tag, String productIds, String priceProductId, String priceType) {
		String path = "/order_app/products/" + productIds;
		GetRequest<T> request = HttpClient.get(buildApiUrl(path));
		HttpParams params = new HttpParams();
		if (!TextUtils.isEmpty(priceProductId) && !TextUtils.isEmpty(priceType)) {
			params.put("price_product_id", priceProductId);
			params.put("price_type", priceType);
		}
		request.params(RequestParams.build(params, true));
		request.tag(tag);
		// Adding headers after params does not change the signature, because only the date and the
		// request line are signed.
		request.headers(buildAuthHeaders(getApiHost(), request.getMethod().toString(), path));
		request.headers(buildCommonHeaders(context));
		return request;
	}

	public static void uploadRecordExtensionBasic(Context context, String tag, String deviceSn, String userId, String recordId, String remarks, ResultCallback<CallbackDataWithErrorMsg<RecordModel>> callback) {
		// Passes null for the group id and region id, so the builder leaves both out.
		uploadRecordExtension(context, tag, deviceSn, userId, recordId, remarks, null, null, callback);
	}

	/**
	 * On error, the callback gets a wrapper with null data and the message from HttpErrorUtil. A
	 * success with a null or unreadable body delivers plain null instead of a wrapper. Callers
	 * must check for null.
	 */
	public static void uploadRecordExtension(Context context, String tag, String deviceSn, String userId, String recordId, String remarks, String groupId, String appRegionId, ResultCallback<CallbackDataWithErrorMsg<RecordModel>> callback) {
		PostRequest<RecordModel> request = buildRecordExtensionRequest(context, tag, deviceSn, userId, recordId, remarks, groupId, appRegionId);
		request.execute(new RecordCallback() {
			@Override
			public void onError(CallbackResult<RecordModel> result) {
				if (PayResultHandler.isContextInvalid(context)) return;

				if (callback != null) {
					String errorMsg = HttpErrorUtil.getErrorInfo(result).getMsg();
					callback.onResult(new CallbackDataWithErrorMsg<>(null, errorMsg));
				}

				logError(context, request, result);
			}

			@Override
			public void onSuccess(CallbackResult<RecordModel> result) {
				if (PayResultHandler.isContextInvalid(context)) return;

				if (callback != null) {
					try {
						RecordModel model = result.getBody();
						if (model != null) {
							callback.onResult(new CallbackDataWithErrorMsg<>(model, null));
						} else {
							callback.onResult(null);
						}
					} catch (Exception e) {
						callback.onResult(null);
					}
				}
			}
		});
	}

	public static <T> PostRequest<T> buildRecordExtensionRequest(Context context, String tag, String deviceSn, String userId, String recordId, String remarks, String groupId, String appRegionId) {
		// The record id is part of the path, so it is also part of the signature.
		String path = "/order_app/records/extension/" + recordId;
		PostRequest<T> request = HttpClient.post(buildApiUrl(path));
		request.tag(tag);
		request.headers(buildAuthHeaders(getApiHost(), request.getMethod().toString(), path));
		request.headers(buildCommonHeaders(context));
		HttpParams params = new HttpParams();
		if (!TextUtils.isEmpty(deviceSn)) {
			params.put("device_sn", deviceSn);
		}
		if (!TextUtils.isEmpty(userId)) {
			params.put("user_id", userId);
		}
		if (!TextUtils.isEmpty(remarks)) {
			params.put("remarks", remarks);
		}
		if (!TextUtils.isEmpty(groupId)) {
			params.put("group_id", groupId);
		}
		if (!TextUtils.isEmpty(appRegionId)) {
			params.put("app_region_id", appRegionId);
		}
		request.params(RequestParams.build(params, true));
		return request;
	}

	/**
	 * Reports a Google Play purchase to the gateway and ignores the result. The caller gets no
	 * callback, and the request has no tag.
	 */
	public static void uploadGooglePayOrder(Context context, String type, String oneTimeType, String certificate, String channelId, String orderId, String paymentId, String tpl, String iap, String purchaseToken, String subscriptionId) {
		String apiHost = getApiHost();
		PostRequest<GooglePayUploadBean> request = HttpClient.post(buildUrlWithHost("/order_app/google/order/upload", apiHost));
		request.headers(buildAuthHeaders(apiHost, request.getMethod().toString(), "/order_app/google/order/upload"));
		request.headers(buildCommonHeaders(context));//公共参数
		HttpParams params = new HttpParams();
		// Optional purchase fields are sent only when non-empty. type, channel, order id,
		// out_trade_sn (from tpl) and package name are always sent.
		if (!TextUtils.isEmpty(oneTimeType)) params.put("one_time_type", oneTimeType);
		if (!TextUtils.isEmpty(certificate)) params.put("certificate", certificate);
		if (!TextUtils.isEmpty(paymentId)) params.put("payment_id", paymentId);
		if (!TextUtils.isEmpty(iap)) params.put("iap", iap);
		if (!TextUtils.isEmpty(purchaseToken)) params.put("purchase_token", purchaseToken);
		if (!TextUtils.isEmpty(subscriptionId)) params.put("subscription_id", subscriptionId);
		params.put("type", type);
		params.put("channel_id", channelId);
		params.put("order_id", orderId);
		params.put("out_trade_sn", tpl);
		params.put("package_name", AppInfoUtils.getPackageInfo3(context).packageName);
		request.params(params);
		request.execute(new JsonCallback<GooglePayUploadBean>() {
			@Override
			public void onSuccess(CallbackResult<GooglePayUploadBean> response) {
				//上传成功
			}

			@Override
			public void onError(CallbackResult<GooglePayUploadBean> response) {
				super.onError(response);
			}
		});
	}

	/**
	 * Posts the subscription purchase token with its order details. The caller's raw callback gets
	 * the response directly.
	 */
	public static void subscribeGooglePlay(Context context, String purchaseToken, String channelId, String subscriptionId, String orderId, String paymentId, String tpl, RequestCallback callback) {
		String apiHost = getApiHost();
		PostRequest<String> request = HttpClient.post(buildUrlWithHost("/order_oversea/iap/google/subscribe", apiHost));
		request.headers(buildAuthHeaders(apiHost, request.getMethod().toString(), "/order_oversea/iap/google/subscribe"));
		request.headers(buildCommonHeaders(context));
		HttpParams params = new HttpParams();
		params.put("purchase_token", purchaseToken);
		params.put("channel_id", channelId);
		params.put("subscription_id", subscriptionId);
		params.put("order_id", orderId);
		params.put("payment_id", paymentId);
		params.put("out_trade_sn", tpl);
		params.put("package_name", AppInfoUtils.getPackageInfo3(context).packageName);
		request.params(RequestParams.build(params, true));
		request.execute(callback);
	}

	/**
	 * Starts an in-app purchase charge for the order and channel. The raw response goes to the
	 * caller.
	 */
	public static void iapCharge(Context context, String type, String channelId, String orderId, RequestCallback callback) {
		String apiHost = getApiHost();
		PostRequest<String> request = HttpClient.post(buildUrlWithHost("/order_app/iap/charge", apiHost));
		request.headers(buildAuthHeaders(apiHost, request.getMethod().toString(), "/order_app/iap/charge"));
		request.headers(buildCommonHeaders(context));
		HttpParams params = new HttpParams();
		params.put("type", type);
		params.put("order_id", orderId);
		params.put("channel_id", channelId);
		request.params(RequestParams.build(params, true));
		request.execute(callback);
	}

	/**
	 * Reports a failed payment with the order id and third_sn. Its result goes to the raw
	 * callback.
	 */
	public static void reportPayFailed(Context context, String type, String orderId, String thirdSn, RequestCallback callback) {
		String apiHost = getApiHost();
		PostRequest<String> request = HttpClient.post(buildUrlWithHost("/order_app/pay/failed/report", apiHost));
		request.headers(buildAuthHeaders(apiHost, request.getMethod().toString(), "/order_app/pay/failed/report"));
		request.headers(buildCommonHeaders(context));
		HttpParams params = new HttpParams();
		params.put("order_id", orderId);
		params.put("third_sn", thirdSn);
		params.put("type", type);
		request.params(RequestParams.build(params, true));
		request.execute(callback);
	}

	/**
	 * Success requires a JSON body whose "code" is 200. Any other code calls onFailure with a
	 * fixed message. An error without an HTTP response, such as a connection failure, calls
	 * neither method.
	 */
	public static void checkInvoice(Context context, String orderId, InvoiceCheckCallback callback) {
		String apiHost = getApiHost();
		GetRequest<String> request = HttpClient.get(buildUrlWithHost("/order_oversea/invoice/check", apiHost));
		request.headers(buildAuthHeaders(apiHost, request.getMethod().toString(), "/order_oversea/invoice/check"));
		request.headers(buildCommonHeaders(context));
		HttpParams params = new HttpParams();
		params.put("order_id", orderId);
		request.params(RequestParams.build(params, true));
		request.execute(new RequestCallback() {
			@Override
			public void onError(CallbackResult<String> response) {
				super.onError(response);
				Response response2 = response.getResponse();
				if (callback != null && response2 != null) {
					callback.onFailure(HttpErrorUtil.getErrorInfo(response).getMsg());
				}
			}

			@Override
			public void onSuccess(CallbackResult<String> response) {
				// optInt returns 0 when "code" is missing, so a body without it counts as a
				// failure.
				if (JsonUtils.parseJsonObject(response.getBody()).optInt("code") == 200) {
					if (callback != null) {
						callback.onSuccess();
					}
				} else {
					if (callback != null) {
						callback.onFailure("\u5931\u8d25");
					}
				}
			}
		});
	}

	/**
	 * The order id, state and type are always sent. The contact and invoice fields are sent only
	 * when non-empty. As in checkInvoice, an error without an HTTP response reaches neither
	 * callback method.
	 */
	public static void applyInvoice(Context context, String orderId, String state, String type, String name, String email, String phone, String address, String invoiceHeader, String number, InvoiceApplyCallback callback) {
		String apiHost = getApiHost();
		PostRequest<String> request = HttpClient.post(buildUrlWithHost("/order_oversea/invoice/apply", apiHost));
		request.headers(buildAuthHeaders(apiHost, request.getMethod().toString(), "/order_oversea/invoice/apply"));
		request.headers(buildCommonHeaders(context));
		HttpParams params = new HttpParams();
		params.put("order_id", orderId);
		params.put("state", state);
		params.put("type", type);
		if (!TextUtils.isEmpty(name))
			params.put("name", name);
		if (!TextUtils.isEmpty(email))
			params.put("email", email);
		if (!TextUtils.isEmpty(phone))
			params.put("phone", phone);
		if (!TextUtils.isEmpty(address))
			params.put("address", address);
		if (!TextUtils.isEmpty(invoiceHeader))
			params.put("invoice_header", invoiceHeader);
		if (!TextUtils.isEmpty(number))
			params.put("number", number);
		request.params(RequestParams.build(params, true));
		request.execute(new RequestCallback() {
			@Override
			public void onError(CallbackResult<String> response) {
				super.onError(response);
				Response response2 = response.getResponse();
				if (callback != null && response2 != null) {
					String string = HttpErrorUtil.getErrorInfo(response).getMsg();
					callback.onFailure(string);
				}
			}

			@Override
			public void onSuccess(CallbackResult<String> response) {
				String json = response.getBody();
				try {
					JSONObject jsonObject = JsonUtils.parseJsonObject(json);
					// getJSONObject throws when "data" is missing. The catch below then reports a
					// failure, even if the code was 200.
					JSONObject dataResult = jsonObject.getJSONObject("data");
					String url = dataResult.optString("url");
					int status = jsonObject.optInt("code");
					if (status == 200) {
						if (callback != null) {
							// A code-200 response without a URL still counts as success, passed on
							// as an empty string.
							if (!TextUtils.isEmpty(url)) {
								callback.onSuccess(url);
							} else {
								callback.onSuccess("");
							}
						}
					} else if (callback != null) {
						callback.onFailure("请求失败");
					}
				} catch (Exception e) {
					e.printStackTrace();
					if (callback != null) {
						callback.onFailure("请求失败");
					}
				}
			}
		});
	}

	/**
	 * Counts as bound only when the HTTP status is between 200 and 299, inclusive. For example,
	 * 204 gives true and 302 gives false. An error always gives false.
	 */
	public static void bindAccount(Context context, String tag, String installationId, String userId, ResultCallback<Boolean> callback) {
		PostRequest<String> request = buildBindAccountRequest(context, tag, installationId, userId);
		request.execute(new RequestCallback() {
			@Override
			public void onError(CallbackResult<String> result) {
				if (PayResultHandler.isContextInvalid(context)) return;

				if (callback != null) {
					callback.onResult(false);
				}
			}

			@Override
			public void onSuccess(CallbackResult<String> result) {
				if (PayResultHandler.isContextInvalid(context)) return;

				int responseCode = result.getCode();
				if (responseCode < 300 && responseCode >= 200) {
					if (callback != null) {
						callback.onResult(true);
					}
				} else {
					if (callback != null) {
						callback.onResult(false);
					}
				}
			}
		});
	}

	/**
	 * Resolves the installation id the same way createPayOrder does: the given id, then the saved
	 * id if the version matches, then a new registration. A failed registration delivers false.
	 */
	public static void bindAccountWithInstallation(Context context, String tag, String installationId, String userId, ResultCallback<Boolean> callback) {
		if (TextUtils.isEmpty(installationId)) {
			// 版本未变化时复用已保存的安装id
			String savedId;
			if (((String) SharedPrefUtils.get(context, "talvavan_pay_version_id", "")).equals(AppInfoUtils.getVersionName(context))) {
				savedId = (String) SharedPrefUtils.get(context, "talvavan_pay_installed_id", "");
			} else {
				savedId = null;
			}
			if (!TextUtils.isEmpty(savedId)) {
				bindAccount(context, tag, savedId, userId, callback);
				return;
			}
			fetchInstallationId(context, tag, new ResultCallback<String>() {
				@Override
				public void onResult(String id) {
					if (TextUtils.isEmpty(id)) {
						// Called without a null check, so the callback must not be null when
						// registration may be needed.
						callback.onResult(false);
					} else {
						bindAccount(context, tag, id, userId, callback);
					}
				}
			});
			return;
		}
		bindAccount(context, tag, installationId, userId, callback);
	}

	/**
	 * Always takes the resolution path, because it passes a null installation id.
	 */
	public static void bindUserAccount(Context context, String tag, String userId, ResultCallback<Boolean> callback) {
		bindAccountWithInstallation(context, tag, null, userId, callback);
	}

	public static <T> PostRequest<T> buildBindAccountRequest(Context context, String tag, String installationId, String userId) {
		PostRequest<T> request = HttpClient.post(buildApiUrl("/order_app/bind/account"));
		request.tag(tag);
		request.headers(buildAuthHeaders(getApiHost(), request.getMethod().toString(), "/order_app/bind/account"));
		request.headers(buildCommonHeaders(context));
		HttpParams params = new HttpParams();
		params.put("installation_id", installationId);
		params.put("user_id", userId);
		request.params(RequestParams.build(params, true));
		return request;
	}

	/**
	 * On error, shows the error message as a toast, then delivers null. On success, delivers the
	 * new record's "id", or null when the body has none.
	 */
	public static void addRecord(Context context, String tag, String deviceSn, String userId, String entityName, RecordModel model, ResultCallback<String> callback) {
		PostRequest<String> request = buildAddRecordRequest(context, tag, deviceSn, userId, entityName, model);
		request.execute(new RequestCallback() {
			@Override
			public void onError(CallbackResult<String> result) {
				if (PayResultHandler.isContextInvalid(context)) return;

				HttpErrorUtil.ErrorInfo errorInfo = HttpErrorUtil.getErrorInfo(result);
				ToastHelper.showToastText(context, errorInfo.getMsg());
				if (callback != null) {
					callback.onResult(null);
				}

				logError(context, request, result);
			}

			@Override
			public void onSuccess(CallbackResult<String> result) {
				if (PayResultHandler.isContextInvalid(context)) return;

				if (callback != null) {
					try {
						String id = new JSONObject(result.getBody()).getString("id");
						callback.onResult(id);
					} catch (Exception e) {
						callback.onResult(null);
					}
				}
			}
		});
	}

	/**
	 * Same request as addRecord, but the body is parsed into a RecordModel and delivered whole.
	 */
	public static void addRecordModel(Context context, String tag, String deviceSn, String userId, String entityName, RecordModel model, ResultCallback<RecordModel> callback) {
		PostRequest<RecordModel> request = buildAddRecordRequest(context, tag, deviceSn, userId, entityName, model);
		request.execute(new RecordCallback() {
			@Override
			public void onError(CallbackResult<RecordModel> result) {
				if (PayResultHandler.isContextInvalid(context)) return;

				HttpErrorUtil.ErrorInfo errorInfo = HttpErrorUtil.getErrorInfo(result);
				ToastHelper.showToastText(context, errorInfo.getMsg());
				if (callback != null) {
					callback.onResult(null);
				}

				logError(context, request, result);
			}

			@Override
			public void onSuccess(CallbackResult<RecordModel> result) {
				if (PayResultHandler.isContextInvalid(context)) return;

				if (callback != null) {
					try {
						RecordModel recordModel = result.getBody();
						callback.onResult(recordModel);
					} catch (Exception e) {
						callback.onResult(null);
					}
				}
			}
		});
	}

	/**
	 * model must not be null, because its fields are read directly. The whole model is sent as
	 * JSON in "attributes". Its extension fields and group id are also copied to top-level params
	 * when they are non-empty.
	 */
	public static <T> PostRequest<T> buildAddRecordRequest(Context context, String tag, String deviceSn, String userId, String entityName, RecordModel model) {
		PostRequest<T> request = HttpClient.post(buildApiUrl("/order_app/records"));
		request.tag(tag);
		request.headers(buildAuthHeaders(getApiHost(), request.getMethod().toString(), "/order_app/records"));
		request.headers(buildCommonHeaders(context));
		HttpParams params = new HttpParams();
		if (!TextUtils.isEmpty(deviceSn)) {
			params.put("device_sn", deviceSn);
		}
		if (!TextUtils.isEmpty(userId)) {
			params.put("user_id", userId);
		}
		params.put("entity_name", entityName);
		params.put("attributes", JsonUtil.toJson(model));
		if (model.getExtension() != null) {
			String remarks = model.getExtension().getRemarks();
			if (!TextUtils.isEmpty(remarks)) {
				params.put("remarks", remarks);
			}
			String appRegionId = model.getExtension().getAppRegionId();
			if (!TextUtils.isEmpty(appRegionId)) {
				params.put("app_region_id", appRegionId);
			}
			String producesJsonStr = model.getExtension().getProducesJsonStr();
			if (!TextUtils.isEmpty(producesJsonStr)) {
				params.put("products", producesJsonStr);
			}
		}
		if (model.getGroupInfo() != null) {
			String groupId = model.getGroupInfo().getGroupId();
			if (!TextUtils.isEmpty(groupId)) {
				params.put("group_id", groupId);
			}
		}
		request.params(RequestParams.build(params, true));
		return request;
	}

	/**
	 * Delivers the body's "jobs" value as a string, or null on error or when the key is missing.
	 */
	public static void uploadRecords(Context context, String tag, String deviceSn, String userId, List<UpLoadRecordModel> records, ResultCallback<String> callback) {
		PostRequest<String> request = buildRecordUploadRequest(context, tag, deviceSn, userId, records);
		request.execute(new RequestCallback() {
			@Override
			public void onError(CallbackResult<String> result) {
				if (PayResultHandler.isContextInvalid(context)) return;

				if (callback != null) {
					callback.onResult(null);
				}

				logError(context, request, result);
			}

			@Override
			public void onSuccess(CallbackResult<String> result) {
				if (PayResultHandler.isContextInvalid(context)) return;

				if (callback != null) {
					try {
						String jobs = new JSONObject(result.getBody()).getString("jobs");
						callback.onResult(jobs);
					} catch (Exception e) {
						callback.onResult(null);
					}
				}
			}
		});
	}

	public static <T> PostRequest<T> buildRecordUploadRequest(Context context, String tag, String deviceSn, String userId, List<UpLoadRecordModel> records) {
		PostRequest<T> request = HttpClient.post(buildApiUrl("/order_app/records/upload"));
		request.tag(tag);
		request.headers(buildAuthHeaders(getApiHost(), request.getMethod().toString(), "/order_app/records/upload"));
		request.headers(buildCommonHeaders(context));
		HttpParams params = new HttpParams();
		if (!TextUtils.isEmpty(deviceSn)) {
			params.put("device_sn", deviceSn);
		}
		if (!TextUtils.isEmpty(userId)) {
			params.put("user_id", userId);
		}
		// The whole list is sent as one JSON string in a single "records" parameter.
		params.put("records", JsonUtil.toJson(records));
		request.params(RequestParams.build(params, true));
		return request;
	}

	/**
	 * ids must not be null. The ids are joined with commas and no trailing separator, for example
	 * ["a","b","c"] becomes "a,b,c". An empty list sends ids as "".
	 */
	public static <T> PostRequest<T> buildBatchDeleteRequest(Context context, String tag, List<String> ids, String deviceSn, String userId) {
		PostRequest<T> request = HttpClient.post(buildApiUrl("/order_app/records/batch/delete"));
		request.tag(tag);
		request.headers(buildAuthHeaders(getApiHost(), request.getMethod().toString(), "/order_app/records/batch/delete"));
		request.headers(buildCommonHeaders(context));
		HttpParams params = new HttpParams();
		if (!TextUtils.isEmpty(deviceSn)) {
			params.put("device_sn", deviceSn);
		}
		if (!TextUtils.isEmpty(userId)) {
			params.put("user_id", userId);
		}
		StringBuilder builder = new StringBuilder();
		for (int i = 0; i < ids.size(); i++) {
			builder.append(ids.get(i));
			if (i < ids.size() - 1) {
				builder.append(",");
			}
		}
		params.put("ids", builder.toString());
		request.params(RequestParams.build(params, true));
		return request;
	}

	/**
	 * Lists records in ascending order, with no multiple_device filter.
	 */
	public static void fetchRecordList(Context context, String tag, String deviceSn, String userId, String module, String entityName, int page, int perPage, ResultCallback<ResultModel<RecordModel>> callback) {
		fetchRecords(context, tag, deviceSn, null, userId, module, entityName, "asc", page, perPage, callback);
	}

	public static void fetchRecords(Context context, String tag, String deviceSn, String multipleDevice, String userId, String module, String entityName, String orderType, int page, int perPage, ResultCallback<ResultModel<RecordModel>> callback) {
		GetRequest<ResultModel<RecordModel>> request = buildRecordListRequest(context, tag, deviceSn, multipleDevice, userId, module, entityName, orderType, page, perPage);
		request.execute(new RecordListCallback() {
			@Override
			public void onError(CallbackResult<ResultModel<RecordModel>> result) {
				if (PayResultHandler.isContextInvalid(context)) return;

				if (callback != null) {
					callback.onResult(result.getBody());
				}

				logError(context, request, result);
			}

			@Override
			public void onSuccess(CallbackResult<ResultModel<RecordModel>> result) {
				if (PayResultHandler.isContextInvalid(context)) return;

				if (callback != null) {
					callback.onResult(result.getBody());
				}
			}
		});
	}

	/**
	 * entity_name, order_type, page and per_page are always sent. The other filters are sent only
	 * when non-empty.
	 */
	public static <T> GetRequest<T> buildRecordListRequest(Context context, String tag, String deviceSn, String multipleDevice, String userId, String module, String entityName, String orderType, int page, int perPage) {
		GetRequest<T> request = HttpClient.get(buildApiUrl("/order_app/records"));
		request.tag(tag);
		request.headers(buildAuthHeaders(getApiHost(), request.getMethod().toString(), "/order_app/records"));
		request.headers(buildCommonHeaders(context));
		HttpParams params = new HttpParams();
		if (!TextUtils.isEmpty(deviceSn)) {
			params.put("device_sn", deviceSn);
		}
		if (!TextUtils.isEmpty(multipleDevice)) {
			params.put("multiple_device", multipleDevice);
		}
		if (!TextUtils.isEmpty(userId)) {
			params.put("user_id", userId);
		}
		if (!TextUtils.isEmpty(module)) {
			params.put("module", module);
		}
		params.put("entity_name", entityName);
		params.put("order_type", orderType);
		params.put("page", page);
		params.put("per_page", perPage);
		request.params(RequestParams.build(params, true));
		return request;
	}

	/**
	 * Reads the order once, with no polling. An error passes the error body, which may be null.
	 */
	public static void fetchOrder(Context context, String tag, String orderId, String userId, ResultCallback<PayOrderModel> callback) {
		GetRequest<PayOrderModel> request = buildOrderDetailRequest(context, tag, orderId, userId);
		request.execute(new AbstractCallback<PayOrderModel>() {
			@Override
			public void onError(CallbackResult<PayOrderModel> result) {
				if (PayResultHandler.isContextInvalid(context)) return;

				if (callback != null) {
					callback.onResult(result.getBody());
				}

				logError(context, request, result);
			}

			@Override
			public void onSuccess(CallbackResult<PayOrderModel> result) {
				if (PayResultHandler.isContextInvalid(context)) return;

				if (callback != null) {
					callback.onResult(result.getBody());
				}
			}
		});
	}

	/**
	 * Delivers the body's "deleted" count. Either an error or a body without that integer gives
	 * -1.
	 */
	public static void deleteRecord(Context context, String tag, String recordId, String deviceSn, String userId, ResultCallback<Integer> callback) {
		DeleteRequest<String> request = buildDeleteRecordRequest(context, tag, recordId, deviceSn, userId);
		request.execute(new RequestCallback() {
			@Override
			public void onError(CallbackResult<String> result) {
				if (PayResultHandler.isContextInvalid(context)) return;

				if (callback != null) {
					callback.onResult(-1);
				}

				logError(context, request, result);
			}

			@Override
			public void onSuccess(CallbackResult<String> result) {
				if (PayResultHandler.isContextInvalid(context)) return;

				if (callback != null) {
					try {
						int deleted = new JSONObject(result.getBody()).getInt("deleted");
						callback.onResult(deleted);
					} catch (Exception e) {
						callback.onResult(-1);
					}
				}
			}
		});
	}

	/**
	 * Sends DELETE to a path that includes the record id. The device and user filters go in
	 * params.
	 */
	public static <T> DeleteRequest<T> buildDeleteRecordRequest(Context context, String tag, String recordId, String deviceSn, String userId) {
		String path = "/order_app/records/" + recordId;
		DeleteRequest<T> request = HttpClient.delete(buildApiUrl(path));
		request.tag(tag);
		request.headers(buildAuthHeaders(getApiHost(), request.getMethod().toString(), path));
		request.headers(buildCommonHeaders(context));
		HttpParams params = new HttpParams();
		if (!TextUtils.isEmpty(deviceSn)) {
			params.put("device_sn", deviceSn);
		}
		if (!TextUtils.isEmpty(userId)) {
			params.put("user_id", userId);
		}
		request.params(RequestParams.build(params, true));
		return request;
	}

	/**
	 * Uploads a one-off Google purchase with the type fixed to "normal". The raw response goes to
	 * the caller.
	 */
	public static void uploadGooglePurchase(Context context, String certificate, String channelId, String purchase, String orderId, String paymentId, String tpl, RequestCallback callback) {
		String host = getApiHost();
		PostRequest<String> request = HttpClient.post(buildUrlWithHost("/order_oversea/iap/google", host));
		request.headers(buildAuthHeaders(host, request.getMethod().toString(), "/order_oversea/iap/google"));
		request.headers(buildCommonHeaders(context));
		HttpParams params = new HttpParams();
		params.put("type", "normal");
		params.put("certificate", certificate);
		params.put("channel_id", channelId);
		params.put("iap", purchase);
		params.put("order_id", orderId);
		params.put("payment_id", paymentId);
		params.put("out_trade_sn", tpl);
		params.put("package_name", AppInfoUtils.getPackageInfo3(context).packageName);
		request.params(RequestParams.build(params, true));
		request.execute(callback);
	}

	public static void fetchRecordGroupList(Context context, String tag, ResultCallback<RecordGroupModel> callback) {
		GetRequest<RecordGroupModel> request = buildRecordGroupListRequest(context, tag);
		request.execute(new AbstractCallback<RecordGroupModel>() {
			@Override
			public void onError(CallbackResult<RecordGroupModel> result) {
				if (PayResultHandler.isContextInvalid(context)) return;

				if (callback != null) {
					callback.onResult(result.getBody());
				}

				logError(context, request, result);
			}

			@Override
			public void onSuccess(CallbackResult<RecordGroupModel> result) {
				if (PayResultHandler.isContextInvalid(context)) return;

				if (callback != null) {
					callback.onResult(result.getBody());
				}
			}
		});
	}

	public static <T> GetRequest<T> buildRecordGroupListRequest(Context context, String tag) {
		GetRequest<T> request = HttpClient.get(buildApiUrl("/order_app/records/group/list"));
		request.tag(tag);
		request.headers(buildAuthHeaders(getApiHost(), request.getMethod().toString(), "/order_app/records/group/list"));
		request.headers(buildCommonHeaders(context));
		return request;
	}

	/**
	 * Builds the order POST from PayParams. If a record id is present, only that id is sent.
	 * Otherwise the entity name and its attributes are sent instead.
	 */
	@SuppressWarnings("unchecked")
	public static <T> PostRequest<T> buildCreateOrderRequest(Context context, String tag, PayParams params) {
		PostRequest<T> request = HttpClient.post(buildApiUrl("/order_app/orders"));
		request.tag(tag);
		request.headers(buildAuthHeaders(getApiHost(), request.getMethod().toString(), "/order_app/orders"));
		request.headers(buildCommonHeaders(context));
		HttpParams httpParams = new HttpParams();
		httpParams.put("installation_id", params.getInstallationId());
		Type productsType = new TypeToken<List<PayParams.Products>>() {}.getType();
		// The product string must parse into a list of products. Each product is reduced to its id
		// plus, when present, its parameters as text. For example, one product "p1" with no
		// parameters becomes [{"id":"p1"}].
		List<PayParams.Products> productList = (List<PayParams.Products>) JsonUtil.fromJson(params.getProductString(), productsType);
		JsonArray productArray = new JsonArray();
		for (PayParams.Products product : productList) {
			JsonObject item = new JsonObject();
			item.addProperty("id", product.getId());
			if (product.getParameters() != null) {
				item.addProperty("parameters", product.getParameters().toString());
			}
			productArray.add(item);
		}
		httpParams.put("products", productArray.toString());
		if (!TextUtils.isEmpty(params.getRecordId())) {
			httpParams.put("record_id", params.getRecordId());
		} else {
			httpParams.put("entity_name", params.getEntityName());
			httpParams.put("entity_attributes", JsonUtil.toJson(params.getEntityAttributes()));
		}
		httpParams.put("module", params.getModule());
		if (!TextUtils.isEmpty(params.getUserId())) {
			httpParams.put("user_id", params.getUserId());
		}
		// Uses the same visitor rule as the order detail request: visitor_id is sent only when
		// there is no user id.
		if (TextUtils.isEmpty(params.getUserId()) && !TextUtils.isEmpty(VisitorManager.getInstance().getVisitorId(context))) {
			httpParams.put("visitor_id", VisitorManager.getInstance().getVisitorId(context));
		}
		if (!TextUtils.isEmpty(VisitorManager.getInstance().getLtvId(context))) {
			httpParams.put("product_id", VisitorManager.getInstance().getLtvId(context));
		}
		if (!TextUtils.isEmpty(VisitorManager.getInstance().getAttributeId(context))) {
			httpParams.put("attribution_id", VisitorManager.getInstance().getAttributeId(context));
		}
		if (!TextUtils.isEmpty(params.getSubject())) {
			httpParams.put("subject", params.getSubject());
		}
		if (!TextUtils.isEmpty(params.getDescription())) {
			httpParams.put("description", params.getDescription());
		}
		// A custom amount of exactly 0.01 is sent only in debug builds. Any other value is always
		// sent, for example 9.9. Both sides are compared as float, so 0.01 matches 0.01f exactly.
		if (params.getCustomAmount() != null) {
			// 0.01 的自定义金额只在调试模式下上送
			if (params.getCustomAmount().floatValue() == 0.01f && FyLogger.isDebug) {
				httpParams.put("custom_amount", params.getCustomAmount().floatValue());
			} else if (params.getCustomAmount().floatValue() != 0.01f) {
				httpParams.put("custom_amount", params.getCustomAmount().floatValue());
			}
		}
		if (!TextUtils.isEmpty(params.getCouponId())) {
			httpParams.put("coupon_id", params.getCouponId());
		}
		if (!TextUtils.isEmpty(params.getExtendInfo())) {
			httpParams.put("extend_info", params.getExtendInfo());
		}
		// channel is always sent, even when null.
		httpParams.put("channel", params.getChannel());
		if (!TextUtils.isEmpty(params.getLocation())) {
			httpParams.put("location", params.getLocation());
		}
		// The price override pair is sent only as a pair, matching buildProductPriceRequest.
		if (!TextUtils.isEmpty(params.getPriceProductId()) && !TextUtils.isEmpty(params.getPriceType())) {
			httpParams.put("price_product_id", params.getPriceProductId());
			httpParams.put("price_type", params.getPriceType());
		}
		request.params(RequestParams.build(httpParams, true));
		return request;
	}

	/**
	 * Parses the product list, joins the ids with "-" into the price path and delivers the parsed
	 * price model. For example, products p1 and p2 give /order_app/products/p1-p2.
	 */
	@SuppressWarnings("unchecked")
	public static void fetchPayPoint(Context context, String tag, PayParams params, ResultCallback<PayPointModel> callback) {
		Type productsType = new TypeToken<List<PayParams.Products>>() {}.getType();
		List<PayParams.Products> productList = (List<PayParams.Products>) JsonUtil.fromJson(params.getProductString(), productsType);
		// 多个商品id以"-"连接
		StringBuilder builder = new StringBuilder();
		for (int i = 0; i < productList.size(); i++) {
			PayParams.Products product = productList.get(i);
			if (i != 0) {
				builder.append("-");
			}
			builder.append(product.getId());
		}
		GetRequest<PayPointModel> request = buildProductPriceRequest(context, tag, builder.toString(), params.getPriceProductId(), params.getPriceType());
		request.execute(new AbstractCallback<PayPointModel>() {
			@Override
			public void onError(CallbackResult<PayPointModel> result) {
				if (PayResultHandler.isContextInvalid(context)) return;

				if (callback != null) {
					callback.onResult(result.getBody());
					// The empty-body event is sent only when a callback was supplied.
					logEmptyResponse(context, false, request, result);
				}

				logError(context, request, result);
			}

			@Override
			public void onSuccess(CallbackResult<PayPointModel> result) {
				if (PayResultHandler.isContextInvalid(context)) return;

				if (callback != null) {
					callback.onResult(result.getBody());
					logEmptyResponse(context, true, request, result);
				}
			}
		});
	}

	/**
	 * Records an analytics event only when the body is null. The event text includes the request
	 * URL and whether the call succeeded.
	 */
	public static void logEmptyResponse(Context context, boolean isSuccess, Request request, CallbackResult result) {
		if (result.getBody() == null) {
			Analytics.onEvent(context, "V3_pay_empty_msg",
					"\u63a5\u53e3\uff1a" + request.getUrl() + "\uff0cisSuccess\uff1a" + isSuccess
					+ "\uff0c\u8fd4\u56de\u7a7a\u5185\u5bb9\uff0c\u65e0\u6548\u6570\u636e");
		}
	}

	/**
	 * Records the request URL with the error message from HttpErrorUtil. If getting that message
	 * throws, the exception's own message is logged instead.
	 */
	public static void logError(Context context, Request request, CallbackResult reponse) {
		try {
			Analytics.onEvent(context, "V3_pay_error_msg",
					"\u63a5\u53e3\uff1a" + request.getUrl() + "\uff0c\u9519\u8bef\u4fe1\u606f\uff1a"
					+ HttpErrorUtil.getErrorInfo(reponse).getMsg());
		} catch (Exception e) {
			Analytics.onEvent(context, "V3_pay_error_msg",
					"\u63a5\u53e3\uff1a" + request.getUrl() + "\uff0c\u9519\u8bef\u4fe1\u606f\uff1a" + e.getMessage());
		}
	}

	/**
	 * The signed request line is method, path and "HTTP/1.1" only, so query params are never
	 * signed. The Host header takes the mapped host from MMCHostManage.
	 */
	public static HttpHeaders buildAuthHeaders(String host, String method, String path) {
		HttpHeaders headers = new HttpHeaders();
		if (TextUtils.isEmpty(hmacUsername) || TextUtils.isEmpty(hmacSecret)) {
			throw new IllegalArgumentException("\u8bf7\u8bbe\u7f6ehmac\u7684\u76f8\u5173\u4fe1\u606f");
		}
		String realHost = MMCHostManage.getInstance().checkMMCHost(host);
		headers.put("Host", realHost);
		// The date is formatted once and used for both the Date header and the signature, so the
		// two always match.
		String requestDate = buildHttpDate();
		headers.put("Date", requestDate);
		String authorization = buildAuthorization(method, requestDate, path);
		headers.put("Authorization", authorization);
		FyLogger.log("Header", "Header Host===>" + realHost);
		FyLogger.log("Header", "Header Date===>" + requestDate);
		return headers;
	}

	public static String buildAuthorization(String method, String date, String path) {
		return signAuthorization(hmacUsername, method, path, "HTTP/1.1", hmacSecret, date);
	}

	/**
	 * Signs "date: <Date>\n<METHOD> <path> <protocol>" with HMAC-SHA1. For example, the second
	 * line is "GET /order_app/goods HTTP/1.1". The encoded signature goes into an "hmac
	 * username=...,algorithm=...,headers=...,signature=..." value. If signing fails, null is
	 * returned and the Authorization header is null.
	 */
	public static String signAuthorization(String username, String method, String path, String protocol, String secret, String date) {
		Object[] args = new Object[4];
		args[0] = username;
		args[1] = "hmac-sha1";
		// Names the signed parts, in the same order they appear in the signing string.
		args[2] = "date request-line";
		String signingString = String.format("date: %1$s\n%2$s %3$s %4$s", date, method, path, protocol);
		FyLogger.log("Header", "EncryptHeader===>" + signingString);
		try {
			args[3] = EncodeUtils.encode(computeHmacSha1(signingString, secret));
			return String.format("hmac username=\"%1$s\",algorithm=\"%2$s\",headers=\"%3$s\",signature=\"%4$s\"", args);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * The market id is found in order: (1) the MARKET_ID metadata value from MetaDataUtils; (2)
	 * the same key read as an int, default 2; (3) the string "2".
	 */
	public static HttpHeaders buildCommonHeaders(Context context) {
		if (TextUtils.isEmpty(marketId)) {
			marketId = MetaDataUtils.getValue(context, "MARKET_ID");
			if (TextUtils.isEmpty(marketId)) {
				try {
					// getInt gives 2 when the key is missing or not an int. Null metadata throws
					// here, and the empty catch then leaves the final "2" fallback.
					marketId = String.valueOf(context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData
							.getInt("MARKET_ID", 2));
				} catch (Exception e) {
				}
				if (TextUtils.isEmpty(marketId)) {
					marketId = "2";
				}
			}
		}
		HttpHeaders headers = new HttpHeaders();
		// The version, store and device id go either as three plain headers, or as a Gson JSON map
		// encrypted into one header.
		if (!useCiphertext) {
			headers.put("X-Talvavan-App-Version", AppInfoUtils.getVersionName(context));
			headers.put("X-Talvavan-App-Store", marketId);
			headers.put("X-Talvavan-App-DeviceId", DeviceUtils.getDeviceId(context));
		} else {
			HashMap<String, String> map = new HashMap<>();
			map.put("X-Talvavan-App-Version", AppInfoUtils.getVersionName(context));
			map.put("X-Talvavan-App-Store", marketId);
			map.put("X-Talvavan-App-DeviceId", DeviceUtils.getDeviceId(context));
			headers.put("talvavanCiphertext", EncryptUtils.encrypt(new Gson().toJson(map)));
		}
		return headers;
	}

	/**
	 * Formats the current time in GMT using English day and month names from Locale.US, whatever
	 * the device locale. A new SimpleDateFormat is made on every call, so no formatter instance is
	 * shared.
	 */
	public static String buildHttpDate() {
		Date now = new Date();
		DateFormat sdf = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss 'GMT'", Locale.US);
		sdf.setTimeZone(TimeZone.getTimeZone("GMT"));
		return sdf.format(now);
	}

	/**
	 * Encodes both the key and the message as UTF-8 and returns the 20-byte HMAC-SHA1 digest.
	 */
	public static byte[] computeHmacSha1(String value, String secret) throws Exception {
		byte[] ks = secret.getBytes("UTF-8");
		SecretKeySpec key = new SecretKeySpec(ks, "HmacSHA1");
		Mac mac = Mac.getInstance("HmacSHA1");
		mac.init(key);
		byte[] input = value.getBytes("UTF-8");
		byte[] output = mac.doFinal(input);
		return output;
	}

	public static void setHmacSecret(String hmacSecret) {
		PayApi.hmacSecret = hmacSecret;
	}

	public static void setHmacUsername(String hmacUsername) {
		PayApi.hmacUsername = hmacUsername;
	}

	public static String buildApiUrl(String path) {
		return buildUrlWithHost(path, getApiHost());
	}

	public static String buildUrlWithHost(String path, String host) {
		return (sandbox ? "http://" : "https://") + host + path;
	}

	/**
	 * Reads the flag on every call, so changing the sandbox flag affects only requests built after
	 * the change.
	 */
	public static String getApiHost() {
		return PayApi.isSandbox() ? PayApi.sandboxApiHost : PayApi.apiHost;
	}

	public static boolean isSandbox() {
		return sandbox;
	}

	public static void setSandbox(boolean sandbox) {
		PayApi.sandbox = sandbox;
	}

	/**
	 * An empty argument keeps the current host, so either host can be replaced on its own.
	 */
	public static void setApiHosts(String apiHost, String sandboxApiHost) {
		if (!TextUtils.isEmpty(apiHost)) {
			PayApi.apiHost = apiHost;
		}
		if (!TextUtils.isEmpty(sandboxApiHost)) {
			PayApi.sandboxApiHost = sandboxApiHost;
		}
	}

	public static void setZxcsHosts(String zxcsHost, String sandboxZxcsHost) {
		if (!TextUtils.isEmpty(zxcsHost)) {
			PayApi.zxcsHost = zxcsHost;
		}
		if (!TextUtils.isEmpty(sandboxZxcsHost)) {
			PayApi.sandboxZxcsHost = sandboxZxcsHost;
		}
	}
}
