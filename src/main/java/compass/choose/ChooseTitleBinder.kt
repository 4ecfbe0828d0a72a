/*
 * Puts a section's title text into the title row of the compass picker.
 */
package compass.choose

import android.widget.TextView
import com.wz.platform.compass.R
import com.wz.platform.compass.modules.smart.entity.CompassChooseTitleBean
import oms.mmc.fast.multitype.RViewHolder
import binder.ItemBinder

/**
 * 标题栏BinderItem
 *
 */
class ChooseTitleBinder : ItemBinder<CompassChooseTitleBean>() {

    override fun getLayoutId(): Int = R.layout.item_compass_choose_title

    /**
     * Only the text is set, and this row gets no click handling.
     */
    override fun bindItem(vh: RViewHolder, item: CompassChooseTitleBean) {
        val tvTitle: TextView = vh.getView(R.id.CompassChooseTitleItem_tvTitle)
        tvTitle.text = item.title
    }

}
