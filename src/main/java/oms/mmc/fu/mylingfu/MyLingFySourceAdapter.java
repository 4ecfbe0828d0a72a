/*
 * Shows a list of LingFu records, one row each with its name and a stage label, and passes three
 * kinds of tap to a single listener. setData swaps the list, and onBindViewHolder reads the record
 * at each position. Each holder finds its four views once per row. The listener needs to be set
 * before any row is tapped, because the clicks call it directly.
 */
package oms.mmc.fu.mylingfu;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import oms.mmc.fu.R;
import oms.mmc.fu.module.bean.LingFu;

/** The user's amulets: each with its name and stage; a row opens it, its buttons use or edit it. */
public class MyLingFySourceAdapter extends RecyclerView.Adapter<MyLingFySourceAdapter.Holder> {
    public interface OnLingFuActionListener {
        void onLingFuClick(LingFu lingFu);

        void openLingFuEdit(LingFu lingFu);

        void onLingFuUse(LingFu lingFu);
    }

    private List<LingFu> data = new ArrayList<>();
    private OnLingFuActionListener listener;

    /**
     * The list is kept as given and no notify call is made here, so the caller refreshes the
     * adapter after changing or replacing the list.
     */
    public void setData(List<LingFu> data) {
        this.data = data;
    }

    public void setOnLingFuActionListener(OnLingFuActionListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.fy_layout_my_lingfu_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        final LingFu lingFu = data.get(position);
        holder.name.setText(lingFu.fuName);
        // Each check is a threshold, so they run from the highest stage down: a status of 3 passes
        // both isJiachi and isKaiguang and shows the 加持 label, while a status of 0 or 1 falls
        // through to the 请符 label.
        holder.stage.setText(lingFu.isJiachi() ? R.string.fy_stage_jiachi : lingFu.isKaiguang() ? R.string.fy_stage_kaiguang : R.string.fy_stage_qingfu);
        // The lambdas capture this row's LingFu and are set again on every bind, so a recycled row
        // never reports the record it showed before.
        holder.itemView.setOnClickListener(v -> listener.onLingFuClick(lingFu));
        holder.use.setOnClickListener(v -> listener.onLingFuUse(lingFu));
        holder.edit.setOnClickListener(v -> listener.openLingFuEdit(lingFu));
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView name;
        final TextView stage;
        final View use;
        final View edit;

        Holder(View view) {
            super(view);
            name = view.findViewById(R.id.fy_my_lingfu_item_name);
            stage = view.findViewById(R.id.fy_my_lingfu_item_stage);
            use = view.findViewById(R.id.fy_my_lingfu_item_use);
            edit = view.findViewById(R.id.fy_my_lingfu_item_edit);
        }
    }
}
