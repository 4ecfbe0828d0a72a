package ext

object SafeLet {
    /** Runs [block] with both values when neither is null; else nothing runs and the result is null. */
    inline fun <A : Any, B : Any, R> ifBothNotNull(a: A?, b: B?, block: (A, B) -> R): R? =
        if (a != null && b != null) block(a, b) else null
}
