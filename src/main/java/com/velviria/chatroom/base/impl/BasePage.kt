package com.velviria.chatroom.base.impl

import androidx.activity.viewModels
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.lxj.xpopup.impl.LoadingPopupView
import com.velviria.bountycommunity.CommunityIntentHelper
import com.velviria.bountycommunity.utils.showLoadingDialog
import com.velviria.chatroom.R
import com.velviria.chatroom.code.MsgTypeRegister
import com.velviria.chatroom.code.item.BaseViewBinder
import com.velviria.chatroom.code.ui.chat.rv.MessageRecyclerView
import com.velviria.chatroom.code.ui.teainfo.model.TeaConsultInfoResult
import com.velviria.chatroom.code.viewModel.ChatRoomViewModel
import com.velviria.chatroom.tim.code.MessageMediaDownloader
import com.velviria.chatroom.tim.code.TIMMsgManager
import com.velviria.chatroom.tim.code.convert.TIMChatModel
import com.velviria.chatroom.util.ChatComponentManager
import com.velviria.chatroom.util.keyboard.ChatKeyboardManager
import com.velviria.chatroom.widget.recyclerview.MarginItemDecoration
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import app.resource.SpanUtils
import app.util.ToastUtils
import oms.mmc.fast.multitype.RAdapter

/**
 * Drives the chat message list: it binds the recycler and refresh views, registers item binders,
 * hooks up the message manager, loads messages and mirrors its live list into the adapter. Voice
 * taps from item views come back through the action callback, which plays audio via the bottom
 * component and tracks one playing item by model and adapter position. initView must run first: it
 * creates the keyboard manager and attaches the adapter that later calls rely on. The class
 * observes the activity's lifecycle only to reset the keyboard panels on destroy.
 */
