// Stand-in for OkGo's answer cache manager (OkGo is not on Maven Central): removes a stored answer by its cache key.
package com.lzy.okgo.db;

import com.lzy.okgo.OkGo;

public class CacheManager {
    private static final CacheManager INSTANCE = new CacheManager();

    public static CacheManager getInstance() {
        return INSTANCE;
    }

    public void remove(String key) {
        OkGo.getInstance().removeCache(key);
    }
}
