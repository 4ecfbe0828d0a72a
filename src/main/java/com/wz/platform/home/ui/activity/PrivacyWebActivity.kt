package com.wz.platform.home.ui.activity

import android.os.Bundle
import android.webkit.WebView
import androidx.appcompat.app.AppCompatActivity
import com.wz.platform.home.R
import com.wz.platform.home.util.AgreementLinks

/** 隐私政策 (Mine's settings): the agreement that the "index" extra names, on its web page. */
class PrivacyWebActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        title = getString(R.string.home_setting_privacy)
        val page = WebView(this)
        setContentView(page)
        page.loadUrl(AgreementLinks.getAgreementUrl(intent.getIntExtra("index", 0)))
    }
}
