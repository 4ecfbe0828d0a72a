/*
 * Keeps the fixed base URLs of the backend services as static constants, each filled once at class
 * initialization from a getter that returns a literal, and builds authorization headers by handing
 * the scheme-less host, the path and the method to PayApi.buildAuthHeaders.
 */
package app.config4;

import android.text.TextUtils;

import com.lzy.okgo.model.HttpHeaders;

import app.pay.api.PayApi;

/**
 * 接口域名
 */
public class ApiHosts {
    /**
     * Filled in declaration order when the class initializes; the getters read no other fields, so
     * that order does not matter.
     */
    public static final String apiUrl = getApiUrl();
    public static final String hdUrl = getHdUrl();
    public static final String collectionUrl = getCollectionUrl();
    public static final String consultUrl = getConsultUrl();
    public static final String fslpApiUrl = getFslpApiUrl();
    public static final String overseaPlatformUrl = getOverseaPlatformUrl();
    public static final String algorithmUrl = getAlgorithmUrl();

    public static String getApiUrl() {
        return "https://api.platform-two.example";
    }

    protected static String getHdUrl() {
        return "https://hd.platform-three.example";
    }

    protected static String getCollectionUrl() {
        return "https://collection.platform-two.example";
    }

    public static String getConsultUrl() {
        return "https://consult-gm.platform-one.example";
    }


    protected static String getFslpApiUrl() {
        return "https://api-fslp.platform-two.example";
    }

    public static String getOverseaPlatformUrl() {
        return "https://platform-oversea.platform-one.example";
    }

    public static String getAlgorithmUrl() {
        return "https://algorithm.platform-one.example";
    }

    /**
     * 构造请求头
     */
    public static HttpHeaders buildHeaders(String baseUrl, String path, String method) {
        String host = ApiHosts.stripScheme(baseUrl);
        return PayApi.buildAuthHeaders(host, path, method.replace(baseUrl, ""));

    }

    public static String stripScheme(String baseUrl) {
        if (TextUtils.isEmpty(baseUrl)) {
            return baseUrl;
        }
        return baseUrl.replace("http://", "").replace("https://", "");
    }
}
