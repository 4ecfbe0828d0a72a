/*
 * Connects the chat room's bottom input area to the chat controller. It finds the input panel,
 * voice button, more panel and shortcut panel in the root view, then sends their actions to the
 * component manager: text and image sending, scrolling, loading state, limit tips and community
 * pages. Consult info passed to updateConsultInfo is stored in teaConsultInfo and noFreeChatLeft,
 * sets the input lock, hint text, panel mode and draft, and is read later by the reward,
 * send-service and archive actions. Recording and playback share one lazily created
 * AudioRecordHelper, and the activity's destroy event saves the typed text as a draft.
 */
package com.velviria.chatroom.code.impl

import android.text.TextUtils
import androidx.activity.viewModels
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.resource.SpanUtils
import app.util.ToastUtils
import com.talvavan.pay.model.RecordModel
import com.velviria.bountycommunity.CommunityIntentHelper
import com.velviria.bountycommunity.utils.showArchiveSelectDialog
import com.velviria.bountycommunity.utils.UserArchivesManager
import com.velviria.chatroom.R
import com.velviria.chatroom.audio.AudioRecordHelper
import com.velviria.chatroom.code.MorePanelType
import com.velviria.chatroom.code.dialog.TeaServerListDialog
import com.velviria.chatroom.code.ui.teainfo.model.TeaConsultInfoResult
import com.velviria.chatroom.code.ui.teainfo.model.TeaConsultUserResult
import com.velviria.chatroom.code.viewModel.ChatRoomViewModel
import com.velviria.chatroom.tim.code.TIMConversationManager
import com.velviria.chatroom.util.ChatComponentManager
import com.velviria.chatroom.util.PictureSelectHelper
import com.velviria.chatroom.widget.CMorePanel
import com.velviria.chatroom.widget.CShortCutPanel
import com.velviria.chatroom.widget.input.CInputPanel
import com.velviria.chatroom.widget.record.RecordAudioButton
import java.text.SimpleDateFormat
import java.util.Locale
import component.BaseComponent
import y9.IBottomComponent

/**
 * @function: 底部输入面板组件
 */
class BottomComponent(helper: ChatComponentManager) : BaseComponent(helper), IBottomComponent, DefaultLifecycleObserver {

    /**
     * 输入面板视图
     */
    private var inputPanel: CInputPanel? = null

    /**
     * 语音按钮
     */
    private var voiceButton: RecordAudioButton? = null

    /**
     * 更多功能面板
     */
    private var morePanel: CMorePanel? = null

    /**
     * 快捷指令面板
     */
    private var shortCutPanel: CShortCutPanel? = null

    /**
     * 语音录制工具类
     */
    private lateinit var mAudioRecordHelper: AudioRecordHelper

    /**
     * 当前咨询信息
     */
    private var teaConsultInfo: TeaConsultInfoResult? = null

    /**
     * 是否没有免费次数
     */
    private var noFreeChatLeft = false

    /**
     * 聊天室VM
     */
    private val chatViewModel by activity().viewModels<ChatRoomViewModel>()

