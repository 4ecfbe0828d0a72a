package logger

import android.util.Log

/** Reports a request that came back without a body (its address) to the log. */
class ErrorLogger private constructor() {

    fun report(message: String) {
        Log.w("ErrorLogger", "empty answer: $message")
    }

    companion object {
        private val instance = ErrorLogger()

        fun getInstance() = instance
    }
}
