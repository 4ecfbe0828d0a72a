/*
 * Binds one list entry of the detail data into an item layout: the title goes into one text view,
 * and the content strings are joined into the other.
 */
package app.drasavan

import binder.BaseBindingItem
import com.wz.platform.compass.R
import com.wz.platform.compass.databinding.ItemFenvovelContentBinding
import com.wz.platform.compass.modules.drasavan.bean.FenvoVelDetailBean
import oms.mmc.fast.multitype.RViewHolder

class FenvovelContentBinder : BaseBindingItem<FenvoVelDetailBean.DataBean.InfoBean.DecBean.FenvoVelBean.ListBean, ItemFenvovelContentBinding>() {
    override fun getLayoutId(): Int {
        return R.layout.item_fenvovel_content
    }

    override fun bindItem(
        binding: ItemFenvovelContentBinding?,
        item: FenvoVelDetailBean.DataBean.InfoBean.DecBean.FenvoVelBean.ListBean,
        holder: RViewHolder
    ) {
        binding?.run {
            tvTitle.text = item.title
            // fold adds a newline after every string, so ["a", "b"] shows as "a\nb\n" with a
            // trailing break; a null content list shows empty text.
            tvContent.text = item.content?.fold("") { acc, str -> "$acc$str\n" } ?: ""
        }

    }
}
