/*
 * Lays out a list of rows, each holding up to three goods, into three fixed cells per row view.
 * setRows swaps the whole list and redraws it; binding fills each cell from the row entry at the
 * same index and wires three click targets to the listener. Image and bottom taps report their own
 * event and then the card event too, so a card handler sees every tap on a cell.
 */
package com.velviria.cangbaoge.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.velviria.cangbaoge.R;
import com.velviria.cangbaoge.model.bean.ShengPinBaseInfo;

import java.util.ArrayList;
import java.util.List;

/** The shop's goods, three a row; an empty good pads a row and shows nothing. */
public class ShengPinBuyRVAdapter extends RecyclerView.Adapter<ShengPinBuyRVAdapter.RowHolder> {

    public interface OnGoodsClickListener {
        void onCardClick(ShengPinBaseInfo shengPinBaseInfo);

        void onImageClick(ShengPinBaseInfo shengPinBaseInfo);

        void onBottomClick(ShengPinBaseInfo shengPinBaseInfo);
    }

    /**
     * Cell i shows entry i of a row, so a row longer than three shows only its first three goods.
     */
    private static final int[] CELLS = {R.id.cbg_goods_cell_1, R.id.cbg_goods_cell_2, R.id.cbg_goods_cell_3};

    private final Activity activity;
    /**
     * The list starts empty, so getItemCount is 0 before setRows is called.
     */
    private List<List<ShengPinBaseInfo>> rows = new ArrayList<>();
    private OnGoodsClickListener listener;

    public ShengPinBuyRVAdapter(Activity activity) {
        this.activity = activity;
    }

    /**
     * Takes the caller's list as it is and redraws all rows.
     */
    public void setRows(List<List<ShengPinBaseInfo>> rows) {
        this.rows = rows;
        notifyDataSetChanged();
    }

    public void setOnGoodsClickListener(OnGoodsClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public RowHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RowHolder(LayoutInflater.from(activity).inflate(R.layout.cbg_item_goods_row, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RowHolder holder, int position) {
        List<ShengPinBaseInfo> row = rows.get(position);
        // A row of two goods fills cells one and two and hides cell three; an entry whose name is
        // null hides its cell too.
        for (int i = 0; i < CELLS.length; i++) {
            View cell = holder.itemView.findViewById(CELLS[i]);
            final ShengPinBaseInfo info = i < row.size() ? row.get(i) : null;
            if (info == null || info.getGoods_name() == null) {
                // INVISIBLE keeps the cell's space, so the goods that are shown stay in their
                // columns.
                cell.setVisibility(View.INVISIBLE);
                continue;
            }
            cell.setVisibility(View.VISIBLE);
            TextView name = cell.findViewById(R.id.cbg_goods_name);
            TextView bottom = cell.findViewById(R.id.cbg_goods_bottom);
            name.setText(info.getGoods_name());
            cell.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is read at tap time, so one set after binding still receives
                    // the taps.
                    if (listener != null) {
                        listener.onCardClick(info);
                    }
                }
            });
            cell.findViewById(R.id.cbg_goods_image).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        // The image event comes first, then the card event.
                        listener.onImageClick(info);
                        listener.onCardClick(info);
                    }
                }
            });
            bottom.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onBottomClick(info);
                        listener.onCardClick(info);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return rows.size();
    }

    static class RowHolder extends RecyclerView.ViewHolder {
        RowHolder(View itemView) {
            super(itemView);
        }
    }
}
