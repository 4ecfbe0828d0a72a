/*
 * Pads a view by its navigation bar insets on API level VANILLA_ICE_CREAM (35) and above. Below
 * that level, or for a null view, no listener is installed and the view keeps its padding.
 */
package app.util

import android.os.Build
import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

object WindowInsetsHelper {

    @JvmStatic
    fun applyNavigationBarPadding(view: View?) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM && view != null) {
            ViewCompat.setOnApplyWindowInsetsListener(view) { view, insets ->
                applyInsetsPadding(view, insets)
            }
        }
    }

    private fun applyInsetsPadding(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val systemBars = insets.getInsets(WindowInsetsCompat.Type.navigationBars())
        // All four sides are set from the navigation bar insets and replace the view's existing
        // padding. The insets are returned unconsumed, so children still receive them.
        view.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
        return insets
    }

}
