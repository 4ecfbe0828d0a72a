/*
 * Shows the normal compass section as a five-column grid, handing each compass bean in the row to
 * a ChooseLockBinder that shares this binder's activity and payCallback.
 */
package compass.choose

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.wz.platform.compass.R
import com.wz.platform.compass.bean.CompassBean
import com.wz.platform.compass.modules.smart.entity.CompassChooseNormalBean
import oms.mmc.fast.multitype.RAdapter
import oms.mmc.fast.multitype.RViewHolder
import binder.ItemBinder

/**
 * 普通类 BinderItem
 *
 */
class ChooseNormalBinder(
    private val activity: AppCompatActivity,
    private val payCallback: () -> Unit,
) : ItemBinder<CompassChooseNormalBean>() {

    override fun getLayoutId(): Int = R.layout.item_compass_choose_common_rv

    /**
     * A new RAdapter and a new ChooseLockBinder are created on every bind, so the grid always
     * shows the current item.list.
     */
    override fun bindItem(vh: RViewHolder, item: CompassChooseNormalBean) {
        val rvCommon: RecyclerView = vh.getView(R.id.CompassChooseItem_commonRv)
        rvCommon.layoutManager = GridLayoutManager(activity, 5)
        val adapter = RAdapter(item.list)
        adapter.register(CompassBean::class.java, ChooseLockBinder(activity, payCallback))
        rvCommon.adapter = adapter
    }

}
