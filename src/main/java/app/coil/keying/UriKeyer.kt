/*
 * Keys a Uri by its string form; android.resource Uris also get the result of i_2.k on the
 * configuration reached through options.g() appended.
 */
package app.coil.keying

import android.content.ContentResolver
import android.net.Uri
import coil.request.i_2

internal class UriKeyer : Keyer<Uri> {

    override fun key(data: Uri, options: i_2): String? {
        return if (data.scheme == ContentResolver.SCHEME_ANDROID_RESOURCE) {
            "$data-${coil.util.i_2.k(options.g().resources.configuration)}"
        } else {
            data.toString()
        }
    }
}
