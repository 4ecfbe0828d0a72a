/*
 * Shows a result screen with three parts: an image from a local file or URL passed in the
 * arguments, a compass view turned to a passed degree, and a five-column grid of compass items.
 * The arguments are read once in initView, and when both the file and the URL are empty, setup
 * stops there. The save button opens a dialog whose confirm action uploads the local file with the
 * compass's current degree. The isSaving flag and the loading popup stay active from that confirm
 * until the upload callback returns. initData connects the view model's data callback to the
 * adapter before loading, and checkPayment's callback redraws the grid.
 */
package oms.mmc.luck_lijichi.lijichi.ui.fragment

import android.view.View
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import com.lxj.xpopup.impl.LoadingPopupView
import com.wz.platform.base.util.AppCheckConfig
import com.wz.platform.base.util.MiniProgramLauncher
import com.wz.platform.compass.R
import com.wz.platform.compass.bean.CompassBean
import com.wz.platform.compass.databinding.FragmentLijichiResultBinding
import com.wz.platform.compass.modules.lijichi.ui.dialog.RecordSaveDialog
import com.wz.platform.pay.user.SettlementManager
import app.compass.binder.CompassLockViewBinder
import app.compass3.CompassPicture
import app.history.HistoryRecordRepository
import app.resource.SpanUtils
import app.resource.setOnClickLambda
import oms.mmc.fast.base.BaseFastFragment
import oms.mmc.fast.multitype.RAdapter
import oms.mmc.luck_lijichi.lijichi.ui.viewmodel.LiJiChiResultViewModel
import image.ImageLoader
import router.RouterNavigator
import java.io.File

class LiJiChiResultFragment : BaseFastFragment<FragmentLijichiResultBinding>() {

    private val viewModel: LiJiChiResultViewModel by viewModels()
    private val adapter = RAdapter()
    /**
     * Created on the first save click and then reused, so its confirm lambda keeps the path and
     * callback from that first call.
     */
    private var recordSaveDialog: RecordSaveDialog? = null
    private var loadingPopup: LoadingPopupView? = null
    /**
     * Set to true on dialog confirm and reset in the upload callback; while it is true, save
     * clicks are ignored.
     */
    private var isSaving: Boolean = false

    private fun dismissLoading() {
        loadingPopup?.dismiss() // 隐藏 loading
    }

    private fun showRecordSaveDialog(path: String, callback: (Boolean) -> Unit) {
        if (recordSaveDialog == null) {
            recordSaveDialog = RecordSaveDialog(_mActivity) { content ->
                isSaving = true
                showLoading()
                // The degree is read at confirm time, so it includes any rotation the user made
                // after the screen opened.
                HistoryRecordRepository.uploadHistoryImage(context, content, getViewBinding().compassView.degree, File(path), callback)
            }
        }
        recordSaveDialog?.show()
    }

    private fun showLoading() {
        // Returns without showing anything when the fragment has no activity, because
        // requireActivity would otherwise throw.
        activity ?: return
        if (loadingPopup == null) {
            // Built once and reused by later saves.
            loadingPopup = LoadingPopupView(requireActivity(), 0)
        }
        loadingPopup?.show()
    }

    private fun showPayDialog() {
        //跳转到购买罗盘
        RouterNavigator.navigation(_mActivity, "/compass/new_buy_compass")
    }


    private fun loadBaguaBitmap() {
        // Loads asynchronously; the drawable passed with the bitmap is the same face set in
        // initView.
        CompassPicture.getInstance().loadImage(activity, CompassPicture.getInstance().getImageUrl()) {
            getViewBinding().compassView.setBaguaBitmap(it, R.drawable.lijichi_compass_bagua, false)
        }
    }

