package source

import android.content.res.AssetFileDescriptor
import android.net.Uri
import com.velviria.audioplayer.ijkplayer.data.StringWithExtraPramsDataSource
import java.io.FileDescriptor

/**
 * What a player plays: a Uri, an asset or file descriptor (named by its voice id) or a url with extra parameters.
 */
class MediaDataSource private constructor(val voiceId: String?, val value: Any) {
    constructor(uri: Uri) : this(null, uri)

    constructor(voiceId: String, fileDescriptor: AssetFileDescriptor) : this(voiceId, fileDescriptor as Any)

    constructor(voiceId: String, fileDescriptor: FileDescriptor) : this(voiceId, fileDescriptor as Any)

    constructor(source: StringWithExtraPramsDataSource) : this(null, source as Any)
}
