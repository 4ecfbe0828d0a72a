// Stand-in for OkGo (com.lzy.net:okgo, not on Maven Central): one HTTP request, run for real over OkHttp.
// Results reach the callback on the main thread as net.sydalor.CallbackResult (this fork's name for OkGo's Response).
package com.lzy.okgo.request.base;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.adapter.Call;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.convert.Converter;
import com.lzy.okgo.exception.HttpException;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.HttpMethod;
import com.lzy.okgo.model.HttpParams;

import net.sydalor.CallbackResult;

import java.io.IOException;
import java.io.Serializable;
import java.net.URLEncoder;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

@SuppressWarnings({"unchecked", "rawtypes"})
public abstract class Request<T, R extends Request> implements Serializable {
    protected String url;
    protected String baseUrl;
    protected transient OkHttpClient client;
    protected transient Object tag;
    // Ignored by this stub; OkGo retries a call that times out up to this many times.
    protected int retryCount;
    protected CacheMode cacheMode = CacheMode.NO_CACHE;
    protected String cacheKey;
    protected long cacheTime = -1;
    protected HttpParams params = new HttpParams();
    protected HttpHeaders headers = new HttpHeaders();
    protected transient Converter<T> converter;

    // Copies only the common headers and parameters; OkGo also adds Accept-Language and User-Agent
    // headers and takes its global retry count, cache mode and cache time.
    public Request(String url) {
        this.url = url;
        this.baseUrl = url;
        OkGo go = OkGo.getInstance();
        headers.put(go.getCommonHeaders());
        params.put(go.getCommonParams());
    }

    public abstract HttpMethod getMethod();

    /** The OkHttp request, with the parameters in the URL or in the body as the method needs. */
    public abstract okhttp3.Request generateRequest();

    public R tag(Object tag) { this.tag = tag; return (R) this; }
    public R retryCount(int retryCount) { this.retryCount = retryCount; return (R) this; }
    public R client(OkHttpClient client) { this.client = client; return (R) this; }
    public R converter(Converter<T> converter) { this.converter = converter; return (R) this; }
    public R cacheMode(CacheMode cacheMode) { this.cacheMode = cacheMode; return (R) this; }
    // Keeps only the policy's mode; OkGo runs the given policy object itself.
    public R cachePolicy(com.lzy.okgo.cache.policy.CachePolicy<T> policy) { this.cacheMode = policy.getCacheMode(); return (R) this; }
    public R cacheKey(String cacheKey) { this.cacheKey = cacheKey; return (R) this; }
    public R cacheTime(long cacheTime) { this.cacheTime = cacheTime < -1 ? -1 : cacheTime; return (R) this; }

    public R headers(HttpHeaders headers) { this.headers.put(headers); return (R) this; }
    public R headers(String key, String value) { headers.put(key, value); return (R) this; }
    public R removeHeader(String key) { headers.remove(key); return (R) this; }

    public R params(HttpParams params) { this.params.put(params); return (R) this; }
    public R params(Map<String, String> params, boolean... isReplace) { this.params.put(params, isReplace); return (R) this; }
    public R params(String key, String value, boolean... isReplace) { params.put(key, value, isReplace); return (R) this; }
    public R params(String key, int value, boolean... isReplace) { params.put(key, value, isReplace); return (R) this; }
    public R params(String key, long value, boolean... isReplace) { params.put(key, value, isReplace); return (R) this; }
    public R params(String key, float value, boolean... isReplace) { params.put(key, value, isReplace); return (R) this; }
    public R params(String key, double value, boolean... isReplace) { params.put(key, value, isReplace); return (R) this; }
    public R params(String key, char value, boolean... isReplace) { params.put(key, value, isReplace); return (R) this; }
    public R params(String key, boolean value, boolean... isReplace) { params.put(key, value, isReplace); return (R) this; }
    public R removeParam(String key) { params.remove(key); return (R) this; }

    public String getUrl() { return url; }
    public String getBaseUrl() { return baseUrl; }
    public Object getTag() { return tag; }
    public HttpParams getParams() { return params; }
    public HttpHeaders getHeaders() { return headers; }
    public CacheMode getCacheMode() { return cacheMode; }
    public long getCacheTime() { return cacheTime; }
    public Converter<T> getConverter() { return converter; }

    public String getCacheKey() {
        return cacheKey != null ? cacheKey : urlWithParams(baseUrl, params.urlParamsMap);
    }

    protected static String urlWithParams(String url, Map<String, List<String>> map) {
        StringBuilder sb = new StringBuilder(url);
        boolean first = url.indexOf('?') < 0;
        for (Map.Entry<String, List<String>> e : map.entrySet()) {
            for (String v : e.getValue()) {
                sb.append(first ? '?' : '&').append(encode(e.getKey())).append('=').append(encode(v));
                first = false;
            }
        }
        return sb.toString();
    }

    private static String encode(String s) {
        try {
            return URLEncoder.encode(s, "UTF-8");
        } catch (Exception e) {
            return s;
        }
    }

    protected okhttp3.Request.Builder requestBuilder(String url) {
        okhttp3.Request.Builder b = new okhttp3.Request.Builder().url(url).tag(tag);
        for (Map.Entry<String, String> h : headers.headersMap.entrySet()) b.header(h.getKey(), h.getValue());
        return b;
    }

    public Call<T> adapt() {
        return new Call<>(this);
    }

