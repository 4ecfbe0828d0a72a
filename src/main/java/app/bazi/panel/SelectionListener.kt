/*
 * Callback for a selection on a given side, with names and optional values.
 */
package app.bazi.panel

interface SelectionListener {
    fun onSelection(whichSide: Int, names: List<String>, values: List<String>?)
}
