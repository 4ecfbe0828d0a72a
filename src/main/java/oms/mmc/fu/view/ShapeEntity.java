package oms.mmc.fu.view;

import android.graphics.Canvas;
import android.graphics.Paint;

/** One particle of a ShapeFlowView: moved on each frame, then drawn. */
public abstract class ShapeEntity {

    /** Moves the particle to its place at frame time [timeMillis] within a view of the given size. */
    public abstract void update(long timeMillis, int width, int height);

    public abstract void draw(Canvas canvas, Paint paint);
}
