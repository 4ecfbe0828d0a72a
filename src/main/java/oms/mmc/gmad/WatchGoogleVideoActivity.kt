/*
 * Shows one rewarded video and reports the outcome to the caller. On creation it loads the ad
 * named by the intent and shows it as soon as it loads. When the ad closes, it finishes with
 * RESULT_OK only if the chosen reward condition held. Two flags, isVideoCompleted and isGetReward,
 * record what the ad SDK reported, and isCompleteGetReward decides which of them counts. The ad's
 * pause, resume and destroy follow the activity's own lifecycle.
 */
package oms.mmc.gmad

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.reward.RewardItem
import com.google.android.gms.ads.reward.RewardedVideoAd
import com.google.android.gms.ads.reward.RewardedVideoAdListener

class WatchGoogleVideoActivity : Activity(), RewardedVideoAdListener {

    companion object {
        // 广告ID
        const val KEY_VIDEO_UNIT_ID = "videoUnitId"
        // 是否需要完成才获得奖励
        const val KEY_IS_COMPLETE_REWARD = "isCompleteReward"
        // 是否自动关闭
        const val KEY_IS_AUTO_CLOSE = "isAutoClose"

        /**
         * Builds the launch intent. The defaults require a full view for the reward and leave the
         * activity open after completion; the caller only sees RESULT_OK when it starts the
         * activity for result.
         */
        fun getIntent(activity: Activity, videoUnitId: String, isCompleteReward: Boolean = true, isAutoClose: Boolean = false): Intent {
            val intent = Intent(activity, WatchGoogleVideoActivity::class.java)
            intent.putExtra(KEY_VIDEO_UNIT_ID, videoUnitId)
            intent.putExtra(KEY_IS_COMPLETE_REWARD, isCompleteReward)
            intent.putExtra(KEY_IS_AUTO_CLOSE, isAutoClose)
            return intent
        }

        /**
         * Carries the same extras as the activity overload, using the fragment's context to
         * address the activity.
         */
        fun getIntent(fragment: Fragment, videoUnitId: String, isCompleteReward: Boolean = true, isAutoClose: Boolean = false): Intent {
            val intent = Intent(fragment.context, WatchGoogleVideoActivity::class.java)
            intent.putExtra(KEY_VIDEO_UNIT_ID, videoUnitId)
            intent.putExtra(KEY_IS_COMPLETE_REWARD, isCompleteReward)
            intent.putExtra(KEY_IS_AUTO_CLOSE, isAutoClose)
            return intent
        }
    }

    //是否完整的观看了广告
    private var isVideoCompleted = false
    //是否实现视频奖励了
    private var isGetReward = false

    private var rewardAd: RewardedVideoAd? = null
    /**
     * Used only when the intent carries no unit id extra.
     */
    private var videoUnitId = "ca-app-pub-3940256099942544/5224354917"
    private var isCompleteGetReward = true
    private var isAutoClose = false

    override fun onRewardedVideoStarted() {
    }

    /**
     * Created while the activity is being constructed, so its posts run on the main thread's
     * looper.
     */
    private var mHandler: Handler = Handler()

    /**
     * RESULT_OK is set only here; every other exit calls finish alone, which leaves the default
     * canceled result.
     */
    private fun getReward() {
        setResult(Activity.RESULT_OK)
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.gmlib_activity_watch_reward_video)
        if (intent.hasExtra(KEY_VIDEO_UNIT_ID)) {
            videoUnitId = intent.getStringExtra(KEY_VIDEO_UNIT_ID).toString()
        }
        isCompleteGetReward = intent.getBooleanExtra(KEY_IS_COMPLETE_REWARD, true)
        isAutoClose = intent.getBooleanExtra(KEY_IS_AUTO_CLOSE, false)
        // The listener is attached before loadAd so that the loaded callback can show the ad.
        rewardAd = MobileAds.getRewardedVideoAdInstance(this)
        rewardAd!!.run {
            this.setRewardedVideoAdListener(this@WatchGoogleVideoActivity)
        }
        loadRewardedVideoAd()
    }

    /**
     * 加载视频数据
     */
    private fun loadRewardedVideoAd() {
        rewardAd?.run {
            this.loadAd(videoUnitId, AdRequest.Builder().build())
        }
    }

    override fun onDestroy() {
        rewardAd?.run {
            this.destroy(this@WatchGoogleVideoActivity)
        }
        super.onDestroy()
    }

    override fun onPause() {
        rewardAd?.run {
            this.pause(this@WatchGoogleVideoActivity)
        }
        super.onPause()
    }

    override fun onResume() {
        rewardAd?.run {
            this.resume(this@WatchGoogleVideoActivity)
        }
        super.onResume()
    }

    override fun onRewardedVideoAdLeftApplication() {
    }

    override fun onRewardedVideoAdClosed() {
        // The decision runs 500 ms later on mHandler. For example, when isCompleteGetReward is
        // true and the video played to the end, RESULT_OK is returned; if the user closed it
        // early, only finish runs. When isCompleteGetReward is false, the same choice depends on
        // isGetReward.
        mHandler.postDelayed({
            //完整观看视频后才能获取奖励
            if (isCompleteGetReward) {
                if (isVideoCompleted) {
                    getReward()
                } else {
                    finish()
                }
            } else {
                if (isGetReward) {
                    getReward()
                } else {
                    finish()
                }
            }
        }, 500)
    }

    override fun onRewardedVideoAdFailedToLoad(errorCode: Int) {
        // On failure the activity stays open showing the failure text, and nothing retries the
        // load.
        findViewById<ProgressBar>(R.id.WatchVideo_progressBar).visibility = View.GONE
        findViewById<TextView>(R.id.WatchVideo_tvLoadTip).run {
            this.text = resources.getString(R.string.video_load_fail)
        }
    }

    override fun onRewardedVideoAdLoaded() {
        findViewById<ProgressBar>(R.id.WatchVideo_progressBar).visibility = View.GONE
        findViewById<TextView>(R.id.WatchVideo_tvLoadTip).visibility = View.GONE
        // The ad is shown as soon as it loads, with no user action needed.
        rewardAd?.show()
    }

    override fun onRewardedVideoAdOpened() {
    }

    override fun onRewardedVideoCompleted() {
        // With auto close on and a full view required, the reward path runs here without waiting
        // for the user to close the ad.
        isVideoCompleted = true
        if (isAutoClose) {
            if (isCompleteGetReward) {
                mHandler.postDelayed({
                    getReward()
                }, 500)
            }
        }
    }

    override fun onRewarded(reward: RewardItem?) {
        // Auto close here applies only when a full view is not required, so only one of this
        // method and onRewardedVideoCompleted triggers getReward on its own for a given setting.
        isGetReward = true
        if (isAutoClose) {
            if (!isCompleteGetReward) {
                mHandler.postDelayed({
                    getReward()
                }, 500)
            }
        }
    }

}
