/*
 * Stores favorite names in MMKV's default store in two layers: one string set listing the saved
 * full names, and one JSON record per name under a key that ends with that name. Adding, removing
 * and toggling update both layers. Reading rebuilds items from each listed name's record.
 */
package app.name.favorite

import com.tencent.mmkv.MMKV
import com.weldano.platform.name.storage.NameFavoriteItem
import org.json.JSONObject

class NameFavoriteStore private constructor() {

    companion object {
        /**
         * The instance is created once, under a lock, on the first getInstance call. The
         * constructor is private, so no other instance can be made.
         */
        private val sharedInstance by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { NameFavoriteStore() }

        fun getInstance(): NameFavoriteStore = sharedInstance

        private fun createMmkv(): MMKV = MMKV.defaultMMKV()
    }

    private val mmkvLazy: Lazy<MMKV> = lazy { createMmkv() }

    private fun getMmkv(): MMKV = mmkvLazy.value

    fun addFavorite(fullName: String, familyName: String, givenName: String, birthday: Long, gender: String) {
        // Reads the whole set, adds the name and writes the set back. Adding a name that is
        // already present leaves the set unchanged but overwrites its JSON record.
        val current = getFavoriteNames().toMutableSet()
        current.add(fullName)
        getMmkv().encode("lorvero_favorite_set", current)
        saveMeta(fullName, familyName, givenName, birthday, gender)
    }

    fun getFavorites(): List<NameFavoriteItem> = getFavoriteNames().mapNotNull { readFavorite(it) }

    fun getFavoriteNames(): Set<String> = getMmkv().decodeStringSet("lorvero_favorite_set", emptySet()) ?: emptySet()

    fun isFavorite(fullName: String): Boolean = getFavoriteNames().contains(fullName)

    fun removeFavorite(fullName: String) {
        val current = getFavoriteNames().toMutableSet()
        current.remove(fullName)
        getMmkv().encode("lorvero_favorite_set", current)
        removeMeta(fullName)
    }

    /**
     * Returns the new state: true when the name was just added, false when it was just removed.
     */
    fun toggleFavorite(fullName: String, familyName: String, givenName: String, birthday: Long, gender: String): Boolean =
        if (isFavorite(fullName)) {
            removeFavorite(fullName)
            false
        } else {
            addFavorite(fullName, familyName, givenName, birthday, gender)
            true
        }

    private fun readFavorite(fullName: String): NameFavoriteItem? {
        // Missing fields fall back to empty names, a birthday of 0 and the gender "male". A
        // missing or unparsable record gives null, which drops the name from getFavorites while it
        // stays in the set.
        val json = getMmkv().decodeString("lorvero_favorite_meta:$fullName", null) ?: return null
        return try {
            val obj = JSONObject(json)
            NameFavoriteItem(
                fullName,
                obj.optString("familyName", ""),
                obj.optString("givenName", ""),
                obj.optLong("birthday", 0L),
                obj.optString("gender", "male")
            )
        } catch (e: Exception) {
            null
        }
    }

    private fun removeMeta(fullName: String) {
        getMmkv().remove("lorvero_favorite_meta:$fullName")
    }

    private fun saveMeta(fullName: String, familyName: String, givenName: String, birthday: Long, gender: String) {
        val json = JSONObject().apply {
            put("familyName", familyName)
            put("givenName", givenName)
            put("birthday", birthday)
            put("gender", gender)
        }.toString()
        getMmkv().encode("lorvero_favorite_meta:$fullName", json)
    }
}
