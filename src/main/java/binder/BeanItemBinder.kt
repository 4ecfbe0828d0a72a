package binder

import com.wz.platform.archive.R
import com.wz.platform.pay.bean.PaySuccessBean
import oms.mmc.fast.multitype.RViewHolder

/**
 * The head of the pay-success list: the title for the order type.
 */
class BeanItemBinder : ItemBinder<PaySuccessBean>() {

    override fun getLayoutId(): Int = R.layout.item_pay_success_header

    override fun bind(holder: RViewHolder, item: PaySuccessBean) {
        holder.setText(R.id.vPaySuccessTitle, item.title)
    }
}
