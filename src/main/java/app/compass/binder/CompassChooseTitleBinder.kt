/*
 * Renders a title row in a multitype list: the binder supplies the row layout and, on each bind,
 * copies the item's title into the row's text view.
 */
package app.compass.binder

import androidx.appcompat.widget.AppCompatTextView
import com.wz.platform.compass.R
import com.wz.platform.compass.modules.smart.entity.CompassChooseTitleBean
import binder.ItemBinder
import oms.mmc.fast.multitype.RViewHolder

class CompassChooseTitleBinder : ItemBinder<CompassChooseTitleBean>() {

    override fun getLayoutId(): Int {
        return R.layout.item_lijichi_rv_title
    }

    override fun bind(holder: RViewHolder, item: CompassChooseTitleBean) {
        val vRvTitle: AppCompatTextView = holder.getView(R.id.vRvTitle)
        vRvTitle.text = item.title
    }
}
