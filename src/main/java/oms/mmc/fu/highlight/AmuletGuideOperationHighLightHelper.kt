package oms.mmc.fu.highlight

import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import oms.mmc.fu.R
import oms.mmc.fu.bean.AmuletDetailUserInfoBean
import oms.mmc.fu.utils.FyPrefs

/**
 * The amulet detail's guide: points at the next step (请符, then 开光, then 加持) once per step, by a
 * tip attached to the target view; it goes with the page.
 */
class AmuletGuideOperationHighLightHelper(private val activity: FragmentActivity) : DefaultLifecycleObserver {
    private var target: View? = null
    private var shown: BasePopupView? = null

    fun setTargetView(view: View?) {
        target = view
    }

    fun showQingFuGuide() = showOnce("guide_qingfu", R.string.fy_guide_qingfu)

    /** The next step for the record in view: 开光 after 请符, 加持 after 开光. */
    fun showOperationGuide(user: AmuletDetailUserInfoBean?) {
        when {
            user == null -> showQingFuGuide()
            user.isQingFuStatus -> showOnce("guide_kaiguang", R.string.fy_guide_kaiguang)
            else -> showJiaChiGuide(user)
        }
    }

    fun showJiaChiGuide(user: AmuletDetailUserInfoBean?) {
        if (user != null) showOnce("guide_jiachi", R.string.fy_guide_jiachi)
    }

    fun dismiss() {
        shown?.dismiss()
        shown = null
    }

    private fun showOnce(key: String, text: Int) {
        val view = target ?: return
        if (activity.isFinishing || !FyPrefs.getBoolean(activity, key)) return
        FyPrefs.putBoolean(activity, key, false)
        dismiss()
        shown = XPopup.Builder(activity).atView(view)
            .asConfirm(null, activity.getString(text), null, activity.getString(R.string.fy_base_ok), null, null, true, 0)
            .show()
    }

    override fun onDestroy(owner: LifecycleOwner) = dismiss()
}
