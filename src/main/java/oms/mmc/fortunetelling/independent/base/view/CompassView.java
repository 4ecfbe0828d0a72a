package oms.mmc.fortunetelling.independent.base.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewConfiguration;

import me.jessyan.autosize.utils.AutoSizeUtils;

import oms.mmc.fortunetelling.independent.base.R;

/**
 * This class represents a view which draws a rotatable compass dial with an
 * optional pointer image and a crosshair. The content can be moved by dragging
 * and zoomed by pinching; a double tap resets it.
 */
public class CompassView extends View {

    private static final int STATUS_BAR_TOP_MARGIN = 10;// 拖动时保留的边距
    private static final int TRIANGLE_DRAWABLE_HEIGHT = 10;// 三角指示与十字线顶端的间距

    public boolean initialized; // To not paint before initLayout() is called
    public boolean showCrosshair; // Should the crosshair be shown ?
    public boolean showBubble; // Should the bubble be shown ?
    public float bubbleScale; // Scale factor for the bubble
    public int bubbleHeight; // Desired bubble size
    public int bubbleWidth; // Real bubble width
    public float compassScale; // Scale factor for the compass
    public int compassSize; // Overall length of cross hair and compass dial
    public float rotation; // Current rotation angle in degrees
    public double values[]; // The current orientation

    public float leftMargin; // Top margin of the compass
    public float bottomMargin; // Bottom margin of the compass

    public final Paint bitmapPaint; // Handles both bitmaps
    public final Paint linePaint; // Handles both horizontal and vertical lines

    public float centerX; // The current center x position of the content
    public float centerY; // The current center y position of the content
    public float scale; // The current scale of the content
    public float translateX; // Current X shift of the content
    public float translateY; // Current Y shift of the content
    public int layoutWidth; // Width passed to initLayout()
    public int layoutHeight; // Height passed to initLayout()
    public int viewWidth; // The view width
    public int viewHeight; // The view height

    public boolean touchDown;

    public boolean handleTouch; // True if we currently want to handle the touch
    public boolean handleMove; // True if we want to be able to move the view
    public boolean scaleEnabled; // True if pinch scaling is enabled
    public boolean canScale; // True if scaling is allowed by the caller
    public boolean handleRotate; // True if a drag turns the dial by hand instead of the sensor
    public boolean fullScreen;
    public OnFullScreenListener onFullScreenListener;
    public OnManualRotateListener manualRotateListener;

    public final ScaleGestureDetector scaleDetector;
    public final GestureDetector gestureDetector;

    public final Matrix compassMatrix;
    public final Matrix bubbleMatrix;
    public final int touchSlop;
    public float lastTouchX;
    public float lastTouchY;

    public boolean dirty;

    public Bitmap compassBitmap;
    public Bitmap correctedBitmap;
    public Bitmap uncorrectedBitmap;
    public Bitmap pointerBitmap;
    public final Bitmap triangleBitmap;

    public CompassView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initialized = false;

        scale = 1f;
        rotation = 0;
        values = null;
        translateX = 0;
        translateY = 0;

        showCrosshair = true;
        showBubble = false;
        touchDown = false;
        handleTouch = true;
        handleMove = true;
        scaleEnabled = true;
        canScale = true;

        scaleDetector = new ScaleGestureDetector(getContext(),
                new ScaleGestureDetector.SimpleOnScaleGestureListener() {
                    public boolean onScale(ScaleGestureDetector detector) {
                        return handleScale(detector);
                    }
                });
        gestureDetector = new GestureDetector(context,
                new GestureDetector.SimpleOnGestureListener() {
                    public boolean onDoubleTap(MotionEvent e) {
                        return handleDoubleTap(e);
                    }

                    public boolean onScroll(MotionEvent e1, MotionEvent e2,
                            float distanceX, float distanceY) {
                        return handleScroll(e1, e2, distanceX, distanceY);
                    }

                    public boolean onSingleTapUp(MotionEvent e) {
                        return handleSingleTap(e);
                    }
                });

        bitmapPaint = new Paint();
        linePaint = new Paint();

