/*
 * Draws a chart supplied by a MingAdapter through one shared Matrix, which the view's own gestures
 * pan and zoom between scale 1 and 4. Touches feed three detectors: a GestureDetector for down,
 * tap and double-tap (only while an adapter is set), a ScaleGestureDetector for pinch, and a
 * MoveGestureDetector for drag. Their listeners edit the matrix, then centerContent or
 * applyTranslationLimits keep the content filling or centred in the view, and invalidate redraws
 * with the matrix concatenated onto the canvas. A double-tap zooms in small steps by posting a
 * ZoomAnimation to the view. OnHappenScaleListener is told when a pinch starts and ends.
 */
package oms.mmc.fortunetelling.independent.elrevan.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewConfiguration;

import oms.mmc.util.FyLogger;
import mingpan.MingAdapter;

public class MingPanView extends View {

    public String tag = MingPanView.class.getName();

    public MoveGestureDetector.OnMoveListener moveListener;

    public GestureDetector.OnGestureListener gestureListener;

    public ScaleGestureDetector.OnScaleGestureListener scaleListener;

    public Context context;
    public MingAdapter mingAdapter;
    public ScaleGestureDetector scaleDetector = null;
    public GestureDetector gestureDetector;
    public MoveGestureDetector moveDetector = null;

    public OnHappenScaleListener happenScaleListener;

    //This method allows you to add zoom and scroll flags to the view
    public void setTouchFlags(boolean canZoom, boolean canScroll) {
        this.zoomEnabled = canZoom;
        this.scrollEnabled = canScroll;
    }

    public void setMingAdapter(MingAdapter mingAdapter) {
        this.mingAdapter = mingAdapter;
    }

    public MingAdapter getMingAdapter() {
        return this.mingAdapter;
    }

    /**
     * Scratch array reused by getScale so reading the scale does not allocate.
     */
    public final float[] matrixValues = new float[9];
    public final Matrix matrix = new Matrix();
    public float touchSlop;
    /**
     * Recomputed by onMove on each drag and read by applyTranslationLimits to decide which axes
     * get clamped.
     */
    public boolean canScrollHorizontal;
    public boolean canScrollVertical;
    public boolean zoomEnabled;
    public boolean scrollEnabled;
    /**
     * Set when a ZoomAnimation is posted and cleared on its final step; while set, further
     * double-taps are ignored.
     */
    public boolean isDoubleTapping;
    /**
     * Makes onScaleStart fire once per pinch rather than on every onScale event.
     */
    public boolean isScaling = false;

    public void setOnHappenScaleListener(OnHappenScaleListener l) {
        this.happenScaleListener = l;
    }

    public MingPanView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public final void init(Context ctx) {
        // The listeners must exist before the detectors are built, because the detectors take them
        // in their constructors.
        initDrawListener();
        // A main-looper Handler makes the GestureDetector's delayed callbacks run on the UI
        // thread.
        Handler h = new Handler(Looper.getMainLooper());
        scaleDetector = new ScaleGestureDetector(ctx, scaleListener);
        moveDetector = new MoveGestureDetector(ctx, moveListener);
        gestureDetector = new GestureDetector(ctx, gestureListener, h);
        final ViewConfiguration configuration = ViewConfiguration.get(ctx);
        touchSlop = configuration.getScaledTouchSlop();
        context = ctx;
    }

