/*
 * Holds mutable global margin, padding and radius values; each stays zero until assigned.
 */
package app.util

object Dimens {
    var margin: Int = 0
    var padding: Int = 0
    var radius: Int = 0
}
