/*
 * Describes one named entry with text fields, keyed values and an optional nested list.
 */
package app.pan.api

interface PanItem {
    val name: String
    val subtitle: String
    val description: String
    fun getValueFor(key: String): String
    val panList: PanList?
}
