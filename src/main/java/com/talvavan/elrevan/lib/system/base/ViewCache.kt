/*
 * Bundles one progress bar and two text views into a single serializable value.
 */
package com.talvavan.elrevan.lib.system.base

import android.widget.ProgressBar
import android.widget.TextView

import java.io.Serializable

data class ViewCache(var progressBar: ProgressBar, var yijiText: TextView,var luckyText: TextView): Serializable {
}
