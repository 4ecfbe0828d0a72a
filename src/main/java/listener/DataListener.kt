package listener

/** A list request's outcome: the items, none, a failure, or a session the server refused. */
interface DataListener<T> {
    fun onSuccess(data: T)
    fun onEmpty()
    fun onFail()
    fun onUnauthorized()
}
