package storage

import android.content.Context
import com.tencent.mmkv.MMKV

/**
 * Sets up the app's key-value storage (MMKV) in the application's files.
 */
object StorageManager {
    @JvmStatic
    fun init(context: Context) {
        MMKV.initialize(context)
    }
}
