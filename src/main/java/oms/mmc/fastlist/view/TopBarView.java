/*
 * Builds a title bar from a fixed layout and lets a page fill it. The constructor inflates the
 * bar, reads an optional title and right-hand label from the XML attributes, and wires the back
 * icon. Callers then set the title, add text or icon buttons to the two side containers, and pick
 * a style. The back icon either runs the callback from setBackIconClickCallback or finds the
 * hosting Activity through the context's wrappers and calls its onBackPressed. applyStyle copies
 * only the non-zero TextStyle2 settings, and setNeedStatusBarHeight pads the bar's inner content
 * below the status bar.
 */
package oms.mmc.fastlist.view;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;

import app.util.TextStyle2;
import oms.mmc.fastlist.R;

/**
 * The title bar of the fast pages: a back icon and a left container, a centred title and a right
 * container for actions.
 */
public class TopBarView extends FrameLayout {
    private final LinearLayout leftContainer;
    private final LinearLayout rightContainer;
    private final ImageView backIcon;
    private final TextView titleView;
    /**
     * The inner content of the bar, which takes the status-bar padding instead of this view, so
     * this view's background still reaches the top edge.
     */
    private final View barContent;
    private boolean needStatusBarHeight;
    /**
     * Null means the back icon falls back to closing the page through the Activity.
     */
    private Runnable backIconClickCallback;

    public TopBarView(Context context) {
        this(context, null);
    }

