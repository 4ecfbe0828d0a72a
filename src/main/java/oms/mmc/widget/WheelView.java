package oms.mmc.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;

import oms.mmc.widget.wheel.WheelTextAdapter;

/** A scrolling wheel that offers its adapter's texts; the current item is the one picked. */
public class WheelView extends NumberPicker {
    /** Told when the picked item changes and when a scroll ends. */
    public interface OnWheelChangedListener {
        void onChanged(WheelView wheel);

        void onScrollingFinished(WheelView wheel);
    }

    private WheelTextAdapter viewAdapter;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        setWrapSelectorWheel(false);
    }

    public WheelTextAdapter getViewAdapter() {
        return viewAdapter;
    }

    /** Shows the adapter's texts; the current item stays where it was when it still exists. */
    public void setViewAdapter(WheelTextAdapter adapter) {
        viewAdapter = adapter;
        int count = adapter == null ? 0 : adapter.getItemCount();
        String[] texts = new String[Math.max(count, 1)];
        texts[0] = "";
        for (int i = 0; i < count; i++) {
            texts[i] = String.valueOf(adapter.getItemText(i));
        }
        int current = Math.min(getValue(), texts.length - 1);
        // The displayed values must never be shorter than the range while it changes.
        setDisplayedValues(null);
        setMinValue(0);
        setMaxValue(texts.length - 1);
        setDisplayedValues(texts);
        setValue(current);
        setWrapSelectorWheel(false);
    }

    public int getCurrentItem() {
        return getValue();
    }

    public void setCurrentItem(int index) {
        setValue(index);
    }
}
