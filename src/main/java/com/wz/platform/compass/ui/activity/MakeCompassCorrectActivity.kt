/*
 * Calibration screen that counts down five seconds and shows a percentage every 300 ms. When the
 * countdown ends, it shows a completion message and reveals view b, whose click finishes the
 * activity. The timer is started in initData and cancelled in onDestroy.
 */
package com.wz.platform.compass.ui.activity

import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import com.wz.platform.base.util.StatusBarHelper
import com.wz.platform.base.ui.activity.BaseWzFastActivity
import com.wz.platform.compass.R
import com.wz.platform.compass.databinding.ActivityMakeDorroRelCorrectBinding

class MakeCompassCorrectActivity : BaseWzFastActivity<ActivityMakeDorroRelCorrectBinding>() {

    override fun createViewBinding(): ActivityMakeDorroRelCorrectBinding {
        return ActivityMakeDorroRelCorrectBinding.inflate(layoutInflater)
    }

    override fun initView() {
        getViewBinding().b.setOnClickListener {
            finish()
        }
    }

    override fun initData() {
        super.initData()
        timer = object : CountDownTimer(5000L, 300L) {
            override fun onTick(millisUntilFinished: Long) {
                // Elapsed fraction of the 5000 ms; for example, 3500 ms left gives 1 - 0.7 = 0.3,
                // shown as 30%.
                val progress = 1 - millisUntilFinished.toDouble() / 5000  //因为倒计时是5秒
                val resultProgress = (progress * 100).toInt()
                getViewBinding().f.text = getString(R.string.compass_make_correct_calibrating, "$resultProgress") + "%"
            }

            override fun onFinish() {
                getViewBinding().f.text = getString(R.string.compass_make_correct_calibration_complete)
                getViewBinding().b.visibility = View.VISIBLE
            }
        }.start()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarHelper.applyStatusBarColor(this)
    }

    /**
     * Held so onDestroy can cancel it; otherwise ticks would keep writing to the views after the
     * activity is gone.
     */
    private var timer: CountDownTimer? = null
    override fun onDestroy() {
        super.onDestroy()
        timer?.cancel()
    }
}
