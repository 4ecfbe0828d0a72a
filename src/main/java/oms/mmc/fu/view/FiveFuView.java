package oms.mmc.fu.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/** One amulet of a package (four or five): [resId] is its picture, set when its package takes it. */
public class FiveFuView extends AppCompatImageView {
    public int resId;

    public FiveFuView(Context context) {
        this(context, null);
    }

    public FiveFuView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Made ready to be laid in a package: its picture fills it, hidden until the package shows. */
    public void init() {
        setScaleType(ScaleType.FIT_CENTER);
        setAdjustViewBounds(true);
        setAlpha(0f);
    }

    public void setFu(int resId) {
        this.resId = resId;
        setImageResource(resId);
    }
}
