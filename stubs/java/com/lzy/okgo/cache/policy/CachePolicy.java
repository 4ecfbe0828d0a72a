// Stand-in for OkGo's cache policy type (com.lzy.net:okgo, not on Maven Central): a request given a policy
// uses the policy's cache mode.
package com.lzy.okgo.cache.policy;

import com.lzy.okgo.cache.CacheMode;

public interface CachePolicy<T> {
    CacheMode getCacheMode();
}