        bitmapPaint.setAntiAlias(true);
        linePaint.setAntiAlias(true);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CompassView);
        int compass = typedArray.getResourceId(R.styleable.CompassView_compass, 0);
        int correctedBubble = typedArray.getResourceId(R.styleable.CompassView_correctedBubble, 0);
        int uncorrectedBubble = typedArray.getResourceId(R.styleable.CompassView_uncorrectedBubble, 0);
        int pointer = typedArray.getResourceId(R.styleable.CompassView_pointer, 0);
        typedArray.recycle();

        compassBitmap = BitmapFactory.decodeResource(getResources(), compass);
        correctedBitmap = BitmapFactory.decodeResource(getResources(), correctedBubble);
        uncorrectedBitmap = BitmapFactory.decodeResource(getResources(), uncorrectedBubble);
        pointerBitmap = BitmapFactory.decodeResource(getResources(), pointer);
        triangleBitmap =  BitmapFactory.decodeResource(getResources(), R.drawable.fslp_fangxiang_triangle);

        linePaint.setStrokeWidth(AutoSizeUtils.dp2px(context, 1));
        linePaint.setColor(Color.RED);

        compassMatrix = new Matrix();
        bubbleMatrix = new Matrix();

        final ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
    }

    private void relayout() {
        initLayout(getWidth(), getHeight(), 0, 0);
    }

    public boolean zoomBy(float scaleFactor) {
        float realScaleFactor = scale * scaleFactor;
        // Zoom stays within 1.0 to 1.7. If the product equals the current scale, nothing changes.
        // Otherwise it is clamped; for example scale 1.5 times factor 1.4 gives 2.1, which becomes
        // 1.7.
        if (realScaleFactor == scale) {
            return true;
        }
        if (realScaleFactor < 1.0f) {
            realScaleFactor = 1.0f;
        } else if (realScaleFactor > 1.7f) {
            realScaleFactor = 1.7f;
        }
        boolean touchDown = this.touchDown;
        compassScale = computeCompassScale(realScaleFactor);
        bubbleScale = computeBubbleScale(realScaleFactor);
        // Shifts the content to offset its growth. For example, going from scale 1.0 to 1.5 with
        // viewWidth 1000 lowers translateX by 0.5 * 1000 / 2 = 250.
        translateX -= (realScaleFactor - scale) * viewWidth / 2.0f;
        // Vertical anchor is half the dial plus the top offset stored in leftMargin.
        translateY -= (realScaleFactor - scale) * (compassSize / 2.0f + leftMargin);
        scale = realScaleFactor;
        postInvalidate();
        return true;
    }

    /** Zooms to the scale [target], within zoomBy's limits. */
    public void scaleTo(float target) {
        zoomBy(target / scale);
    }

    public final float computeCompassScale(float scale) {
        // Maps the bitmap width to the on-screen dial size. For example, compassSize 600 and a
        // 1200 px bitmap at scale 1 give 0.5. Without a bitmap the scale is 1.
        return (compassBitmap != null) ? (compassSize * scale) / compassBitmap.getWidth() : 1;
    }

    public final float computeBubbleScale(float scale) {
        // Sized from the pointer's height, not its width, so the bubble is bubbleHeight tall.
        return (pointerBitmap != null) ? (bubbleHeight * scale) / pointerBitmap.getHeight() : 1;
    }

    public boolean handleDoubleTap(MotionEvent motionEvent) {
        resetView();
        return true;
    }

    public boolean handleScale(ScaleGestureDetector scaleGestureDetector) {
        if (!scaleEnabled) {
            return true;
        }
        if(compassBitmap == null){
            return true;
        }
        if (!canScale){
            return true;
        }
        float scaleFactor = scaleGestureDetector.getScaleFactor();
        if (scaleFactor == 1.0f) {
            return true;
        }
        return zoomBy(scaleFactor);
    }

    public boolean handleScroll(MotionEvent motionEvent, MotionEvent motionEvent1, float dx,
            float dy) {
        if (handleRotate) {
            rotateBy(motionEvent1, dx, dy);
        } else if (handleMove) {
            // GestureDetector reports scroll distance as previous minus current position. Negating
            // it makes the content follow the finger.
            moveBy(-dx, -dy);
        }
        return true;
    }

    public boolean handleSingleTap(MotionEvent motionEvent) {
        return false;
    }

    public final void moveBy(float dx, float dy) {
        if (compassBitmap == null) return;
        // Each limit blocks only movement further outward once the scaled centre is within the
        // margin of an edge, so the dial can always be dragged back. Horizontal limits allow a
        // quarter of the dial past the edge.
        if ((centerX * scale + translateX + compassSize * scale / 4 - STATUS_BAR_TOP_MARGIN <= 0) && (dx < 0)) {
            dx = 0;
        }
        if ((centerX * scale + translateX - compassSize * scale / 4 + STATUS_BAR_TOP_MARGIN >= viewWidth) && (dx > 0)) {
            dx = 0;
        }
        if ((centerY * scale + translateY - STATUS_BAR_TOP_MARGIN <= 0) && (dy < 0)) {
            dy = 0;
        }
        if ((centerY * scale + translateY  + STATUS_BAR_TOP_MARGIN >= viewHeight) && (dy > 0)) {
            dy = 0;
        }
        // Both axes blocked: skip the redraw.
        if ((dx == 0) && (dy == 0)) {
            return;
        }
        boolean touchDown = this.touchDown;
        translateX += dx;
        translateY += dy;
        postInvalidate();
    }

    /**
     * Turns the dial by the angle the finger sweeps around its centre and tells the listener the
     * degree it now shows (0 to 360).
     */
    public final void rotateBy(MotionEvent event, float dx, float dy) {
        float cx = centerX * scale + translateX;
        float cy = centerY * scale + translateY;
        double now = Math.atan2(event.getY() - cy, event.getX() - cx);
        double before = Math.atan2(event.getY() + dy - cy, event.getX() + dx - cx);
        rotation += (float) Math.toDegrees(now - before);
        invalidate();
        if (manualRotateListener != null) {
            manualRotateListener.onRotate(((-rotation) % 360 + 360) % 360);
        }
    }

    public void drawExtras(Canvas canvas, float size) {
    }

    public void resetView() {
        this.scale = 1.0f;
        // The dial fits the smaller layout side, and the bubble is a third of it. For example,
        // 1080 x 1500 gives compassSize 1080 and bubbleHeight 360.
        this.compassSize = Math.min(layoutWidth, layoutHeight);
        compassScale = computeCompassScale(scale);
        bubbleHeight = compassSize / 3;
        bubbleScale = computeBubbleScale(scale);
        if (pointerBitmap != null) {
            bubbleWidth = (int) (bubbleScale * pointerBitmap.getWidth());
        }
        translateX = 0;
        translateY = 0;
        postInvalidate();
    }

    public void setCompassImage(Bitmap compass, int id, boolean showBubble) {
        this.showBubble = showBubble;
        compassBitmap = (compass == null) ? BitmapFactory.decodeResource(getResources(), id)
                : compass;
        resetView();
    }

    public void initLayout(int width, int height, int top, int bottom) {
        initialized = true;
        layoutWidth = width;
        layoutHeight = height;
        viewWidth = getWidth();
        viewHeight = getHeight();
        // center compass horizontally in the view and vertically in the given area
        centerX = viewWidth / 2f;
        // The vertical centre lies inside the band that starts at top. With bottom 0, bottomMargin
        // equals the view height.
        centerY = top + (height / 2f);
        leftMargin = top;
        bottomMargin = viewHeight - bottom;
        resetView();
    }

    /** The dial's current rotation in degrees. */
    public float getRotationAngle() {
        return rotation;
    }

    public void setOrientation(float direction, double[] values) {
        // The sensor turns the dial only while no drag turns it by hand.
        if (handleRotate) return;
        // Negated so the dial turns against the reported direction.
        this.rotation = -direction;
        this.values  = values;
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Layout sizes are zero until initLayout, so nothing is drawn before it.
        if (!initialized) return;
        compassMatrix.reset();
        bubbleMatrix.reset();

        final float scale = this.scale;
        // Stored positions and sizes are unscaled and multiplied by the current scale here.
        final float centerX = this.centerX * scale;
        final float centerY = this.centerY * scale;
        final float size = this.compassSize * scale;
        final float halfSize  = size/ 2.0f;
        final float bubbleWidth = this.bubbleWidth * scale;
        final float bubbleHeight = this.bubbleHeight * scale;

        canvas.scale(scale, scale, translateX + centerX, translateY + centerY);
        // Saved after scaling. The restore below keeps the zoom but drops the rotation, so the
        // crosshair is zoomed but never rotated.
        canvas.save();
        canvas.rotate(rotation, translateX + centerX, translateY + centerY);
        canvas.translate(translateX + (centerX - halfSize), translateY + (centerY - halfSize));
        compassMatrix.postScale(compassScale, compassScale, 0, 0);
        canvas.drawBitmap(compassBitmap, compassMatrix, bitmapPaint);

        if (showBubble) {
            bubbleMatrix.postScale(bubbleScale, bubbleScale, 0, 0);
            canvas.save();
            // Centres the pointer inside the dial square.
            canvas.translate((size - bubbleWidth) / 2, (size - bubbleHeight) / 2);
            canvas.drawBitmap(pointerBitmap, bubbleMatrix, bitmapPaint);
            canvas.restore();
        }
        // Extras draw in rotated dial space, with the origin at the dial's top-left, and receive
        // half the scaled dial size.
        drawExtras(canvas, halfSize);
        canvas.restore();

        if (showCrosshair) {
            canvas.translate(translateX + (centerX - halfSize), translateY + (centerY - halfSize));
            canvas.drawLine(size / 2, 0, size / 2, size, linePaint);
            canvas.drawLine(0, size / 2, size, size / 2, linePaint);
            if (triangleBitmap != null) {
                // Centred horizontally above the top end of the vertical line, with a
                // TRIANGLE_DRAWABLE_HEIGHT gap.
                canvas.drawBitmap(triangleBitmap, halfSize - triangleBitmap.getWidth() / 2.0f, -TRIANGLE_DRAWABLE_HEIGHT - triangleBitmap.getHeight(), bitmapPaint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!handleTouch) {
            return super.onTouchEvent(event);
        }
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            this.touchDown = true;
        }
        // Keeps scrolling parents from taking over drags and pinches once this view receives a
        // touch.
        getParent().requestDisallowInterceptTouchEvent(true);
        // The non-short-circuit OR feeds every event to both detectors. With || the gesture
        // detector would miss events the scale detector consumed.
        return scaleDetector.onTouchEvent(event) | gestureDetector.onTouchEvent(event);
    }

    public void setCanScale(boolean canScale) {
        this.canScale = canScale;
    }

    public void setImageResource(int id) {
        // The pointer bubble is shown only for this dish drawable.
        showBubble = id == R.drawable.fslp_fangxiang_dish;
        compassBitmap = BitmapFactory.decodeResource(getResources(), id);
        resetView();
    }

    public void setIsNeedHandleMoveEvent(boolean isNeed) {
        handleMove = isNeed;
    }

    public void setIsNeedHandleTouchEvent(boolean isNeed) {
        handleTouch = isNeed;
    }

    public void setOnFullScreenListener(final OnFullScreenListener onFullScreenListener) {
        this.onFullScreenListener = onFullScreenListener;
    }

    public void setIsNeedHandleRotateEvent(boolean isNeed) {
        handleRotate = isNeed;
    }

    public boolean isNeedHandleRotateEvent() {
        return handleRotate;
    }

    public void setManualRotateListener(OnManualRotateListener listener) {
        manualRotateListener = listener;
    }

    public void enterFullScreen() {
        setFullScreen(true);
    }

    public void exitFullScreen() {
        setFullScreen(false);
    }

    private void setFullScreen(boolean isFullScreen) {
        if (onFullScreenListener != null) onFullScreenListener.onFullScreenStart();
        fullScreen = isFullScreen;
        resetView();
        if (onFullScreenListener != null) {
            onFullScreenListener.onFullScreenChanged(isFullScreen);
            onFullScreenListener.onFullScreenEnd();
        }
    }

    /** True when the view's size changed since the dial was laid out, so it must be centred again. */
    public boolean needRecenter() {
        return !initialized || viewWidth != getWidth() || viewHeight != getHeight();
    }

    public void release() {
        onFullScreenListener = null;
        manualRotateListener = null;
    }

    /**
     * Shows a single compass image with the pointer, disables moving and
     * pinch scaling, and lays the view out again once it has been posted.
     */
    public void setupSingleCompass(int id) {
        setCompassImage(null, id, true);
        handleMove = false;
        scaleEnabled = false;
        // Posted so relayout runs after the view has real width and height. Relayout uses the
        // whole view as the layout area.
        post(new Runnable() {
            public void run() {
                relayout();
            }
        });
    }

    public interface OnFullScreenListener {
        void onFullScreenChanged(boolean isFullScreen);

        void onFullScreenStart();

        void onFullScreenEnd();

        void onFullScreenCancel();
    }

    public interface OnManualRotateListener {
        void onRotate(float degrees);
    }
}
