package app.pay.api;

import com.lzy.okgo.model.HttpParams;

import java.util.List;
import java.util.Map;

import http.HttpClient;

/**
 * A request's parameters, with the app's common parameters (HttpClient.getCommonParams:
 * mmc_appid) added when withCommon is set; a parameter of the request keeps its own value.
 */
public final class RequestParams {
    private RequestParams() {
    }

    public static HttpParams build(HttpParams params, boolean withCommon) {
        HttpParams result = new HttpParams();
        if (withCommon) {
            for (Map.Entry<String, List<String>> e : HttpClient.INSTANCE.getCommonParams().urlParamsMap.entrySet()) {
                if (params == null || !params.urlParamsMap.containsKey(e.getKey())) {
                    result.urlParamsMap.put(e.getKey(), e.getValue());
                }
            }
        }
        if (params != null) result.put(params);
        return result;
    }
}
