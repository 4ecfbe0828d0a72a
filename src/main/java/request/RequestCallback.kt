package request

/** A typed server call's outcome: its parsed answer or its error, then the end of the call. */
interface RequestCallback<T> {
    fun onSuccess(data: T?)
    fun onError(error: RequestError?)
    fun onComplete()
}
