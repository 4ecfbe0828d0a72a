/*
 * Base list fragment for bounty questions; each subclass supplies the BountyQuestionViewModel that
 * also serves as the list's view model. initView wires the top bar, unread badge, identity switch,
 * follow, message and publish controls. The current community identity in CommunityPrefs drives
 * three things: publish button visibility, list item spacing, and which binder renders each
 * BountyQuestionAskBean. onVisible compares that identity with the view model's page size and
 * re-applies it when they differ. A login broadcast can switch the identity to 1 for a certified
 * teacher.
 */
package com.velviria.bountycommunity.question.fragment

import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.velviria.bountycommunity.CommunityIntentHelper
import com.velviria.bountycommunity.CommunityLibManager
import com.velviria.bountycommunity.R
import com.velviria.bountycommunity.base.BaseCommunityListFragment
import com.velviria.bountycommunity.bean.BountyQuestionAskBean
import com.velviria.bountycommunity.helpticket.HelpTicket
import com.velviria.bountycommunity.question.adapter.BountyQuestionItemAskBinder
import com.velviria.bountycommunity.question.adapter.BountyQuestionItemAskMasterBinder
import com.velviria.bountycommunity.question.dialog.QuestionNoReplyTipDialog
import com.velviria.bountycommunity.question.viewmodel.BountyQuestionViewModel
import com.velviria.bountycommunity.utils.CommunityPrefs
import com.velviria.bountycommunity.utils.ComponentsBroadcastReceiver
import com.velviria.bountycommunity.utils.UserArchivesManager
import com.velviria.bountycommunity.yuanbao.YuanBaoRepository
import com.velviria.bountycommunity.yuanbao.dialog.ChangeIdentityDialog
import app.pay.ToastHelper
import app.resource.SpanUtils
import app.resource.setOnClickLambda
import app.binding.adapters.RecyclerBindingAdapters
import user.UserSession
import oms.mmc.bcpage.config.BCPageConfig
import oms.mmc.bcpage.util.BCPageCommonHelper
import oms.mmc.fast.multitype.ItemDecoration
import oms.mmc.fast.multitype.RAdapter
import oms.mmc.fastlist.view.TopBarView
import oms.mmc.fastlist.viewmodel.BaseFastViewModel
import list.view.FastListConfig

abstract class BaseBountyFragment : BaseCommunityListFragment() {

    /**
     * 将“我要提问”btn保存到私有的字段中
     */
    private var mAskPublishBtn: Button? = null
    /**
     * Read-only access for subclasses; null until initView has found the button.
     */
    protected val publishButton: Button? get() = mAskPublishBtn
    /**
     * Kept so applyIdentity can re-apply item decoration after an identity change; null before
     * initView.
     */
    private var vRecyclerView: RecyclerView? = null

    /**
     * 获取ViewModel base fragment然后初始化
     *
     * @return [BountyQuestionViewModel]
     */
    protected abstract val bountyViewModel: BountyQuestionViewModel


    /**
     * Hands the subclass's view model to the base list, so loading and refreshing go through it.
     */
    override fun getViewModel(): BaseFastViewModel {
        return bountyViewModel
    }

    override fun configure(config: FastListConfig) {
        super.configure(config)
        config.layoutRes = R.layout.fragment_bounty_question_ask
        config.loadingViewRes = R.layout.community_fast_list_loading_status_view
    }

