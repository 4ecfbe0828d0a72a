// Stand-in for OkGo (com.lzy.net:okgo, not on Maven Central): the cache modes that the app's requests name.
package com.lzy.okgo.cache;

public enum CacheMode {
    /** Network only, nothing stored. */
    NO_CACHE,
    /** Network only, nothing stored (OkGo's HTTP-header mode is not kept). */
    DEFAULT,
    /** Network first; when it fails a stored answer goes to onCacheSuccess. */
    REQUEST_FAILED_READ_CACHE,
    /** A stored answer within cacheTime goes to onCacheSuccess and no request is made; else network, then stored. */
    IF_NONE_CACHE_REQUEST,
    /** A stored answer goes to onCacheSuccess first, then the network answer to onSuccess. */
    FIRST_CACHE_THEN_REQUEST,
    /** This fork's mode: like IF_NONE_CACHE_REQUEST, the stored answer kept for cacheTime. */
    LING_JI_CACHE,
    /** This fork's mode: like IF_NONE_CACHE_REQUEST, the stored answer kept only for the day it was stored (and within cacheTime). */
    VALID_FOR_TODAY
}
