/*
 * Extends PanItem with keyed localized names and a way to join two strings into one text.
 */
package app.pan.api

interface PanTextProvider : PanItem {
    fun getLocalizedName(key: String): String
    fun formatPair(first: String, second: String): String
}
