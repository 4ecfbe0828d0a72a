package floatview

import callback.FloatViewListener

/** The home's floating (draggable) entry: its BC key, the user it is asked for, its size in pixels and its listener. */
class FloatViewConfig {
    var key: String = ""
        private set
    var uniqueIdProvider: (() -> String)? = null
        private set
    var size: Int = 0
        private set
    var listener: FloatViewListener? = null
        private set

    fun setKey(key: String) { this.key = key }
    fun setUniqueIdProvider(provider: () -> String) { uniqueIdProvider = provider }
    fun setSize(size: Int) { this.size = size }
    fun setListener(listener: FloatViewListener) { this.listener = listener }
}
