/*
 * Remembers the selected adapter position and repaints the children's backgrounds after each
 * layout. Grid views reuse their child views, so a mark set once would otherwise stay on whatever
 * day reuses that cell.
 */
package oms.mmc.fortunetelling.independent.elrevan.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;

/** The 月历's grid of days: the selected day's cell is marked with the selection picture. */
public class YueLiGridView extends GridView {
    private int iconResource;
    /**
     * -1 means no day is selected. The value is an adapter position, not a child index.
     */
    private int selected = -1;

    public YueLiGridView(Context context) {
        super(context);
    }

    public YueLiGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setIconResource(int iconResource) {
        this.iconResource = iconResource;
    }

    public void selectItem(int position) {
        selected = position;
        markSelected();
    }

    @Override
    protected void layoutChildren() {
        super.layoutChildren();
        markSelected();
    }

    private void markSelected() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Child i shows adapter position first-visible + i. For example, with first visible 7,
            // child 3 is position 10.
            if (getFirstVisiblePosition() + i == selected) {
                child.setBackgroundResource(iconResource);
            } else {
                // Clears every other cell's background, including one set elsewhere.
                child.setBackground(null);
            }
        }
    }
}
