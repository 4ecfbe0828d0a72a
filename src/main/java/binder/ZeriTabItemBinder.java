/*
 * Shows one group of 择日 matters as a list row: the group's title, then a chip group refilled on
 * each bind with one inflated button per matter, each button passing its own matter to the shared
 * listener when tapped.
 */
package binder;

import android.view.LayoutInflater;
import android.widget.TextView;

import com.google.android.material.chip.ChipGroup;
import com.wz.platform.belnetor.R;
import com.wz.platform.belnetor.bean.ZeriTabInfo;
import com.wz.platform.belnetor.bean.ZeriType;

import listener.ItemClickListener;
import oms.mmc.fast.multitype.RViewHolder;

/** A group of 择日 matters: its title and one button per matter; a tap hands the matter on (position 0). */
public class ZeriTabItemBinder extends ItemBinder<ZeriTabInfo> {
    private final ItemClickListener listener;

    public ZeriTabItemBinder(ItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.alc_zeri_tab_item;
    }

    @Override
    public void convert(RViewHolder holder, ZeriTabInfo item) {
        holder.setText(R.id.alc_zeri_tab_title, item.title);
        ChipGroup group = holder.getView(R.id.alc_zeri_tab_types);
        // Rows are reused for other groups, so buttons left from an earlier bind are dropped
        // before this group's are added.
        group.removeAllViews();
        for (ZeriType type : item.list) {
            TextView button = (TextView) LayoutInflater.from(group.getContext())
                    .inflate(R.layout.alc_zeri_tab_type, group, false);
            button.setText(type.name);
            // The listener gets the tapped matter as its third argument; the position is 0
            // whatever the row.
            button.setOnClickListener(v -> listener.onItemClick(0, v, type));
            group.addView(button);
        }
    }
}
