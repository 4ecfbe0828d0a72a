package action

/**
 * The in-app actions a configured entry may carry. The old editions' pages open a tapped entry through
 * adclick.AdClickManager; the action is handed back to the caller's [callback] as it came (content, content type).
 */
object ActionHandler {
    @JvmStatic
    fun handle(content: String?, contentType: String?, callback: (String, String) -> Unit) {
        callback(content.orEmpty(), contentType.orEmpty())
    }
}
