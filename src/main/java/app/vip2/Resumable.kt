package app.vip2

/**
 * A screen or view that PaidStateManager pauses and resumes when the paid state changes.
 */
interface Resumable {
    fun onPause()

    fun onResume()
}