abstract class BasePage(
    internal val helper: ChatComponentManager,
) : DefaultLifecycleObserver {
    private val activity = helper.activity
    private val view = helper.rootView

    /**
     * A getter, so each access asks msgComponent again instead of caching one manager.
     */
    private val mMessageManager: TIMMsgManager
        get() = helper.msgComponent.getMsgManager()

    /**
     * Scoped to the activity, so it is shared with anything else in that activity that asks for
     * the same view model.
     */
    private val mViewModel by activity.viewModels<ChatRoomViewModel>()
    private val mAdapter = RAdapter()
    private var mRecyclerView: MessageRecyclerView? = null
    private val mMessages = ArrayList<Any>()
    private var mConsultInfo: TeaConsultInfoResult? = null
    private var mRefreshLayout: SmartRefreshLayout? = null
    /**
     * The playing voice and its adapter position travel together; the index is -1 when
     * onMediaFinished has cleared them.
     */
    private var mPlayingSound: TIMChatModel? = null
    private var mLoadingDialog: LoadingPopupView? = null
    private var mPlayingSoundIndex: Int = -1
    /**
     * Assigned only in setupAdapter, so hideKeyboard or onDestroy before initView throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mKeyBoardLauncher: ChatKeyboardManager

    private val mActionCallBack =
        object : BaseViewBinder.ActionCallback {
            // Becomes true after the first finish, so a repeated finish for the same playback
            // skips the item update; each new playback resets it.
            private var mIsMediaStopped = false

            // Tapping the voice that is playing stops it; tapping another one stops the current
            // voice and starts the new one. An unread voice is marked read either way.
            override fun clickVoice(sound: TIMChatModel, position: Int) {
                if (!sound.message.isRead) {
                    mMessageManager.markMessageRead(sound.message)
                }
                if (mPlayingSound == sound) {
                    helper.bottomComponent.releaseAudio()
                    onMediaFinished(mPlayingSound, position)
                    return
                }
                stopPlaying()
                mPlayingSoundIndex = position
                // A null path means the audio is not cached locally yet, so a toast is shown and
                // the item is reset instead of played.
                val audioPath = MessageMediaDownloader.getSoundLocalPath(sound.message)
                if (audioPath != null) {
                    sound.playing = true
                    mAdapter.notifyItemChanged(position)
                    mPlayingSound = sound
                    mIsMediaStopped = false
                    // The callback's argument is ignored; only its arrival resets the item.
                    helper.bottomComponent.transcribeAudio(audioPath) { _ ->
                        onMediaFinished(sound, position)
                    }
                } else {
                    ToastUtils.showTextWithIcon(
                        SpanUtils.getStringRes(R.string.chat_audio_not_cache_please_try_later)
                    )
                    onMediaFinished(sound, position)
                }
            }

            // Only the avatar whose uid matches the consult info's userId opens the teacher home;
            // before consult info arrives, taps do nothing.
            override fun onAvatarClick(uid: String) {
                val consultInfo = mConsultInfo ?: return
                if (consultInfo.userId == uid) {
                    CommunityIntentHelper.goTeacherHome(activity, uid)
                }
            }

            private fun onMediaFinished(data: TIMChatModel?, position: Int) {
                // Nothing was playing, so there is no state to reset.
                if (data == null) return
                if (!mIsMediaStopped) {
                    data.playing = false
                    mAdapter.notifyItemChanged(position)
                }
                mPlayingSound = null
                mIsMediaStopped = true
                mPlayingSoundIndex = -1
            }
        }

    /**
     * For a voice at position 3, this releases the audio, clears its playing flag and rebinds item
     * 3. mPlayingSoundIndex and mIsMediaStopped are left for the next playback to overwrite.
     */
    open fun stopPlaying() {
        if (mPlayingSound != null) {
            helper.bottomComponent.releaseAudio()
            mPlayingSound?.playing = false
            mAdapter.notifyItemChanged(mPlayingSoundIndex)
            mPlayingSound = null
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        // Registered in bindView, so this runs when the activity is destroyed.
        mKeyBoardLauncher.showPanels()
    }

    open fun dismissLoading() {
        // A dialog that was never created or is already hidden is left alone.
        if (mLoadingDialog?.isShow() == true) {
            mLoadingDialog?.dismiss()
        }
    }

    private fun setLoadMore(isFinish: Boolean) {
        // Pull-to-refresh is only ever turned off here, once the manager reports that no more
        // messages remain.
        if (isFinish) {
            mRefreshLayout?.setEnableRefresh(false)
        }
    }

    open fun showLoading() {
        // Each call replaces the stored reference, so dismissLoading reaches only the dialog from
        // the latest call.
        mLoadingDialog =
            showLoadingDialog(
                activity,
                SpanUtils.getStringRes(R.string.chat_tip_loading),
                true,
            )
    }

    open fun setConsultInfo(consultInfo: TeaConsultInfoResult?) {
        mConsultInfo = consultInfo
    }

    private fun registerMsgTypes() {
        // The binders get mActionCallBack, so voice and avatar taps in item views come back to
        // this page.
        MsgTypeRegister(mAdapter, mActionCallBack).registerBinders()
    }

    private fun setupAdapter() {
        // Runs after bindView; if no recycler_view was found, mRecyclerView is null and the
        // adapter is never attached.
        mKeyBoardLauncher = ChatKeyboardManager(view, activity)
        mAdapter.items = mMessages
        mRecyclerView?.run {
            addItemDecoration(MarginItemDecoration())
            adapter = mAdapter
        }
    }

    private fun bindView() {
        mRecyclerView = view.findViewById(R.id.recycler_view)
        mRefreshLayout = view.findViewById(R.id.refresh_view)
        mRefreshLayout?.setOnRefreshListener {
            // Pull-down calls loadMessages without the true flag that initView and refreshMessages
            // pass. Each result ends the refresh animation, and a finished load disables further
            // pulls.
            mMessageManager.loadMessages { _, isFinish ->
                mRefreshLayout?.finishRefresh()
                if (isFinish) {
                    mRefreshLayout?.setEnableRefresh(false)
                }
            }
        }
        // Needed for onDestroy to be called at all.
        activity.lifecycle.addObserver(this)
    }

    /** Loads the chat's newest messages again. */
    open fun refreshMessages() {
        mMessageManager.loadMessages(true) { _, isFinish ->
            setLoadMore(isFinish)
        }
    }

    /** A recording starts: the voice that plays stops. */
    open fun prepareRecord() {
        stopPlaying()
    }

    open fun scrollToBottom() {
        mRecyclerView?.scrollToEnd()
    }

    open fun scrollToBottomLater() {
        mRecyclerView?.run {
            // Waits 50 ms and uses scrollToLatest, whereas scrollToBottomDelayed waits 250 ms and
            // uses scrollToEnd.
            postDelayed({
                scrollToLatest()
            }, 50)
        }
    }

    open fun scrollToBottomDelayed() {
        mRecyclerView?.run {
            postDelayed({
                scrollToEnd()
            }, 250)
        }
    }

    open fun hideKeyboard() {
        mKeyBoardLauncher.hidePanels()
    }

    /**
     * The order matters: views must be bound before the adapter is attached, and the listener is
     * set before the first load.
     */
    open fun initView() {
        bindView()
        setupAdapter()
        registerMsgTypes()

        mMessageManager.setListener(
            object : TIMMsgManager.MsgManagerListener {
                override fun onScrollToBottom() {
                    scrollToBottomLater()
                }

                override fun onConsultInfoRequired() {
                    activity.requestConsultInfo()
                }
            },
        )
        // On a failed first load, the view model sends a welcome message and the messages are
        // loaded once more. Only that second result sets the refresh state.
        mMessageManager.loadMessages(true) { success, isFinish ->
            if (!success) {
                mViewModel.sendWelcomeMessage {
                    mMessageManager.loadMessages(true) { _, isFinish ->
                        setLoadMore(isFinish)
                    }
                }
            } else {
                setLoadMore(isFinish)
            }
        }
        // Observed with the activity as owner, so updates stop once the activity is destroyed.
        mMessageManager.getMessageList().observe(activity) {
            // Read before refreshList, so it is the previous size. With 10 old items, item 9 is
            // rebound; with 0 old items and a non-empty list, the view scrolls to the bottom.
            val oldMessageCount = mAdapter.itemCount
            val isEmpty = oldMessageCount == 0
            val hasNewData = it.size > 0
            mAdapter.refreshList(it, null)
            // The 50 ms delay lets the adapter apply the new list before scrolling or rebinding.
            mRecyclerView?.postDelayed({
                if (hasNewData && isEmpty) {
                    scrollToBottom()
                }
                // Rebind the item that was last before this update
                if (oldMessageCount > 0) {
                    mRecyclerView?.adapter?.notifyItemChanged(oldMessageCount - 1)
                }
            }, 50)
        }
    }
}
