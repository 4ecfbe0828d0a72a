/*
 * Builds HTTP requests through HttpClient for contacts, house-type records, analyses and the
 * operating list, and sends them. Most authenticated calls attach commonHeaders, and some add
 * commonParams or a query string built from the client's common parameters. Each method hands the
 * response to the caller's callback. Where a method wraps that callback, it turns status codes
 * into boolean, null, empty or unauthorized results. Several lookups are cached for 7200000 ms,
 * which is two hours.
 */
package app.velvirex;

import android.content.Context;

import user.UserSession;
import api.ApiUrls;
import app.config3.AppHolder;
import app.pay.api.AbstractCallback;
import app.pay.api.PayApi;
import app.pay.api.ResultCallback;

import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.HttpMethod;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.request.base.Request;
import com.wz.platform.compass.modules.drasavan.bean.BaZhaiDetailData;
import com.wz.platform.compass.modules.jiajvfengshui.model.LorneToZhaizhuModel;
import com.wz.platform.compass.modules.jiajvfengshui.model.JiaJvRecordDto;
import com.wz.platform.compass.modules.jiajvfengshui.model.ZhaiZhuFenXiData;
import com.wz.platform.compass.modules.jiajvfengshui.model.ZhaizhuListModel;

import java.util.List;
import java.util.Map;

import http.HttpClient;
import callback.JsonCallback;
import callback.RequestCallback;
import listener.DataListener;
import listener.UploadListener;
import net.sydalor.CallbackResult;
import oms.mmc.util.AppInfoUtils;
import oms.mmc.util.ImageSaver;
import org.json.JSONObject;

public class LorneToApi {
    /**
     * fetchOperatingList signs the path /operating/v2/list, which must stay in step with this
     * value plus /v2/list.
     */
    public static String baseUrl = "https://backend.example/operating";
    /**
     * This host is passed to the signature builder and must match the host in baseUrl.
     */
    public static String host = "backend.example";

    private static HttpParams commonParams() {
        HttpParams params = new HttpParams();
        // app_id and mmc_appid carry the same configured app id.
        params.put("app_id", AppHolder.getInstance().getAppConfig().getAppId(), new boolean[0]);
        params.put("channel", AppHolder.getInstance().getAppConfig().getChannel(), new boolean[0]);
        params.put("platform", "Android", new boolean[0]);
        params.put("mmc_appid", AppHolder.getInstance().getAppConfig().getAppId(), new boolean[0]);
        return params;
    }

    // Appends the client's common URL parameters as a query string
    private static String buildUrlWithParams(String baseUrl) {
        // Only the first value of each key is used. With params a=1 and b=2 the result is, for
        // example, base?a=1&b=2 once the trailing & is cut. With no params the lone ? is cut and
        // the base comes back unchanged.
        HttpParams httpParams = HttpClient.getInstance().getCommonParams();
        StringBuilder stringBuilder = new StringBuilder(baseUrl + "?");
        for (Map.Entry<String, List<String>> entry : httpParams.urlParamsMap.entrySet()) {
            stringBuilder.append(entry.getKey()).append("=").append(entry.getValue().get(0)).append("&");
        }
        String raw_str = stringBuilder.toString();
        return raw_str.substring(0, raw_str.length() - 1);
    }

    public static HttpHeaders commonHeaders() {
        HttpHeaders headers = new HttpHeaders();
        UserSession session = UserSession.getInstance();
        // The token header is added only for a logged-in session, while X-FLAG is always sent.
        if (session.isLoggedIn()) {
            headers.put("X-ACCESS-TOKEN", session.getAccessToken());
        }
        headers.put("X-FLAG", "lj-sdk");
        return headers;
    }

    /**
     * Sends the digest to the zhaizhu index URL. Status 200 maps to true, and any other status or
     * a transport error gives false.
     */
    public static void verifyContacts(String contactDigest, final ResultCallback<Boolean> callback) {
        Request request = HttpClient.stringRequest(ApiUrls.zhaizhuIndexUrl);
        request.headers(commonHeaders());
        request.params(commonParams());
        request.params("contact_digest", contactDigest, new boolean[0]);

        request.execute(new RequestCallback() {
            @Override
            public void onError(CallbackResult<String> result) {
                if (callback != null) {
                    callback.onResult(false);
                }
            }

            @Override
            public void onSuccess(CallbackResult<String> result) {
                if (callback == null) {
                    return;
                }

                if (result.getCode() == 200) {
                    callback.onResult(true);
                } else {
                    callback.onResult(false);
                }
            }
        });
    }

