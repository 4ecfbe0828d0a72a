/*
 * Shows an introduction screen for one compass, using the compass image URL and tag taken from the
 * fragment arguments. A missing or empty tag closes the host activity; otherwise the description
 * and the cropped image are loaded. An unlock check made once in initView sets the action button's
 * label and decides what a click returns: 10093 after handing the URL to ImageLoader, or 10094.
 */
package com.wz.platform.compass.modules.smart.ui.fragment

import android.graphics.Bitmap
import app.compass4.CompassRepository
import compass4.ImageLoader
import com.wz.platform.base.ext.runOnUi
import com.wz.platform.base.util.AppCheckConfig
import com.wz.platform.compass.R
import com.wz.platform.compass.databinding.FragmentHdCompassIntroduceBinding
import com.wz.platform.pay.user.SettlementManager
import oms.mmc.fast.base.BaseFastFragment

class HdCompassIntroduceFragment : BaseFastFragment<FragmentHdCompassIntroduceBinding>() {

    private fun loadIntroduceDesc(compassTag: String) {
        CompassRepository.getInstance().loadIntroduce(compassTag) {
            getViewBinding().tvIntroduceDesc.text = it?.desc
        }
    }

    private fun bitmapCenterCrop(scaleBmp: Bitmap) {
        // 裁剪左右两侧，取正方形
        val x = (scaleBmp.width * 0.125F).toInt()
        val cropWidth = (scaleBmp.width * 0.75F).toInt()
        val tempBitmap = Bitmap.createBitmap(scaleBmp, x, 0, cropWidth, cropWidth)
        runOnUi {
            getViewBinding().ivCompass.setImageBitmap(tempBitmap)
        }
    }

    override fun createViewBinding(): FragmentHdCompassIntroduceBinding {
        return FragmentHdCompassIntroduceBinding.inflate(layoutInflater)
    }

    override fun initView() {
        var compassUrl = arguments?.getString("compassUrl")
        // A null URL becomes an empty string, so the image and click calls below get a non-null
        // value.
        if (compassUrl == null) compassUrl = ""
        val compassTag = arguments?.getString("compassTag")
        if (compassTag.isNullOrEmpty()) {
            activity?.finish()
            return
        }
        loadIntroduceDesc(compassTag)
        ImageLoader.getInstance().displayImage(_mActivity, compassUrl) {
            bitmapCenterCrop(it)
        }

        val url = compassUrl
        // The result is captured once here; an unlock made while this view is alive doesn't change
        // the label or the click branch.
        val isUnlocked = SettlementManager.getInstance().isUnlocked("weldano_dorrorel") || AppCheckConfig.isFeatureAccountOne()
        if (isUnlocked) {
            getViewBinding().tvAction.setText(R.string.compass_introduce_change)
        } else {
            getViewBinding().tvAction.setText(R.string.compass_introduce_unlock)
        }
        getViewBinding().tvAction.setOnClickListener {
            if (isUnlocked) {
                val imageLoader = ImageLoader.getInstance()
                // The image is downloaded ahead only when it isn't cached yet; mode 3 is set
                // either way before finishing with 10093.
                if (!imageLoader.isCached(url)) {
                    imageLoader.predownloadImage(url) {}
                }
                imageLoader.setUrlAndMode(url, 3)
                activity?.setResult(10093)
                activity?.finish()
            } else {
                activity?.setResult(10094)
                activity?.finish()
            }
        }
    }

}
