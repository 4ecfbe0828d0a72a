/*
 * Singleton that registers this install with a remote service as a visitor and keeps the returned
 * user id. Ids are stored in SharedPrefUtils under three fixed keys. reportVisitor requires a
 * non-empty ltv id. It posts that id with the device id, app version and channel, then stores
 * data.user_id from the reply as the visitor id before passing it to the callback.
 * PayApi.isSandbox chooses both scheme and host: http to the sandbox host, https to production.
 */
package oms.mmc.util;

import android.content.Context;
import android.text.TextUtils;

import com.lzy.okgo.request.PostRequest;

import org.json.JSONObject;

import analytics.Analytics;
import callback.RequestCallback;
import http.HttpClient;
import app.pay.api.PayApi;
import net.sydalor.CallbackResult;

/**
 * Visitor 相关方法集合
 */
public class VisitorManager {

    private final String ltvIdKey = "ltv_id_sp_key";
    private final String visitorIdKey = "visitor_id_sp_key";
    private final String attributeIdKey = "attribute_id_sp_key";

    private String sandboxHost = "sandbox-api.service.example";
    private String productionHost = "api.service.example";

    /**
     * 生成上报的url
     */
    private String buildUrl(String path, String host) {
        // isSandbox is read here and again in getBaseHost; both reads must agree for the scheme
        // and host to match.
        boolean isSandbox = PayApi.isSandbox();
        return (isSandbox ? "http://" : "https://") + host + path;
    }

    /**
     * 获取baseurl
     */
    private String getBaseHost() {
        return PayApi.isSandbox() ? sandboxHost : productionHost;
    }

    public interface VisitorCallback {
        void onVisitorIdReceived(String visitorId);
    }


    /**
     * The instance is created by JVM class initialization the first time getInstance touches this
     * holder class.
     */
    private static class SingletonHolder {
        private static final VisitorManager instance = new VisitorManager();

        static VisitorManager getInstance() {
            return instance;
        }
    }

    private VisitorManager() {
    }

    public static VisitorManager getInstance() {
        return SingletonHolder.getInstance();
    }

    /**
     * 获取潜力id attribute_id
     */
    public String getAttributeId(Context context) {
        if (context != null) {
            // SharedPrefUtils.get returns Object, and the "" default makes the result a String
            // when the key is absent. A null context also yields "".
            Object attribute = SharedPrefUtils.get(context, attributeIdKey, "");
            return (String) attribute;
        }
        return "";
    }

    /**
     * 获取潜力id ltv_id
     */
    public String getLtvId(Context context) {
        if (context != null) {
            Object ltvId = SharedPrefUtils.get(context, ltvIdKey, "");
            return (String) ltvId;
        }
        return "";
    }

    /**
     * The product id the service knows this install by: the ltv id (reportVisitor sends it as
     * product_id).
     */
    public String getProductId(Context context) {
        return getLtvId(context);
    }

    /**
     * 获取 visitor id
     */
    public String getVisitorId(Context context) {
        if (context != null) {
            Object visitorId = SharedPrefUtils.get(context, visitorIdKey, "");
            return (String) visitorId;
        }
        return "";
    }

    /**
     * 请求visitorId接口
     *
     * @param callback 避免使用{@code return} 来回调获取visitorId,建议使用此回调
     */
    public void reportVisitor(Context context, final VisitorCallback callback) {

        // Without an ltv id no request is sent and the callback is never called.
        if (TextUtils.isEmpty(getLtvId(context))) {
            FyLogger.log("最小力度id为空");
            return;
        }

        String url = buildUrl("/auth/user/visitor/report", getBaseHost());
        PostRequest<String> request = HttpClient.post(url);

        // The auth headers are built from the host, the request's own HTTP method name and the
        // path. The path string here must match the one passed to buildUrl.
        String method = request.getMethod().toString();
        request.headers(PayApi.buildAuthHeaders(getBaseHost(), method,
                "/auth/user/visitor/report"));

        request.params("product_id", getLtvId(context));
        request.params("unique_id", DeviceUtils.getDeviceId(context));
        request.params("platform", "device");
        request.params("app_version", AppInfoUtils.getVersionName(context));

        String channel = Analytics.getChannel(context);
        request.params("channel", channel);

        request.execute(new RequestCallback() {
            @Override
            public void onSuccess(CallbackResult<String> cr) {
                try {
                    String body = cr.getBody();
                    JSONObject jsonObject = new JSONObject(body);
                    // The reply's data field is read as a string and parsed again as JSON, so it
                    // must hold an object; its user_id becomes the visitor id.
                    String data = jsonObject.getString("data");
                    JSONObject dataObject = new JSONObject(data);
                    String user_id = dataObject.getString("user_id");
                    // 存储
                    SharedPrefUtils.put(context, visitorIdKey, user_id);
                    if (callback != null) {
                        callback.onVisitorIdReceived(user_id);
                    }
                } catch (Exception e) {
                    // Any parse failure is only printed: nothing is stored and the callback is not
                    // called.
                    e.printStackTrace();
                }
            }
        });
    }
}
