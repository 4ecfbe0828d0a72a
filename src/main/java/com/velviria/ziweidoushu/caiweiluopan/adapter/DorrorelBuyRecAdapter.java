/*
 * Keeps its own copy of the items given to setData and shows each in one row: picture, title, sub
 * text and detail. A tap on any row calls the same onBuyClick, which carries neither item nor
 * position, so every row leads to one buy action.
 */
package com.velviria.ziweidoushu.caiweiluopan.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.velviria.ziweidoushu.caiweiluopan.R;

import java.util.ArrayList;
import java.util.List;

import model.LuopanBuyItem;

/** The 财位罗盘 buy page's positions; a tap on one asks to buy. */
public class DorrorelBuyRecAdapter extends RecyclerView.Adapter<DorrorelBuyRecAdapter.Holder> {

    public interface OnBuyClickListener {
        void onBuyClick();
    }

    private final Context context;
    private final OnBuyClickListener listener;
    private final List<LuopanBuyItem> data = new ArrayList<>();

    public DorrorelBuyRecAdapter(Context context, OnBuyClickListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * Replaces the whole list. Null clears it, and the items are copied in, so later changes to
     * the passed list do not show.
     */
    public void setData(List<LuopanBuyItem> items) {
        data.clear();
        if (items != null) {
            data.addAll(items);
        }
        // Redraws every row, since the change is not tracked item by item.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with the context given to the constructor rather than the parent's.
        return new Holder(LayoutInflater.from(context).inflate(R.layout.alc_item_dorrorel_buy, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        LuopanBuyItem item = data.get(position);
        holder.image.setImageResource(item.imageRes);
        holder.title.setText(item.title);
        holder.sub.setText(item.sub);
        holder.detail.setText(item.detail);
        // Set anew on each bind, so a recycled row's listener is replaced rather than added to.
        holder.itemView.setOnClickListener(v -> listener.onBuyClick());
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Looks up the four views once per holder, so binding only sets their contents.
     */
    static class Holder extends RecyclerView.ViewHolder {
        final ImageView image;
        final TextView title;
        final TextView sub;
        final TextView detail;

        Holder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.alc_dorrorel_buy_item_img);
            title = itemView.findViewById(R.id.alc_dorrorel_buy_item_title);
            sub = itemView.findViewById(R.id.alc_dorrorel_buy_item_sub);
            detail = itemView.findViewById(R.id.alc_dorrorel_buy_item_detail);
        }
    }
}
