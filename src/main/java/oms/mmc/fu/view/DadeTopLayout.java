package oms.mmc.fu.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/** The kind tabs of the 大德 home: its children, one a kind; a tap selects the tab and tells the listener. */
public class DadeTopLayout extends LinearLayout implements View.OnClickListener {
    public interface OnItemSelectedListener {
        void onItemSelected(int index);
    }

    private OnItemSelectedListener listener;

    public DadeTopLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) getChildAt(i).setOnClickListener(this);
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    /** Selects the tab at [index] (nothing when there is none) and tells the listener. */
    public void setSelection(int index) {
        if (index < 0 || index >= getChildCount()) return;
        for (int i = 0; i < getChildCount(); i++) getChildAt(i).setSelected(i == index);
        if (listener != null) listener.onItemSelected(index);
    }

    @Override
    public void onClick(View v) {
        setSelection(indexOfChild(v));
    }
}
