/*
 * Lays one centred text over a page's content while it loads. The static showState switches it
 * between loading, error and empty, or hides it, and it shows or hides the page's content view in
 * the same call. reset hides the view and clears its text.
 */
package com.talvavan.pay;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Stands over a page's content while it loads: 1 loading, 2 error (a tap retries), 3 no data, 4 loaded (the content
 * shows and this hides).
 */
public class LoadStateView extends FrameLayout {
    public static final int STATE_LOADING = 1;
    public static final int STATE_ERROR = 2;
    public static final int STATE_EMPTY = 3;
    public static final int STATE_SUCCESS = 4;

    private final TextView stateText;

    public LoadStateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        stateText = new TextView(context);
        stateText.setGravity(Gravity.CENTER);
        // The text fills the whole view, so the message is centred over the covered area.
        addView(stateText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** No state shown: hidden until the page first loads. */
    public void reset() {
        setVisibility(View.GONE);
        stateText.setText("");
    }

    public static void showState(View content, LoadStateView stateView, int state, View.OnClickListener retry) {
        // INVISIBLE rather than GONE keeps the content's layout space while the state view covers
        // it. A null content leaves only the state view changing.
        if (content != null) content.setVisibility(state == STATE_SUCCESS ? View.VISIBLE : View.INVISIBLE);
        if (stateView == null) return;
        stateView.setVisibility(state == STATE_SUCCESS ? View.GONE : View.VISIBLE);
        // Any other number, including an unknown one such as 0, gives empty text while the view
        // stays visible.
        stateView.stateText.setText(state == STATE_LOADING ? "加载中…" : state == STATE_ERROR ? "加载失败，点击重试"
                : state == STATE_EMPTY ? "暂无数据" : "");
        // Only the error state retries on a tap.
        stateView.setOnClickListener(state == STATE_ERROR ? retry : null);
        // Clickable while visible, so taps are consumed here and do not reach the content beneath.
        stateView.setClickable(state != STATE_SUCCESS);
    }
}
