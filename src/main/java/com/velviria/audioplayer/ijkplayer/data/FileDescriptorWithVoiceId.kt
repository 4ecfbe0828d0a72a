/*
 * Serializable holder pairing a voice id with a raw descriptor.
 */
package com.velviria.audioplayer.ijkplayer.data

import java.io.FileDescriptor
import java.io.Serializable

class FileDescriptorWithVoiceId(var voiceId: String,
                                var fileDescriptor: FileDescriptor) : Serializable
