/*
 * Opens the analysis detail for a tapped menu grid cell, passing the cell's position, which
 * follows the order of MenuGridAdapter's icons and titles.
 */
package oms.mmc.fortunetelling.independent.ziwei;

import android.view.View;
import android.widget.AdapterView;

/** A menu entry opens the analysis at its palace. */
public class MenuItemClickListener implements AdapterView.OnItemClickListener {
    private final MenuActivity activity;

    public MenuItemClickListener(MenuActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        MenuActivity.openAnalysisDetail(activity, position);
    }
}
