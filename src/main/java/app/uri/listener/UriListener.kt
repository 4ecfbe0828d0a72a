/*
 * Callbacks for opening, closing and sharing a Uri, where the Uri may be null.
 */
package app.uri.listener

import android.net.Uri

interface UriListener {

    fun onUriOpened(uri: Uri?)

    fun onUriClosed(uri: Uri?)

    fun onUriShared(uri: Uri?)
}
