package route

import android.content.Context
import android.widget.Toast
import com.alibaba.android.arouter.launcher.ARouter

/**
 * What ARouter's own navigation does when no page answers a path, for the callers that complete a
 * postcard themselves: in a debug build, a tip with the path and group.
 */
object RouteErrorHandler {

    @JvmStatic
    fun onRouteNotFound(context: Context?, path: String?, group: String?) {
        if (context != null && ARouter.debuggable()) {
            Toast.makeText(context, "There's no route matched!\n Path = [$path]\n Group = [$group]", Toast.LENGTH_LONG).show()
        }
    }
}
