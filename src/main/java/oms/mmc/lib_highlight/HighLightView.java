/*
 * Draws a translucent mask over the whole window with a hole around an anchor view, and places a
 * tip view beside that hole. The setters only store values and return this, so calls can be
 * chained before show. show attaches the guide to the activity's decor view. onLayout positions
 * the tip, and onDraw recomputes the hole on each draw from the anchor's window position, so it
 * tracks the anchor. remove detaches the guide and reports it to the listener.
 */
package oms.mmc.lib_highlight;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import highlight.HighLightListener;

/**
 * A guide over the screen: dims everything but its anchor (a rectangle or rounded rectangle cut out of the mask)
 * and shows a tip view beside the anchor.
 */
public class HighLightView extends FrameLayout {
    /**
     * Chooses the side of the hole where the tip goes; BOTTOM, the default, centres the tip below
     * the hole.
     */
    public enum LOCATIONTYPE { LEFT, TOP, RIGHT, BOTTOM, TOP_RIGHT }

    public enum MASK_TYPE { RECT, ROUNDRECT, CIRCLE }

    private final Paint maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private View anchor;
    private View tipView;
    private boolean intercept;
    private boolean cancelable;
    private LOCATIONTYPE location = LOCATIONTYPE.BOTTOM;
    private MASK_TYPE maskType = MASK_TYPE.RECT;
    private int horizontalOffset;
    private int verticalOffset;
    private int maskPadding;
    /**
     * A negative value means no radius was set, so onDraw uses a quarter of the hole's shorter
     * side.
     */
    private float cornerRadius = -1;
    private HighLightListener listener;

    public HighLightView(Context context) {
        super(context);
        // FrameLayout skips onDraw by default, so the mask would not be painted without this.
        setWillNotDraw(false);
        // A translucent black, so the screen shows through dimmed.
        maskPaint.setColor(0xB3000000);
    }

    public HighLightView setAnchor(View anchor) {
        this.anchor = anchor;
        return this;
    }

    public HighLightView setIntercept(boolean intercept) {
        this.intercept = intercept;
        return this;
    }

    /** A cancelable guide goes away at a tap. */
    public HighLightView setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        return this;
    }

    public HighLightView setTipView(View tipView) {
        this.tipView = tipView;
        return this;
    }

    public HighLightView setLocation(LOCATIONTYPE location) {
        this.location = location;
        return this;
    }

    public HighLightView setMaskType(MASK_TYPE maskType) {
        this.maskType = maskType;
        return this;
    }

    public HighLightView setHorizontalOffset(int offset) {
        this.horizontalOffset = offset;
        return this;
    }

    public HighLightView setVerticalOffset(int offset) {
        this.verticalOffset = offset;
        return this;
    }

    /** The mask's hole stands this far around the anchor. */
    public HighLightView setMaskPadding(int padding) {
        this.maskPadding = padding;
        return this;
    }

    /** The corner radius of a ROUNDRECT hole; by default a quarter of its shorter side. */
    public HighLightView setCornerRadius(float radius) {
        this.cornerRadius = radius;
        return this;
    }

    public HighLightView setHighLightListener(HighLightListener listener) {
        this.listener = listener;
        return this;
    }

    /** Adds the guide over the activity's window. */
    public void show(Activity activity) {
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        // Fills the decor view, so the mask covers the whole window and sits above the activity's
        // content.
        decor.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // FrameLayout measures the tip at its natural size and first lays it at the top-left;
        // onLayout then moves it.
        if (tipView != null) addView(tipView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        if (listener != null) listener.onShow(this);
    }

    public void remove() {
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
            // Fires only when the guide was attached, so a second remove or dismiss reports
            // nothing.
            if (listener != null) listener.onDismiss(this);
        }
    }

    public void dismiss() {
        remove();
    }

    private RectF anchorRect() {
        int[] self = new int[2];
        int[] at = new int[2];
        getLocationInWindow(self);
        anchor.getLocationInWindow(at);
        // Converts the anchor into this view's coordinates. For example, an anchor at (100, 300)
        // that is 200x80 with padding 10, under a guide at (0, 0), gives the hole (90, 290, 310,
        // 390).
        float left = at[0] - self[0];
        float top = at[1] - self[1];
        return new RectF(left - maskPadding, top - maskPadding, left + anchor.getWidth() + maskPadding, top + anchor.getHeight() + maskPadding);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Without a tip or an anchor, FrameLayout's own placement stands.
        if (tipView == null || anchor == null) return;
        RectF rect = anchorRect();
        int w = tipView.getMeasuredWidth();
        int h = tipView.getMeasuredHeight();
        // BOTTOM by default: with the hole above and a tip 120 wide, x = 200 - 60 = 140 and y =
        // 390, just under the hole.
        float x = rect.centerX() - w / 2f;
        float y = rect.bottom;
        if (location == LOCATIONTYPE.TOP) y = rect.top - h;
        else if (location == LOCATIONTYPE.LEFT) { x = rect.left - w; y = rect.centerY() - h / 2f; }
        else if (location == LOCATIONTYPE.TOP_RIGHT) { x = rect.right; y = rect.top - h; }
        else if (location == LOCATIONTYPE.RIGHT) { x = rect.right; y = rect.centerY() - h / 2f; }
        x += horizontalOffset;
        y += verticalOffset;
        // Overrides FrameLayout's placement. The cast drops fractions, and the offsets are added
        // after the side is chosen.
        tipView.layout((int) x, (int) y, (int) x + w, (int) y + h);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Path path = new Path();
        // With even-odd filling, the anchor's shape inside the full-window rectangle is left
        // unpainted, which cuts the hole.
        path.setFillType(Path.FillType.EVEN_ODD);
        path.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
        if (anchor != null) {
            RectF rect = anchorRect();
            if (maskType == MASK_TYPE.CIRCLE) {
                // The radius is half the longer side, so the circle covers the whole hole. For a
                // 220x100 hole it is 110.
                path.addCircle(rect.centerX(), rect.centerY(), Math.max(rect.width(), rect.height()) / 2f, Path.Direction.CW);
            } else if (maskType == MASK_TYPE.ROUNDRECT) {
                // The default for a 220x100 hole is 100 / 4 = 25.
                float radius = cornerRadius >= 0 ? cornerRadius : Math.min(rect.width(), rect.height()) / 4f;
                path.addRoundRect(rect, radius, radius, Path.Direction.CW);
            } else {
                path.addRect(rect, Path.Direction.CW);
            }
        }
        canvas.drawPath(path, maskPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A cancelable guide consumes every touch, so nothing beneath it reacts, and it leaves
        // when the finger lifts.
        if (cancelable) {
            if (event.getAction() == MotionEvent.ACTION_UP) remove();
            return true;
        }
        // Otherwise intercept consumes touches. Without it, the View's default handling decides,
        // which returns false for a view that is not clickable.
        return intercept || super.onTouchEvent(event);
    }
}
