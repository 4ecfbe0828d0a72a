package particle;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import java.util.Random;

import oms.mmc.fu.view.ShapeEntity;

/**
 * A star that twinkles at a random place of [parent]: it brightens and fades over a period of a
 * few seconds, [phase] (0..40) tenths of a second out of step with the others.
 */
public class StarShape extends ShapeEntity {
    private static final long PERIOD_MILLIS = 3000L;
    private static final Random RANDOM = new Random();

    private final View parent;
    private final long offset;
    private final float relativeX = RANDOM.nextFloat();
    private final float relativeY = RANDOM.nextFloat();
    private final float radius = 2f + RANDOM.nextFloat() * 3f;
    private float x;
    private float y;
    private int alpha;

    public StarShape(double phase, View parent) {
        this.parent = parent;
        this.offset = (long) (phase * 100);
    }

    @Override
    public void update(long timeMillis, int width, int height) {
        x = relativeX * width;
        y = relativeY * height;
        float t = ((timeMillis + offset) % PERIOD_MILLIS) / (float) PERIOD_MILLIS;
        alpha = (int) (255 * (t < 0.5f ? t * 2 : (1 - t) * 2));
    }

    @Override
    public void draw(Canvas canvas, Paint paint) {
        if (parent.getVisibility() != View.VISIBLE) {
            return;
        }
        paint.setColor(0xFFFFF59D);
        paint.setAlpha(alpha);
        canvas.drawCircle(x, y, radius, paint);
    }
}
