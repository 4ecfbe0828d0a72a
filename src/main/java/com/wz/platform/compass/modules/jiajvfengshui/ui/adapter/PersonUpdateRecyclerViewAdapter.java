/*
 * Binds a caller-owned list of LorneToZhaizhuModel to rows. The list is held by reference, so
 * changes to it appear only after the caller notifies the adapter. Each bind formats the name by
 * gender and the birth as year, month, day and hour. It also installs click handlers that look up
 * the listener when the click happens.
 */
package com.wz.platform.compass.modules.jiajvfengshui.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.wz.platform.compass.R;
import com.wz.platform.compass.modules.jiajvfengshui.model.LorneToZhaizhuModel;

import java.util.Calendar;
import java.util.List;

import app.velvirex.ContactSync;

/** The saved house owners: name, sex and birth; a tap or a long press tells the listener the row's position. */
public class PersonUpdateRecyclerViewAdapter extends RecyclerView.Adapter<PersonUpdateRecyclerViewAdapter.Holder> {

    public interface OnItemListener {
        void onItemClick(int position);

        void onItemLongClick(int position);
    }

    private final Context context;
    private final List<LorneToZhaizhuModel> persons;
    /**
     * May stay null, in which case taps and long presses do nothing.
     */
    private OnItemListener listener;

    public PersonUpdateRecyclerViewAdapter(Context context, List<LorneToZhaizhuModel> persons) {
        this.context = context;
        this.persons = persons;
    }

    public void setOnItemListener(OnItemListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.jiajv_item_person_update, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        LorneToZhaizhuModel person = persons.get(position);
        // Gender 1 picks the male format, and any other value picks the female one.
        holder.name.setText(context.getString(person.getGender() == 1 ? R.string.jiajv_person_name_male : R.string.jiajv_person_name_female, person.getName()));
        Calendar birth = Calendar.getInstance();
        // The birthday string becomes epoch milliseconds and is read back in the device's default
        // time zone.
        birth.setTimeInMillis(ContactSync.parseTimestamp(person.getBirthday()));
        // Calendar.MONTH counts from 0, hence the +1. For example, a March birth gives MONTH 2 and
        // shows 3.
        holder.birthday.setText(context.getString(R.string.jiajv_person_birthday, birth.get(Calendar.YEAR), birth.get(Calendar.MONTH) + 1,
                birth.get(Calendar.DAY_OF_MONTH), birth.get(Calendar.HOUR_OF_DAY)));
        holder.itemView.setOnClickListener(v -> {
            // The position is read at tap time rather than captured at bind, so it follows rows
            // that moved since. RecyclerView returns NO_POSITION (-1) for a row already removed.
            if (listener != null) listener.onItemClick(holder.getAdapterPosition());
        });
        holder.itemView.setOnLongClickListener(v -> {
            if (listener != null) listener.onItemLongClick(holder.getAdapterPosition());
            // Returning true consumes the long press even with no listener, so no plain click
            // follows it.
            return true;
        });
    }

    @Override
    public int getItemCount() {
        return persons.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView name;
        final TextView birthday;

        Holder(View view) {
            super(view);
            name = view.findViewById(R.id.fslpPersonName);
            birthday = view.findViewById(R.id.fslpPersonBirthday);
        }
    }
}
