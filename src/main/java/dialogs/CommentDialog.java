/*
 * Builds the review prompt in code as a vertical stack of title, praise button, feedback button
 * and close button. Each of these starts empty or without a listener until its setter is called.
 */
package dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/** The review prompt: a title, a button to praise the app (the commit listener) and one to give feedback, and a close. */
public class CommentDialog extends Dialog {
    private final TextView titleView;
    private final Button praiseButton;
    private final Button feedbackButton;
    private final Button closeButton;

    public CommentDialog(Activity activity) {
        super(activity);
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        // 16dp in pixels, so a screen with density 3.0 gets 48 px on each side.
        int pad = (int) (16 * activity.getResources().getDisplayMetrics().density);
        root.setPadding(pad, pad, pad, pad);
        titleView = new TextView(activity);
        praiseButton = new Button(activity);
        feedbackButton = new Button(activity);
        closeButton = new Button(activity);
        closeButton.setText(android.R.string.cancel);
        // cancel(), not dismiss(), so any cancel listener set on the dialog also runs.
        closeButton.setOnClickListener(v -> cancel());
        root.addView(titleView);
        root.addView(praiseButton);
        root.addView(feedbackButton);
        root.addView(closeButton);
        setContentView(root);
    }

    public void setTitleText(String text) {
        titleView.setText(text);
    }

    public void setPraiseText(String text) {
        praiseButton.setText(text);
    }

    public void setFeedbackText(String text) {
        feedbackButton.setText(text);
    }

    /** The praise button takes the colour (a colour resource). */
    public void setThemeColor(int colorRes) {
        // getColor looks the id up, so an id with no colour behind it throws
        // Resources.NotFoundException.
        praiseButton.setTextColor(getContext().getResources().getColor(colorRes));
    }

    public void setCloseVisible(boolean visible) {
        // GONE also removes the button's space, so the feedback button becomes the last row.
        closeButton.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setOnCommitListener(View.OnClickListener listener) {
        // The praise and feedback buttons do not close the dialog themselves, and a tap does
        // nothing until a listener is set.
        praiseButton.setOnClickListener(listener);
    }

    public void setOnPJCancelListener(View.OnClickListener listener) {
        feedbackButton.setOnClickListener(listener);
    }
}
