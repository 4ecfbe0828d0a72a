package request

/** A failed server call: its HTTP code and message. */
class RequestError(val code: Int, val message: String?)