    public TopBarView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.fast_top_bar_view, this, true);
        barContent = findViewById(R.id.vTopBarContent);
        leftContainer = findViewById(R.id.vTopBarLeftContainer);
        rightContainer = findViewById(R.id.vTopBarRightContainer);
        backIcon = findViewById(R.id.vTopBarBackIcon);
        titleView = findViewById(R.id.vTopBarTitle);
        // A layout may give the title (android:title) and a right-hand label (android:text) that the
        // right container's own click listener serves.
        android.content.res.TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text, android.R.attr.title});
        // Index 1 is android.R.attr.title and index 0 is android.R.attr.text, following the order
        // of the array passed above.
        if (a.getText(1) != null) titleView.setText(a.getText(1));
        // setOnClickListener, even with null, makes the view clickable, so it is turned off again
        // to let touches on the label reach the right container.
        if (a.getText(0) != null) addRightText(a.getText(0), null).setClickable(false);
        // A TypedArray must be recycled once read.
        a.recycle();
        // The back icon runs the callback when one is set, else it closes the page.
        backIcon.setOnClickListener(v -> {
            if (backIconClickCallback != null) {
                backIconClickCallback.run();
                return;
            }
            Activity activity = findActivity(getContext());
            if (activity != null) {
                activity.onBackPressed();
            }
        });
    }

    /**
     * Unwraps ContextWrapper layers until it meets an Activity; a chain ending in a plain Context,
     * such as an application's base context, gives null and the back click does nothing.
     */
    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }

    public void setTitle(@StringRes int title) {
        titleView.setText(title);
    }

    /** Takes a colour resource. */
    public void setTitleColor(int colorRes) {
        // Resolves the resource to a colour int here, so a raw colour value must not be passed.
        titleView.setTextColor(ContextCompat.getColor(getContext(), colorRes));
    }

    /** Applies the app's top bar style (app.util.TextStyle2, set at start). */
    public void applyStyle() {
        // Each setting is applied only when set (non-zero or non-null), so a zero keeps what the
        // layout gives.
        if (TextStyle2.INSTANCE.getBackIconRes() != 0) {
            backIcon.setImageResource(TextStyle2.INSTANCE.getBackIconRes());
        }
        if (TextStyle2.INSTANCE.getBackgroundColorRes() != 0) {
            setBackgroundColor(ContextCompat.getColor(getContext(), TextStyle2.INSTANCE.getBackgroundColorRes()));
        }
        if (TextStyle2.INSTANCE.getTitleColor() != 0) {
            // Unlike the background, the title colour is a colour int used as is.
            titleView.setTextColor(TextStyle2.INSTANCE.getTitleColor());
        }
        if (TextStyle2.INSTANCE.getTitleSize() != 0f) {
            // The size is in pixels, not sp.
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, TextStyle2.INSTANCE.getTitleSize());
        }
        if (TextStyle2.INSTANCE.getTitleTypeface() != null) {
            titleView.setTypeface(TextStyle2.INSTANCE.getTitleTypeface());
        }
    }

    public TextView getTitleView() {
        return titleView;
    }

    public ImageView getBackIcon() {
        return backIcon;
    }

    public LinearLayout getLeftContainer() {
        return leftContainer;
    }

    public LinearLayout getRightContainer() {
        return rightContainer;
    }

    /** Adds a text button at the end of the right container. */
    public TextView addRightText(CharSequence text, View.OnClickListener listener) {
        TextView button = new TextView(getContext());
        button.setText(text);
        // setTextSize(float) takes sp, so this is 14sp.
        button.setTextSize(14);
        button.setTextColor(0xFF333333);
        // 12dp in pixels, e.g. 36 px at density 3.0.
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        button.setPadding(pad, 0, pad, 0);
        button.setGravity(android.view.Gravity.CENTER);
        button.setOnClickListener(listener);
        // Appended after any existing children, filling the bar's height and as wide as its text;
        // the TextView is returned so callers can restyle it.
        rightContainer.addView(button, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.MATCH_PARENT));
        return button;
    }

    /** Removes the added buttons of both sides, and the back icon. */
    public void clearButtons() {
        // Takes away every child of both containers, including the label the constructor may have
        // added.
        leftContainer.removeAllViews();
        rightContainer.removeAllViews();
    }

    /** Adds one icon button per entry, each entry being [drawable res, View.OnClickListener]. */
    public void setLeftButtons(java.util.List<? extends java.util.List<?>> buttons) {
        // Appends to what the container already holds; call clearButtons first to replace the set.
        addIconButtons(leftContainer, buttons);
    }

    public void setRightButtons(java.util.List<? extends java.util.List<?>> buttons) {
        addIconButtons(rightContainer, buttons);
    }

    /**
     * Index 0 must be an Integer and index 1 an OnClickListener or null, else the casts throw;
     * entries shorter than two throw too. Each icon is a 48dp square with 14dp padding, e.g. at
     * density 2.0 a 96 px square leaving 40 px for the drawable.
     */
    private void addIconButtons(LinearLayout container, java.util.List<? extends java.util.List<?>> buttons) {
        int size = (int) (48 * getResources().getDisplayMetrics().density);
        int pad = (int) (14 * getResources().getDisplayMetrics().density);
        for (java.util.List<?> button : buttons) {
            ImageView icon = new ImageView(getContext());
            icon.setImageResource((Integer) button.get(0));
            icon.setPadding(pad, pad, pad, pad);
            icon.setOnClickListener((View.OnClickListener) button.get(1));
            container.addView(icon, new LinearLayout.LayoutParams(size, size));
        }
    }

    public void setBackIconVisibility(int visibility) {
        // Takes View.VISIBLE, INVISIBLE or GONE.
        backIcon.setVisibility(visibility);
    }

    public void setBackIconClickCallback(Runnable callback) {
        backIconClickCallback = callback;
    }

    public boolean getNeedStatusBarHeight() {
        return needStatusBarHeight;
    }

    /** When true the bar is padded down by the status bar's height. */
    public void setNeedStatusBarHeight(boolean need) {
        // The platform dimen is found by name; if it is absent the id is 0 and the top padding
        // stays 0. Either value resets the other three paddings of the content to 0.
        needStatusBarHeight = need;
        int top = 0;
        if (need) {
            int id = getResources().getIdentifier("status_bar_height", "dimen", "android");
            top = id > 0 ? getResources().getDimensionPixelSize(id) : 0;
        }
        barContent.setPadding(0, top, 0, 0);
    }
}
