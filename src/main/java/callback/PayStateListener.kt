package callback

/** Told when a purchase that a PayController started has gone through. */
interface PayStateListener {
    fun onComplete()
}
