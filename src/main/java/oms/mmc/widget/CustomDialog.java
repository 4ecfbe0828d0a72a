package oms.mmc.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/** A dialog of one content layout above a confirm and a cancel button. */
public class CustomDialog extends DependencyScope {
    public interface OnButtonClickListener {
        void onCancel(View v);

        void onConfirm(View v);

        void onNeutral(View v);
    }

    private final FrameLayout container;
    private final Button confirmButton;
    private final Button cancelButton;
    private View contentView;
    private Object data;

    public CustomDialog(Context context, int themeResId) {
        super(context, themeResId);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(0xFFFFFFFF);
        container = new FrameLayout(context);
        root.addView(container, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        LinearLayout buttons = new LinearLayout(context);
        cancelButton = new Button(context);
        confirmButton = new Button(context);
        buttons.addView(cancelButton, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        buttons.addView(confirmButton, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        root.addView(buttons);
        setContentView(root);
    }

    public void setButtons(int confirmText, int cancelText, final OnButtonClickListener listener) {
        confirmButton.setText(confirmText);
        cancelButton.setText(cancelText);
        confirmButton.setOnClickListener(listener::onConfirm);
        cancelButton.setOnClickListener(listener::onCancel);
    }

    @Override
    public void setContentLayout(int layoutId) {
        container.removeAllViews();
        contentView = getLayoutInflater().inflate(layoutId, container, false);
        container.addView(contentView);
    }

    @Override
    public View getContentView() {
        return contentView;
    }

    /** Shows [message] as the dialog's content. */
    public void setMessage(String message) {
        TextView text = new TextView(getContext());
        int padding = (int) (16 * getContext().getResources().getDisplayMetrics().density);
        text.setPadding(padding, padding, padding, padding);
        text.setText(message);
        container.removeAllViews();
        contentView = text;
        container.addView(text);
    }

    /** What the dialog is about (the signature a form edits), kept for its buttons. */
    public void setData(Object data) {
        this.data = data;
    }

    public Object getData() {
        return data;
    }

    public Button getConfirmButton() {
        return confirmButton;
    }

    public Button getCancelButton() {
        return cancelButton;
    }
}