    /**
     * The panel fields stay null until this runs, so the ?. calls in updateConsultInfo do nothing
     * before initView. The lifecycle observer is registered last, so the draft is saved on destroy
     * only after initView has run.
     */
    override fun initView() {
        //初始化输入面板
        inputPanel = rootView().findViewById(R.id.chat_input_panel)
        //初始化语音按钮
        voiceButton = rootView().findViewById(R.id.btn_voice_pressed)
        //实例更多面板
        morePanel = rootView().findViewById(R.id.more_panel)
        //实例快捷发送面板
        shortCutPanel = rootView().findViewById(R.id.shortcut_panel)

        // Content that is empty or only whitespace shows a toast and is not sent. Otherwise the
        // untrimmed content is sent, and the list scrolls to the bottom once the sender's
        // completion runs.
        inputPanel?.setSendCallBack { content ->
            if (TextUtils.isEmpty(content.trim())) {
                ToastUtils.showText("消息不能为空")
            } else {
                componentManager().chatController().messageSender().sendText(content) {
                    componentManager().chatController().messageList().scrollToBottom()
                }
            }
        }
        //初始化语音按钮
        initVoiceButton()

        // The panel reports an Int item code, which onMorePanelItemClick matches against
        // MorePanelType codes.
        morePanel?.setActionCallBack { itemType ->
            onMorePanelItemClick(itemType)
        }


        // A chosen shortcut is put into the input field through setShortCutText rather than sent
        // at once.
        shortCutPanel?.setActionCallBack {
            inputPanel?.setShortCutText(it)
        }

        inputPanel?.setRewardBlock {
            // Passes whatever teaConsultInfo holds at tap time, which is null before
            // updateConsultInfo or after it is given null.
            CommunityIntentHelper.rewardTeacher(teaConsultInfo)
        }

        inputPanel?.setLimitCallBack {
            // noFreeChatLeft is true only when the teacher is serviceable and surplusChatNumber is
            // "0", so the tip appears only in that case.
            if (noFreeChatLeft) {
                componentManager().limitController().showLimitTip()
            }
        }

        /**注册生命周期*/
        activity().lifecycle.addObserver(this@BottomComponent)

    }

    /**
     * 监听更多面板点击事件
     */
    private fun onMorePanelItemClick(itemType: Int) {
        // An item code that matches none of the branches does nothing.
        if (itemType == MorePanelType.PICTURE.code) {
            PictureSelectHelper.selectImagesFromGallery(activity(), object : PictureSelectHelper.ImageSelectCallback {
                override fun onImagesSelected(filePaths: List<String>) {
                    // Each selected path is sent as its own image message with its own loading
                    // call. Loading is dismissed whatever the result, but the list scrolls only
                    // when result is true.
                    for (imgPath in filePaths) {
                        componentManager().chatController().messageList().showLoading()
                        componentManager().chatController().messageSender().sendImage(imgPath) { result ->
                            componentManager().chatController().messageList().dismissLoading()
                            if (result) {
                                componentManager().chatController().messageList().scrollToBottom()
                            }
                        }
                    }
                }
            })

        } else if (itemType == MorePanelType.TAKE_PHOTO.code) {

            // Camera capture goes through the same per-path send flow as gallery selection.
            PictureSelectHelper.captureImageFromCamera(activity(), object : PictureSelectHelper.ImageSelectCallback {
                override fun onImagesSelected(filePaths: List<String>) {
                    for (imgPath in filePaths) {
                        componentManager().chatController().messageList().showLoading()
                        componentManager().chatController().messageSender().sendImage(imgPath) { result ->
                            componentManager().chatController().messageList().dismissLoading()
                            if (result) {
                                componentManager().chatController().messageList().scrollToBottom()
                            }
                        }
                    }
                }
            })

        } else if (itemType == MorePanelType.SEND_SERVICE.code) {
            // 点击了发送服务
            val consultInfo = teaConsultInfo
            // The local val lets consultInfo be smart-cast to non-null. Without consult info, a
            // toast is shown and no dialog opens.
            if (consultInfo != null) {
                // The dialog gets the consult user's id and true. When an item is chosen, the view
                // model sends that service; its completion calls dismiss() and then reloads the
                // message list.
                TeaServerListDialog(
                    activity(),
                    consultInfo.userId,
                    true
                ) { selectId ->
                    chatViewModel.teacherSendService(selectId) {
                        // 关闭弹窗
                        dismiss()
                        componentManager().chatController().messageList().refreshMessages()
                    }
                }.showPopup()
            } else {
                ToastUtils.showText(SpanUtils.getStringRes(R.string.chat_not_useable_tea_info))
            }
        } else if (itemType == MorePanelType.CHECK_BAZI.code) {
            // The bazi and elrevan items differ only in the title string and the withSolar flag:
            // true here, false below.
            checkUserArchives { record ->
                openCommunityRecord(SpanUtils.getStringRes(R.string.chat_bazi), true, record)
            }
        } else if (itemType == MorePanelType.CHECK_ELREVAN.code) {
            // 点击了紫微
            checkUserArchives { record ->
                openCommunityRecord(SpanUtils.getStringRes(R.string.chat_elrevan), false, record)
            }
        }
    }

