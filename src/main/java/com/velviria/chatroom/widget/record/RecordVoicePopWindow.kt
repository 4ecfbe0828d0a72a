/*
 * A centered XPopup dialog that shows the state of a voice recording: recording with a cancel
 * hint, recording with an animated decibel meter and a send hint, too short, or an error with its
 * code. Its views are looked up in onCreate, so the show methods depend on the popup having been
 * created first. Dismissing the popup stops the meter animation.
 */
package com.velviria.chatroom.widget.record

import android.app.Activity
import android.content.Context
import android.graphics.drawable.AnimationDrawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.resource.SpanUtils
import com.lxj.xpopup.core.CenterPopupView
import com.velviria.chatroom.R
import com.velviria.chatroom.util.DisplayUtils

class RecordVoicePopWindow(context: Context) : CenterPopupView(context) {
    /**
     * These views are assigned in onCreate. Calling a show method before that throws, except
     * showTooShort, which checks first.
     */
    private lateinit var mTvRcStatus: TextView
    private lateinit var mIvRcStatus: ImageView
    private lateinit var vVoiceCancelText: TextView
    private lateinit var vVoiceClose: ImageView
    private lateinit var vVoiceSendText: TextView

    private fun startDrawableAnimation(drawable: AnimationDrawable) {
        // Skips the start when the animation is already running, so repeated state updates do not
        // restart its frames.
        if (!drawable.isRunning) {
            drawable.start()
        }
    }

    private fun stopDecibelAnimation() {
        val drawable = mIvRcStatus.drawable
        if (drawable is AnimationDrawable) {
            drawable.stop()
        }
    }

    override fun getMaxHeight(): Int {
        var maxHeight = super.getMaxHeight()
        // With an Activity context, the limit becomes the real screen height instead of the
        // library's default maximum.
        if (context is Activity) {
            maxHeight = DisplayUtils.getRealScreenHeight(context as Activity)
        }
        return maxHeight
    }

    override fun onCreate() {
        super.onCreate()
        mTvRcStatus = findViewById(R.id.tv_rc_status)
        mIvRcStatus = findViewById(R.id.iv_rc_status)
        vVoiceCancelText = findViewById(R.id.vVoiceCancelText)
        vVoiceClose = findViewById(R.id.vVoiceClose)
        vVoiceSendText = findViewById(R.id.vVoiceSendText)
    }

    override fun getImplLayoutId(): Int {
        return R.layout.chat_room_pop_record_voice
    }

    override fun onDismiss() {
        super.onDismiss()
        stopDecibelAnimation()
    }

    /**
     * 开始进入录音
     */
    fun showRecording() {
        //显示的文字
        mTvRcStatus.setText(R.string.chat_voice_dialog_recording)
        //取消的文字
        vVoiceCancelText.visibility = View.VISIBLE
        vVoiceClose.setBackgroundResource(R.drawable.chat_voice_press_icon)
        //发送的文字
        vVoiceSendText.visibility = View.GONE
    }

    /**
     * 录音太短
     */
    fun showTooShort(){
        // mIvRcStatus is assigned in the same onCreate as mTvRcStatus, so this check also covers
        // the text view used next.
        if(::mIvRcStatus.isInitialized){
            //显示的文字
            mTvRcStatus.setText(R.string.chat_voice_dialog_interval_time_small)

        }
    }

    /**
     * 进入到发送状态
     */
    fun showRecordingState() {
        // The drawable is reloaded on every call and started only if it is an AnimationDrawable.
        // stopDecibelAnimation stops it on dismiss.
        mIvRcStatus.setImageDrawable(context.resources.getDrawable(R.drawable.chat_voice_anim_decibel))
        if (mIvRcStatus.drawable is AnimationDrawable) {
            startDrawableAnimation(mIvRcStatus.drawable as AnimationDrawable)
        }
        //显示的文字
        mTvRcStatus.setText(R.string.chat_voice_dialog_recording)
        //取消的文字
        vVoiceCancelText.visibility = View.GONE
        vVoiceClose.setBackgroundResource(R.drawable.chat_voice_normal_icon)
        //发送的文字
        vVoiceSendText.visibility = View.VISIBLE
    }

    /**
     * 出错
     */
    fun showError(code : Int) {
        mTvRcStatus.text = SpanUtils.getFormattedString(R.string.chat_voice_dialog_error, code.toString())
    }

}
