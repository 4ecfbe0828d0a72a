package oms.mmc.fortunetelling.fate.elrevan2014.library.generated.callback;

import android.view.View;

/** A binding's click callback, as the data binding compiler writes it: a click hands its source id to the binding. */
public final class OnClickListener implements View.OnClickListener {
    public interface Listener {
        void onClick(int sourceId, View view);
    }

    private final Listener listener;
    private final int sourceId;

    public OnClickListener(Listener listener, int sourceId) {
        this.listener = listener;
        this.sourceId = sourceId;
    }

    @Override
    public void onClick(View view) {
        listener.onClick(sourceId, view);
    }
}
