/*
 * A hold-to-talk button that turns one touch gesture into voice recording callbacks. A press first
 * checks microphone permission. If it is missing, permission is requested and the gesture is
 * dropped; otherwise onRecordStart fires and the background switches to the pressed drawable. Each
 * move reports cancel or continue based on where the finger is, and release or cancel reports stop
 * and restores the background. The callback is optional and is set through
 * setOnVoiceButtonCallBack.
 */
package com.velviria.chatroom.widget.record

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.util.AttributeSet
import android.util.Log
import android.view.MotionEvent
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.velviria.chatroom.R
import com.velviria.chatroom.util.LogHelper
import androidx.core.app.ActivityCompat

class RecordAudioButton : AppCompatTextView {

    constructor(context: Context?, attrs: AttributeSet?) : super(context!!, attrs)

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context!!, attrs,
        defStyleAttr)

    interface VoiceCallback {
        /**
         * 开始录音
         */
        fun onRecordStart()

        /**
         * 取消录音
         */
        fun onRecordCancel()

        /**
         * 停止录音
         */
        fun onRecordStop()

        /**
         * 继续录音
         */
        fun onRecordContinue()

    }

    private var mVoiceCallback: VoiceCallback? = null

    // 判断触摸是否在自己范围外
    private fun isTouchOutside(v: View, event: MotionEvent): Boolean {
        // Returns true when the finger is left or right of the view, or more than 40 px above its
        // top; the bottom edge is not checked. Example with the view at x 100, width 200 and top
        // 500: rawX 350 is outside, rawY 470 is inside and rawY 450 is outside.
        val location = IntArray(2)
        v.getLocationOnScreen(location)
        return (event.rawX >= location[0] &&
                event.rawX <= location[0] + v.width &&
                event.rawY >= location[1] - 40).not()
    }

    private fun isPermissionDenied(context: Context, permission: String): Boolean {
        val permissionCheck = ContextCompat.checkSelfPermission(context, permission)
        return permissionCheck == PackageManager.PERMISSION_DENIED
    }

    private  fun requestRecordPermission() {
        ActivityCompat.requestPermissions(context as Activity, arrayOf(Manifest.permission.RECORD_AUDIO,
            Manifest.permission.WAKE_LOCK), 0x64)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                //检查录音权限
                if (isPermissionDenied(context, Manifest.permission.RECORD_AUDIO)){
                    requestRecordPermission()
                    // Returning false on down means the rest of this gesture is not delivered
                    // here, so no record callbacks fire for it.
                    return false
                }
                LogHelper.logInfo("onTouchEvent", "开始取消录音")
                mVoiceCallback?.onRecordStart()
                //按下变色
                setBackgroundResource(R.drawable.chat_btn_chat_press_say)
                return true
            }

            MotionEvent.ACTION_MOVE -> {
                if (isTouchOutside(this@RecordAudioButton, event)) {
                    LogHelper.logInfo("onTouchEvent", "准备取消录音")
                    // This fires on every move event while the finger is outside, not just once.
                    // Release still calls onRecordStop whether or not the finger ended outside.
                    mVoiceCallback?.onRecordCancel()
                } else {
                    Log.v("onTouchEvent", "继续录音")
                    mVoiceCallback?.onRecordContinue()
                }
                return true
            }

            MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_UP -> {
                LogHelper.logInfo("onTouchEvent", "停止录音")
                mVoiceCallback?.onRecordStop()
                setBackgroundResource(R.drawable.chat_btn_chat_press_normal)
                return true
            }
        }

        return super.onTouchEvent(event)
    }

    fun setOnVoiceButtonCallBack(callback: VoiceCallback?) {
        mVoiceCallback = callback
    }
}
