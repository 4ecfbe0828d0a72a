package activityinit

import android.app.Activity
import com.alibaba.android.arouter.launcher.ARouter

/** Sets up a screen that a route opens: its route's extras go into its @Autowired fields. */
object ActivityInitHelper {
    @JvmStatic
    fun init(activity: Activity) = ARouter.getInstance().inject(activity)
}