    /**
     * A 401 error goes to onUnauthorized. Other errors, or a missing body or list, go to onFail.
     * An empty list goes to onEmpty and a non-empty one to onSuccess. A null callback turns every
     * outcome into a no-op.
     */
    public static void fetchZhaizhuList(final DataListener<List<LorneToZhaizhuModel>> callback) {
        GetRequest<ZhaizhuListModel> request = HttpClient.get(ApiUrls.zhaizhuIndexUrl);
        request.headers(commonHeaders());
        request.params(commonParams());

        request.execute(new AbstractCallback<ZhaizhuListModel>() {
            @Override
            public void onError(CallbackResult<ZhaizhuListModel> result) {
                if (result.getCode() == 401) { // 登录异常
                    if (callback != null) {
                        callback.onUnauthorized();
                    }
                } else {
                    if (callback != null) {
                        callback.onFail();
                    }
                }
            }

            @Override
            public void onSuccess(CallbackResult<ZhaizhuListModel> result) {
                if (callback == null) {
                    return;
                }

                ZhaizhuListModel listModel = result.getBody();
                if (listModel != null && listModel.getZhaizhuModels() != null) {
                    if (listModel.getZhaizhuModels().size() <= 0) {
                        callback.onEmpty();
                    } else {
                        callback.onSuccess(listModel.getZhaizhuModels());
                    }
                } else {
                    callback.onFail();
                }
            }
        });
    }

    /**
     * pan is sent both as degrees and as precise_degrees, type is fixed at 3, and no commonParams
     * are added.
     */
    public static void queryHouseAnalysis(int pan, String addr_des,
                                          String model_str, RequestCallback callback) {
        PostRequest<String> request = HttpClient.post(ApiUrls.houseTypeAddUrl);
        request.headers(commonHeaders());
        request.params("degrees", pan, new boolean[0]);
        request.params("house_name", addr_des, new boolean[0]);
        request.params("precise_degrees", pan, new boolean[0]);
        request.params("type", 3, new boolean[0]);
        request.params("house_content", model_str, new boolean[0]);

        request.execute(callback);
    }

    public static void fetchBaZhaiDetail(String direction, String pan, final JsonCallback<BaZhaiDetailData> callback) {
        String url = ApiUrls.INSTANCE.getAnalyzeHouseUrl();
        GetRequest<BaZhaiDetailData> request = HttpClient.get(url);
        request.params("forward", direction, new boolean[0]);
        request.params("direction", pan, new boolean[0]);
        // Sent without auth headers; the cache key joins the URL, direction and pan, so each pair
        // is cached separately for two hours.
        request.cacheMode(CacheMode.LING_JI_CACHE);
        request.cacheTime(7200000L);
        request.cacheKey(url.concat(direction).concat(pan));

        request.execute(callback);
    }

    /**
     * Posts the id to houseTypeDelUrl and passes the raw response to callback.
     */
    public static void fetchRecordDetail(int id, RequestCallback callback) {
        PostRequest<String> request = HttpClient.post(ApiUrls.houseTypeDelUrl);
        request.headers(commonHeaders());
        request.params("id", id, new boolean[0]);

        request.execute(callback);
    }

    /**
     * Sends the new house_name for record id to houseTypeEditUrl and passes the raw response to
     * callback.
     */
    public static void updateRecordName(int id, String name, RequestCallback callback) {
        PostRequest<String> request = HttpClient.post(ApiUrls.houseTypeEditUrl);
        request.headers(commonHeaders());
        request.params("id", id, new boolean[0]);
        request.params("house_name", name, new boolean[0]);

        request.execute(callback);
    }

    public static void fetchRecordList(int page, JsonCallback<JiaJvRecordDto> callback) {
        PostRequest<JiaJvRecordDto> request = HttpClient.post(ApiUrls.houseTypeListUrl);
        request.headers(commonHeaders());
        request.params("type", 3, new boolean[0]);
        request.params("page", page, new boolean[0]);
        // The page size is fixed at 10, and type 3 matches the value queryHouseAnalysis sends.
        request.params("per_page", 10, new boolean[0]);

        request.execute(callback);
    }

