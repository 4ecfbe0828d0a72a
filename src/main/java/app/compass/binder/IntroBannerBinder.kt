/*
 * Shows one introduction banner image as the row background. Tapping anywhere on the row reports
 * the banner's type string to clickCallBack.
 */
package app.compass.binder

import androidx.appcompat.widget.AppCompatImageView
import app.resource.setOnClickLambda
import com.wz.platform.compass.R
import binder.ItemBinder
import oms.mmc.fast.multitype.RViewHolder
import oms.mmc.luck_lijichi.lijichi.model.bean.LiJiChiIntroductionBannerBean

class IntroBannerBinder(
    private val clickCallBack: (String) -> Unit
) : ItemBinder<LiJiChiIntroductionBannerBean>() {
    override fun getLayoutId(): Int {
        return R.layout.item_lijichi_introduction_banner
    }

    override fun bindItem(
        holder: RViewHolder,
        item: LiJiChiIntroductionBannerBean
    ) {
        val vIntroductionBanner = holder.getView<AppCompatImageView>(R.id.vIntroductionBanner)
        vIntroductionBanner.setBackgroundResource(item.getImgId())
        holder.itemView.setOnClickLambda {
            clickCallBack.invoke(item.getType())
        }
    }

}
