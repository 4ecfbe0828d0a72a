/*
 * A ViewDragHelper does the dragging: every touch goes to it, it intercepts the gesture from the
 * child once a move becomes a drag, and its callback keeps the dragged child inside the frame.
 */
package com.talvavan.elrevan.lib.system.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.customview.widget.ViewDragHelper;

/** A frame whose children can be dragged about inside it (the main screen's float entry). */
public class CanDragLayout extends FrameLayout {
    private final ViewDragHelper dragHelper;

    public CanDragLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        dragHelper = ViewDragHelper.create(this, new ViewDragHelper.Callback() {
            @Override
            public boolean tryCaptureView(@NonNull View child, int pointerId) {
                // Any child may be captured, so every child of the frame is draggable.
                return true;
            }

            @Override
            public int clampViewPositionHorizontal(@NonNull View child, int left, int dx) {
                // The left edge is held between 0 and frame width minus child width; for example,
                // with a 1080 frame and a 200 child, a left of 950 becomes 880 and -30 becomes 0.
                return Math.max(0, Math.min(left, getWidth() - child.getWidth()));
            }

            @Override
            public int clampViewPositionVertical(@NonNull View child, int top, int dy) {
                return Math.max(0, Math.min(top, getHeight() - child.getHeight()));
            }
        });
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return dragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        dragHelper.processTouchEvent(event);
        // Returning true keeps the rest of the gesture coming, so the helper can follow the drag.
        return true;
    }
}
