package cache

/** What a screen keeps while it is open (the 合盘's picked people), emptied when it closes. */
object CacheHelper {
    private val values = HashMap<String, Any>()

    fun put(key: String, value: Any) {
        values[key] = value
    }

    fun get(key: String): Any? = values[key]

    fun clear() = values.clear()
}
