package mingpan;

import android.content.Context;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;

import oms.mmc.fortunetelling.independent.elrevan.view.MingPanView;

/**
 * What MingPanView draws and hands its touches to: the content drawn in the view's own coordinates (the view applies
 * its zoom), its measured size, and the press and tap of a finger.
 */
public abstract class MingAdapter {
    protected final Context context;
    protected final MingPanView mingPanView;

    protected MingAdapter(Context context, MingPanView mingPanView) {
        this.context = context;
        this.mingPanView = mingPanView;
    }

    public abstract void drawContent(Canvas canvas);

    /** The chart is square: as wide as the view may be. */
    public int measureWidth(int widthMeasureSpec) {
        return View.MeasureSpec.getSize(widthMeasureSpec);
    }

    /** As high as it is wide, within what the parent allows. */
    public int measureHeight(int heightMeasureSpec) {
        int width = mingPanView.getMeasuredWidth() > 0 ? mingPanView.getMeasuredWidth()
                : mingPanView.getResources().getDisplayMetrics().widthPixels;
        int mode = View.MeasureSpec.getMode(heightMeasureSpec);
        int size = View.MeasureSpec.getSize(heightMeasureSpec);
        return mode == View.MeasureSpec.UNSPECIFIED ? width : Math.min(width, size);
    }

    public void handleDown(MotionEvent e) {
    }

    public void handleSingleTap(MotionEvent e) {
    }

    public void notifyDataSetChanged() {
        mingPanView.requestLayout();
        mingPanView.invalidate();
    }
}
