package helper

import android.app.Activity
import android.content.Context
import android.view.inputmethod.InputMethodManager
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

/** Ties a page with text input to its lifecycle: the soft keyboard is put away when the page goes to the background. */
object LifecycleHelper {

    private val pages = java.util.WeakHashMap<Activity, Unit>()

    fun attach(activity: Activity) {
        val owner = activity as? LifecycleOwner ?: return
        if (pages.put(activity, Unit) != null) return
        owner.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onPause(owner: LifecycleOwner) {
                val focus = activity.currentFocus ?: return
                val manager = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
                manager?.hideSoftInputFromWindow(focus.windowToken, 0)
            }
        })
    }

    fun register(activity: Activity) = attach(activity)

    fun observe(activity: Activity) = attach(activity)
}
