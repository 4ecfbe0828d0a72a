/*
 * Compose screen that loads the exchange list once, draws each item as a tappable row and hands a
 * tap to the view model, whose callback shows a toast and, on success, sets the result.
 */
package com.wz.platform.home.ui.activity

import android.app.Activity
import android.widget.Toast
import androidx.activity.viewModels
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.wz.platform.base.ui.activity.BaseWzComposeActivity
import com.wz.platform.home.R
import com.wz.platform.home.viewmodel.GoldenBeanExchangeViewModel
import oms.mmc.compose.fast.ext.observeAsValue

/**
 * 金豆兑换：列出可兑换的福利，点击一项即以其 tag 兑换；兑换成功后以 RESULT_OK 返回。
 */
class GoldenBeanExchangeActivity : BaseWzComposeActivity() {
    private val viewModel by viewModels<GoldenBeanExchangeViewModel>()

    @Composable
    override fun Content() {
        // Keyed on Unit, so the spinner and request start on first composition only, not on
        // recompositions; the list callback hides the spinner.
        LaunchedEffect(Unit) {
            showLoading()
            viewModel.getGetExchangeList { dismiss() }
        }
        // A null state or null data both give an empty list, so only the title shows until items
        // arrive.
        val items = viewModel.exchangeData.observeAsValue()?.data.orEmpty()
        Column(modifier = Modifier.fillMaxSize().background(Color(0xFFF5F5F5))) {
            Text(
                stringResource(R.string.home_golden_bean_exchange_title),
                fontSize = 18.sp,
                modifier = Modifier.fillMaxWidth().background(Color.White).padding(16.dp)
            )
            // Each row's 1dp top padding sits outside its white background, leaving a strip of the
            // grey column as a divider; the inner 16dp padding follows clickable, so it belongs to
            // the touch area.
            items.forEach { item ->
                Text(
                    item.name,
                    fontSize = 16.sp,
                    color = Color(0xFF333333),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 1.dp)
                        .background(Color.White)
                        .clickable { exchange(item.tag, item.name) }
                        .padding(16.dp)
                )
            }
        }
    }

    private fun exchange(tag: String, name: String) {
        viewModel.exchange(tag, name) { success, message ->
            val text = if (success) getString(R.string.home_golden_bean_exchange_success, message) else message
            Toast.makeText(this, text, Toast.LENGTH_SHORT).show()
            // The activity stays open, so the caller receives RESULT_OK only when the user leaves;
            // a later failure does not clear it.
            if (success) setResult(Activity.RESULT_OK)
        }
    }
}