    override fun initView(view: View) {
        // The activity and arguments reach the view model before super.initView runs, so they are
        // in place for the base setup.
        bountyViewModel.attachActivity(_mActivity)
        bountyViewModel.readArguments(arguments)
        super.initView(view)
        view.run {
            val vTopBarView = findViewById<TopBarView>(R.id.vTopBarView)
            val vIdentifyStatusL = findViewById<View>(R.id.vBountyQuestionChangeIdentityBarrier)
            val vChangeIdentity = findViewById<TextView>(R.id.tvBountyQuestionChangeIdentity)
            val vFollowL = findViewById<ImageView>(R.id.vBountyQuestionFollowList)
            val vUserMsgL = findViewById<FrameLayout>(R.id.vBountyQuestionAskMsgL)
            val ivMessage = findViewById<ImageView>(R.id.ivBountyQuestionAskMsg)
            val vMessageNum = findViewById<TextView>(R.id.tvBountyQuestionAskMsgCount)
            vRecyclerView = findViewById(R.id.vRecyclerView)
            mAskPublishBtn = findViewById(R.id.tvBountyQuestionAskPublish)

            // Defaults to true when arguments are null or lack the key.
            vTopBarView.setNeedStatusBarHeight(arguments?.getBoolean("needStatusBarHeight", true) ?: true)
            // Only an explicit false hides the back icon and the identity bar; missing arguments
            // or a missing key show both.
            if (arguments?.getBoolean("isShowBackIcon", true) == false) {
                vTopBarView.setBackIconVisibility(View.GONE)
                vIdentifyStatusL.visibility = View.GONE
            } else {
                vTopBarView.setBackIconVisibility(View.VISIBLE)
                vIdentifyStatusL.visibility = View.VISIBLE
            }
            // The count arrives as a string: empty or "0" hides the badge, while "3" shows it with
            // text "3".
            bountyViewModel.setMsgCountListener(_mActivity) { count ->
                if (count.isEmpty() || count == "0") {
                    vMessageNum.visibility = View.GONE
                } else {
                    vMessageNum.visibility = View.VISIBLE
                    vMessageNum.text = count
                }
            }

            //点击切换身份
            vChangeIdentity.setOnClickLambda {
                ChangeIdentityDialog(_mActivity) {
                    // Records the chosen identity as the page size, the value onVisible later
                    // compares with CommunityPrefs to decide whether to re-apply it.
                    bountyViewModel.setPageSize(it)
                    applyIdentity(it)
                }.show()
            }
            //点击关注
            vFollowL?.setOnClickLambda {
                // A logged-out user is sent to login, and the follow list does not open on that
                // click.
                if (!UserSession.getInstance().isLogin()) {
                    UserSession.getInstance().getLoginHandler().login(_mActivity)
                    return@setOnClickLambda
                }
                CommunityIntentHelper.goFollowList(_mActivity)
            }
            //点击消息
            ivMessage.setOnClickLambda {
                if (UserSession.getInstance().isLogin()) {
                    CommunityIntentHelper.goChatMessageList()
                } else {
                    UserSession.getInstance().getLoginHandler().login(_mActivity)
                }
            }
            // Applies spacing for the identity current at view creation; applyIdentity re-applies
            // it after later changes.
            applyItemDecoration(vRecyclerView)
            //点击发布问题
            mAskPublishBtn?.run {
                setOnClickLambda {
                    if (!UserSession.getInstance().isLogin()) {
                        UserSession.getInstance().getLoginHandler().login(_mActivity)
                        return@setOnClickLambda
                    }
                    // Without an archive record, the archive flow starts with a continuation that
                    // opens the publish page, and a toast explains why; the publish page is not
                    // opened directly.
                    if (!UserArchivesManager.manager.hasRecord()) {
                        UserArchivesManager.manager.launchArchives(_mActivity) { CommunityIntentHelper.goBountyPublish(_mActivity) }
                        ToastHelper.showToastText(this@BaseBountyFragment.context, "请添加档案后再发布")
                        return@setOnClickLambda
                    }
                    CommunityIntentHelper.goBountyPublish(_mActivity)
                }
            }

            //添加登录成功监听
            addUserLoginReceiver(_mActivity)

            // These two views are hidden whatever the arguments say; the arguments only control
            // the identity bar above.
            vChangeIdentity.visibility = View.GONE
            vUserMsgL.visibility = View.GONE
            HelpTicket.checkFirstBountyAndShowDialog(_mActivity)
        }
    }


