package model

import source.MediaDataSource

/**
 * The source a player loads and how it plays it (volume, looping, the percent to start from, request headers).
 */
class MediaOption private constructor(builder: MediaOptionBuilder) {
    val dataSource = DataSource(builder.mediaDataSource)
    val headers: Map<String, String>? = builder.headers
    val leftVolume: Float = builder.leftVolume
    val rightVolume: Float = builder.rightVolume
    val looping: Boolean = builder.looping
    val progress: Int = builder.progress

    class DataSource(val value: MediaDataSource?) {
        val voiceId: String?
            get() = value?.voiceId
    }

    class MediaOptionBuilder(val mediaDataSource: MediaDataSource?) {
        var headers: Map<String, String>? = null
        var leftVolume = 1f
        var rightVolume = 1f
        var looping = false
        var progress = 0

        fun progress(progress: Int) = apply { this.progress = progress }

        fun build() = MediaOption(this)
    }
}
