package listener

/** An upload's outcome: the server's answer (null when it failed), or a session the server refused. */
interface UploadListener<T> {
    fun onResult(result: T?)
    fun onUnauthorized()
}