    override fun registerItemBinders(adapter: RAdapter) {
        val config = BCPageConfig()
        config.setUserInfo(CommunityLibManager.getInstanceHolder().userInfo)
        BCPageCommonHelper.registerBinders(_mActivity, adapter, config)
        // The linker picks a binder per item from the current identity when items are bound: 1
        // gives the master binder, and any other value gives the plain one. A list refresh after
        // an identity change therefore re-renders items with the other binder.
        adapter.register(BountyQuestionAskBean::class.java)
            .to(
                BountyQuestionItemAskBinder(_mActivity),
                BountyQuestionItemAskMasterBinder(_mActivity),
            ).withKotlinClassLinker { _, _ ->
                if (CommunityPrefs.getCurrentCommunityIdentity() == 1) {
                    BountyQuestionItemAskMasterBinder::class
                } else {
                    BountyQuestionItemAskBinder::class
                }
            }
    }

    override fun setData() {
        super.setData()
        // Runs after the base data setup; the callback shows the no-reply tip dialog.
        bountyViewModel.getNoReplyQuestionStatus {
            showNoReplyTipDialog()
        }
    }


    override fun onVisible() {
        super.onVisible()
        // Re-requests the unread message count every time the page becomes visible.
        bountyViewModel.getMsgUnreadCount()
        //身份为0时显示我要提问控件，否则隐藏
        if (CommunityPrefs.getCurrentCommunityIdentity() == 0) {
            mAskPublishBtn?.visibility = View.VISIBLE
        } else {
            mAskPublishBtn?.visibility = View.GONE
        }
        val newPageStyle = CommunityPrefs.getCurrentCommunityIdentity()
        //身份发生改变则刷新数据
        if (bountyViewModel.getPageSize() != newPageStyle) {
            bountyViewModel.setPageSize(newPageStyle)
            applyIdentity(newPageStyle)
        }
    }


    /**
     * 添加用户登录接收器 登录后若已认证为导师则切换到导师身份并隐藏发布问题按钮
     *
     * @param activity
     */
    private fun addUserLoginReceiver(activity: FragmentActivity) {
        viewLifecycleOwner.lifecycle.addObserver(ComponentsBroadcastReceiver(activity) { action ->
            // 登录成功接收
            if (action == 1) {
                // Action 1 is login success. A certified teacher switches to identity 1, the list
                // refreshes and the publish button hides. The page size is left unchanged, so the
                // next onVisible sees a difference from 1 and runs applyIdentity again.
                YuanBaoRepository.getTeacherCertified { teacherCertifiedBean, _ ->
                    if (teacherCertifiedBean?.isGotCertified == true) {
                        CommunityPrefs.setCurrentCommunityIdentity(1)
                        getLoadService()?.refresh()
                        publishButton?.visibility = View.GONE
                    }
                }
            }
        })
    }

    private fun applyIdentity(newPageStyle: Int) {
        // The refresh reloads items so the linker rebinds them. Button visibility follows the
        // argument, while applyItemDecoration reads the identity from CommunityPrefs.
        getLoadService()?.refresh()
        mAskPublishBtn?.run { visibility = if (newPageStyle == 0) View.VISIBLE else View.GONE }
        applyItemDecoration(vRecyclerView)
    }

    private fun applyItemDecoration(vRecyclerView: RecyclerView?) {
        if (vRecyclerView == null) return
        // For identity 0 the fourth spacing value becomes 25dp + 50dp = 75dp, matching the case
        // where the publish button shows; any other identity gives 25dp.
        val paddingTop = if (CommunityPrefs.getCurrentCommunityIdentity() == 0) SpanUtils.dpToPxInt(50) else 0
        RecyclerBindingAdapters.bindItemDecoration(
            vRecyclerView, ItemDecoration(
                0,
                SpanUtils.dpToPxInt(10),
                0,
                SpanUtils.dpToPxInt(25) + paddingTop,
                "linear_vertical_type",
                SpanUtils.dpToPxInt(10),
            )
        )
    }

    private fun showNoReplyTipDialog() {
        QuestionNoReplyTipDialog(_mActivity) {
            // Confirming the tip tells the view model to clear the no-reply status.
            bountyViewModel.cancelNoReplyQuestionStatus()
        }.show()
    }

}
