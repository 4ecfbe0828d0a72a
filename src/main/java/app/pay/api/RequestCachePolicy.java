package app.pay.api;

import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.cache.policy.CachePolicy;
import com.lzy.okgo.request.base.Request;

/** The pay API's cache policy: the request's own cache mode and time decide. */
public class RequestCachePolicy<T> implements CachePolicy<T> {
    private final Request<T, ?> request;

    public RequestCachePolicy(Request<T, ?> request) {
        this.request = request;
    }

    @Override
    public CacheMode getCacheMode() {
        return request.getCacheMode();
    }
}
