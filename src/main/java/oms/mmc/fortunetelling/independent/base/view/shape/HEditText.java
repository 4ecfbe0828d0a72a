/*
 * Edit text that routes measuring through a ShapeHelper created in its constructors. It also fires
 * its click listener on touch-down when the field can take focus by touch and is enabled.
 */
package oms.mmc.fortunetelling.independent.base.view.shape;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;

public class HEditText extends AppCompatEditText {
	public ShapeHelper shapeHelper;

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The helper must exist before measuring, and it does because both constructors call
		// initShape. Its measuredSize specs override the parent's.
		shapeHelper.measure(widthMeasureSpec, heightMeasureSpec, getPaddingLeft() + getPaddingRight(), getPaddingBottom() + getPaddingTop(), getLayoutParams());
		ShapeHelper.MeasuredSize measuredSize = shapeHelper.measuredSize;
		super.onMeasure(measuredSize.widthMeasureSpec, measuredSize.heightMeasureSpec);
	}


	public HEditText(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initShape(context, attrs);
	}

	public HEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
		initShape(context, attrs);
	}


	public final void initShape(Context context, AttributeSet attrs){
		shapeHelper = new ShapeHelper();
		shapeHelper.init(this, context, attrs);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		final boolean textIsSelectable;
		int action = event.getAction();

		// All three conditions must hold. A disabled or non-focusable field skips the early click
		// and only gets the normal touch handling.
		textIsSelectable = isFocusable() && isFocusableInTouchMode() && isEnabled();
		// Forward a touch-down on an editable field as a click
		if (action == MotionEvent.ACTION_DOWN && textIsSelectable) {
			callOnClick();
		}

		// The click runs before the superclass sees the event. The superclass result is returned
		// unchanged.
		boolean movementHandled = super.onTouchEvent(event);

		return movementHandled;
	}
}
