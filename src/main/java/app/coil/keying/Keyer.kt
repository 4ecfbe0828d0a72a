package app.coil.keying

import coil.request.i_2

/**
 * Computes a key string for a piece of data.
 */
interface Keyer<T : Any> {

    /**
     * Returns the key for [data].
     */
    fun key(data: T, options: i_2): String?
}
