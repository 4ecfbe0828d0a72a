/*
 * Button that sizes itself through a ShapeHelper. Each constructor creates and initializes the
 * helper, and every measure pass hands the parent's specs to the helper first.
 */
package oms.mmc.fortunetelling.independent.base.view.shape;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

public class HButton extends AppCompatButton{
	public ShapeHelper shapeHelper;

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The helper receives the parent's specs, the summed horizontal and vertical padding and
		// the layout params. Its measuredSize specs then replace the parent's specs, so init must
		// have run before the first measure.
		shapeHelper.measure(widthMeasureSpec, heightMeasureSpec, getPaddingLeft() + getPaddingRight(), getPaddingBottom() + getPaddingTop(), getLayoutParams());
		ShapeHelper.MeasuredSize measuredSize = shapeHelper.measuredSize;
		super.onMeasure(measuredSize.widthMeasureSpec, measuredSize.heightMeasureSpec);
	}

	public HButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context, attrs);
	}

	public HButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context, attrs);
	}

	public final void init(Context context, AttributeSet attrs){
		shapeHelper = new ShapeHelper();
		shapeHelper.init(this, context, attrs);
	}
}
