/*
 * Runs a frame loop without a timer. start sets a flag and asks for a frame. Each onDraw then
 * moves every entity against the uptime clock, draws it with one shared anti-aliased paint, and
 * asks for the next frame. stop, detaching from the window, or the end of playFlow's 1.5-second
 * animator clears the flag. The next draw then paints nothing and posts no further frame, which
 * ends the loop.
 */
package oms.mmc.fu.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.ValueAnimator;

import java.util.ArrayList;
import java.util.List;

/** Draws its particles (ShapeEntity) frame after frame while it flows. */
public class ShapeFlowView extends View {
    private final List<ShapeEntity> entities = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean flowing = false;

    public ShapeFlowView(Context context) {
        this(context, null);
    }

    public ShapeFlowView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Keeps its own list, so later changes to the caller's list do not reach the drawing. A null
     * list just empties it.
     */
    public void setShapeEntity(List<? extends ShapeEntity> list) {
        entities.clear();
        if (list != null) {
            entities.addAll(list);
        }
    }

    public boolean hasShapes() {
        return !entities.isEmpty();
    }

    public void startFlow() {
        start();
    }

    public void start() {
        flowing = true;
        postInvalidateOnAnimation();
    }

    public void stop() {
        flowing = false;
    }

    /** Starts the flow over from its beginning. */
    public void resetFlow() {
        stop();
        start();
    }

    /** Flows for one flight of the particles, then hands the end to [listener]. */
    public void playFlow(Animator.AnimatorListener listener) {
        // The animator moves nothing. Its 0-to-1 run over 1500 ms only times the flight. The
        // caller's listener is added before the stopping one, so it hears the end first.
        ValueAnimator flight = ValueAnimator.ofFloat(0f, 1f);
        flight.setDuration(1500L);
        flight.addListener(listener);
        flight.addListener(new app.listener.NoOpListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
                stop();
            }
        });
        start();
        flight.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the loop so a detached view does not keep asking for frames.
        flowing = false;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!flowing) {
            return;
        }
        long now = SystemClock.uptimeMillis();
        for (ShapeEntity entity : entities) {
            entity.update(now, getWidth(), getHeight());
            entity.draw(canvas, paint);
        }
        // Asks for the next frame only after a draw that ran, so the loop lasts exactly as long as
        // the flag.
        postInvalidateOnAnimation();
    }
}