    public static void fetchOperatingList(Context context, String zhaiZhuGua, RequestCallback callback) {
        GetRequest<String> request = HttpClient.get(baseUrl + "/v2/list");
        // Tagging with the context lets OkGo cancel this request by that tag.
        request.tag(context);
        // The auth headers are signed from host, the GET method and the path, which must match the
        // URL built from baseUrl.
        request.headers(PayApi.buildAuthHeaders(host, HttpMethod.GET.toString(), "/operating/v2/list"));
        request.params("app_id", AppHolder.getInstance().getAppConfig().getAppId(), new boolean[0]);
        request.params("app_version", AppInfoUtils.getVersionName(context), new boolean[0]);
        request.params("app_code", "fengshuiluopan_android", new boolean[0]);
        request.params("location", zhaiZhuGua, new boolean[0]);
        // The VALID_FOR_TODAY mode is paired with the same 7200000 ms cache time as the other
        // cached calls.
        request.cacheMode(CacheMode.VALID_FOR_TODAY);
        request.cacheTime(7200000L);

        request.execute(callback);
    }

    public static void analyzeZhaiZhu(String name, String sex, String birthday, String shanxiang,
                                      final JsonCallback<ZhaiZhuFenXiData> callback) {
        String url = ApiUrls.zhuzhaiUrl;
        PostRequest<ZhaiZhuFenXiData> request = HttpClient.post(url);
        request.cacheMode(CacheMode.LING_JI_CACHE);
        request.cacheTime(7200000L);
        request.params("name", name, new boolean[0]);
        request.params("gender", sex, new boolean[0]);
        request.params("birthday", birthday, new boolean[0]);
        request.params("forward", shanxiang, new boolean[0]);
        // The cache key joins the URL and all four values, so each person and facing is cached
        // separately for two hours.
        request.cacheKey(url.concat(name).concat(sex).concat(birthday).concat(shanxiang));

        request.execute(callback);
    }

    public static void uploadZhaiZhu(final Context context, JSONObject rootJson, final UploadListener<LorneToZhaizhuModel> callback) {
        // Common parameters travel in the query string while the body carries rootJson as JSON.
        String url = buildUrlWithParams(ApiUrls.zhaizhuIndexUrl);
        PostRequest<LorneToZhaizhuModel> request = HttpClient.post(url);
        request.headers(commonHeaders());
        request.params("mmc_appid", AppHolder.getInstance().getAppConfig().getAppId(), new boolean[0]);
        request.upJson(rootJson);

        request.execute(new AbstractCallback<LorneToZhaizhuModel>() {
            @Override
            public void onSuccess(CallbackResult<LorneToZhaizhuModel> result) {
                // When ImageSaver.isFinished(context) returns true, the result is dropped and
                // callback is not called.
                if (ImageSaver.isFinished(context)) {
                    return;
                }
                if (callback == null) {
                    return;
                }

                // Status 200 passes the parsed body on. Any other status, or a non-401 error,
                // gives null, and a 401 goes to onUnauthorized.
                if (result.getCode() == 200) {
                    callback.onResult(result.getBody());
                } else {
                    callback.onResult(null);
                }
            }

            @Override
            public void onError(CallbackResult<LorneToZhaizhuModel> result) {
                if (result.getCode() == 401) { // 登录异常
                    if (callback != null) {
                        callback.onUnauthorized();
                    }
                } else {
                    if (callback != null) {
                        callback.onResult(null);
                    }
                }
            }
        });
    }

    /**
     * Called by ContactSync.syncContacts. It reports 200 as true and any other status or error as
     * false, unless the context check drops a success result.
     */
    public static void uploadContactDigest(final Context context, JSONObject rootJson, final ResultCallback<Boolean> callback) {
        String url = buildUrlWithParams(ApiUrls.contactsUploadUrl);
        PostRequest<String> request = HttpClient.post(url);
        request.headers(commonHeaders());
        request.params("mmc_appid", AppHolder.getInstance().getAppConfig().getAppId(), new boolean[0]);
        request.upJson(rootJson);

        request.execute(new RequestCallback() {
            @Override
            public void onSuccess(CallbackResult<String> result) {
                if (ImageSaver.isFinished(context)) {
                    return;
                }

                if (callback == null) {
                    return;
                }

                if (result.getCode() == 200) {
                    callback.onResult(true);
                } else {
                    callback.onResult(false);
                }
            }

            @Override
            public void onError(CallbackResult<String> result) {
                if (callback != null) {
                    callback.onResult(false);
                }
            }
        });
    }
}
