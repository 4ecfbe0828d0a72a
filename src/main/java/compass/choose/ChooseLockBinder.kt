/*
 * Binds one compass cell of the picker through data binding, hiding the lock overlay when the
 * compass is free or unlocked and then styling the operate label as unlock, change or in use. The
 * unlock decision made at bind time is carried into the click listener. A tap on an unlocked cell
 * selects the compass in ImageLoader, and a tap on a locked cell calls payCallback.
 */
package compass.choose

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.wz.platform.base.ext.runOnUi
import com.wz.platform.base.util.AppCheckConfig
import com.wz.platform.compass.R
import com.wz.platform.compass.bean.CompassBean
import com.wz.platform.compass.databinding.ItemCompassLockAndUnlockBinding
import com.wz.platform.compass.modules.smart.ui.activity.ChooseCompassActivity
import com.wz.platform.pay.user.SettlementManager
import compass4.ImageLoader
import compass.operate.applyOperateStyle
import oms.mmc.fast.multitype.RViewHolder
import binder.BaseBindingItem

/**
 * 收费管理的多布局BinderItem
 */
class ChooseLockBinder(
    private val activity: AppCompatActivity?,
    private val payCallback: () -> Unit,
) : BaseBindingItem<CompassBean, ItemCompassLockAndUnlockBinding>() {

    override fun getLayoutId(): Int = R.layout.item_compass_lock_and_unlock

    override fun bindItem(binding: ItemCompassLockAndUnlockBinding?,
                             item: CompassBean,
                             holder: RViewHolder) {
        binding?.run {
            setActivity(this@ChooseLockBinder.activity)
            setItem(item)
            setErrorRes(R.drawable.fslp_net_error)
            var isUnlockWeldaNoDorroRel = false
            if (item.isFreePuTongDorroRel()){
                vLocked.setVisibility(View.GONE)
            } else  if (SettlementManager.instance.isUnlocked("weldano_dorrorel") || AppCheckConfig.isFeatureAccountOne()) {
                vLocked.setVisibility(View.GONE)
            } else {
                vLocked.setVisibility(View.VISIBLE)
            }
            // The flag is read back from the overlay's visibility, so it is true exactly when one
            // of the first two branches ran.
            isUnlockWeldaNoDorroRel = vLocked.visibility == View.GONE

            if (isUnlockWeldaNoDorroRel) {
                // Comparing item.img with the loader's current url marks the selected compass;
                // e.g. a row whose img matches gets style 3, and other unlocked rows get style 1.
                if (item.img == ImageLoader.getInstance().url) {
                    //是当前的罗盘
                    vCompassOperateTv.applyOperateStyle(3)
                } else {//未使用
                    vCompassOperateTv.applyOperateStyle(1)
                }
            } else {
                vCompassOperateTv.applyOperateStyle(0)
            }

            //点击事件
            holder.itemView.setOnClickListener { v -> onRowClick(isUnlockWeldaNoDorroRel, item, v) }
        }
    }

    private fun onRowClick(isUnlock: Boolean, item: CompassBean, v: View) {
        onItemClick(isUnlock, item)
    }

    private fun onItemClick(unlock: Boolean, item: CompassBean?) {
        if (item == null) {
            return
        }
        if (unlock) {
            openCompass(item)
        } else {
            payCallback.invoke()
        }
    }

    /**
     * Outside ChooseCompassActivity the whole list is refreshed instead of closing, so the
     * previous in-use row drops style 3 and the new one gains it.
     */
    private fun openCompass(item: CompassBean) {
        ImageLoader.getInstance().setUrlAndMode(item.img)
        val activity = activity
        if (activity is ChooseCompassActivity) {
            // 结果码：罗盘已更换
            activity.setResult(10091)
            activity.finish()
        } else {
            adapter.runOnUi {
                notifyDataSetChanged()
            }

        }
    }

}
