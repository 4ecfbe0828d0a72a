/*
 * Maps a display label to a request type identifier and fetches the detail bean for it. loadByType
 * matches the label against string resources, then inside doUILaunch hands the identifier to
 * requestDetail, which calls FenvoVelRepository.loadDetail and passes results on to the caller.
 */
package oms.mmc.fslp.drasavan.viewmodel

import androidx.fragment.app.FragmentActivity
import com.wz.platform.compass.R
import com.wz.platform.compass.modules.drasavan.bean.FenvoVelDetailBean
import app.fenvovel.request.FenvoVelRepository
import oms.mmc.fast.vm.BaseViewModel

class FenvoVelDetailViewModel : BaseViewModel() {

    /**
     * A null bean from the repository is dropped here, so the caller's callback runs only with a
     * non-null bean.
     */
    private fun requestDetail(
        type: String,
        callback: (bean: FenvoVelDetailBean) -> Unit,
    ) {
        FenvoVelRepository.loadDetail(
            type = type,
            callback = { bean ->
                bean?.let {
                    callback(it)
                }
            }
        )
    }

    fun loadByType(
        activity: FragmentActivity,
        type: String,
        callback: (bean: FenvoVelDetailBean) -> Unit
    ) {
        // 根据类型文案匹配请求所用的类型标识
        var result: String? = null
        // Branches are tested in order and the first label found in type wins, so a type
        // containing two labels maps to the earlier one; if none matches, result stays null and no
        // request is made.
        when {
            type.contains(activity.getString(R.string.fslp_yannian)) -> {
                result = "yanNian"
            }

            type.contains(activity.getString(R.string.fslp_tianyi)) -> {
                result = "tianYi"
            }

            type.contains(activity.getString(R.string.fslp_shegnqi)) -> {
                result = "shengQi"
            }

            type.contains(activity.getString(R.string.fslp_fuwei)) -> {
                result = "fuWei"
            }

            type.contains(activity.getString(R.string.fslp_jueming)) -> {
                result = "jueMing"
            }

            type.contains(activity.getString(R.string.fslp_huohai)) -> {
                result = "huoHai"
            }

            type.contains(activity.getString(R.string.fslp_wugui)) -> {
                result = "wuGui"
            }

            type.contains(activity.getString(R.string.fslp_liusha)) -> {
                result = "liuSha"
            }

        }
        doUILaunch {
            result?.let {
                requestDetail(it, callback)
            }
        }
    }

}
