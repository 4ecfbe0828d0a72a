/*
 * Builds the lamp feature's HTTP requests through HttpClient and hands each response straight to
 * the caller's callback without handling it. Most requests carry the channel code from
 * MingdengPluginHelper and a user id from UserSession, and several send an empty user id when
 * nobody is logged in. Two methods post to an absolute external endpoint and authenticate with the
 * session token in an X-ACCESS-TOKEN header instead of using ApiUrls. The methods are static, keep
 * no state of their own and can be called in any order.
 */
package app.lamp;

import android.content.Context;
import android.text.TextUtils;

import app.pay.api.RequestParams;

import com.talvavan.mingdeng.MingdengPluginHelper;
import com.talvavan.mingdeng.model.GroupLampModel;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.request.base.Request;

import http.HttpClient;

import config.ApiUrls;

import callback.JsonCallback;
import callback.RequestCallback;

import java.util.List;
import java.util.Map;

import oms.mmc.util.AppInfoUtils;
import oms.mmc.util.DeviceUtils;

import user.UserSession;

/**
 * Network layer for lamp-related API calls.
 */
public class LampApi {

    /**
     * Saves a single lamp to the server for the current user.
     */
    public static void saveLamp(String orderId, String lampId, String listId,
                                String buyTime, boolean isOnline, RequestCallback callback) {
        // type is "create" when isOnline is true and "update" otherwise. user_id falls back to an
        // empty string for a logged-out user. channel_code is sent unconditionally, unlike in
        // fetchPacks.
        PostRequest request = HttpClient.post(ApiUrls.BASE_URL + "/api/v2/user/lamp")
                .params("order_id", orderId)
                .params("lamp_id", lampId)
                .params("list_id", listId)
                .params("type", isOnline ? "create" : "update")
                .params("user_id", UserSession.getInstance().isLogin()
                        ? UserSession.getInstance().getUserInfo().getUserId() : "")
                .params("buy_time", buyTime)
                .params("channel_code", MingdengPluginHelper.getInstance().getChannelCode());
        request.execute(callback);
    }

    /**
     * Saves a batch of lamps for an order.
     */
    public static void saveLamps(String orderId, String lampListJson, RequestCallback callback) {
        // lamp_info carries the caller's already serialised lamp list as one form field. This
        // method neither encodes nor checks it.
        PostRequest request = HttpClient.post(ApiUrls.BASE_URL + "/api/v2/user/lamps")
                .params("order_id", orderId)
                .params("user_id", UserSession.getInstance().isLogin()
                        ? UserSession.getInstance().getUserInfo().getUserId() : "")
                .params("lamp_info", lampListJson)
                .params("channel_code", MingdengPluginHelper.getInstance().getChannelCode());
        request.execute(callback);
    }

    /**
     * Fetches the current user's lamp collection.
     */
    public static void fetchUserLamps(RequestCallback callback) {
        // Uses ApiUrls.ALT_BASE_URL as it is, picking the resource with type=lamp. The user id is
        // read directly from the session's user info.
        GetRequest request = HttpClient.get(ApiUrls.ALT_BASE_URL)
                .params("type", "lamp")
                .params("user_id", UserSession.getInstance().getUserInfo().getUserId());
        request.execute(callback);
    }

    /**
     * Fetches the public activity data.
     */
    public static void fetchPublicActivity(Context context, RequestCallback callback) {
        // Sends a plain GET with no parameters.
        HttpClient.get(ApiUrls.BASE_URL + "/api/v2/activity/public").execute(callback);
    }

    /**
     * Fetches the available lamp pack groups.
     */
    public static void fetchPacks(JsonCallback<List<GroupLampModel>> callback) {
        // Parameters are gathered in an HttpParams first. channel_code is added only when
        // non-empty, so an absent code leaves the parameter out rather than sending a blank one.
        HttpParams params = new HttpParams();
        String channelCode = MingdengPluginHelper.getInstance().getChannelCode();
        if (!TextUtils.isEmpty(channelCode)) {
            params.put("channel_code", channelCode);
        }
        ((GetRequest) HttpClient.get(ApiUrls.BASE_URL + "/api/v2/packs")
                .params(params)
                .cacheMode(CacheMode.NO_CACHE))
                .cacheTime(7200000L)
                .execute(callback);
    }

    /**
     * Fetches the full lamp list (single lamps).
     */
    public static void fetchLampList(RequestCallback callback) {
        String channelCode = MingdengPluginHelper.getInstance().getChannelCode();
        Request request = HttpClient.get(ApiUrls.BASE_URL + "/api/v2/lamp/list");
        // nofilter and user_id (taken from getUserIdText) are added only for a logged-in user. As
        // in fetchPacks, channel_code is added only when non-empty.
        if (UserSession.getInstance().isLogin()) {
            request.params("nofilter", MingdengPluginHelper.getInstance().getNoFilter());
            request.params("user_id", UserSession.getInstance().getUserIdText());
        }
        if (!TextUtils.isEmpty(channelCode)) {
            request.params("channel_code", channelCode);
        }
        ((GetRequest) request.cacheMode(CacheMode.NO_CACHE))
                .cacheTime(7200000L)
                .execute(callback);
    }

