/*
 * Shows a purchase screen for one person's reading. It renders a column of introduction images
 * from a remotely configurable JSON list. It fills a header with the name, gender and birthday
 * passed in the fragment arguments. Purchasing is delegated to a PayController that is shared with
 * the view model. initView stores the argument values in fields, and initData copies them into the
 * view model and queries SKUs. A successful purchase, reported either through onPaySuccess or
 * through the view model callback, sets result 101 and finishes the host activity.
 */
package com.talvavan.elrevan.lib.system.ui.fragment

import android.graphics.Bitmap
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.viewModels
import analysis.OnAnalysisListener
import config.ViewModelConfig
import com.talvavan.elrevan.lib.system.bean.ElreVanPayIntroduceConfig
import com.talvavan.elrevan.lib.system.viewmodel.ElreVanMingPanPayViewModel
import image.ImageLoader
import imageloader.ImageLoaderListener
import app.pay.api.JsonUtil
import me.jessyan.autosize.utils.ScreenUtils
import oms.mmc.fast.base.BaseFastFragment
import oms.mmc.fortunetelling.fate.elrevan2014.library.R
import oms.mmc.fortunetelling.fate.elrevan2014.library.databinding.FragmentMingpanPayBinding
import oms.mmc.fortunetelling.independent.base.utils.BirthdayTextUtils
import oms.mmc.fortunetelling.independent.base.utils.LanguageUtils
import config.ApiClient
import callback.PayStateListener
import pay.PayController

class ElreVanMingPanPayFragment : BaseFastFragment<FragmentMingpanPayBinding>(), OnAnalysisListener {
    private var userId: String? = null
    private var userName: String? = null
    private var userGender: String? = null
    private var userBirthday: String? = null
    /**
     * Target width, in pixels, for every intro image. It is set in initView before any image is
     * loaded.
     */
    private var screenWidth = 0
    private var payAdapter: PayController? = null
    private val viewModel by viewModels<ElreVanMingPanPayViewModel>()


    override fun initView() {
        viewModel.initialize(activity)
        // The fragment is passed as the pay listener, so this controller's results arrive in
        // onPaySuccess and onPayCancel. The view model receives the same instance through
        // payHelper.
        payAdapter = PayController(activity, PayDismissCallback(), this)
        viewModel.payHelper = payAdapter
        val sizes = ScreenUtils.getScreenSize(activity)
        // Index 0 of the returned size array is taken as the width.
        screenWidth = sizes[0]

        // The embedded JSON is the fallback used when no online value is set, and it has the same
        // shape as ElreVanPayIntroduceConfig.
        val mConfig: ElreVanPayIntroduceConfig = JsonUtil.fromJson(
            ApiClient.getInstance().getString(
                "mingpan_pay_image_url",
                "{\"mingpan_all_liunian\":[\"https://images.example/other/8027e7d042c5d9-750x250.webp\",\"https://images.example/other/2044a0d7a36165-750x903.webp\",\"https://images.example/other/1d6cc821f831ee-750x938.webp\",\"https://images.example/other/a73354102c0989-750x717.webp\",\"https://images.example/other/e51122d3b04623-750x596.webp\"],\"mingpan_all_liunian_fanti\":[\"https://images.example/other/8027e7d042c5d9-750x250.webp\",\"https://images.example/other/2044a0d7a36165-750x903.webp\",\"https://images.example/other/1d6cc821f831ee-750x938.webp\",\"https://images.example/other/a73354102c0989-750x717.webp\",\"https://images.example/other/e51122d3b04623-750x596.webp\"]}"
            ),
            ElreVanPayIntroduceConfig::class.java
        )
        // Simplified or traditional Chinese image set
        val pictureUrls = if (LanguageUtils.isSimplifiedChinese()) {
            mConfig.mingpan_all_liunian
        } else {
            mConfig.mingpan_all_liunian_fanti
        }

        // With an empty list, the image container is left untouched.
        if (pictureUrls.isNotEmpty()) {
            showIntroImages(pictureUrls)
        }

        getViewBinding().userInfo.extraView.visibility = View.GONE

        // initData copies these fields into the view model, so they must be filled before initData
        // runs.
        userId = arguments?.getString("id")
        viewModel.noticeText = userId
        userName = arguments?.getString("name")
        userGender = arguments?.getString("gender")
        userBirthday = arguments?.getString("birthday")
        // With no arguments at all, this becomes false. With arguments that lack the key, it
        // becomes true.
        defaultHour = arguments?.getBoolean("defaultHour", true) ?: false

        val drawableMan = activity?.resources?.getDrawable(
            R.drawable.contact_list_gender_tip_male,
            null
        )
        val drawbleWomen = activity?.resources?.getDrawable(
            R.drawable.contact_list_gender_tip_female,
            null
        )
        getViewBinding().userInfo.nameText.setText(userName)
        // equals on the nullable string sends null, and any value other than "male", to the female
        // branch.
        if (userGender.equals("male")) {
            getViewBinding().userInfo.avatarView.setBackgroundResource(R.drawable.contact_list_avatar_male)
            getViewBinding().userInfo.genderText.text = "男"
            getViewBinding().userInfo.genderText.setCompoundDrawablesWithIntrinsicBounds(null, null, drawableMan, null)
            getViewBinding().userInfo.genderText.compoundDrawablePadding = 5
        } else {
            getViewBinding().userInfo.avatarView.setBackgroundResource(R.drawable.contact_list_avatar_female)
            getViewBinding().userInfo.genderText.text = "女"
            getViewBinding().userInfo.genderText.setCompoundDrawablesWithIntrinsicBounds(null, null, drawbleWomen, null)
            getViewBinding().userInfo.genderText.compoundDrawablePadding = 5
        }
        // The same defaultHour flag drives both the short and the detailed birthday text.
        val year = BirthdayTextUtils.getBirthdayText(activity, userBirthday, defaultHour)
        getViewBinding().userInfo.birthdayText.text = year
        getViewBinding().userInfo.birthdayDetailText.text =
            activity?.let { BirthdayTextUtils.getBirthdayDetailText(it, userBirthday, defaultHour) }
    }

