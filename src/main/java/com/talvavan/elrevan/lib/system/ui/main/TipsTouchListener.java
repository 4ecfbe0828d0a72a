/*
 * Only the notice view's alpha changes, driven by the touch's masked action; handling of the click
 * is left to the view.
 */
package com.talvavan.elrevan.lib.system.ui.main;

import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.talvavan.elrevan.lib.system.ui.activity.ElrevanMainActivity;

/** The notice line dims while pressed. */
public class TipsTouchListener implements View.OnTouchListener {
    private final ElrevanMainActivity activity;
    private final TextView tipsView;

    public TipsTouchListener(ElrevanMainActivity activity, TextView tipsView) {
        this.activity = activity;
        this.tipsView = tipsView;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int action = event.getActionMasked();
        // Down sets 0.6. Up and cancel both restore 1, so a gesture that a parent takes over does
        // not leave the line dimmed.
        if (action == MotionEvent.ACTION_DOWN) {
            tipsView.setAlpha(0.6f);
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            tipsView.setAlpha(1f);
        }
        // Returning false leaves the event unconsumed, so the view's click listener still fires.
        return false;
    }
}