    /**
     * Fetches the lamp lists of the current user and device.
     */
    public static void fetchUserList(Context context, RequestCallback callback) {
        // user_id is empty when logged out, and device_id is always sent. is_weldano_pray is
        // encoded as "1" or "0".
        HttpClient.get(ApiUrls.BASE_URL + "/api/v2/list/user")
                .params("app_version", AppInfoUtils.getVersionName(context))
                .params("app_id", MingdengPluginHelper.getInstance().getAppId())
                .params("user_id", UserSession.getInstance().isLogin()
                        ? UserSession.getInstance().getUserInfo().getUserId() : "")
                .params("device_id", DeviceUtils.getDeviceId(context))
                .params("channel_code", MingdengPluginHelper.getInstance().getChannelCode())
                .params("is_weldano_pray", MingdengPluginHelper.getInstance().isWeldanoPray() ? "1" : "0")
                .execute(callback);
    }

    /**
     * Claims a coupon via the external activity API.
     */
    public static void claimCoupon(String couponCode, RequestCallback callback) {
        // Posts to an absolute endpoint rather than one from ApiUrls. The coupon code travels as
        // task_id, the session token as the X-ACCESS-TOKEN header, and mmc_appid comes from the
        // plugin helper.
        PostRequest request = HttpClient.post("https://appapi.example/v3/activity/coupon")
                .params("task_id", couponCode)
                .headers("X-ACCESS-TOKEN", UserSession.getInstance().getToken())
                .params("mmc_appid", MingdengPluginHelper.getInstance().getAppId());
        request.execute(callback);
    }

    /**
     * Fetches details of a specific pack group.
     */
    public static <T> void fetchPackDetail(String packId, JsonCallback<T> callback) {
        // pack_id and channel_code are sent as given, with no emptiness checks. The generic
        // callback decides how the body is parsed.
        Request request = HttpClient.get(ApiUrls.BASE_URL + "/api/v2/pack/detail");
        request.params("pack_id", packId);
        request.params("channel_code", MingdengPluginHelper.getInstance().getChannelCode());
        request.execute(callback);
    }

    /**
     * Fetches full details of a particular lamp.
     */
    public static <T> void fetchLampDetail(String lampId, String listId, JsonCallback<T> callback) {
        Request request = HttpClient.get(ApiUrls.BASE_URL + "/api/v2/lamp/detail");
        request.params("lamp_id", lampId);
        request.params("channel_code", MingdengPluginHelper.getInstance().getChannelCode());
        // list_id is optional and added only when non-empty. user_id is added only for a logged-in
        // user, so an anonymous request carries just lamp_id and channel_code.
        if (!TextUtils.isEmpty(listId)) {
            request.params("list_id", listId);
        }
        if (UserSession.getInstance().isLogin()) {
            request.params("user_id", UserSession.getInstance().getUserInfo().getUserId());
        }
        request.execute(callback);
    }

    /**
     * Gets the user's first VIP order data.
     */
    public static void fetchFirstVipOrder(RequestCallback callback) {
        // Sends no parameters. The request is identified only by the session token header.
        PostRequest request = HttpClient.post("https://appapi.example/v3/vip/order/first")
                .headers("X-ACCESS-TOKEN", UserSession.getInstance().getToken());
        request.execute(callback);
    }

    /**
     * Links the user id with the device id.
     */
    public static void syncUserId(Context context, RequestCallback callback) {
        // Pairs the device id with the logged-in user's id, or with an empty user id when logged
        // out.
        HttpClient.post(ApiUrls.BASE_URL + "/lamp/house/syncuserid")
                .params("user_id", UserSession.getInstance().isLogin()
                        ? UserSession.getInstance().getUserInfo().getUserId() : "")
                .params("device_id", DeviceUtils.getDeviceId(context))
                .execute(callback);
    }

    /**
     * Posts an update of the given list together with the extra parameters.
     */
    public static void checkUpdate(Context context, String listId,
                                   Map<String, String> extraParams, RequestCallback callback) {
        // Caller-supplied extraParams are copied into a separate HttpParams and passed through
        // RequestParams.build with Boolean.TRUE. That result is added last, after all the fixed
        // fields.
        Request request = HttpClient.post(ApiUrls.BASE_URL + "/api/update");
        HttpParams params = new HttpParams();
        params.put(extraParams);

        request.params("app_version", AppInfoUtils.getVersionName(context));
        request.params("app_id", MingdengPluginHelper.getInstance().getAppId());
        request.params("user_id", UserSession.getInstance().isLogin()
                ? UserSession.getInstance().getUserInfo().getUserId() : "");
        request.params("device_id", DeviceUtils.getDeviceId(context));
        // is_public is fixed to "0" for this call.
        request.params("is_public", "0");
        request.params("list_id", listId);
        request.params("channel_code", MingdengPluginHelper.getInstance().getChannelCode());
        request.params(RequestParams.build(params, Boolean.TRUE));
        request.execute(callback);
    }
}
