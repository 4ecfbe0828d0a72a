/*
 * Keeps a list of unique Int ids for adding, lookup and removal, reached through one shared
 * instance.
 */
package app.velvirex

/**
 * 整数ID集合的单例跟踪器
 */
class IdTracker {

    private val ids = mutableListOf<Int>()

    fun addId(id: Int) {
        // Duplicates are skipped, so each id appears at most once.
        if (!containsId(id)) {
            ids.add(id)
        }
    }

    fun containsId(id: Int): Boolean {
        return ids.contains(id)
    }

    fun removeId(id: Int) {
        ids.remove(id)
    }

    companion object {

        private val INSTANCE = IdTracker()

        @JvmStatic
        fun getInstance(): IdTracker {
            return INSTANCE
        }
    }

}
