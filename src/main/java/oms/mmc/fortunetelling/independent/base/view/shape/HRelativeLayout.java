/*
 * RelativeLayout that measures through a ShapeHelper. The helper is created in the constructors,
 * and on each measure pass it supplies the specs the relative layout measures with.
 */
package oms.mmc.fortunetelling.independent.base.view.shape;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class HRelativeLayout extends RelativeLayout {
	public ShapeHelper shapeHelper;

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The helper must have been created by initShape first. Its measuredSize output replaces
		// the parent's width and height specs for the superclass call.
		shapeHelper.measure(widthMeasureSpec, heightMeasureSpec, getPaddingLeft() + getPaddingRight(), getPaddingBottom() + getPaddingTop(), getLayoutParams());
		ShapeHelper.MeasuredSize measuredSize = shapeHelper.measuredSize;
		super.onMeasure(measuredSize.widthMeasureSpec, measuredSize.heightMeasureSpec);
	}

	public HRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initShape(context, attrs);
	}

	public HRelativeLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		initShape(context, attrs);
	}

	public final void initShape(Context context, AttributeSet attrs){
		shapeHelper = new ShapeHelper();
		shapeHelper.init(this, context, attrs);
	}
}