    /**
     * The result is stored before the UI updates, so later reward, service and archive actions
     * read this value. A null result is allowed.
     */
    override fun updateConsultInfo(result: TeaConsultInfoResult?) {
        teaConsultInfo = result
        // 更新输入状态
        toggleBottomStatus(result)
        // 更新更多面板图标状态
        morePanel?.updateItems(result)

    }

    /**
     * 更新输入状态
     */
    private fun toggleBottomStatus(result: TeaConsultInfoResult?) {
        // Example: a serviceable teacher with surplusChatNumber "3" gives the formatted tip with
        // "3", noFreeCount false and active false, so input stays open. "0" gives active true and
        // later noFreeChatLeft true. A teacher who is not serviceable gives active true with
        // noFreeCount false.
        if (result != null) {
            // 判断老师不可用
            val teaDisable = !result.isTeaServiceable
            // 是否显示快捷栏
            val showShortCut = !teaDisable && !result.userIsTeacher()
            var tip = ""
            val noFreeCount: Boolean
            if (teaDisable) {
                tip = SpanUtils.getStringRes(R.string.chat_ask_room_input_teacher_unable_tip)
                noFreeCount = false
            } else when (result.user.surplusChatNumber) {
                "-1" -> {
                    // 有无限次机会
                    tip = SpanUtils.getStringRes(R.string.chat_ask_room_input_tip)
                    noFreeCount = false
                }
                "0" -> {
                    // 发言机会用完了
                    tip = SpanUtils.getStringRes(R.string.chat_none_chat_free)
                    noFreeCount = true
                }
                else -> {
                    // 有发言机会
                    tip = SpanUtils.getFormattedString(
                        R.string.chat_chat_free_left_count,
                        result.user.surplusChatNumber
                    )
                    noFreeCount = false
                }
            }
            // Input is limited when the teacher is unavailable or when the free count is used up.
            val active = teaDisable || noFreeCount
            inputPanel?.let {
                it.setInputLimit(active, tip)
            }
            if (teaDisable) {
                inputPanel?.hideExpressionAndShortcut()
            } else {
                // When showShortCut is true, the code calls showExpression; otherwise it calls
                // showShortcut.
                if (showShortCut) {
                    inputPanel?.showExpression()
                } else {
                    inputPanel?.showShortcut()
                }
                // 加载草稿
                TIMConversationManager.observeDraft(chatViewModel.requireUserId()) {
                    inputPanel?.setDraftText(it)
                }
            }
            // Assigned after the panel updates, so the limit callback reads the newest state from
            // here on.
            noFreeChatLeft = noFreeCount
        } else {
            // 不可用
            inputPanel?.setInputLimit(
                true,
                SpanUtils.getStringRes(R.string.chat_ask_room_input_teacher_unable_tip)
            )
            // A null result is handled like an unavailable teacher: input is limited with the same
            // tip, both panels are hidden, and the limit tip is turned off.
            inputPanel?.hideExpressionAndShortcut()
            noFreeChatLeft = false
        }
    }

