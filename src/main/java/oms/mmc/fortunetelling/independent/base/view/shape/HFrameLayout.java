/*
 * FrameLayout whose measure specs are rewritten by a ShapeHelper. The helper is built in either
 * constructor and consulted on every measure pass before the frame lays out its children.
 */
package oms.mmc.fortunetelling.independent.base.view.shape;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

public class HFrameLayout extends FrameLayout {

	public ShapeHelper shapeHelper;

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The helper gets the original specs, horizontal and vertical padding sums and layout
		// params. The superclass then measures with the helper's measuredSize specs instead.
		shapeHelper.measure(widthMeasureSpec, heightMeasureSpec, getPaddingLeft() + getPaddingRight(), getPaddingBottom() + getPaddingTop(), getLayoutParams());
		ShapeHelper.MeasuredSize measuredSize = shapeHelper.measuredSize;
		super.onMeasure(measuredSize.widthMeasureSpec, measuredSize.heightMeasureSpec);
	}

	public HFrameLayout(Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
		initShape(context, attrs);
	}

	public HFrameLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initShape(context, attrs);
	}

	public final void initShape(Context context, AttributeSet attrs){
		shapeHelper = new ShapeHelper();
		shapeHelper.init(this, context, attrs);
	}
}
