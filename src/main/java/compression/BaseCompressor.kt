package compression

import android.util.Log

/**
 * Base of the app's compressors: a subclass's compress() calls prepare() before its work, finish(result) after it,
 * and handleError(e) when it fails.
 */
abstract class BaseCompressor<T> {

    abstract fun compress(): T?

    protected open fun prepare() {}

    protected open fun finish(result: T) {}

    protected open fun handleError(e: Exception) {
        Log.e("BaseCompressor", "compression failed", e)
    }
}
