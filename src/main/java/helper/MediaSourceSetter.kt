package helper

import android.content.Context
import android.content.res.AssetFileDescriptor
import android.net.Uri
import com.velviria.audioplayer.ijkplayer.data.StringWithExtraPramsDataSource
import source.MediaDataSource
import tv.danmaku.ijk.media.player.IMediaPlayer
import java.io.FileDescriptor

/**
 * Hands a source to a player by its kind: a Uri or a url (with the request headers), or a descriptor.
 */
class MediaSourceSetter(private val context: Context) {
    fun setSource(player: IMediaPlayer, source: MediaDataSource, headers: Map<String, String>?) {
        when (val value = source.value) {
            is Uri -> player.setDataSource(context, value, headers)
            is StringWithExtraPramsDataSource -> player.setDataSource(context, Uri.parse(value.mediaUrl), headers)
            is AssetFileDescriptor -> player.setDataSource(value.fileDescriptor, value.startOffset, value.length)
            is FileDescriptor -> player.setDataSource(value, 0, Long.MAX_VALUE)
        }
    }
}