    private void initDrawListener() {
        moveListener = new MoveGestureDetector.SimpleOnMoveListener() {
            @Override
            public boolean onMove(MoveGestureDetector gesture) {
                if (FyLogger.isDebug) Log.d(tag, "onMove");
                // The int casts drop fractions, so a move of 3.7 pixels shifts by 3.
                float diffX = (int) gesture.getDistanceX();
                float diffY = (int) gesture.getDistanceY();
                RectF rect = getMatrixRectF();
                // At scale 1 the mapped rect equals the view, so both flags stay true, but
                // applyTranslationLimits then pulls any offset back to zero.
                canScrollHorizontal = canScrollVertical = true;
                if (rect.width() < getWidth()) {
                    canScrollHorizontal = false;
                    diffX = 0;
                }
                if (rect.height() < getHeight()) {
                    canScrollVertical = false;
                    diffY = 0;
                }
                matrix.postTranslate(diffX, diffY);
                applyTranslationLimits();
                invalidate();
                return true;
            }
        };

        gestureListener = new GestureDetector.SimpleOnGestureListener() {
            // 双击的响应事件
            public boolean onDoubleTap(MotionEvent e) {
                if (!zoomEnabled) return false;
                if (isDoubleTapping) return true;
                float x = e.getX();
                float y = e.getY();
                int nX, nY, idxX, idxY;
                // Below 2x the view is split into a 4x4 grid of cells. Example with a 400x400
                // view: a tap at (150,250) lands in cell (1,2), a centre cell, so the focus
                // becomes (200,200). A tap at (350,50) lands in cell (3,0), and the column moves
                // to 4, giving focus (400,0).
                if (getScale() < 2f) {
                    nX = getWidth() / 4;
                    nY = getHeight() / 4;
                    idxX = (int) (x / nX);
                    idxY = (int) (y / nY);
                    //a tap on one of the four center cells zooms toward the middle
                    if (idxX == 1 && idxY == 1 || idxX == 1 && idxY == 2 || idxX == 2 && idxY == 1 || idxX == 2 && idxY == 2) {
                        idxX = 2;
                        idxY = 2;
                    } else if (idxX == 1 && !scrollEnabled) {
                        idxX--;
                    } else {
                        if (idxY == 1) {
                            idxY--;
                        }
                    }

                    // Index 3 becomes 4 so the focus sits on the far edge, which keeps that edge
                    // fixed while zooming.
                    if (idxX >= 3) {
                        idxX++;
                    }
                    if (idxY >= 3) {
                        idxY++;
                    }
                    ZoomAnimation zm = new ZoomAnimation(2f, idxX * nX, idxY * nY);
                    // The 1 ms delay runs the first step on a later message instead of inside
                    // touch handling.
                    postDelayed(zm, 1);
                    isDoubleTapping = true;
                } else if (getScale() >= 2f && getScale() < 4f && !scrollEnabled) {
                    nX = getWidth() / 2;
                    nY = getHeight() / 2;
                    idxX = (int) (x / nX);
                    idxY = (int) (y / nY);
                    if (idxX >= 1) {
                        idxX++;
                    }
                    if (idxY >= 1) {
                        idxY++;
                    }
                    ZoomAnimation zm = new ZoomAnimation(4f, idxX * nX, idxY * nY);
                    postDelayed(zm, 1);
                    isDoubleTapping = true;
                } else {
                    ZoomAnimation zm = new ZoomAnimation(1f, x, y);
                    postDelayed(zm, 1);
                    isDoubleTapping = true;
                }
                return true;
            }


            @Override
            public boolean onDown(MotionEvent e) {
                mingAdapter.handleDown(e);
                if (e.getAction() == MotionEvent.ACTION_MOVE && happenScaleListener != null) {
                    happenScaleListener.onScaleStart();
                }
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // Taps reach the adapter only near the unzoomed state, below 1.2x.
                if (getScale() < 1.2) {
                    mingAdapter.handleSingleTap(e);
                }
                return true;
            }


            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dX, float dY) {
                return super.onScroll(e1, e2, dX, dY);
            }
        };


