package y9

import x9.IChatComponent

/** The input part: it also plays a voice message ([transcribeAudio] plays [path]; [block] gets it when done). */
interface IBottomComponent : IChatComponent {
    fun transcribeAudio(path: String, block: (result: String) -> Unit)

    fun releaseAudio()
}
