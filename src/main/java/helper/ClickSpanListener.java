package helper;

import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

/** A tappable part of a text, handed to its listener with the view tapped. */
public class ClickSpanListener extends ClickableSpan {

    public interface OnSpanClickListener {
        void onSpanClick(View view, ClickSpanListener span);
    }

    private final OnSpanClickListener listener;

    public ClickSpanListener(OnSpanClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(@NonNull View widget) {
        listener.onSpanClick(widget, this);
    }
}
