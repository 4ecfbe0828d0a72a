package app.pan.callback

/**
 * Told by PanCacheManager about its chart cache.
 */
interface CacheCallback
