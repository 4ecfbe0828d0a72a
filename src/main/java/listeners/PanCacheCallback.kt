package listeners

import app.pan.callback.CacheCallback

/**
 * The app's callback for the chart cache, set when the cache is cleared at start.
 */
class PanCacheCallback : CacheCallback
