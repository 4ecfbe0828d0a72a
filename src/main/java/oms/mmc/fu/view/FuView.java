package oms.mmc.fu.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/** An amulet's picture; a larger font size shows it larger, as in its full-screen preview. */
public class FuView extends AppCompatImageView {
    private float fontSize = 1.0F;

    public FuView(Context context) {
        this(context, null);
    }

    public FuView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_CENTER);
    }

    public void setFontSize(float fontSize) {
        this.fontSize = fontSize;
        setScaleX(fontSize > 1 ? 1 + (fontSize - 1) / 4 : 1);
        setScaleY(getScaleX());
    }

    public float getFontSize() {
        return fontSize;
    }
}