    private OkHttpClient okClient() {
        return client != null ? client : OkGo.getInstance().getOkHttpClient();
    }

    private boolean cacheAnswersAlone() {
        return cacheMode == CacheMode.IF_NONE_CACHE_REQUEST || cacheMode == CacheMode.LING_JI_CACHE
                || cacheMode == CacheMode.VALID_FOR_TODAY;
    }

    private boolean usesCache() {
        return cacheMode != CacheMode.NO_CACHE && cacheMode != CacheMode.DEFAULT;
    }

    private Response cachedResponse() {
        if (!usesCache()) return null;
        OkGo.CacheEntry e = OkGo.getInstance().readCache(getCacheKey(), cacheMode == CacheMode.VALID_FOR_TODAY, cacheTime);
        return e == null ? null : rawResponse(null, 200, "OK", e.body, e.contentType);
    }

    private Response rawResponse(Response network, int code, String message, byte[] bytes, String contentType) {
        ResponseBody body = ResponseBody.create(contentType == null ? null : MediaType.parse(contentType), bytes);
        if (network != null) return network.newBuilder().body(body).build();
        return new Response.Builder().request(generateRequest()).protocol(Protocol.HTTP_1_1)
                .code(code).message(message).body(body).build();
    }

    private CallbackResult<T> cacheResult(Converter<T> conv, Response cached) {
        try {
            return CallbackResult.success(true, conv.convertResponse(cached), null, cached);
        } catch (Throwable t) {
            return null;
        }
    }

    /** Reads the whole body, answers with a copy the callbacks may read again, stores it if the mode caches. */
    private CallbackResult<T> handle(Converter<T> conv, okhttp3.Call call, Response response) {
        byte[] bytes;
        String type;
        try (ResponseBody body = response.body()) {
            bytes = body == null ? new byte[0] : body.bytes();
            type = body == null || body.contentType() == null ? null : body.contentType().toString();
        } catch (IOException e) {
            return CallbackResult.error(false, call, response, e);
        }
        Response copy = rawResponse(response, 0, null, bytes, type);
        // Any status outside 2xx is an error here; OkGo fails only on 404 and 5xx and hands other
        // codes to the converter.
        if (!response.isSuccessful()) {
            return CallbackResult.error(false, call, copy, new HttpException(response.code(), response.message()));
        }
        try {
            T value = conv == null ? null : conv.convertResponse(copy);
            // Stores the raw body bytes, so every cached read runs the converter again; OkGo
            // stores the converted value instead.
            if (usesCache()) OkGo.getInstance().writeCache(getCacheKey(), bytes, type);
            return CallbackResult.success(false, value, call, rawResponse(response, 0, null, bytes, type));
        } catch (Throwable t) {
            return CallbackResult.error(false, call, rawResponse(response, 0, null, bytes, type), t);
        }
    }

    public CallbackResult<T> executeSync() {
        Response cached = cachedResponse();
        if (cached != null && cacheAnswersAlone()) {
            CallbackResult<T> r = cacheResult(converter, cached);
            if (r != null) return r;
        }
        okhttp3.Call call = okClient().newCall(generateRequest());
        try {
            return handle(converter, call, call.execute());
        } catch (IOException e) {
            if (cached != null && cacheMode == CacheMode.REQUEST_FAILED_READ_CACHE) {
                CallbackResult<T> r = cacheResult(converter, cached);
                if (r != null) return r;
            }
            return CallbackResult.error(false, call, null, e);
        }
    }

    /** Runs the request in the background; the callback's steps run on the main thread. */
    public void execute(Callback<?> anyCallback) {
        final Callback<T> cb = (Callback<T>) anyCallback;
        final OkGo go = OkGo.getInstance();
        go.runOnUi(() -> cb.onStart(this));
        go.background(() -> {
            final Response cached = cachedResponse();
            if (cached != null && (cacheAnswersAlone() || cacheMode == CacheMode.FIRST_CACHE_THEN_REQUEST)) {
                final CallbackResult<T> r = cacheResult(cb, cached);
                if (r != null) {
                    go.runOnUi(() -> cb.onCacheSuccess(r));
                    if (cacheAnswersAlone()) {
                        go.runOnUi(cb::onFinish);
                        return;
                    }
                }
            }
            okhttp3.Call call = okClient().newCall(generateRequest());
            CallbackResult<T> result;
            try {
                result = handle(cb, call, call.execute());
            } catch (IOException e) {
                result = CallbackResult.error(false, call, null, e);
                if (cached != null && cacheMode == CacheMode.REQUEST_FAILED_READ_CACHE) {
                    CallbackResult<T> r = cacheResult(cb, cached);
                    if (r != null) result = r;
                }
            }
            final CallbackResult<T> done = result;
            go.runOnUi(() -> {
                if (done.isSuccessful() && done.getCall() == null) cb.onCacheSuccess(done);
                else if (done.isSuccessful()) cb.onSuccess(done);
                else cb.onError(done);
                cb.onFinish();
            });
        });
    }

    /** Body of a request with no body of its own: a form of the parameters. */
    protected RequestBody formBody() {
        okhttp3.FormBody.Builder b = new okhttp3.FormBody.Builder();
        for (Map.Entry<String, List<String>> e : params.urlParamsMap.entrySet()) {
            for (String v : e.getValue()) b.add(e.getKey(), v);
        }
        return b.build();
    }
}
