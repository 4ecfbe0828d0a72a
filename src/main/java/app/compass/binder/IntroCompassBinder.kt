/*
 * Binds a row that holds a nested five-column grid of compass choices. Each CompassBean in the
 * grid is drawn by CompassLockViewBinder. Pay taps from the grid are forwarded to this binder's
 * goPayCallback, and compass changes go to onChangeCompass.
 */
package app.compass.binder

import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.GridLayoutManager
import com.wz.platform.compass.R
import com.wz.platform.compass.bean.CompassBean
import com.wz.platform.compass.databinding.ItemLijichiIntroductionCompassRvBinding
import binder.BaseBindingItem
import oms.mmc.fast.multitype.RAdapter
import oms.mmc.fast.multitype.RViewHolder
import oms.mmc.luck_lijichi.lijichi.model.bean.LiJiChiRvBean

class IntroCompassBinder(
    private val activity: FragmentActivity?,
    private val goPayCallback: () -> Unit
) : BaseBindingItem<LiJiChiRvBean, ItemLijichiIntroductionCompassRvBinding>() {

    override fun getLayoutId(): Int = R.layout.item_lijichi_introduction_compass_rv

    override fun bindItem(
        dataBinding: ItemLijichiIntroductionCompassRvBinding?,
        item: LiJiChiRvBean,
        holder: RViewHolder
    ) {
        dataBinding?.apply {
            // A fresh adapter and child binder are created on every bind, so no grid state carries
            // over when the row is bound again.
            val adapter = RAdapter()
            adapter.register(
                CompassBean::class.java,
                CompassLockViewBinder(
                    activity = this@IntroCompassBinder.activity,
                    goPayCallback = { onGoPayClick() },
                    changeCompassCallback = { onChangeCompass(it) },
                )
            )
            // Five columns per row, so a list of 12 compasses lays out as rows of 5, 5 and 2.
            vCompass.layoutManager = GridLayoutManager(this@IntroCompassBinder.activity, 5)
            vCompass.adapter = adapter
            adapter.refreshList(item.getList(), null)
        }
    }

    private fun onGoPayClick() {
        goPayCallback.invoke()
    }

    private fun onChangeCompass(value: String) {
    }
}