        scaleListener = new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                if (FyLogger.isDebug) Log.d(tag, "onScale");
                if (!isScaling) {
                    isScaling = true;
                    if (happenScaleListener != null) {
                        happenScaleListener.onScaleStart();
                    }
                }
                float scale = getScale();
                float scaleFactor = detector.getScaleFactor();
                // Limits the result to the range 1 to 4: at scale 3.5 a factor of 1.2 would give
                // 4.2, so the factor becomes 4/3.5, about 1.143.
                if ((scale < 4f && scaleFactor > 1f) || (scale > 1f && scaleFactor < 1f)) {
                    if (scaleFactor * scale < 1f) {
                        scaleFactor = 1f / scale;
                    }
                    if (scaleFactor * scale > 4f) {
                        scaleFactor = 4f / scale;
                    }
                    matrix.postScale(scaleFactor, scaleFactor, detector.getFocusX(), detector.getFocusY());
                    centerContent();
                    invalidate();
                }
                return true;
            }

            @Override
            public void onScaleEnd(ScaleGestureDetector detector) {
                isScaling = false;
                if (happenScaleListener != null) {
                    happenScaleListener.onScaleEnd();
                }
            }
        };
    }

    /**
     * Reading MSCALE_X alone works because every postScale here uses equal x and y factors.
     */
    public final float getScale() {
        matrix.getValues(matrixValues);
        return matrixValues[Matrix.MSCALE_X];
    }

    /**
     * On an axis where the content is at least as large as the view, an edge that has moved inside
     * the view is pulled back to the border. On a smaller axis the content is centred: with view
     * width 400 and content from 50 to 250, xScroll = 200 - 250 + 100 = 50, moving it to 100 to
     * 300.
     */
    public final void centerContent() {
        final RectF MatrixRectF = getMatrixRectF();
        final int width = getWidth();
        final int height = getHeight();

        float xScroll = 0;
        float yScroll = 0;

        if (MatrixRectF.width() >= width) {
            if (MatrixRectF.left > 0) {
                xScroll = -MatrixRectF.left;
            }
            if (MatrixRectF.right < width) {
                xScroll = width - MatrixRectF.right;
            }
        }
        if (MatrixRectF.height() >= height) {
            if (MatrixRectF.top > 0) {
                yScroll = -MatrixRectF.top;
            }
            if (MatrixRectF.bottom < height) {
                yScroll = height - MatrixRectF.bottom;
            }
        }

        // The centring case overrides any edge correction computed above for the same axis.
        if (MatrixRectF.width() < width) {
            xScroll = width * 0.5f - MatrixRectF.right + 0.5f * MatrixRectF.width();
        }

        if (MatrixRectF.height() < height) {
            yScroll = height * 0.5f - MatrixRectF.bottom + 0.5f * MatrixRectF.height();
        }

        matrix.postTranslate(xScroll, yScroll);
    }

    /**
     * Maps the view's own bounds through the matrix, so the content is taken to be exactly the
     * view's size before transforming.
     */
    private RectF getMatrixRectF() {
        Matrix matrix = this.matrix;
        RectF rect = new RectF();
        rect.set(0, 0, getWidth(), getHeight());
        matrix.mapRect(rect);
        return rect;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.concat(matrix);
        if (this.mingAdapter != null) {
            this.mingAdapter.drawContent(canvas);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // -1 means no adapter or no size from it, which falls back to the default View
        // measurement.
        int width = -1;
        int height = -1;
        if (this.mingAdapter != null) {
            width = mingAdapter.measureWidth(widthMeasureSpec);
            height = mingAdapter.measureHeight(heightMeasureSpec);
        }
        if (width == -1 || height == -1) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        } else {
            setMeasuredDimension(width, height);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (this.mingAdapter != null) {
            // The gesture detector runs only with an adapter, because onDown and onSingleTapUp
            // call into it.
            gestureDetector.onTouchEvent(event);
        }
        scaleDetector.onTouchEvent(event);
        moveDetector.onTouchEvent(event);
        // Always returns true so the view keeps receiving the remaining events of every gesture.
        return true;
    }


    /**
     * Unlike centerContent, this clamps only the axes onMove marked scrollable, so a drag never
     * leaves a gap between a content edge and the view border.
     */
    public final void applyTranslationLimits() {
        float scrollHorizontal = 0, scrollVertical = 0;
        RectF rect = getMatrixRectF();
        final float w = getWidth();
        final float h = getHeight();
        if (rect.top > 0 && canScrollVertical) {
            scrollVertical = -rect.top;
        }
        if (rect.bottom < h && canScrollVertical) {
            scrollVertical = h - rect.bottom;
        }
        if (rect.left > 0 && canScrollHorizontal) {
            scrollHorizontal = -rect.left;
        }
        if (rect.right < w && canScrollHorizontal) {
            scrollHorizontal = w - rect.right;
        }
       matrix.postTranslate(scrollHorizontal, scrollVertical);
    }


    public class ZoomAnimation implements Runnable {
        public float targetScale;
        public float incrementingScale;
        public float focusX;
        public float focusY;

        public ZoomAnimation(float scale, float x, float y) {
            targetScale = scale;
            focusX = x;
            focusY = y;

            // The step direction is fixed at construction. When the scale already equals the
            // target, it shrinks once and the final correction restores it.
            if (getScale() < targetScale) {
                incrementingScale = 1.07f;
            } else {
                incrementingScale = 0.93f;
            }
        }

        @Override
        public void run() {
            matrix.postScale(incrementingScale, incrementingScale, focusX, focusY);
            centerContent();
            invalidate();
            float currScale = getScale();
            // Zooming from 1 to 2 takes 11 steps of 1.07, reaching about 2.105 with 5 ms between
            // steps. The final step then scales by 2/2.105, about 0.95, to land exactly on the
            // target.
            if (incrementingScale > 1 && currScale < targetScale || incrementingScale < 1 && targetScale < currScale) {
                postDelayed(this, 5);
            } else {
                float dScale = (targetScale / currScale);
                matrix.postScale(dScale, dScale, focusX, focusY);
                centerContent();
                invalidate();
                isDoubleTapping = false;
            }
        }
    }

    /**
     * Returns true only when the scale is already 1 or less. Otherwise it starts an animated
     * zoom-out toward the top-left corner and returns false.
     */
    public boolean zoomOutIfNeeded() {
        if (getScale() > 1f) {
            ZoomAnimation zm = new ZoomAnimation(1f, 0, 0);
            postDelayed(zm, 1);
            return false;
        }
        return true;
    }

    public interface OnHappenScaleListener {

        void onScaleStart();

        void onScaleEnd();
    }
}
