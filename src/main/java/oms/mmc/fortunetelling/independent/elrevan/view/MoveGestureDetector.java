package oms.mmc.fortunetelling.independent.elrevan.view;

import android.content.Context;
import android.view.MotionEvent;

/**
 * Follows one finger's drag: on each move it tells the listener how far the finger went since the last event
 * (MingPanView pans its chart by it). A second finger or the end of the gesture starts a new drag.
 */
public class MoveGestureDetector {

    public interface OnMoveListener {
        boolean onMove(MoveGestureDetector detector);
    }

    public static class SimpleOnMoveListener implements OnMoveListener {
        @Override
        public boolean onMove(MoveGestureDetector detector) {
            return false;
        }
    }

    private final OnMoveListener listener;
    private float lastX;
    private float lastY;
    private float distanceX;
    private float distanceY;
    private boolean moving;

    public MoveGestureDetector(Context context, OnMoveListener listener) {
        this.listener = listener;
    }

    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                moving = true;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!moving || event.getPointerCount() > 1) return false;
                distanceX = event.getX() - lastX;
                distanceY = event.getY() - lastY;
                lastX = event.getX();
                lastY = event.getY();
                return listener != null && listener.onMove(this);
            default:
                moving = false;
                return false;
        }
    }

    public float getDistanceX() {
        return distanceX;
    }

    public float getDistanceY() {
        return distanceY;
    }
}
