/*
 * Activity base that forwards its create, start, resume, pause, stop and destroy callbacks to an
 * ActivityLifecycleDispatcher. Each forward happens after the framework's own handling through
 * super. The dispatcher field is public and may be set to null, so every forward is guarded; with
 * a null dispatcher the activity acts like a plain FragmentActivity.
 */
package oms.mmc.lifecycle.dispatch.base;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import lifecycle.ActivityLifecycleDispatcher;

public class LifecycleActivity extends FragmentActivity {

    /**
     * Created with the instance, so it already exists when onCreate forwards the first event.
     */
    public ActivityLifecycleDispatcher lifecycleDispatcher = new ActivityLifecycleDispatcher();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if(lifecycleDispatcher != null) {
            lifecycleDispatcher.onCreate();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if(lifecycleDispatcher != null) {
            lifecycleDispatcher.onDestroy();
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        if(lifecycleDispatcher != null) {
            lifecycleDispatcher.onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        if(lifecycleDispatcher != null) {
            lifecycleDispatcher.onResume();
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        if(lifecycleDispatcher != null) {
            lifecycleDispatcher.onStart();
        }
    }

    @Override
    public void onStop() {
        super.onStop();

        if(lifecycleDispatcher != null) {
            lifecycleDispatcher.onStop();
        }
    }
}