    override fun initView() {
        getViewBinding().titleBar.setTitle(SpanUtils.getStringRes(R.string.lijichi_title))
        getViewBinding().titleBar.addRightText(
            SpanUtils.getStringRes(R.string.lijichi_introduction_title)
        ) {
            //理气吉凶解
            RouterNavigator.navigate(
                "/compass/lijichi_explanation"
            )
        }

        // Missing arguments become empty strings and a degree of 0.
        val fileName = arguments?.getString("ext_uri") ?: ""
        val url = arguments?.getString("ext_url") ?: ""
        val degrees = arguments?.getFloat("ext_degree") ?: 0f

        // This early return also skips the compass, the grid and every click listener below.
        if (fileName.isEmpty() && url.isEmpty()) {
            return
        }

        // 有本地文件时加载本地图片，否则加载网络图片
        if (fileName.isNotEmpty()) {
            ImageLoader.getInstance().loadFileImage(
                activity,
                fileName,
                getViewBinding().ivResultImage,
                R.drawable.fslp_net_error
            )
        } else {
            ImageLoader.getInstance().loadUrlImage(
                activity,
                url,
                getViewBinding().ivResultImage,
                R.drawable.fslp_net_error
            )
        }


        //设置罗盘
        getViewBinding().compassView.setBaguaDrawable(R.drawable.lijichi_compass_bagua, false)
        loadBaguaBitmap()
        // Starts at the passed degree; rotate handling is then enabled for the view.
        getViewBinding().compassView.updateDegree(degrees)
        getViewBinding().compassView.setIsNeedHandleRotateEvent(true)

        //列表
        adapter.register(CompassBean::class.java, CompassLockViewBinder(activity, {
            //点击锁
            showPayDialog()
        }) {//本地资源url
            // A grid item can replace the compass face with the bitmap loaded from its own URL.
            CompassPicture.getInstance().loadImage(activity, it) { bitmap ->
                getViewBinding().compassView.setBaguaBitmap(
                    bitmap,
                    R.drawable.lijichi_compass_bagua,
                    false
                )
            }
        })

        val lm = GridLayoutManager(activity, 5)
        getViewBinding().rvCompassList.layoutManager = lm
        getViewBinding().rvCompassList.adapter = adapter

        // Saving needs the local file, so a result with only a URL hides the button.
        if (fileName.isEmpty()) {
            getViewBinding().vLiJiChiSaveRecord.visibility = View.GONE
        }
        getViewBinding().vLiJiChiSaveRecord.setOnClickLambda {
            // 防止重复点击
            if (isSaving) return@setOnClickLambda
            if (fileName.isNotEmpty()) {
                //显示弹窗
                showRecordSaveDialog(fileName) { saved ->
                    isSaving = false
                    dismissLoading()
                    // On failure the button stays visible, so the user can save again.
                    if (saved) {
                        getViewBinding().vLiJiChiSaveRecord.visibility = View.GONE
                    }
                }
            }
        }

        getViewBinding().vLiJiChiJiaJvLayoutOptimization.setOnClickLambda {
            // The unlock check alone chooses between the purchase route and the analysis launcher.
            val isPay = SettlementManager.getInstance().isUnlocked("weldano_dorrorel")
            if (!isPay) {
                //跳转到购买罗盘
                showPayDialog()
            } else {
                MiniProgramLauncher.openCompassAnalysis(_mActivity)
            }
        }

        val isReviewMode = AppCheckConfig.needsAppCheck()
        getViewBinding().vLiJiChiJiaJvLayoutOptimization.visibility = if (isReviewMode) View.GONE else View.VISIBLE
        getViewBinding().rvCompassList.visibility = if (isReviewMode) View.GONE else View.VISIBLE
        viewModel.checkPayment(this) {
            // Notifying while RecyclerView computes a layout throws, so this update is dropped
            // here and not retried.
            if (getViewBinding().rvCompassList.isComputingLayout) {
                return@checkPayment
            }
            adapter.notifyDataSetChanged()
        }
    }

    override fun initData() {
        super.initData()
        // Assigned before loadData, so a result delivered during that call already reaches the
        // adapter.
        viewModel.dataCallback = {
            adapter.refreshList(it, null)
        }
        viewModel.loadData()
    }

    override fun createViewBinding(): FragmentLijichiResultBinding {
        return FragmentLijichiResultBinding.inflate(layoutInflater)
    }
}
