package cbg

import android.app.Activity
import android.content.Context
import com.alibaba.android.arouter.launcher.ARouter

/**
 * Entry of the treasure shop (CBG): its home, the user's goods and a good's detail.
 */
object CbgHelper {
    const val PATH_INDEX = "/cbg/index"
    const val PATH_MINE = "/cbg/mine"
    const val PATH_DETAIL = "/cbg/detail"

    @JvmStatic
    fun openIndex(activity: Activity) {
        ARouter.getInstance().build(PATH_INDEX).navigation(activity)
    }

    @JvmStatic
    fun openMine(context: Context) {
        ARouter.getInstance().build(PATH_MINE).navigation(context)
    }

    @JvmStatic
    fun openDetailById(activity: Activity, id: Int) {
        ARouter.getInstance().build(PATH_DETAIL).withInt("id", id).navigation(activity)
    }
}
