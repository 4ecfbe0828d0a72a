/*
 * Binds one compass choice in a grid, showing a lock overlay unless the item passes
 * isFirstLiJiChi() or "weldano_dorrorel" is unlocked in SettlementManager. The lock state sets the
 * operate label style: 0 when locked, 3 when this item's image is the one CompassPicture has
 * saved, and 1 otherwise. Tapping a locked item calls goPayCallback. Tapping an unlocked item
 * saves it as the current picture, passes its image to changeCompassCallback and rebinds the whole
 * list so the old and new selections swap styles.
 */
package app.compass.binder

import android.view.View
import androidx.fragment.app.FragmentActivity
import app.compass3.CompassPicture
import app.resource.setOnClickLambda
import com.wz.platform.compass.R
import com.wz.platform.compass.bean.CompassBean
import com.wz.platform.compass.databinding.ItemCompassLockAndUnlockBinding
import com.wz.platform.pay.user.SettlementManager
import compass.operate.applyOperateStyle
import binder.BaseBindingItem
import oms.mmc.fast.multitype.RViewHolder

class CompassLockViewBinder(
    private val activity: FragmentActivity?,
    private val goPayCallback: () -> Unit,
    private val changeCompassCallback: (String) -> Unit
) : BaseBindingItem<CompassBean, ItemCompassLockAndUnlockBinding>() {
    override fun getLayoutId(): Int {
        return R.layout.item_compass_lock_and_unlock
    }

    override fun bindItem(
        dataBinding: ItemCompassLockAndUnlockBinding?,
        item: CompassBean,
        holder: RViewHolder
    ) {
        dataBinding?.apply {
            setActivity(this@CompassLockViewBinder.activity)
            setItem(item)
            setErrorRes(R.drawable.fslp_net_error)

            // vLocking is hidden on every bind; this binder never shows it.
            vLocking.setVisibility(View.GONE)

            // Hidden when item.isFirstLiJiChi() or "weldano_dorrorel" is unlocked; otherwise the
            // lock overlay shows.
            vLocked.setVisibility(
                if (item.isFirstLiJiChi()) {
                    View.GONE
                } else if (SettlementManager.getInstance().isUnlocked("weldano_dorrorel")) {
                    View.GONE
                } else View.VISIBLE
            )
            // Reading the visibility just set keeps the overlay and the click behaviour in step,
            // since both come from this one flag.
            val unlock = vLocked.visibility == View.GONE

            if (unlock) {
                // A match means this item is the saved current compass, so it gets the selected
                // style 3.
                if (item.img == CompassPicture.getInstance().getImageUrl()) {
                    dataBinding.vCompassOperateTv.applyOperateStyle(3)
                } else {
                    dataBinding.vCompassOperateTv.applyOperateStyle(1)
                }
            } else {
                dataBinding.vCompassOperateTv.applyOperateStyle(0)
            }

            // unlock is captured at bind time, so a purchase made later changes the tap only after
            // the row is bound again.
            holder.itemView.setOnClickLambda {
                // 未解锁
                if (!unlock) {
                    goPayCallback.invoke()
                    return@setOnClickLambda
                }

                selectCompass(item)
            }
        }
    }

    private fun selectCompass(item: CompassBean) {
        // The picture is saved before the refresh below, so the image check in bindItem already
        // sees the new URL on rebind.
        CompassPicture.getInstance().savePicture(item.img, item.tag, item.typeToInt(), item.model)
        changeCompassCallback.invoke(item.img)
        // A full refresh is needed because two rows change style: the previously selected one
        // drops from 3 to 1, and the new one rises to 3.
        adapter.notifyDataSetChanged()
    }
}
