/*
 * Builds the empty-state view in code: a centred vertical layout with the framework's empty-data
 * text. When the listener returns action text, a button is added whose tap goes to the listener.
 */
package emptyview;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import loadview.LoadViewFactory;
import oms.mmc.android.fast.framwork.R;

/** An empty list's words, with the page's action button when the page names one. */
public class EmptyLoadViewFactory implements LoadViewFactory {

    /**
     * getActionText is asked again on every createEmptyView call, and a null answer means no
     * button.
     */
    public interface OnEmptyActionListener {
        void onActionClick();

        String getActionText();
    }

    /**
     * createEmptyView reads this without a check, so a null listener throws there.
     */
    private final OnEmptyActionListener listener;

    public EmptyLoadViewFactory(OnEmptyActionListener listener) {
        this.listener = listener;
    }

    @Override
    public View createEmptyView(Context context) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        TextView text = new TextView(context);
        text.setText(R.string.fast_list_empty_data);
        layout.addView(text);
        String action = listener.getActionText();
        if (action != null) {
            Button button = new Button(context);
            button.setText(action);
            button.setOnClickListener(v -> listener.onActionClick());
            layout.addView(button);
        }
        return layout;
    }
}
