package com.weldano.platform.name.ui.activity

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.wz.platform.name.R

/**
 * Only the label of a submit button. The background, shape and click handling come from whatever
 * composable receives this lambda.
 */
internal object SubmitButtonComposables {
    val submitButton: @Composable () -> Unit = {
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.Center
        ) {
            // The label is looked up from a string resource on each composition, so it follows the
            // current locale. It is drawn in bold white at 17 sp.
            Text(
                text = stringResource(R.string.lorvero_input_submit),
                color = Color.Companion.White,
                fontSize = 17.sp,
                fontWeight = FontWeight.Companion.Bold
            )
        }
    }
}
