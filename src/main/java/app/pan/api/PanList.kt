/*
 * Exposes a fixed-length sequence of PanItem entries that are reached by position.
 */
package app.pan.api

interface PanList {
    val length: Int
    fun getPanItem(index: Int): PanItem
}
