package shape;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import oms.mmc.fu.view.ShapeEntity;

/**
 * A spark that flies in from one side of [parent] (0 left, 1 top, 2 right, 3 bottom) to its centre
 * and fades there, again and again; [index] staggers the sparks so that they arrive one after another.
 */
public class FlyingShape extends ShapeEntity {
    private static final long FLIGHT_MILLIS = 1500L;
    private static final long STAGGER_MILLIS = 75L;

    private final View parent;
    private final int side;
    private final Bitmap bitmap;
    private final long offset;
    private float x;
    private float y;
    private int alpha;

    public FlyingShape(View parent, int side, Bitmap bitmap, int index) {
        this.parent = parent;
        this.side = side;
        this.bitmap = bitmap;
        this.offset = index * STAGGER_MILLIS;
    }

    @Override
    public void update(long timeMillis, int width, int height) {
        float t = ((timeMillis + offset) % FLIGHT_MILLIS) / (float) FLIGHT_MILLIS;
        float cx = width / 2f;
        float cy = height / 2f;
        float fromX = side == 0 ? 0 : side == 2 ? width : cx;
        float fromY = side == 1 ? 0 : side == 3 ? height : cy;
        x = fromX + (cx - fromX) * t;
        y = fromY + (cy - fromY) * t;
        alpha = (int) (255 * (1f - t));
    }

    @Override
    public void draw(Canvas canvas, Paint paint) {
        if (bitmap == null || parent.getVisibility() != View.VISIBLE) {
            return;
        }
        paint.setAlpha(alpha);
        canvas.drawBitmap(bitmap, x - bitmap.getWidth() / 2f, y - bitmap.getHeight() / 2f, paint);
    }
}
