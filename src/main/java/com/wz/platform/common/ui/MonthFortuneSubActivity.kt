package com.wz.platform.common.ui

import android.app.Activity
import androidx.activity.viewModels
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.wz.platform.base.ui.activity.BaseWzComposeActivity
import com.wz.platform.common.R
import com.wz.platform.common.vm.MonthFortuneSubViewModel

/**
 * 月运势订阅页：展示订阅价格（首次折扣时另示折扣价），订阅成功后以 RESULT_OK 返回。
 */
class MonthFortuneSubActivity : BaseWzComposeActivity() {
    private val viewModel by viewModels<MonthFortuneSubViewModel>()

    @Composable
    override fun Content() {
        var price by remember { mutableStateOf("") }
        LaunchedEffect(Unit) {
            viewModel.queryProductInfo(this@MonthFortuneSubActivity) { isFirstDiscount, regularPrice, discountPrice, _, _ ->
                price = if (isFirstDiscount && !discountPrice.isNullOrEmpty()) {
                    getString(R.string.common_month_sub_first_price, discountPrice, regularPrice)
                } else {
                    getString(R.string.common_month_sub_price, regularPrice)
                }
            }
        }
        Column(
            modifier = Modifier.fillMaxSize().background(Color(0xFFF5F5F5)).padding(24.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(stringResource(R.string.common_month_sub_title), fontSize = 20.sp, color = Color(0xFF333333))
            Text(price, fontSize = 16.sp, color = Color(0xFF8B2E1F))
            Text(
                stringResource(R.string.common_month_sub_button),
                fontSize = 17.sp,
                color = Color.White,
                modifier = Modifier
                    .background(Color(0xFF8B2E1F))
                    .clickable { subscribe() }
                    .padding(horizontal = 40.dp, vertical = 12.dp)
            )
        }
    }

    private fun subscribe() {
        viewModel.subscribe(this) {
            setResult(Activity.RESULT_OK)
            finish()
        }
    }
}
