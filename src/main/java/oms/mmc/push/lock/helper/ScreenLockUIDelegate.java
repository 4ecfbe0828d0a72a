/*
 * Sets the lock screen's window flags and turns a swipe on the content view into a call to the
 * UI's onScrollFinish. Its own onScrollFinish reads the newest ready record from the stored list,
 * and finishUI closes the activity. The activity is taken from the UI at construction, so the UI
 * must already be an Activity.
 */
package oms.mmc.push.lock.helper;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import oms.mmc.push.lock.IScreenLockUI;
import oms.mmc.push.lock.model.ScreenLockPushInfoModel;
import oms.mmc.push.lock.server.iml.ScreenLockPushInfoController;

/**
 * The lock screen's window (over the keyguard, full screen) and its slide: a slide across a third of the
 * screen's width in the edge orientation (1: to the right, -1: to the left) unlocks.
 */
public class ScreenLockUIDelegate {

    private final IScreenLockUI ui;
    private final Activity activity;
    /**
     * This is 1 or -1 and multiplies the horizontal distance, so a slide the wrong way comes out
     * negative and never unlocks.
     */
    private int edgeSlideOrientation = 1;
    private float downX;

    public ScreenLockUIDelegate(IScreenLockUI ui) {
        this.ui = ui;
        this.activity = ui.getActivity();
    }

    public void fullScreenUi() {
        // Android accepts requestWindowFeature only before the content view is set, so this must
        // run before the layout is inflated.
        activity.requestWindowFeature(Window.FEATURE_NO_TITLE);
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    public void onCreateBefore() {
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
    }

    public void onCreateAfter() {
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    public void setEdgeSlideOrientation(int orientation) {
        edgeSlideOrientation = orientation;
    }

    @SuppressLint("ClickableViewAccessibility")
    public void onPostCreate() {
        final View content = activity.findViewById(android.R.id.content);
        content.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    downX = event.getX();
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    // Only the down and up positions count. For example, with a width of 900 the
                    // threshold is 300. A slide from 100 to 500 gives 400 with orientation 1,
                    // which unlocks, and -400 with -1, which does not.
                    float moved = (event.getX() - downX) * edgeSlideOrientation;
                    if (moved > v.getWidth() / 3f) {
                        ui.onScrollFinish();
                    }
                }
                // Consuming ACTION_DOWN keeps later events of the gesture coming to this listener,
                // so ACTION_UP arrives.
                return true;
            }
        });
    }

    /** The record the screen shows, handed to the unlock. */
    public ScreenLockPushInfoModel onScrollFinish() {
        return new ScreenLockPushInfoController().queryRecentlyReadyPushInfo();
    }

    public void finishUI() {
        activity.finish();
    }
}
