// Stand-in for OkGo (com.lzy.net:okgo, not on Maven Central): request factory, common headers and parameters,
// the OkHttp client, cancelling by tag, and the answer cache (kept in memory for the process).
package com.lzy.okgo;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.request.DeleteRequest;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.HeadRequest;
import com.lzy.okgo.request.OptionsRequest;
import com.lzy.okgo.request.PatchRequest;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.request.PutRequest;
import com.lzy.okgo.request.TraceRequest;

import java.util.Calendar;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import stub.server.LocalHosts;

public class OkGo {
    private static volatile OkGo instance;

    /**
     * Unlike OkGo's default client, this one carries LocalHosts.interceptor, which setOkHttpClient
     * also adds to any client given later.
     */
    private OkHttpClient okHttpClient = new OkHttpClient.Builder()
            .connectTimeout(60, TimeUnit.SECONDS).readTimeout(60, TimeUnit.SECONDS).writeTimeout(60, TimeUnit.SECONDS)
            .addInterceptor(LocalHosts.interceptor)
            .build();
    private final HttpParams commonParams = new HttpParams();
    private final HttpHeaders commonHeaders = new HttpHeaders();
    private final Handler delivery = new Handler(Looper.getMainLooper());
    private final ExecutorService worker = Executors.newCachedThreadPool();
    private final Map<String, CacheEntry> cache = new ConcurrentHashMap<>();

    public static OkGo getInstance() {
        if (instance == null) {
            synchronized (OkGo.class) {
                if (instance == null) instance = new OkGo();
            }
        }
        return instance;
    }

    public static <T> GetRequest<T> get(String url) { return new GetRequest<>(url); }
    public static <T> PostRequest<T> post(String url) { return new PostRequest<>(url); }
    public static <T> PutRequest<T> put(String url) { return new PutRequest<>(url); }
    public static <T> DeleteRequest<T> delete(String url) { return new DeleteRequest<>(url); }
    public static <T> HeadRequest<T> head(String url) { return new HeadRequest<>(url); }
    public static <T> PatchRequest<T> patch(String url) { return new PatchRequest<>(url); }
    public static <T> OptionsRequest<T> options(String url) { return new OptionsRequest<>(url); }
    public static <T> TraceRequest<T> trace(String url) { return new TraceRequest<>(url); }

    public OkHttpClient getOkHttpClient() { return okHttpClient; }

    /** The app's client, with the local-server routing (stub.server.LocalHosts) added. */
    public OkGo setOkHttpClient(OkHttpClient client) {
        okHttpClient = client.interceptors().contains(LocalHosts.interceptor) ? client
                : client.newBuilder().addInterceptor(LocalHosts.interceptor).build();
        return this;
    }

    /**
     * These four are only stored: nothing in this class reads them and none has a getter, whereas
     * OkGo hands the application and these defaults on to its requests.
     */
    private android.app.Application context;
    private com.lzy.okgo.cache.CacheMode cacheMode = com.lzy.okgo.cache.CacheMode.NO_CACHE;
    private long cacheTime = -1;
    private int retryCount = 3;

    /** The app's start: keeps the application. */
    public OkGo init(android.app.Application app) {
        context = app;
        return this;
    }

    /** The default cache mode and time (ms) and the retry count of the app's requests. */
    public OkGo setCacheMode(com.lzy.okgo.cache.CacheMode mode) {
        cacheMode = mode;
        return this;
    }

    public OkGo setCacheTime(long time) {
        cacheTime = time;
        return this;
    }

    public OkGo setRetryCount(int count) {
        retryCount = count;
        return this;
    }

    public OkGo addCommonHeaders(String key, String value) {
        commonHeaders.put(key, value);
        return this;
    }

    public OkGo addCommonParams(String key, String value) {
        commonParams.put(key, value);
        return this;
    }

    public HttpParams getCommonParams() { return commonParams; }
    public HttpHeaders getCommonHeaders() { return commonHeaders; }

    public OkGo addCommonParams(HttpParams params) {
        commonParams.put(params);
        return this;
    }

    public OkGo addCommonHeaders(HttpHeaders headers) {
        commonHeaders.put(headers);
        return this;
    }

    public Handler getDelivery() { return delivery; }

    public void runOnUi(Runnable r) { delivery.post(r); }

    public void background(Runnable r) { worker.execute(r); }

    public void cancelTag(Object tag) {
        if (tag == null) return;
        for (Call call : okHttpClient.dispatcher().queuedCalls()) {
            if (tag.equals(call.request().tag())) call.cancel();
        }
        for (Call call : okHttpClient.dispatcher().runningCalls()) {
            if (tag.equals(call.request().tag())) call.cancel();
        }
    }

    public void cancelAll() { okHttpClient.dispatcher().cancelAll(); }

    /** One stored answer. */
    public static final class CacheEntry {
        public final byte[] body;
        public final String contentType;
        public final long time;

        CacheEntry(byte[] body, String contentType, long time) {
            this.body = body;
            this.contentType = contentType;
            this.time = time;
        }
    }

    public void writeCache(String key, byte[] body, String contentType) {
        cache.put(key, new CacheEntry(body, contentType, System.currentTimeMillis()));
    }

    /** The stored answer if it is younger than cacheTime (-1: no limit) and, when todayOnly, from today. */
    public CacheEntry readCache(String key, boolean todayOnly, long cacheTime) {
        CacheEntry e = cache.get(key);
        if (e == null) return null;
        long now = System.currentTimeMillis();
        if (cacheTime >= 0 && now - e.time > cacheTime) return null;
        if (todayOnly && !sameDay(e.time, now)) return null;
        return e;
    }

    public void clearCache() { cache.clear(); }

    public void removeCache(String key) { cache.remove(key); }

    private static boolean sameDay(long a, long b) {
        Calendar x = Calendar.getInstance();
        x.setTimeInMillis(a);
        Calendar y = Calendar.getInstance();
        y.setTimeInMillis(b);
        return x.get(Calendar.YEAR) == y.get(Calendar.YEAR) && x.get(Calendar.DAY_OF_YEAR) == y.get(Calendar.DAY_OF_YEAR);
    }
}
