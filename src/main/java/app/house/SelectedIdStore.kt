/*
 * Keeps integer ids without duplicates because add skips values already present; remove drops a
 * value if it is there, and the companion holds one shared instance.
 */
package app.house

class SelectedIdStore {

    private val ids = mutableListOf<Int>()

    fun add(value: Int) {
        if (!contains(value)) {
            ids.add(value)
        }
    }

    fun remove(value: Int) {
        ids.remove(value)
    }

    fun contains(value: Int): Boolean = ids.contains(value)

    companion object {
        @JvmStatic
        val instance = SelectedIdStore()
    }
}
