/*
 * Draws one dot for each page of the attached ViewFlow's adapter, in a row centred across the
 * view. The current page's dot uses the active drawable and every other dot the inactive one.
 * ViewFlow attaches itself through setViewFlow and reports each page change through onSwitched,
 * and each call redraws.
 */
package oms.mmc.widget.viewflow;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

/** A row of dots under a ViewFlow, one a page, the page shown drawn with the active drawable. */
public class CircleFlowIndicator extends View {
    private ViewFlow viewFlow;
    private Drawable active;
    private Drawable inactive;
    private int current;

    public CircleFlowIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDrawables(Drawable active, Drawable inactive) {
        this.active = active;
        this.inactive = inactive;
        invalidate();
    }

    public void setViewFlow(ViewFlow viewFlow) {
        this.viewFlow = viewFlow;
        current = viewFlow.getSelectedItemPosition();
        invalidate();
    }

    public void onSwitched(int position) {
        current = position;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = viewFlow == null || viewFlow.getAdapter() == null ? 0 : viewFlow.getAdapter().getCount();
        int size = getHeight();
        // Each dot is a square the height of the view, followed by a gap of the same width, so the
        // row is count*size*2 wide; for example, width 300, height 10 and 5 pages give left =
        // (300-100)/2 = 100.
        int left = (getWidth() - count * size * 2) / 2;
        for (int i = 0; i < count; i++) {
            Drawable dot = i == current ? active : inactive;
            // A missing drawable skips that dot but keeps its slot in the row.
            if (dot == null) continue;
            dot.setBounds(left + i * size * 2, 0, left + i * size * 2 + size, size);
            dot.draw(canvas);
        }
    }
}
