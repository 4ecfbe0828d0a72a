/*
 * Inline null-guards for two, three or four arguments: the block sees them as non-null types, and
 * the call gives null when any argument is null. A null result can therefore also mean that the
 * block itself returned null.
 */
package app.navigation

/** Runs a block only when all its arguments are present (not null). */
object PageNavigator {

    @JvmStatic
    inline fun <A : Any, B : Any, R> runWith(a: A?, b: B?, block: (A, B) -> R): R? =
        if (a != null && b != null) block(a, b) else null

    @JvmStatic
    inline fun <A : Any, B : Any, C : Any, R> runWithView(a: A?, b: B?, c: C?, block: (A, B, C) -> R): R? =
        if (a != null && b != null && c != null) block(a, b, c) else null

    @JvmStatic
    inline fun <A : Any, B : Any, C : Any, D : Any, R> runWithContainer(a: A?, b: B?, c: C?, d: D?, block: (A, B, C, D) -> R): R? =
        if (a != null && b != null && c != null && d != null) block(a, b, c, d) else null
}
