package oms.mmc.fu;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

/** The base of the older 大德 screens: runs delayed work on the main thread while the screen lives. */
public class FyBaseActivity extends FragmentActivity {
    private final Handler handler = new Handler(Looper.getMainLooper());

    public Activity getActivity() {
        return this;
    }

    public void runDelayed(Runnable runnable, long delayMillis) {
        handler.postDelayed(runnable, delayMillis);
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
