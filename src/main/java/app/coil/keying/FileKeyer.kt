/*
 * Builds a file's cache key from its path, optionally suffixed with its last-modified time.
 */
package app.coil.keying

import coil.request.i_2
import java.io.File

internal class FileKeyer(private val useLastModified: Boolean) : Keyer<File> {

    override fun key(data: File, options: i_2): String {
        return if (useLastModified) "${data.path}:${data.lastModified()}" else data.path
    }
}
