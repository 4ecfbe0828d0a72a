/*
 * Shows a centered popup that asks for a note and passes it to the given listener. The title and
 * hint default to string resources, and the caller can replace them. Saving is refused with a
 * toast when the note is empty or only whitespace. Otherwise the popup closes and the listener is
 * called.
 */
package com.wz.platform.compass.modules.jiajvfengshui.ui.dialog

import android.content.Context
import android.text.TextUtils
import app.resource.SpanUtils
import app.resource.setOnClickLambda
import com.wz.platform.compass.R
import com.wz.platform.compass.databinding.JiajvLayoutDialogRecordsaveBinding
import oms.mmc.fastdialog.core.RCenterPopupView
import android.widget.Toast

/**
 * Describe: 保存到档案弹窗
 */
class RecordSaveDialog(
    context: Context,
    private val title: String? = SpanUtils.getStringRes(R.string.jiajv_save_as_archives),
    private val hint: String? = SpanUtils.getStringRes(R.string.jiajv_input_zhaizhu_name_as_record),
    private val mOnSaveListener: SaveListener
) : RCenterPopupView<JiajvLayoutDialogRecordsaveBinding>(context) {

    /**
     * Caps the popup at 80% of the base maximum width: a 1000px base gives (1000 * 0.8f).toInt() =
     * 800.
     */
    override fun getMaxWidth(): Int {
        return (super.getMaxWidth() * 0.8f).toInt()
    }

    override fun onCreate() {
        super.onCreate()
        viewBinding.vSaveJiaJvRecordTitle.text = title
        viewBinding.vSaveJiaJvRecordHint.text = hint
        viewBinding.vSaveJiaJvRecordClose.setOnClickLambda { dismiss() }
        viewBinding.vSaveJiaJvRecordBtn.setOnClickLambda {
            val note = viewBinding.vSaveJiaJvRecordNameEdit.text.toString()
            // The check trims the note, so "  " is rejected, but a note that passes is sent to the
            // listener untrimmed, with its surrounding spaces kept.
            if (TextUtils.isEmpty(note.trim())) {
                Toast.makeText(context, "备注不能为空!", Toast.LENGTH_LONG).show()
            } else {
                // The popup is dismissed before onSave runs, so the listener sees it already
                // closing.
                dismiss()
                mOnSaveListener.onSave(note)
            }
        }
    }

    /**
     * As a fun interface, callers can pass a lambda for the listener.
     */
    fun interface SaveListener {
        fun onSave(note: String)
    }
}
