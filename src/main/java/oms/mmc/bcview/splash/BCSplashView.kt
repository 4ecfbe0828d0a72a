/*
 * Runs the splash for one load call: the repository answer either ends it at once or inflates the
 * config's layout and starts a countdown on the main-thread handler. Image tap, skip and the
 * countdown reaching zero all go through finish, whose finished flag lets the data callback fire
 * once until the next load clears it, and stops any further ticks.
 */
package oms.mmc.bcview.splash

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.quatebex.config.BcSplashConfig
import com.bumptech.glide.Glide
import oms.mmc.bcview.R
import oms.mmc.repository.BCRepository
import oms.mmc.repository.dto.model.BCData

/**
 * The configured splash: [load] fetches the entries of the config's title and shows the first
 * for [SHOW_SECONDS] seconds. The config's data callback then gets the tapped entry, or null
 * when nothing was configured, the user skipped, or the time ran out.
 */
class BCSplashView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private val handler = Handler(Looper.getMainLooper())
    /**
     * Set by finish, cleared by load; countDown and repeat finish calls check it.
     */
    private var finished = false

    fun load(activity: FragmentActivity, config: BcSplashConfig) {
        finished = false
        BCRepository.load(config.title, config.code) { list ->
            val data = list.firstOrNull()
            // An empty list or a finishing activity ends the splash at once with null.
            if (data == null || activity.isFinishing) finish(config, null) else show(config, data)
        }
    }

    private fun show(config: BcSplashConfig, data: BCData) {
        removeAllViews()
        LayoutInflater.from(context).inflate(config.splashLayoutRes, this, true)
        val image = findViewById<ImageView>(R.id.vBCSplashImage)!!
        image.scaleType = config.imageScaleType
        if (!data.img.isNullOrEmpty()) Glide.with(image).load(data.img).into(image)
        // onBegin is reported when the entry is shown; onEnd only on an image tap.
        config.requestHolder?.onBegin(data)
        image.setOnClickListener {
            config.requestHolder?.onEnd(data)
            finish(config, data)
        }
        val skip = findViewById<TextView>(R.id.vBCSplashSkip)!!
        skip.setOnClickListener { finish(config, null) }
        // With SHOW_SECONDS 3 the skip text reads 3, 2, 1 a second apart, and the call at 0
        // finishes with null.
        countDown(config, skip, SHOW_SECONDS)
    }

    private fun countDown(config: BcSplashConfig, skip: TextView, seconds: Int) {
        if (finished) return
        if (seconds <= 0) return finish(config, null)
        skip.text = context.getString(R.string.bc_splash_skip, seconds)
        handler.postDelayed({ countDown(config, skip, seconds - 1) }, 1000)
    }

    override fun onDetachedFromWindow() {
        // Drops pending ticks so none runs after the view leaves the window.
        handler.removeCallbacksAndMessages(null)
        super.onDetachedFromWindow()
    }

    private fun finish(config: BcSplashConfig, data: BCData?) {
        if (finished) return
        finished = true
        handler.removeCallbacksAndMessages(null)
        visibility = View.GONE
        config.onDataCallback?.invoke(data)
    }

    companion object {
        const val SHOW_SECONDS = 3
    }
}
