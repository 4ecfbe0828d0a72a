/*
 * Draws the chart as MingPanAdapter does, then an icon in the corner of the focused palace.
 */
package mingpan;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import oms.mmc.fortunetelling.independent.elrevan.bean.ElreVanDataBean;
import oms.mmc.fortunetelling.independent.elrevan.net.ElreVanRequestType;
import oms.mmc.fortunetelling.independent.elrevan.view.MingPanView;

/** The analysis page's small chart: the palace it reads focused, with its mark (照, 会) drawn in that palace. */
public class AnalysisMingPanAdapter extends MingPanAdapter {
    private final Drawable icon;

    public AnalysisMingPanAdapter(Activity activity, ElreVanDataBean dataBean, MingPanView mingPanView, int palaceIndex,
                                  int iconRes, ElreVanRequestType type) {
        super(activity, dataBean, mingPanView, palaceIndex, type);
        this.focusIndex = palaceIndex;
        // A resource id of 0 or less means no icon, and drawContent then draws only the chart.
        this.icon = iconRes <= 0 ? null : activity.getResources().getDrawable(iconRes);
    }

    @Override
    public void drawContent(Canvas canvas) {
        super.drawContent(canvas);
        // Skipped when the focus index has no cell. The icon is a square one third of the cell's
        // width at its top right: a cell 90 px wide gets a 30 px square from right-30 to right and
        // from top to top+30.
        if (icon != null && focusIndex >= 0 && focusIndex < gongRects.size()) {
            Rect cell = gongRects.get(focusIndex);
            int size = cell.width() / 3;
            icon.setBounds(cell.right - size, cell.top, cell.right, cell.top + size);
            icon.draw(canvas);
        }
    }
}
