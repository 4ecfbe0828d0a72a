/*
 * Drives the main screen through callbacks that onViewCreated registers on the view model: they
 * colour two text views, swap the icon and start an SVGA animation. A tap on the bound click
 * handler asks the view model to record a click. On success the animation plays with both buttons
 * disabled, and SvgaAnimationCallback then writes the score, shows RecordCaiShenValueDialog and
 * re-enables the buttons. A local broadcast receiver is registered on view creation and
 * unregistered in onDestroy. When its action arrives it refreshes tip and date state and disables
 * the two value text views.
 */
package com.lorneto.caishen.ui

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.View

import androidx.fragment.app.viewModels
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.lorneto.caishen.R
import com.lorneto.caishen.bean.CaiShenRecordBean
import com.lorneto.caishen.databinding.FragmentCaishenMainBinding
import com.lorneto.caishen.viewmodel.CaiShenMainViewModel
import com.talvavan.elrevan.lib.system.utils.SvgaPlayer

import account.AccountHelper
import binding.BindingIds
import config.DataBindingConfig
import of.onClick

import oms.mmc.fast.base.BaseFastFragment

class CaiShenMainFragment : BaseFastFragment<FragmentCaishenMainBinding>() {

    /**
     * Fragment-scoped view model, created lazily on first access and read only through the
     * viewModel property below.
     */
    private val viewModelLazy by viewModels<CaiShenMainViewModel>()

    /**
     * Set in initView; playCaiShenAnimation must not run before that, or the lateinit access
     * throws.
     */
    private lateinit var mSVGAAnimationPlayer: SvgaPlayer

    /**
     * Kept so the same instance can be unregistered on re-registration and in onDestroy; null
     * until onViewCreated registers it.
     */
    private var archiveReceiver: LoginAndGetArchiveReceiver? = null

    override fun getDataBindingConfig(): DataBindingConfig {
        val config = DataBindingConfig(viewModel)
        // Exposes DialogConfirmCallback to the layout under the clickHandler id, so the layout's
        // confirm action reaches viewModel.onCaiShenClick.
        config.addBindingParam(BindingIds.clickHandler, DialogConfirmCallback())
        return config
    }

    override fun createViewBinding(): FragmentCaishenMainBinding {
        return FragmentCaishenMainBinding.inflate(layoutInflater)
    }

    override fun initView() {
        mSVGAAnimationPlayer = SvgaPlayer(_mActivity)
        // Login prompts are attached only if the user is logged out when the view is set up;
        // logging in later does not remove them.
        if (!AccountHelper.getInstance().isLogin()) {
            viewBinding.CaiShenMainTvColorValue.onClick {
                AccountHelper.getInstance().getLoginHandler().goLogin(context)
            }
            viewBinding.CaiShenMainTvCaiWeiValue.onClick {
                AccountHelper.getInstance().getLoginHandler().goLogin(context)
            }
        }

    }

    override fun initData() {
        super.initData()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Uses the same activity context as registerArchiveReceiver; nothing is done if no
        // receiver was ever created.
        archiveReceiver?.let { LocalBroadcastManager.getInstance(_mActivity).unregisterReceiver(it) }
    }

    val viewModel: CaiShenMainViewModel
        get() = viewModelLazy

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // 注册档案变化广播接收器
        registerArchiveReceiver()

        // 设置ViewModel回调
        initViewModel()

    }

    /**
     * 观察ViewModel的状态变化
     */
    private fun initViewModel() {
        // 初始化获取数据
        viewModel.loadData(context)

        // 设置财神点击结果回调
        viewModel.setRecordCallback { success, bean ->
            if (success && bean != null) {
                // Buttons are re-enabled by SvgaAnimationCallback after playback, not here. On
                // failure both are enabled again; at the maximum score both stay disabled.
                playCaiShenAnimation(bean)
            }else{
                setButtonsEnabled(!viewModel.isMaxScore())
            }
        }

        // true shows the colour value in red, false in blue; the date callback below does the same
        // for the wealth-position value.
        viewModel.setTipCallback { isText ->
            if(isText){
                viewBinding.CaiShenMainTvColorValue.setTextColor(resources.getColor(R.color.caishen_color_red))
            }else{
                viewBinding.CaiShenMainTvColorValue.setTextColor(resources.getColor(R.color.caishen_color_blue))
            }
        }

        viewModel.setDateCallback { isText ->
            if(isText){
                viewBinding.CaiShenMainTvCaiWeiValue.setTextColor(resources.getColor(R.color.caishen_color_red))
            }else{
                viewBinding.CaiShenMainTvCaiWeiValue.setTextColor(resources.getColor(R.color.caishen_color_blue))
            }
        }

        // Each refreshed score string is mapped to an icon resource by the view model.
        viewModel.refresh {
            updateCaiShenIcon(it)
        }
    }

    inner class DialogConfirmCallback {
        fun onConfirm() {
            viewModel.onCaiShenClick()
        }
    }


    private fun registerArchiveReceiver() {
        val filter = IntentFilter("com.velviria.elrevan.change.default.record")
        // Drops any earlier receiver first, so repeated calls leave exactly one registration.
        archiveReceiver?.let { LocalBroadcastManager.getInstance(_mActivity).unregisterReceiver(it) }
        archiveReceiver = LoginAndGetArchiveReceiver()
        LocalBroadcastManager.getInstance(_mActivity).registerReceiver(archiveReceiver!!, filter)
    }

    inner class LoginAndGetArchiveReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            intent?.let {
                if (it.action == "com.velviria.elrevan.change.default.record") {
                    // 档案变化时禁用按钮
                    viewModel.checkLoginForTip()
                    viewModel.refreshDate()
                    // These are the two value text views, not the left and right buttons that
                    // setButtonsEnabled toggles.
                    viewBinding.CaiShenMainTvColorValue.isEnabled = false
                    viewBinding.CaiShenMainTvCaiWeiValue.isEnabled = false
                }
            }
        }
    }

    fun updateCaiShenIcon(value: String) {
        val iconRes = viewModel.getScoreIcon(value)
        viewBinding.CaiShenMainIvCaiShen.setImageResource(iconRes)
    }

    fun setButtonsEnabled(enabled: Boolean) {
        viewBinding.CaiShenMainBtnLeft.isEnabled = enabled
        viewBinding.CaiShenMainBtnRight.isEnabled = enabled
    }

    /**
     * Confirming in the dialog calls onCaiShenClick again, so the result comes back through the
     * same record callback.
     */
    fun showAddSuccessDialog(data: CaiShenRecordBean) {
        RecordCaiShenValueDialog(_mActivity, data) {
            viewModel.onCaiShenClick()
        }.show()
    }

    /**
     * The view stays visible until SvgaAnimationCallback hides it on completion; onError only
     * re-enables the buttons.
     */
    fun playCaiShenAnimation(data: CaiShenRecordBean) {
        // 显示动画
        val animationView = viewBinding.CaiShenMainSvgaAnim
        animationView.visibility = View.VISIBLE

        // 禁用按钮
        setButtonsEnabled(false)

        // 播放SVGA动画
        mSVGAAnimationPlayer.play(
            "https://img-fe.assets.example/audio/62336b70b7cca9.svga",
            animationView, SvgaAnimationCallback(animationView,this@CaiShenMainFragment,data)
        )

    }
}