    /**
     * 选择档案类型
     */
    private fun checkUserArchives(callback: (RecordModel) -> Unit) {
        // The dialog offers two sources: the confirm path opens the user's own archives, and
        // button 1 builds a record from the consult user. When teaConsultInfo is null, button 1
        // returns without calling callback.
        showArchiveSelectDialog(
            activity(),
            SpanUtils.getStringRes(R.string.chat_select_archive_content),
            SpanUtils.getStringRes(R.string.chat_select_archive_title),
            SpanUtils.getStringRes(R.string.chat_select_archive_self),
            SpanUtils.getStringRes(R.string.chat_select_archive_user),
            onConfirmCB = {
                // 自定义档案
                UserArchivesManager.getInstance().launchArchives(activity()) {
                    // Fields are copied one by one from the archive item into a new RecordModel.
                    callback.invoke(RecordModel().apply { id = it.id; name = it.name; gender = it.gender; birthday = it.birthday; calendarType = it.calendarType; defaultHour = it.defaultHour; timezone = it.timezone })
                }
            },
            onButton1ClickCB = {
                val teaResultItem = teaConsultInfo?.takeIf { it != null } ?: return@showArchiveSelectDialog
                val record = RecordModel().apply {
                    // Only name, gender and birthday are filled. The other RecordModel fields keep
                    // their defaults.
                    name = teaResultItem.user.name
                    gender = teaResultItem.user.genderText
                    // Can be an empty string if the stored birthday does not parse.
                    birthday = formatBirthday(teaResultItem.user)
                }
                callback.invoke(record)
            })
    }

    /**
     * 打开社区的档案
     */
    private fun openCommunityRecord(
        title: String,
        withSolar: Boolean,
        record: RecordModel
    ) {
        // title, withSolar and record are passed unchanged to the community helper.
        CommunityIntentHelper.goCheckPaiPan(activity(), title, withSolar, record)
    }

    /**
     * 格式化生日
     */
    private fun formatBirthday(user: TeaConsultUserResult): String {
        val result = ""
        // Both patterns come from string resources and use a fixed Locale.CHINA. The birthday is
        // parsed with the first pattern and written out with the second.
        val format = SimpleDateFormat(SpanUtils.getStringRes(R.string.chat_common_date_format), Locale.CHINA)
        val birthdayFormat = SimpleDateFormat(SpanUtils.getStringRes(R.string.chat_birthday_date_format), Locale.CHINA)

        // Any exception during parsing, or a null parse result, gives the empty result instead of
        // an error.
        return try {
            val date = format.parse(user.birthday)
            date?.let {
                birthdayFormat.format(it)
            } ?: result
        } catch (e: Exception) {
            result
        }
    }

    /**
     * 初始化语音按钮
     */
    private fun initVoiceButton() {

        // Only onRecordStart creates the helper. The other callbacks use the lateinit field
        // directly and so need a start to have happened first, or they throw.
        voiceButton?.setOnVoiceButtonCallBack(object : RecordAudioButton.VoiceCallback {
            override fun onRecordStart() {
                createAudioRecordHelper()
                componentManager().chatController().messageList().prepareRecord()
                mAudioRecordHelper.startRecord()
            }

            override fun onRecordContinue() {
                // onRecordContinue calls cancelRecord here, while onRecordCancel below calls
                // resumeRecord.
                mAudioRecordHelper.cancelRecord()

            }

            override fun onRecordCancel() {
                mAudioRecordHelper.resumeRecord()

            }

            override fun onRecordStop() {
                mAudioRecordHelper.finishRecord()
            }
        })
    }

    /**
     * 创建语音录制工具类
     */
    private fun createAudioRecordHelper() {
        // The helper is built once per component and reused, so recording and playback share its
        // state.
        if (!this::mAudioRecordHelper.isInitialized) {
            mAudioRecordHelper = AudioRecordHelper(activity(), componentManager())
        }
    }


    /**
     * 转写语音
     */
    override fun transcribeAudio(path: String, block: (result: String) -> Unit) {
        // The path and block are handed to playRecord on the shared helper, which is created first
        // if needed.
        createAudioRecordHelper()
        mAudioRecordHelper.playRecord(path, block)
    }

    override fun releaseAudio() {
        // The helper is created if missing, even when nothing was played, so stopPlayback never
        // hits an uninitialized lateinit.
        createAudioRecordHelper()
        mAudioRecordHelper.stopPlayback()
    }

    /**
     * 页面销毁保存草稿
     */
    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        // A missing panel or null text gives "". Saving happens even for empty text, so an empty
        // draft is written under requireUserId.
        val draft = inputPanel?.inputText ?: ""
        TIMConversationManager.saveDraft(chatViewModel.requireUserId(), draft)
    }

}