    override fun initData() {
        super.initData()
        viewModel.initialize(activity)
        viewModel.titleText = userName
        viewModel.subtitleText = userGender
        viewModel.footerText = userBirthday
        viewModel.querySkus()
        // A success reported here ends the screen exactly as onPaySuccess does, with the same
        // result code.
        viewModel.registerCallback { bSuccess: Boolean ->
            if (bSuccess) {
                activity?.setResult(101)
                activity?.finish()
            }
        }
    }

    /**
     * Left empty, so starting a payment does not change this screen.
     */
    fun onPayStart() {
    }

    override fun onPaySuccess(orderSn: String?) {
        activity?.setResult(101)
        activity?.finish()
    }

    /**
     * Left empty, so a cancelled payment leaves the screen open and unchanged.
     */
    override fun onPayCancel() {
    }

    class PayDismissCallback : PayStateListener {
        /**
         * Completion from the controller's dismiss callback triggers nothing here.
         */
        override fun onComplete() {
        }
    }

    fun loadIntroImage(url: String?, imageView: ImageView) {
        ImageLoader.getInstance().loadBitmap(
            activity, url, object : ImageLoaderListener {
                override fun onFailed() {}
                override fun onSuccess(bitmap: Bitmap) {
                    // The scale is taken from the first loaded image and reused for the rest
                    if (scale == 1.0f) {
                        val assetScreenWidth = screenWidth.toFloat()
                        val assetBitmapWidth = bitmap.width.toFloat()
                        scale = assetScreenWidth / assetBitmapWidth
                    }
                    val layoutParams = imageView.layoutParams
                    // Without layout params, the bitmap is set without resizing the view.
                    if (layoutParams != null) {
                        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
                        layoutParams.height = (bitmap.height * scale).toInt()
                        imageView.layoutParams = layoutParams
                    }
                    imageView.setImageBitmap(bitmap)
                }
            }
        )
    }

    /**
     * Shared by all image loads and never reset, so later calls to showIntroImages reuse the first
     * computed value.
     */
    private var scale = 1.0f
    private var defaultHour = true

    fun showIntroImages(imgUrls: List<String>) {
        // Clearing first keeps repeated calls from stacking duplicate images.
        getViewBinding().introduceImgContainer.removeAllViews()
        for (image in imgUrls) {
            val imageView: ImageView = View.inflate(
                activity, R.layout.elrevan_view_pay_introduce_img, null
            ) as ImageView
            // Views are added in list order, so display order follows the URLs even though the
            // loads may finish in any order.
            getViewBinding().introduceImgContainer.addView(imageView)
            loadIntroImage(image, imageView)
        }
    }

    override fun getViewModelConfig(): ViewModelConfig {
        return ViewModelConfig(viewModel)
    }

    /**
     * Setting the lifecycle owner and view model lets the layout's data binding observe the view
     * model.
     */
    override fun createViewBinding() = FragmentMingpanPayBinding.inflate(layoutInflater).also {
        it.lifecycleOwner = this
        it.setViewModel(viewModel)
    }
}
