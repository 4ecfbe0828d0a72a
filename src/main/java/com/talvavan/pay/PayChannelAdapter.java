/*
 * Backs a ListView of pay channels and also serves as its click listener. Each row shows the
 * channel's name, description and icon, and a radio button checked only on the selected index. A
 * tap turns the list position into a channel index, redraws the rows and tells the
 * ChannelSelectListener. selected starts at 0, so the first channel is checked before any tap.
 */
package com.talvavan.pay;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.talvavan.pay.model.PayChannelModel;

import java.util.List;

import image.ImageLoader;

/** The old pay page's pay ways, one row each; a tapped row is the chosen one (the first at the start). */
public class PayChannelAdapter extends BaseAdapter implements AdapterView.OnItemClickListener {

    /**
     * Receives the index into the channel list, not the ListView position.
     */
    public interface ChannelSelectListener {
        void onSelected(int position);
    }

    private final Activity activity;
    /**
     * Held as passed in; changes made to it elsewhere show only after notifyDataSetChanged.
     */
    private final List<PayChannelModel> channels;
    private ChannelSelectListener listener;
    /**
     * An index into channels; it stays 0 even when the list is empty.
     */
    private int selected = 0;

    public PayChannelAdapter(Activity activity, List<PayChannelModel> channels) {
        this.activity = activity;
        this.channels = channels;
    }

    public void setChannelSelectListener(ChannelSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return channels.size();
    }

    @Override
    public PayChannelModel getItem(int position) {
        return channels.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled rows are reused, and every field is set on each call so that a reused row never
        // shows another channel's data.
        View view = convertView != null ? convertView
                : LayoutInflater.from(activity).inflate(R.layout.pay_list_item, parent, false);
        PayChannelModel channel = getItem(position);
        ((TextView) view.findViewById(R.id.pay_item_name)).setText(channel.getName());
        ((TextView) view.findViewById(R.id.pay_item_desc)).setText(channel.getDescription());
        ImageLoader.getInstance().loadImage(activity, channel.getIconUrl(), view.findViewById(R.id.pay_item_icon), 0);
        ((RadioButton) view.findViewById(R.id.pay_item_check)).setChecked(position == selected);
        return view;
    }

    // The list's header rows come before the channels: positions are counted past them
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // For example, with one header row a tap at position 1 selects channel 0.
        int index = position - ((ListView) parent).getHeaderViewsCount();
        // Taps on header rows give a negative index and taps on footer rows one past the end; both
        // are ignored.
        if (index < 0 || index >= channels.size()) return;
        selected = index;
        // Redraws so that the previously checked row's radio button clears.
        notifyDataSetChanged();
        if (listener != null) listener.onSelected(index);
    }
}
