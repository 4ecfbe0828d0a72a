package oms.mmc.fu.ui.dialog

import android.content.Context
import android.graphics.Bitmap
import android.widget.ImageView
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.core.CenterPopupView
import app.resource.dpToPxFloat
import oms.mmc.fu.R
import oms.mmc.fu.bean.AmuletDetailUserInfoBean
import oms.mmc.fu.utils.ViewBitmapUtils
import oms.mmc.fu.view.SingleFuEffectView

/**
 * 福效果大图预览
 */
class FuImgPreviewDialog(
    context: Context, private val imagePath: String?,
    private val userInfo: AmuletDetailUserInfoBean,
    private val saveCallback: (Bitmap) -> Unit
) : CenterPopupView(context) {

    override fun onCreate() {
        super.onCreate()

        val fuEffectView: SingleFuEffectView = findViewById<SingleFuEffectView>(R.id.FuPreviewDialogFuEffectView)!!
        fuEffectView.setFuImage(imagePath)
        fuEffectView.bindUserInfo(userInfo)
        fuEffectView.setOnClickListener { dismiss() }

        val ivSetWallpaper: ImageView = findViewById<ImageView>(R.id.FuPreviewDialogIvSetWallpaper)!!
        ivSetWallpaper.setOnClickListener {
            dismiss()
            // saveCallback runs only when viewToBitmap returns a bitmap. A null result skips
            // saving without any notice, though dismiss() has already been called.
            ViewBitmapUtils.viewToBitmap(fuEffectView)?.let(saveCallback)
        }
    }

    override fun show(): BasePopupView {
        val popupView: BasePopupView = XPopup.Builder(context).asCustom(this)
        // Shifts the popup 48dp downward, which is 144 px at density 3. It is set on the built
        // popup before show() is called.
        popupView.translationY = dpToPxFloat(48.0f)
        return super.show()
    }

    override fun getImplLayoutId(): Int {
        return R.layout.fy_dialog_fu_preview
    }
}
