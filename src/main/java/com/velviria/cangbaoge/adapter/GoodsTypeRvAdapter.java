/*
 * Binds each ShengPinType in the caller's list to a text cell whose selected state follows the
 * type's isSelected flag. A tap goes to the listener with the row's current position and its type,
 * then every row is redrawn, so any flag the listener changed shows at once.
 */
package com.velviria.cangbaoge.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.velviria.cangbaoge.R;
import com.velviria.cangbaoge.model.bean.ShengPinType;

import java.util.List;

/** The grid of the shop's goods types; the selected one stands out, a tap selects it and reports it. */
public class GoodsTypeRvAdapter extends RecyclerView.Adapter<GoodsTypeRvAdapter.TypeHolder> {

    public interface OnItemClickListener<T> {
        void onItemClick(View view, int position, T type);
    }

    private final Context context;
    /**
     * This is the caller's own list, not a copy, so changes made to it show on the next notify.
     */
    private final List<ShengPinType> types;
    /**
     * This may stay null, in which case a tap only redraws the list.
     */
    private OnItemClickListener<ShengPinType> listener;

    public GoodsTypeRvAdapter(Context context, List<ShengPinType> types) {
        this.context = context;
        this.types = types;
    }

    public void setOnItemClickListener(OnItemClickListener<ShengPinType> listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public TypeHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new TypeHolder(LayoutInflater.from(context).inflate(R.layout.cbg_item_goods_type, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull TypeHolder holder, int position) {
        final ShengPinType type = types.get(position);
        holder.name.setText(type.getGoodsTypeName());
        // setSelected lets the layout's selector state style the chosen type.
        holder.name.setSelected(type.isSelected);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at tap time because rows can move after binding; it may be
                // RecyclerView.NO_POSITION if the row is no longer bound.
                int at = holder.getBindingAdapterPosition();
                if (listener != null) {
                    listener.onItemClick(v, at, type);
                }
                // The adapter never changes isSelected itself; redrawing every row after the
                // listener runs picks up whatever it set, such as one type on and the previous one
                // off.
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        return types.size();
    }

    static class TypeHolder extends RecyclerView.ViewHolder {
        final TextView name;

        TypeHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.cbg_goods_type_name);
        }
    }
}
