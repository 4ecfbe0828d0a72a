package com.velviria.chatroom.audio

/** An event of the chat room's audio, handed to app.uri.listener.AudioCallback.onAudioEvent; no file reads a member of it. */
class AudioEvent
