/*
 * Feeds the analysis menu grid. Each cell is one TextView that shows a title from the
 * analysis-menu string array, with its icon from MenuActivity.menuIcons drawn above it.
 */
package oms.mmc.fortunetelling.independent.ziwei;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import oms.mmc.fortunetelling.fate.elrevan2014.library.R;

/** The analysis menu's grid: one entry per analysis (its icon over its title), in the analysis pages' order. */
public class MenuGridAdapter extends BaseAdapter {
    private final MenuActivity activity;
    private final String[] titles;

    public MenuGridAdapter(MenuActivity activity) {
        this.activity = activity;
        this.titles = activity.getResources().getStringArray(R.array.elrevan_plug_mingpan_menu_analysis);
    }

    @Override
    public int getCount() {
        // The count comes from the icon table, so titles needs at least as many entries, or
        // getItem throws an index error.
        return MenuActivity.menuIcons.length;
    }

    @Override
    public String getItem(int position) {
        return titles[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled cell is reused only if it is a TextView; otherwise a new one is made.
        TextView view = convertView instanceof TextView ? (TextView) convertView : new TextView(activity);
        // This is eight density-independent pixels, so a density of 2.0 gives 16 px of padding on
        // each side.
        int pad = (int) (8 * activity.getResources().getDisplayMetrics().density);
        view.setPadding(pad, pad, pad, pad);
        view.setGravity(Gravity.CENTER);
        view.setText(getItem(position));
        view.setCompoundDrawablesWithIntrinsicBounds(0, MenuActivity.menuIcons[position], 0, 0);
        return view;
    }
}
