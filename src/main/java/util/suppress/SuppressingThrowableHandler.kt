/*
 * Attaches the second throwable to the first as suppressed when the API level allows it, otherwise
 * defers to the base handler.
 */
package util.suppress

import platform.ThrowableHandler

open class SuppressingThrowableHandler : ThrowableHandler() {
    private fun isSdkAtLeast(minSdk: Int): Boolean {
        val sdk = VERSION.SDK_INT
        // An unknown level (null) counts as meeting any minimum, so addSuppressed is used, e.g.
        // when the Build class is absent.
        return sdk == null || sdk >= minSdk
    }

    override fun handle(cause: Throwable, exception: Throwable) {
        // Throwable.addSuppressed 在 Android 上自 API 19 起可用
        if (isSdkAtLeast(19)) {
            cause.addSuppressed(exception)
        } else {
            super.handle(cause, exception)
        }
    }

    private object VERSION {
        // 通过反射读取 SDK 版本，读取失败或非正数时为 null
        val SDK_INT: Int? = try {
            // Read by reflection, so nothing refers to android.os.Build at compile time.
            Class.forName("android.os.Build\$VERSION").getField("SDK_INT").get(null) as? Int
        } catch (throwable: Throwable) {
            null
        }?.takeUnless { it <= 0 }
    }
}
