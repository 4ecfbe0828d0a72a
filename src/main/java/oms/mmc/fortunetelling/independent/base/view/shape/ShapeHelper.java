package oms.mmc.fortunetelling.independent.base.view.shape;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * The measuring helper of the H* views: each view hands its measure specs through measure() and
 * measures with the specs it leaves in measuredSize. The views' layouts give no shape attributes,
 * so the specs pass unchanged.
 */
public class ShapeHelper {
	public final MeasuredSize measuredSize = new MeasuredSize();
	public void init(View view, Context context, AttributeSet attrs) {
		// no shape attributes to read
	}

	public void measure(int widthMeasureSpec, int heightMeasureSpec, int horizontalPadding, int verticalPadding, ViewGroup.LayoutParams params) {
		measuredSize.widthMeasureSpec = widthMeasureSpec;
		measuredSize.heightMeasureSpec = heightMeasureSpec;
	}

	/** The measure specs a view measures itself with. */
	public static class MeasuredSize {
		public int widthMeasureSpec;
		public int heightMeasureSpec;
	}
}
