package oms.mmc.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/** The SDK's top bar: a left button (back), the title and a right button. */
public class MMCTopBarView extends LinearLayout {
    private final Button leftButton;
    private final TextView topTextView;
    private final Button rightButton;

    public MMCTopBarView(Context context) {
        this(context, null);
    }

    public MMCTopBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setBackgroundColor(0xFFD0342C);
        int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48, getResources().getDisplayMetrics());
        setMinimumHeight(height);
        leftButton = button(context);
        leftButton.setText("〈");
        topTextView = new TextView(context);
        topTextView.setGravity(Gravity.CENTER);
        topTextView.setTextColor(Color.WHITE);
        topTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        rightButton = button(context);
        addView(leftButton, new LayoutParams(height, height));
        addView(topTextView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(rightButton, new LayoutParams(LayoutParams.WRAP_CONTENT, height));
    }

    private static Button button(Context context) {
        Button button = new Button(context);
        button.setBackgroundColor(Color.TRANSPARENT);
        button.setTextColor(Color.WHITE);
        return button;
    }

    public Button getLeftButton() {
        return leftButton;
    }

    public TextView getTopTextView() {
        return topTextView;
    }

    public Button getRightButton() {
        return rightButton;
    }

    /** What holds the right button: the page lays it out there (the button itself in this bar). */
    public View getRightLayout() {
        return rightButton;
    }

    /** Puts a screen's own bar layout in place of the title. */
    public void setLayout(int layoutId) {
        removeView(topTextView);
        addView(LayoutInflater.from(getContext()).inflate(layoutId, this, false), 1, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
    }
}
