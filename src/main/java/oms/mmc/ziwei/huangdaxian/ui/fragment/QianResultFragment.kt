/*
 * Shows the result for the lot index passed in the fragment arguments by pushing
 * JieQianResultViewModel's LiveData values into a YaoQianView. initView reads the arguments and
 * closes the activity if the index is -1. initData initializes the view model, loads the result,
 * attaches the play callback once loading finishes, and prepares the audio player. Audio only
 * plays when a stored purchase flag for this lot is set; otherwise a pay dialog gets its price and
 * purchase action from the view model. Payment results reach this fragment through
 * onActivityResult and PayResultHelper.
 */
package oms.mmc.ziwei.huangdaxian.ui.fragment

import android.content.Intent
import android.graphics.drawable.AnimationDrawable
import android.view.View
import android.widget.ImageView
import androidx.fragment.app.viewModels
import com.talvavan.pay.model.PayOrderModel
import config.ViewModelConfig
import oms.mmc.fast.base.BaseFastFragment
import oms.mmc.fortunetelling.independent.base.ui.dialog.QianDetailPayDialog
import oms.mmc.fortunetelling.independent.base.utils.PreferenceHelper
import oms.mmc.fortunetelling.independent.base.view.YaoQianView
import oms.mmc.fortunetelling.independent.base.viewmodels.JieQianResultViewModel
import oms.mmc.ziwei.huangdaxian.R
import oms.mmc.ziwei.huangdaxian.databinding.FragmentYaoqianResultBinding
import oms.mmc.ziwei.huangdaxian.ui.activity.YaoQianMainActivity
import resource.ResourceUtils
import pay.PayResultHelper
import pay.ui.PayResultListener
import app.util.ToastUtils

class QianResultFragment : BaseFastFragment<FragmentYaoqianResultBinding>(), PayResultListener {

    /**
     * -1 marks a missing lot index, which initView treats as a data error.
     */
    private var qianIndex = -1
    private val viewModel by viewModels<JieQianResultViewModel>()
    /**
     * Seeded from the arguments, but onPlay overwrites it from preferences before every check.
     */
    private var paid = false//是否购买

    override fun createViewBinding(): FragmentYaoqianResultBinding {
        return FragmentYaoqianResultBinding.inflate(layoutInflater)
    }

    override fun onPayFailed(orderModel: PayOrderModel?, message: String?) {

    }

    override fun getViewModelConfig(): ViewModelConfig {
        return ViewModelConfig(viewModel)
    }

    override fun initView() {
        // The -1 fallback only applies when arguments is null, because Bundle.getInt returns 0 for
        // a missing key.
        qianIndex = arguments?.getInt("qianIndex") ?: -1
        paid = arguments?.getBoolean("isPaid") ?: false

        if (qianIndex == -1) {
            ToastUtils.showRes(R.string.qianresult_data_error)
            // Returning here means none of the observers below are attached.
            activity?.finish()
            return
        }
        viewModel.qianId = qianIndex
        // Each observer uses the fragment as lifecycle owner and forwards the new value into the
        // matching YaoQianView setter.
        viewModel.duration.observe(this) {
            getViewBinding().yaoQianView.setMediaLength(it)
        }
        viewModel.subTitle.observe(this) {
            getViewBinding().yaoQianView.setQianTitle(viewModel.qianId, it)
        }
        viewModel.qianContent.observe(this) {
            getViewBinding().yaoQianView.setQianContent(it)
        }
        viewModel.isPlaying.observe(this) {
            getViewBinding().yaoQianView.setAudioPlaying(it)
        }
        viewModel.isBuffering.observe(this) {
            getViewBinding().yaoQianView.setAudioLoading(it)
        }
        viewModel.canPlay.observe(this){
            getViewBinding().yaoQianView.setNeedTip(it)
        }
    }

    override fun initData() {
        super.initData()
        viewModel.initialize(context)
        val callback = object : YaoQianView.PlayCallback {
            override fun onNext() {
                // Opens a fresh draw screen with FLAG_ACTIVITY_NEW_TASK, so the user can draw
                // again from the result.
                val intent = Intent(context, YaoQianMainActivity::class.java).apply {
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
                startActivity(intent)
            }

            override fun onPlay(view: View) {
                // The stored purchase state always decides whether the audio may play
                paid = PreferenceHelper.getBoolean("102150023_$qianIndex", false)
                if (!paid) {
                    showPayDialog()
                    return
                }
                // Assumes the tapped view is an ImageView; its animation starts only if its
                // drawable is an AnimationDrawable.
                val drawable = (view as ImageView).drawable
                if (drawable is AnimationDrawable) {
                    drawable.start()
                }
                viewModel.togglePlay()
            }

        }
        viewModel.loadResult {
            // The callback is set only after the result loads, so play and next taps do nothing
            // before then.
            getViewBinding().yaoQianView.setCallback(callback)
        }
        viewModel.initAudioPlayer()
    }

    private fun showPayDialog() {
        activity?.let {
            val detailPayDialog = QianDetailPayDialog(it) {
                viewModel.purchase(it)
            }
            // The dialog is shown at once, and its label is filled in when the price arrives, e.g.
            // price 6 becomes "6" followed by the confirm text.
            viewModel.queryPrice { price ->
                detailPayDialog.setPrice("$price${ResourceUtils.getString(R.string.qianlock_dialog_confirm_text)}")
            }
            detailPayDialog.showDialog()
        }
    }

    override fun onPaySuccess(orderInfo: PayOrderModel?, nextCouponId: String?) {
        // Only the first product in the order is checked, so orders for other products are
        // ignored.
        if (orderInfo?.products?.list?.firstOrNull()?.id == "102150023") {
            onPurchaseSuccess()
        }
    }

    private fun onPurchaseSuccess() {
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        PayResultHelper.onActivityResult(requestCode, resultCode, data, this)
    }
}
