/*
 * Serializable holder pairing a voice id string with an asset file descriptor.
 */
package com.velviria.audioplayer.ijkplayer.data

import android.content.res.AssetFileDescriptor
import java.io.Serializable

class AssetsFileDescriptorWithVoiceId(var voiceId: String,
                                      var fileDescriptor: AssetFileDescriptor) : Serializable
