package webview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.MotionEvent;
import android.webkit.WebView;

/** A WebView that tells its page's screen when the user touches the page. */
public class CustomWebView extends WebView {

    /** Told when a touch on the page begins. */
    public interface OnTouchListener {
        void onTouch();
    }

    private OnTouchListener onTouchListener;

    public CustomWebView(Context context) {
        super(context);
    }

    public void setOnTouchListener(OnTouchListener listener) {
        onTouchListener = listener;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN && onTouchListener != null) {
            onTouchListener.onTouch();
        }
        return super.onTouchEvent(event);
    }
}
