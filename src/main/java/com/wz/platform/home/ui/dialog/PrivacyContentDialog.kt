/*
 * Shows the privacy-agreement prompt as a centred popup and reports the user's answer.
 * PrivacyContentDialog fills the shared PrivacyDialogContent layout with its own four strings and
 * passes in its onChoice. A tap on either button runs onChoice, which first dismisses the popup
 * and then hands the button's boolean to the constructor's callback. PrivacyDialogContent is
 * internal and takes only strings and a callback, so the reject-tip dialog in this package draws
 * the same layout with other text.
 */
package com.wz.platform.home.ui.dialog

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.velviria.composedialog.core.CCenterPopupView
import com.wz.platform.home.R

/**
 * 隐私协议弹窗：同意时回调 true，不同意时回调 false。
 */
class PrivacyContentDialog(context: Context, private val callback: (Boolean) -> Unit) : CCenterPopupView(context) {

    /**
     * Dismissal comes before the callback, so this popup is already closing when the callback
     * runs, and anything the callback opens comes after it.
     */
    private fun onChoice(agree: Boolean) {
        dismiss()
        callback(agree)
    }

    @Composable
    override fun Content() {
        // The strings are read with stringResource during composition, so they follow the current
        // configuration's language.
        PrivacyDialogContent(
            title = stringResource(R.string.start_privacy_title),
            content = stringResource(R.string.start_privacy_content),
            negative = stringResource(R.string.start_privacy_disagree),
            positive = stringResource(R.string.start_privacy_agree),
            onChoice = ::onChoice
        )
    }
}

/** The layout both privacy dialogs share: a title, the text and two buttons (onChoice(true) for the right one). */
@Composable
internal fun PrivacyDialogContent(title: String, content: String, negative: String, positive: String, onChoice: (Boolean) -> Unit) {
    Column(
        modifier = Modifier
            .width(300.dp)
            .background(colorResource(R.color.start_dialog_background), shape = RoundedCornerShape(8.dp))
            .padding(20.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(text = title, fontSize = 18.sp, fontWeight = FontWeight.Bold, color = colorResource(R.color.start_dialog_text))
        Text(
            modifier = Modifier.padding(top = 12.dp),
            text = content,
            fontSize = 14.sp,
            color = colorResource(R.color.start_dialog_text)
        )
        // Both buttons have weight 1f, so they share the row evenly: 300 dp minus 2 × 20 dp
        // padding leaves 260 dp, less the 12 dp gap is 248 dp, or 124 dp per button.
        Row(modifier = Modifier.padding(top = 20.dp), horizontalArrangement = Arrangement.spacedBy(12.dp)) {
            // Left button: the negative text on the secondary colour; it reports false.
            Button(
                modifier = Modifier.weight(1f),
                colors = ButtonDefaults.buttonColors(backgroundColor = colorResource(R.color.start_button_secondary)),
                onClick = { onChoice(false) }
            ) { Text(text = negative, color = colorResource(R.color.start_dialog_text)) }
            // Right button in the primary colour; it reports true, and the caller decides what
            // true means (agree here, read again in the reject tip).
            Button(
                modifier = Modifier.weight(1f),
                colors = ButtonDefaults.buttonColors(backgroundColor = colorResource(R.color.colorPrimary)),
                onClick = { onChoice(true) }
            ) { Text(text = positive, color = colorResource(R.color.start_button_text)) }
        }
    }
}
